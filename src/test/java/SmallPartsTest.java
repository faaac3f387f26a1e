/*
 * Tests several small classes: a text-entry dialog, a file lister, a drawing canvas that saves its
 * strokes, a stream-to-pipe source and a two-button warning. Modal dialogs are opened on a
 * separate thread and pressed only once they are showing and their modal loop has begun. Results
 * are checked through printed output, written files and returned values.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

import static org.junit.Assert.*;

public class SmallPartsTest extends GuiTest {

    @Test public void interInputModeWinOkResetAndCancel() throws Exception {
        InterInputModeWin dialog = new InterInputModeWin("Prompt", "first line\nsecond line");
        // A preferred height above one font line shows that the two-line message is laid out on
        // more than one line.
        assertTrue(dialog.label.getPreferredSize().height > dialog.label.getFontMetrics(dialog.label.getFont()).getHeight());
        showModal(dialog);
        // The text field is reached through the class, not the instance, so it is shared by every
        // dialog.
        InterInputModeWin.textfield.setText("abc");
        // The reset button empties the field but must leave the dialog open.
        press(dialog.no);
        assertEquals("", InterInputModeWin.textfield.getText());
        assertTrue(dialog.isShowing());
        InterInputModeWin.textfield.setText("typed text");
        press(dialog.yes);
        assertTrue(printed().contains("TextFieldEntry: typed text!"));
        assertFalse(dialog.isShowing());

        InterInputModeWin other = new InterInputModeWin("Prompt", "message");
        showModal(other);
        press(other.cancel);
        assertTrue(printed().contains("CANCEL"));
        assertFalse(other.isShowing());
    }

    private static void showModal(java.awt.Dialog dialog) throws InterruptedException {
        // setVisible(true) on a modal dialog blocks until the dialog is hidden, so it runs on its
        // own thread. Pressing before the modal loop starts could act on a dialog that is not yet
        // running.
        new Thread(() -> dialog.setVisible(true)).start();
        waitUntil(() -> dialog.isShowing() && modalLoopEntered());
    }

    @Test public void testFileListFiltersByPattern() throws Exception {
        Files.write(new File("tfl_alpha.txt").toPath(), new byte[0]);
        Files.write(new File("tfl_beta.txt").toPath(), new byte[0]);
        testFileList.main(new String[] {"alpha"});
        assertTrue(printed().contains("tfl_alpha.txt"));
        assertFalse(printed().contains("tfl_beta.txt"));
        testFileList.main(new String[0]);
        assertTrue(printed().contains("tfl_beta.txt"));
    }

    @Test public void imageCanvasDrawsCurvesAndSavesThem() throws Exception {
        Image image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageCanvas canvas = new ImageCanvas(image);
        Frame frame = new Frame();
        frame.add(canvas);
        frame.pack();
        frame.setVisible(true);
        mouse(canvas, MouseEvent.MOUSE_PRESSED, 2, 3);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, 5, 6);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, 7, 8);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 9, 10);
        canvas.setCurrentScale();
        assertEquals(2, canvas.getCurrentScale());
        // The scale is now 2, so the press at (20, 10) is stored as (10, 5).
        mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 10);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 30, 12);
        canvas.setCurrentScale();
        assertEquals(1, canvas.getCurrentScale());
        assertEquals(2, canvas.lineGroup.size());
        assertEquals(4, canvas.getElementAt(0).numPoints());
        assertEquals(new java.awt.Point(10, 5), canvas.getElementAt(1).getPointAt(0));

        String save = dir + "/scan";
        // Each stroke goes to its own file, named with the stroke number and the suffix, such as
        // scan1A.ucf. The second line holds the image width, 40.
        canvas.saveFile("A", save);
        List<String> first = Files.readAllLines(new File(save + "1A.ucf").toPath());
        assertEquals("40", first.get(1));
        assertEquals("4", first.get(first.indexOf("<point_num=>") + 1));
        // The y value is flipped against the image height of 30. The point (2, 3) is written as
        // 2.0 and 30 − 3 = 27.0.
        assertEquals("2.0 27.0 0.0", first.get(first.indexOf("<contour_data=>") + 1));
        List<String> second = Files.readAllLines(new File(save + "2A.ucf").toPath());
        // The release at (30, 12) is stored as (15, 6) and written as 15.0 and 30 − 6 = 24.0.
        assertEquals("15.0 24.0 0.0", second.get(second.indexOf("<contour_data=>") + 2));
    }

    private static void mouse(Component c, int id, int x, int y) {
        // As in real AWT events, presses and drags carry the button-1-down modifier and the
        // release carries none.
        int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test public void streamPipeSourceFeedsTheSinkToEndOfStream() throws Exception {
        // 5000 bytes, with values wrapping every 256, are more than a default PipedInputStream
        // buffer holds. The source must therefore block and resume while the sink drains it.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        CountDownLatch ended = new CountDownLatch(1);
        PipedInputStream pipe = new PipedInputStream();
        PipeSink sink = new PipeSink() {
            public PipedInputStream getPipedInputStream() { return pipe; }
            public void connectInputTo(PipeSource source) { }
            public void run() {
                try {
                    // read() returns -1 only once the writing end is closed, so the latch is
                    // released only if the source closes its output at the end of its input.
                    for (int b; (b = pipe.read()) != -1; ) received.write(b);
                    ended.countDown();
                } catch (IOException e) { }
            }
        };
        StreamPipeSource source = new StreamPipeSource(new ByteArrayInputStream(data));
        source.connectOutputTo(sink);
        source.start();
        // The timeout makes a stalled pipe fail the test instead of hanging it.
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        assertArrayEquals(data, received.toByteArray());
    }

    @Test public void warning1GivesZeroForOkAndOneForCancel() throws Exception {
        assertEquals(0, answerWarning("OK"));
        assertEquals(1, answerWarning("Cancel"));
    }

    private int answerWarning(String label) throws Exception {
        warningAnswer = null;
        Warning1 warning = new Warning1("Sure?", 300, 100);
        showModal(warning);
        // The dialog's second child is treated as the button panel, and the button whose label
        // matches is pressed.
        for (Component c : ((Container) warning.getComponent(1)).getComponents())
            if (((Button) c).getLabel().equals(label)) press((Button) c);
        assertFalse(warning.isShowing());
        return warning.getDialogOutput();
    }
}
