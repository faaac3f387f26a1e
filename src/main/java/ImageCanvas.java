/*
 * Shows an image at scale 1 or 2, lets the user trace curves over it with the mouse, and writes
 * each curve to its own text file. A press adds a point to the shared current Curve and appends
 * that same object to lineGroup. Drags add points and draw them straight to the screen. The
 * release adds a last point and swaps in a fresh Curve, so the next press starts a new curve.
 * Points are kept in unscaled image coordinates, and paint, labelLines and saveFile all read the
 * same lineGroup.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class ImageCanvas extends Canvas
{
  private Image image;
  private int imageHeight;
  private int imageWidth;
  private int currentScale;
  /**
   * Curves in drawing order; a curve's index plus one is the number shown in its label and used in
   * its saved file name.
   */
  Vector lineGroup = new Vector(16, 2);
  /**
   * The Curve that mouse events add to; while the button is held it is the same object as the
   * newest lineGroup entry.
   */
  Curve line = new Curve();
  boolean first = true;

public ImageCanvas(Image image)
  {
     
     // Blocks until the image has loaded, so getWidth and getHeight below return real sizes
     // instead of -1.
     MediaTracker tracker = new MediaTracker(this);
     tracker.addImage(image, 0);
     try
       {
          tracker.waitForID( 0 );
       }
     catch(Exception e)
       {
          e.printStackTrace();
       }//END try/catch for tracker
     
     this.image = image;
     imageHeight = this.image.getHeight(this);
     imageWidth = this.image.getWidth(this);
     this.setSize(imageWidth, imageHeight);
     currentScale = 1;
     
     addMouseListener(new MouseHandler(this));
     addMouseMotionListener(new MouseDragHandler(this));
     
  }//END ImageCanvas()

   public void paint(Graphics g)
     {
        // The image is stretched to the scaled size while curves are scaled point by point, so
        // both stay aligned at scale 2.
        g.drawImage(image, 0, 0, imageWidth*currentScale, imageHeight*currentScale, this);
        Enumeration e = lineGroup.elements();
        while(e.hasMoreElements())
          {
             Curve curve = (Curve)e.nextElement();
             if(!curve.isEmpty())
               {
                    curve.drawCurve(g, currentScale);    
               }//END if()
             }//END while()
	// Labels are drawn after the curves so they sit on top.
	labelLines();
     }//END paint()
   
   /**
    * Calling paint directly skips the background clear that the default update does before
    * painting.
    */
   public void update(Graphics g)
    {
	paint(g);
        }//END update()
   /**
    * Each label uses the curve's first point, which every entry has because mousePressed adds a
    * point before appending the curve; the method takes and disposes its own Graphics instead of
    * using the one passed to paint.
    */
   public void labelLines()
      {
         Graphics g = this.getGraphics();
	
	 g.setColor(Color.white);
         int size = lineGroup.size();
         
         for(int i=0; i< size; i++)
            {
               Point p = ((Curve)lineGroup.elementAt(i)).getPointAt(0);
               g.drawString(("Curve "+(i+1)), p.x*currentScale, p.y*currentScale);
            }//END for()
         
         g.dispose();
         
         }// End of labelLines

    public void removeLine(int index)
    {
       // An index past the end is ignored: with three curves, index 3 gives 2 >= 3, which is
       // false, so nothing is removed.
       if ((lineGroup.size() -1) >= index)
         {
            lineGroup.removeElementAt(index);
         }//END if()
      }//END removeLine()
    
    public Curve getElementAt(int index)
    {
    	return (Curve)lineGroup.elementAt(index);
    	}
    
    /**
     * Toggles between scale 1 and 2 and resizes the canvas to match; invalidate marks the layout
     * stale so the container can lay the canvas out again.
     */
    public void setCurrentScale()
    {
       if(currentScale == 1)
         {
            currentScale = 2;
         }
       else
         {
            currentScale = 1;
         }//END if/else()
       this.setSize(imageWidth*currentScale, imageHeight*currentScale);
       this.invalidate();
    }//END setCurrentScale()

    public int getCurrentScale()
      {
         return this.currentScale;
      }//END getCurrentScale()
    
    public boolean hasCurves()
      {
         if(lineGroup.isEmpty())
           {
              return false;
           }
         else
           {
              return true;
           }//END if/else()
      }//END hasCurves
    /**
     * Writes one file per curve, named prefix + counter + fileType + .ucf, where the prefix is
     * saveName, or empty when saveName is null; with saveName "scan" and fileType "_a", the second
     * curve goes to scan2_a.ucf. Each tag line is followed by its value on the next line, and the
     * point list comes last.
     */
    public void saveFile(String fileType, String saveName)
     {
        int counter = 1;
        Enumeration e = lineGroup.elements();
        while(e.hasMoreElements())
          {
             try
               {
                  Curve curve = (Curve)e.nextElement();
                  String fileName = null;
                  if(saveName == null)
                    {
                       fileName = ""+counter+fileType+".ucf";
                    }
                  else
                    {
                       fileName = saveName+counter+fileType+".ucf";
                    }//END if/else()
                  // try-with-resources closes the writer even when a write fails; the IOException
                  // is then reported below and the loop moves on to the next curve.
                  try (BufferedWriter out = new BufferedWriter(new FileWriter(fileName))) {
                  out.write("<width=>");
                  out.newLine();
                  out.write(""+imageWidth);
                  out.newLine();
                  out.write("<height=>");
                  out.newLine();
                  out.write(""+imageHeight);
                  out.newLine();
                  out.write("<xrange=>");
                  out.newLine();
                  out.write("0 "+imageWidth);
                  out.newLine();
                  out.write("<yrange=>");
                  out.newLine();
                  out.write("0 "+imageHeight);
                  out.newLine();
                  out.write("<zrange=>");
                  out.newLine();
                  out.write("0 "+imageWidth);
                  out.newLine();
                  out.write("<levels>");
                  out.newLine();
                  out.write("1");
                  out.newLine();
                  out.write("<level number=>");
                  out.newLine();
                  out.write("1.00000");
                  out.newLine();
                  out.write("<point_num=>");
                  out.newLine();
                  out.write(""+curve.numPoints());
                  out.newLine();
                  out.write("<contour_data=>");
                  out.newLine();
                  
                  // y is flipped so the origin is at the bottom of the image
                  Enumeration pointEnum = curve.curvePoints.elements();
                  while(pointEnum.hasMoreElements())
                    {
                       Point point = (Point)pointEnum.nextElement();
                       // Stored points are unscaled, so the output is in image pixels at any
                       // scale; with an image height of 400, a point at y 100 is written as 300.0.
                       out.write((float)point.x+" "+
                                 ((float)imageHeight-point.y)+" "+"0.0");
                       out.newLine();
                    }// End of while
                  out.write("<end of level>");
                  out.newLine();
                  out.write("<end>");
                  out.newLine();
                  }
               }
             catch (IOException oe)
               {
                  System.out.println("Error writing the file"+oe);
               }//END try/catch()
             
             // The counter advances even after a failed write, so each file number still matches
             // its curve's position.
             counter++;
          }//END while()

	
     }//END saveFile

