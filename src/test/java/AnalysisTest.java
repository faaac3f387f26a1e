/*
 * Tests Step 4 (normalization) and Step 5 (statistical analysis) by opening each window from a
 * fresh main menu and pressing its buttons through GuiTest's press helpers, which feed queued
 * files to the file dialogs and record each warning's text. The normalization and statistics
 * helpers fill in the volume counts and the file slots, and each test then presses one action
 * button. Results are read from what the windows printed (printed()), the command lines in
 * stubLog(), the batch files and logs written into dir, and the warnings list.
 */
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

import static org.junit.Assert.*;

/** Step 4, normalization, and Step 5, statistical analysis, from the main menu's buttons. */
public class AnalysisTest extends GuiTest {
    /**
     * Expected command lines are built from this prefix literally, so it has to match, character
     * for character, the install path the windows put into their commands.
     */
    static final String SVT = "/Applications/SVT_5_3.dir/SVT5_3.dir/";

    /**
     * The count field is set before any file is picked, and File_Input is pressed once per file.
     * With no inputs the count is "0" and no dialog is answered, so a caller can set its own count
     * and pick files later.
     */
    private SVT_5_3_Normalize_GUI normalization(File... inputs) throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Normalize);
        // showing() needs the exact title; if no showing frame has it, w is null.
        SVT_5_3_Normalize_GUI w = (SVT_5_3_Normalize_GUI) showing("SVT 5.3 Normalizing Volume Intensities (Step 4)");
        w.input_text0.setText("" + inputs.length);
        for (File f : inputs) press(w.File_Input, f);
        return w;
    }

    @Test public void roiHelpPrintsTheTable() throws Exception {
        SVT_5_3_Normalize_GUI w = normalization();
        press(w.ROI_Help);
        // The table rows are matched with their exact spaces, tabs and trailing newline, so any
        // change to the help's layout breaks these checks.
        assertTrue(printed().contains(" \t\t 0 \t Caudate\n"));
        assertTrue(printed().contains(" \t\t 9 \t ISGN (Inter Subject Global Normalization)\n"));
        assertEquals("Carefully review the STANDARD PRINTOUT in your shell", warnings.get(0));
    }

    /**
     * b.raw lacks the IMG suffix, so the warning is raised, yet the file still fills slot 1. Each
     * output is named from its input's stem: abc.img in dir gives abc_Glob.img.
     */
    @Test public void pickingInputsNamesTheirOutputsAndWarnsOnSuffix() throws Exception {
        File a = file("abc.img", new byte[8]), b = file("b.raw", new byte[8]);
        SVT_5_3_Normalize_GUI w = normalization(a, b);
        // NUL characters are stripped from the captured output before matching, because the
        // printed name line contains them.
        assertTrue(printed().replace("\0", "").contains("Normalized file 0 will be " + dir + "/abc_Glob.img!"));
        assertTrue(printed().contains("Input File (1) is " + b + "!"));
        assertEquals("Your Input Data Files need to have suffices: IMG", warnings.get(0));
        // Setting input_text4 to 0 aims the next pick at slot 0, so c.img replaces abc.img and the
        // announced output becomes c_Glob.img.
        w.input_text4.setText("0");
        press(w.File_Input, file("c.img", new byte[8]));
        assertTrue(printed().replace("\0", "").contains("Normalized file 0 will be " + dir + "/c_Glob.img!"));
    }

    @Test public void roiStatisticsRunsTheBatchScript() throws Exception {
        File a = file("a.img", new byte[8]), b = file("b.img", new byte[8]);
        SVT_5_3_Normalize_GUI w = normalization();
        w.input_text0.setText("2");
        press(w.File_Input, a);
        press(w.File_Input, CANCEL);   // picks nothing, so b goes into the second slot
        press(w.File_Input, b);
        // ROI_Stats writes batch_normalize into dir. The logged command holds the count, both
        // inputs in slot order, and then the atlas mask under SVT.
        press(w.ROI_Stats);
        assertTrue(new File(dir, "batch_normalize").exists());
        assertTrue(stubLog().contains("interSubj_norm_ASVPA 2 " + a + " " + b + " " + SVT + "AD_Atlas_mask.img"));
        assertTrue(warnings.isEmpty());
    }

    /**
     * Bin_Get_MNI_Info_Out.img is made beforehand so the test can check that Normalize deletes it.
     * The command check ends at the space after a, so only the count and the first input are
     * compared.
     */
    @Test public void normalizeRemovesOldTempFileAndWritesBatchRegister() throws Exception {
        File a = file("a.img", new byte[8]);
        File old = file("Bin_Get_MNI_Info_Out.img", new byte[8]);
        SVT_5_3_Normalize_GUI w = normalization(a);
        press(w.File_Log, new File(dir, "norm.log"));
        press(w.Normalize);
        assertTrue(stubLog().contains("interSubj_norm_ASVPA 1 " + a + " "));
        assertFalse(old.exists());
        assertTrue(new File(dir, "batch_register").exists());
    }

    /**
     * With perGroup 1 the dialogs come in this order: File_Input1, File_Input2, File_Pos,
     * File_Neg, File_Log. Mode indices 2 and 3 are therefore the pos and neg pickers, which is
     * what the SAVE checks below rely on.
     */
    private SVT_5_3_StatAnal_GUI statistics(int perGroup) throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.StatAnalysis);
        SVT_5_3_StatAnal_GUI w = (SVT_5_3_StatAnal_GUI) showing("SVT 5.3 Statistical Analysis (Step 5), Using AD ASVPA Atlas");
        w.input_text0.setText("" + perGroup);
        for (int i = 0; i < perGroup; i++) press(w.File_Input1, file("g1_" + i + ".img", new byte[8]));
        for (int i = 0; i < perGroup; i++) press(w.File_Input2, file("g2_" + i + ".img", new byte[8]));
        press(w.File_Pos, new File(dir, "pos.img"));
        press(w.File_Neg, new File(dir, "neg.img"));
        press(w.File_Log, new File(dir, "svt.log"));
        return w;
    }

    /**
     * svt.log is deleted first so that waitUntil, which polls 400 times at 50 ms, sees only this
     * press's output. The log must hold exactly one line: the program, 60, the group list, the
     * SVPA prefix under SVT, then the pos and neg paths.
     */
    private void runs(java.awt.Button button, String program, String groups) throws Exception {
        File log = new File(dir, "svt.log");
        log.delete();
        press(button);
        assertTrue(new File(dir, "batch_" + program).exists());
        waitUntil(() -> log.length() > 0);
        String d = dir + "/";
        assertEquals(program + " 60 " + groups + " " + SVT + "AD_SVPA.dir/SVPA_20_lin_ " + d + "pos.img " + d + "neg.img\n",
                     new String(Files.readAllBytes(log.toPath())));
    }

    @Test public void eachAnalysisRunsItsSingleVolumeProgram() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(1);
        String d = dir + "/";
        // The group list is the per-group count followed by every group-1 path and then every
        // group-2 path.
        String groups = "1 " + d + "g1_0.img " + d + "g2_0.img";
        runs(w.SVT_5_3, "SVT_ADSVPA_5_3_SS_flt", groups);
        runs(w.SVT_4_2, "SVT_ADSVPA_4_2_SS_flt", groups);
        runs(w.SVT_Simple, "SVT_ADSVPA_simple_SS_flt", groups);
        assertTrue(warnings.isEmpty());
    }

    @Test public void twoVolumesAGroupRunTheMultiVolumeProgram() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(2);
        String d = dir + "/";
        // Two volumes per group switch each program from the _SS_ name to the _MS_ name. The list
        // keeps both g1 files before both g2 files.
        runs(w.SVT_5_3, "SVT_ADSVPA_5_3_MS_flt", "2 " + d + "g1_0.img " + d + "g1_1.img " + d + "g2_0.img " + d + "g2_1.img");
        assertTrue(warnings.isEmpty());
    }

    @Test public void fewerThanOneVolumeWarnsAndRunsNothing() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(1);
        // A count of 0 must stop the run before any batch file is written or any command is
        // logged. The warning text includes its trailing newline.
        w.input_text0.setText("0");
        press(w.SVT_5_3);
        assertTrue(warnings.contains("Number of volumes must be >= 1\n"));
        assertFalse(new File(dir, "batch_SVT_ADSVPA_5_3_SS_flt").exists());
        assertEquals("", stubLog());
    }

    @Test public void analysisConvertsAndCompressesTheOutputsItWrote() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(1);
        // The outputs are made at this size beforehand, so that after SVT_4_2 the test can check
        // the .mnc.gz file written next to each one.
        file("pos.img", new byte[192 * 128 * 192 * 4]);   // as the analysis writes them
        file("neg.img", new byte[192 * 128 * 192 * 4]);
        press(w.SVT_4_2);
        assertTrue(new File(dir, "pos.mnc.gz").exists());
        assertTrue(new File(dir, "neg.mnc.gz").exists());
    }

    @Test public void outputsAreSavedAndCancelledDialogsKeepDefaultsAndSlots() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(1);
        assertEquals(java.awt.FileDialog.SAVE, (int) modes.get(2));
        assertEquals(java.awt.FileDialog.SAVE, (int) modes.get(3));
        // Cancelling keeps the defaults: pos and neg become ./SVT_pos.log and ./SVT_neg.log, and
        // the log becomes SVT_StatAnal.log in dir. A cancelled File_Input1 keeps g1_0 in its slot,
        // and a cancelled Button_IMG2MINC writes no batch_rawtominc.
        press(w.File_Pos, CANCEL);
        press(w.File_Neg, CANCEL);
        press(w.File_Log, CANCEL);
        press(w.File_Input1, CANCEL);
        press(w.Button_IMG2MINC, CANCEL);
        assertFalse(new File(dir, "batch_rawtominc").exists());
        press(w.SVT_5_3);
        String d = dir + "/";
        waitUntil(() -> new File(dir, "SVT_StatAnal.log").length() > 0);
        assertTrue(stubLog().contains("SVT_ADSVPA_5_3_SS_flt 60 1 " + d + "g1_0.img " + d + "g2_0.img " + SVT
            + "AD_SVPA.dir/SVPA_20_lin_ ./SVT_pos.log ./SVT_neg.log\n"));
    }

    @Test public void convertImgToCompressedMinc() throws Exception {
        SVT_5_3_StatAnal_GUI w = statistics(1);
        // svt.img becomes svt.mnc.gz in dir. mincinfo reads a spaceless copy because dir's name
        // has a space. The volume's dimension order is x, z, y.
        press(w.Button_IMG2MINC, file("svt.img", new byte[192 * 128 * 192 * 4]));
        File gz = new File(dir, "svt.mnc.gz");
        assertTrue(gz.exists());
        assertEquals("xspace zspace yspace", run("mincinfo", "-dimnames", spaceless(gz).getPath()).trim());
    }
}
