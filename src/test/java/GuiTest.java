import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestWatcher;
import org.junit.rules.Timeout;
import org.junit.runner.Description;

import static org.junit.Assert.assertTrue;

/**
 * Drives the windows as a user does: presses their buttons, and from another thread picks the
 * files that the file dialogs ask for and answers the warnings. It keeps what the program printed
 * and reads what the stand-ins received.
 */
public abstract class GuiTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    @Rule public Timeout timeout = Timeout.seconds(300);
    @Rule public TestWatcher dump = new TestWatcher() {
        protected void failed(Throwable e, Description d) { stdout.println(d + " printed:\n" + printed()); }
    };

    /** The files that the next file dialogs return, in order; CANCEL clicks Cancel. */
    protected final Deque<File> picks = new ConcurrentLinkedDeque<>();
    protected static final File CANCEL = new File("");
    /** The modes (LOAD or SAVE) of the file dialogs answered, in order. */
    protected final List<Integer> modes = Collections.synchronizedList(new ArrayList<>());
    /** The messages of the warnings answered, in order. */
    protected final List<String> warnings = Collections.synchronizedList(new ArrayList<>());
    protected volatile String warningAnswer = "OK";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    private volatile boolean answering = true;

    /** The folder of the files a test makes: its name has a space in it, as a user's may. */
    protected File dir;

    @Before public void startAnswering() throws IOException {
        dir = tmp.newFolder("my data");
        new File(System.getenv("SVT_STUB_LOG")).delete();
        stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        Thread answerer = new Thread(this::answer);
        answerer.setDaemon(true);
        answerer.start();
    }

    @After public void closeWindows() {
        answering = false;
        System.setOut(stdout);
        for (Window w : Window.getWindows()) w.dispose();
    }

    private void answer() {
        while (answering) {
            for (Window w : Window.getWindows()) {
                if (!w.isShowing() || !(w instanceof java.awt.Dialog) || !modalLoopEntered()) continue;
                if (w instanceof FileDialog && !picks.isEmpty()) {
                    typeFileName((FileDialog) w, picks.peek());
                } else if (w instanceof Warning1 && warningAnswer != null) {
                    warnings.add(((Label) ((Warning1) w).getComponent(0)).getText());
                    ((Warning1) w).actionPerformed(new ActionEvent(w, 0, warningAnswer));
                }
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * Whether a thread waits in a modal dialog's loop: a dialog hidden before its show() enters
     * that loop leaves the thread blocked for good.
     */
    protected static boolean modalLoopEntered() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement e : t.getValue())
                if (e.getClassName().endsWith("WaitDispatchSupport") && e.getMethodName().equals("enter") && t.getKey().getState() == Thread.State.WAITING) return true;
        return false;
    }

    /** Types the file's whole path under "Enter file name:" and clicks OK (or Save). */
    private void typeFileName(FileDialog dialog, File file) {
        List<Component> parts = new ArrayList<>();
        collect(dialog, parts);
        TextField name = null;
        for (Component c : parts) if (c instanceof TextField) name = (TextField) c;
        if (parts.isEmpty() || !(parts.get(parts.size() - 1) instanceof Button)) return;   // not laid out yet
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        name.setText(file.getPath());
        modes.add(dialog.getMode());
        for (Component c : parts)
            if (c instanceof Button && (file != CANCEL || ((Button) c).getLabel().equals("Cancel"))) { picks.poll(); press((Button) c); return; }
    }

    private static void collect(Container c, List<Component> parts) {
        for (Component k : c.getComponents()) {
            parts.add(k);
            if (k instanceof Container) collect((Container) k, parts);
        }
    }

    /** Clicks the button: its handler runs on this thread, as far as the window's own code goes. */
    protected static void press(Button b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    /** Picks the files for the file dialogs, then clicks the button. */
    protected void press(Button b, File... files) {
        Collections.addAll(picks, files);
        press(b);
        assertTrue("a file dialog was not shown", picks.isEmpty());
    }

    protected String printed() {
        return printed.toString();
    }

    protected static String stubLog() throws IOException {
        File log = new File(System.getenv("SVT_STUB_LOG"));
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    protected static boolean logged(String line) {
        try { return stubLog().contains(line); } catch (IOException e) { return false; }
    }

    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static final byte[] VOLUME = new byte[24];   // 4 x 3 x 2 bytes, 0 and 255 among them
    static { for (int i = 0; i < 24; i++) VOLUME[i] = (byte) (i == 1 ? 255 : i * 10); }

    /** A MINC file of VOLUME, 2 slices of 3 rows of 4, made with rawtominc. */
    protected File minc(String name) throws Exception {
        File raw = file(name + ".raw", VOLUME);
        File mnc = new File(dir, name + ".mnc");
        run("rawtominc", "-byte", "-unsigned", "-scan_range", "-input", raw.getPath(), mnc.getPath(), "2", "3", "4");
        return mnc;
    }

    /** A copy of f outside dir: MINC's tools expand a .gz through a shell, which splits a name at its spaces. */
    protected File spaceless(File f) throws IOException {
        File copy = new File(tmp.getRoot(), f.getName());
        Files.copy(f.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    protected File file(String name, byte[] data) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** Runs a program and gives what it printed. */
    protected static String run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    /** The status that the action asks System.exit for, which is refused; -1 where it asks none. */
    @SuppressWarnings("removal")
    protected static int exitStatus(Runnable action) {
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) { }
            public void checkExit(int code) { status[0] = code; throw new SecurityException("exit " + code); }
        });
        try { action.run(); } catch (SecurityException refused) { } finally { System.setSecurityManager(null); }
        return status[0];
    }

    protected static Frame showing(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof Frame && w.isShowing() && ((Frame) w).getTitle().equals(title)) return (Frame) w;
        return null;
    }
}
