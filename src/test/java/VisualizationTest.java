/*
 * Drives the step 6 visualization window, opened from the main menu, and the histogram window it
 * opens. Each test builds a fresh menu, fills in fields, picks files and presses buttons. Results
 * are checked through the warnings collected in order, logged command lines and files written by
 * external tools such as mincinfo, gzip and gnuplot. After each test, persistent gnuplot processes
 * left by plotting are killed.
 */
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/** Step 6, the visualization and histogram windows, from the main menu's Visualization button. */
public class VisualizationTest extends GuiTest {
    /**
     * The directory prefix that the atlas file avgedit.mnc is expected to carry in the logged
     * display and register commands.
     */
    static final String SVT = "/Applications/SVT_5_3.dir/SVT5_3.dir/";

    @After public void closePlots() throws Exception {
        // The -f flag matches against the whole command line, so only gnuplot started with
        // -persist is killed.
        run("pkill", "-f", "gnuplot -persist");
    }

    private SVT_Viz_GUI visualization() {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Visualization);
        return (SVT_Viz_GUI) showing("SVT Visualization of Results (Step 6)");
    }

    @Test public void svtRawToCompressedMinc() throws Exception {
        SVT_Viz_GUI w = visualization();
        // 181 × 217 × 181 voxels of 4 bytes each is 28,436,548 zero bytes.
        press(w.File_Input0, file("result.img", new byte[181 * 217 * 181 * 4]));
        press(w.SVT_2_MINC);
        String gz = spaceless(new File(dir, "result.mnc.gz")).getPath();
        // The converted volume must list its dimensions as z, y, x, with y of length 217.
        assertEquals("zspace yspace xspace", run("mincinfo", "-dimnames", gz).trim());
        assertEquals("217", run("mincinfo", "-dimlength", "yspace", gz).trim());
        press(w.File_Input0, file("r.img", new byte[181 * 217 * 181 * 4]));
        press(w.SVT_2_MINC);
        assertTrue(new File(dir, "r.mnc.gz").exists());
        // The generated batch script must hold no NUL characters.
        assertFalse(new String(Files.readAllBytes(new File(dir, "batch_SVT2MINC").toPath())).contains("\0"));
    }

    @Test public void displayAndRegisterGetTheAtlasAndThePickedVolumes() throws Exception {
        SVT_Viz_GUI w = visualization();
        File a = file("a.mnc", new byte[1]), b = file("b.mnc.gz", new byte[1]), c = file("c.mnc", new byte[1]);
        // The first field holds the total number of volumes and the second holds the index under
        // which the next picked file is stored.
        w.input_text0.setText("2");
        w.input_text1.setText("1");
        press(w.File_Input2, a);
        w.input_text1.setText("2");
        press(w.File_Input2, b);
        press(w.Display);
        // The expected command lists the atlas first and then the picked volumes in index order.
        waitUntil(() -> logged("Display.opengl " + SVT + "avgedit.mnc " + a + " " + b + "\n"));
        press(w.File_Vol, c);
        press(w.File_Reg);
        waitUntil(() -> logged("register " + SVT + "avgedit.mnc " + c + "\n"));
        assertTrue(warnings.isEmpty());
        press(w.SVT_Histogram);
        assertNotNull(showing("SVT Histogram Plotting (Step 6)"));
    }

    @Test public void wrongSuffixesWarn() throws Exception {
        SVT_Viz_GUI w = visualization();
        press(w.File_Input0, file("result.raw", new byte[1]));
        press(w.File_Vol, file("volume.txt", new byte[1]));
        assertEquals("Your Input Data Files need to have suffices: IMG", warnings.get(0));
        assertEquals("Your MINC Volume needs to have suffix: MINC, GZ or Z", warnings.get(1));
        // A cancelled file choice adds no warning, so the count stays at 2.
        press(w.File_Input0, CANCEL);
        press(w.File_Vol, CANCEL);
        assertEquals(2, warnings.size());
    }

    @Test public void missingInputEmptyOrWrongIndexAndTotalWarn() throws Exception {
        SVT_Viz_GUI w = visualization();
        press(w.SVT_2_MINC);
        assertEquals("Choose the Input File First", warnings.get(0));
        w.input_text0.setText("2");
        // An empty index, a non-numeric one and zero each give the indexing warning. An empty
        // total with index 1 then gives the bounds warning.
        for (String index : new String[] {"", "x", "0"}) {
            w.input_text1.setText(index);
            press(w.File_Input2);
        }
        w.input_text1.setText("1");
        w.input_text0.setText("");
        press(w.File_Input2);
        assertEquals(java.util.Arrays.asList("Choose the Input File First", "Indexing: [1, ..., Tot_Num_Vols]! ",
            "Indexing: [1, ..., Tot_Num_Vols]! ", "Indexing: [1, ..., Tot_Num_Vols]! ",
            "Be Careful: 1 <= File_Index <= Total Number of Volumes!"), warnings);
    }

    private SVT_Histogram_GUI histogram() {
        press(visualization().SVT_Histogram);
        SVT_Histogram_GUI h = (SVT_Histogram_GUI) showing("SVT Histogram Plotting (Step 6)");
        // Each pair is a dimension number and its size, entered in turn. 4 × 3 × 2 = 24 voxels,
        // matching the 24 values listed in the compute comment.
        String[][] dims = {{"1", "4"}, {"2", "3"}, {"3", "2"}};
        for (String[] d : dims) {
            h.input_text_i.setText(d[0]);
            h.input_text_ds.setText(d[1]);
            press(h.Enter);
        }
        return h;
    }

    /** Bins of 10 centred on the multiples of 10: the volume's 0, 20 to 230 and 255 land in bins 1, 3 to 24 and 27. */
    private void compute(SVT_Histogram_GUI h, String type, int scale, File input, String stem) throws Exception {
        h.input_text_dt.setText(type);
        // For type 2 the range is multiplied by 257, so each bin holds the same voxels as for type
        // 1.
        h.input_text_hl.setText("" + -5 * scale);
        h.input_text_hr.setText("" + 265 * scale);
        // 27 bins over −5 to 265 are 10 wide. For example, 255 falls in [255, 265), bin 27.
        h.input_text_nb.setText("27");
        press(h.File_Input1, input);
        press(h.Comp_Hist);
        List<String> lines = Files.readAllLines(new File(dir, stem + "_ascii_hist.dat").toPath());
        // The ASCII output has one "bin count" line per bin.
        assertEquals(27, lines.size());
        for (int n = 1; n <= 27; n++)
            assertEquals(n + " " + (n == 1 || (n >= 3 && n <= 24) || n == 27 ? 1 : 0), lines.get(n - 1));
    }

    @Test public void computeHistogramOfRawAndMincVolumes() throws Exception {
        SVT_Histogram_GUI h = histogram();
        compute(h, "1", 1, file("h_raw.img", VOLUME), "h_raw");
        File mnc = minc("h_mnc");
        compute(h, "1", 1, mnc, "h_mnc");
        compute(h, "2", 257, mnc, "h_mnc");
        compute(h, "4", 1, mnc, "h_mnc");
        assertFalse(new String(Files.readAllBytes(new File(dir, "batch_csh_bin2ascii").toPath())).contains("\0"));
    }

    @Test public void computeHistogramOfCompressedMinc() throws Exception {
        SVT_Histogram_GUI h = histogram();
        File mnc = minc("h_gzz");
        run("gzip", mnc.getPath());
        compute(h, "1", 1, new File(mnc + ".gz"), "h_gzz");
        // Computing from a gzipped input must leave the uncompressed MINC file in place and also
        // produce a gzipped .img file.
        assertTrue(mnc.exists());
        assertTrue(new File(dir, "h_gzz.img.gz").exists());
        // A raw volume computed after a compressed one must still give the same histogram.
        compute(h, "1", 1, file("hg.img", VOLUME), "hg");
    }

    @Test public void plotStaysOnScreenAndDumpWritesTheWindow() throws Exception {
        SVT_Histogram_GUI h = histogram();
        compute(h, "1", 1, file("h_raw.img", VOLUME), "h_raw");
        press(h.PlotHist);
        assertTrue(printed().endsWith("Return Code: 0\n"));
        // pgrep finds the plot process still running after the button returns.
        assertTrue(run("pgrep", "-f", "gnuplot -persist").trim().length() > 0);

        File dump = new File("gnuplot_SVT_Hist.xwd");
        // Any old dump is removed first, so the length check reflects this run only.
        dump.delete();
        Thread dumping = new Thread(() -> press(h.DumpHist));
        dumping.start();
        Robot robot = new Robot();
        robot.mouseMove(1, 1);
        // While the dump runs on its own thread, the robot clicks at (1, 1) every 200 ms, up to 50
        // times or about 10 seconds. A dump that waits for a window click can then complete.
        for (int i = 0; i < 50 && dumping.isAlive(); i++) {
            Thread.sleep(200);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        dumping.join();
        assertTrue(dump.length() > 0);
    }
}