/**
 * As a static nested class it reaches the canvas only through the stored reference, which includes
 * access to the private currentScale.
 */
public static class MouseHandler extends MouseAdapter
  {
     private final ImageCanvas canvas;
     public MouseHandler(ImageCanvas panel)
       {
          canvas = panel;
       }//END constructor
     public void mousePressed(MouseEvent event)
       {
          // Every press appends the current Curve to lineGroup; since that object is shared, the
          // drag and release points later appear in the same entry.
          canvas.line.addPoint(new Point(event.getPoint()), canvas.currentScale);
          canvas.lineGroup.addElement(canvas.line);
       }//END mousePressed
     public void mouseReleased(MouseEvent event)
       {
          if(canvas.line.isActive())
            {
               canvas.line.addPoint(new Point(event.getPoint()),canvas.currentScale);
               // The fresh Curve ends the stroke; without it the next press would extend the same
               // curve and append it again.
               canvas.line = new Curve();
            }//END if()
       }//END mouseReleased
	}//END MouseHandler
public static class MouseDragHandler extends MouseMotionAdapter
  {
     private final ImageCanvas canvas;
     public MouseDragHandler(ImageCanvas panel)
       {
          canvas = panel;
       }//End constructor
     public void mouseDragged(MouseEvent e)
       {
          // Redraws the whole curve directly on screen for each drag event, without calling
          // repaint, so the image underneath is not redrawn.
          canvas.line.addPoint(new Point(e.getPoint()), canvas.currentScale);
          Graphics g = canvas.getGraphics();
          canvas.line.drawCurve(g, canvas.currentScale);
          g.dispose();
       }//END mouseDragged
  }//END MouseDragHandler

}//END ImageCanvas
