import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/**
 * A label that shows its text one line for each '\n', inside the two margins given.
 */
public class MultiLineLabel extends Canvas {
    protected String[] lines;
    protected int margin_width, margin_height;

    public MultiLineLabel(String label, int margin_width, int margin_height) {
        StringTokenizer t = new StringTokenizer(label, "\n");
        lines = new String[t.countTokens()];
        for (int i = 0; i < lines.length; i++) lines[i] = t.nextToken();
        this.margin_width = margin_width;
        this.margin_height = margin_height;
    }

    // The widest line and the height of all lines, plus the margins on both sides.
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int max_width = 0;
        for (int i = 0; i < lines.length; i++) max_width = Math.max(max_width, fm.stringWidth(lines[i]));
        return new Dimension(max_width + 2 * margin_width,
                             lines.length * fm.getHeight() + 2 * margin_height);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int y = margin_height + fm.getAscent();
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], margin_width, y);
            y += fm.getHeight();
        }
    }
}
