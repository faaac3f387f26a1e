/*
 * Holds one freehand curve as an ordered Vector of Points and draws it as joined line segments.
 * Points added with a scale are divided by it when stored and multiplied by it again when drawn,
 * so the stored values stay in unscaled image coordinates. Any addPoint call sets the active flag,
 * and only isFinished clears it.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

//This class represents curve via
// an array of points vector
public class Curve
{
   private int curPointPosition = 0;
   private Point anchorPoint;
   private Point endPoint;
   private Point lastPoint;

   private Point currentPoint;
   private Point nextPoint;
   Vector curvePoints;
   boolean active = false;

   public Curve()
     {
        curvePoints = new Vector(500, 100);
     }//END Constructor

   public void addPoint(Point p)
     {
        curvePoints.addElement(p);
        active = true;
     }//END addPoint()

   public void addPoint(Point p, int currentScale)
     {
        // Integer division truncates: at scale 2 a click at (7,5) is stored as (3,2) and later
        // drawn at (6,4).
        p = new Point(p.x/currentScale, p.y/currentScale);
        curvePoints.addElement(p);
        active = true;
     }//END addPoint()

   public void drawCurve(Graphics g, int currentScale)
     {
               
        // Display it
		Enumeration e = curvePoints.elements();
		
        // The first point is read without a hasMoreElements check, so callers must pass a curve
        // with at least one point; a curve with one point draws nothing.
        Point previousPoint = (Point) e.nextElement();
        while (e.hasMoreElements()) {
            Point currentPoint = (Point) e.nextElement();
            g.drawLine(previousPoint.x * currentScale,
                       previousPoint.y * currentScale,
                       currentPoint.x * currentScale,
                       currentPoint.y * currentScale);
            previousPoint = currentPoint;
        }//END while()
        
     }//END drawCurve()
   public int numPoints()
      {
          return curvePoints.size();
      }

     public void isFinished()
      {
          active = false;
      }//END isFinished
     
     public boolean isActive()
      {
       return active;
      }//END isActive
   
   public boolean isEmpty(){
       return curvePoints.isEmpty();
   }
   
   public Point getPointAt(int index)
   { return (Point)curvePoints.elementAt(index); }
}//END Curve Class
