/*
 * Tests Step 3 (registration) on two small generated volumes with Analyze headers. window() opens
 * the registration window, fills in the counts, dimensions and parameter fields, and picks the
 * inputs, the reference and the log. Tests then press Warp1 (alignment to the reference) and Warp2
 * (averaging, alignment to the atlas and reslicing). Results come from the command lines in
 * stubLog(), the images written both into dir and into the working directory, and the warnings
 * list.
 */
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

import static org.junit.Assert.*;

/** Step 3, registration, from the main menu's Register button, on volumes with Analyze headers. */
public class RegistrationTest extends GuiTest {
    /**
     * Each volume is 8 by 6 by 4, so 192 bytes. Atlas-space images are checked against ATLAS,
     * which is one byte per voxel of a 192 by 128 by 192 grid.
     */
    static final int X = 8, Y = 6, Z = 4, ATLAS = 192 * 128 * 192;
    File v1, v2, mask;

    /**
     * total fills input_text0, and warp2 fills input_text6, which chooses 12 or 30 parameters for
     * the final warp. The mask marks the first half of the voxels with 1 and leaves the rest 0.
     */
    private SVT_5_3_Warps_GUI window(String total, String warp2) throws Exception {
        v1 = volume("s1", 100);
        v2 = volume("s2", 160);
        byte[] half = new byte[X * Y * Z];
        for (int i = 0; i < half.length / 2; i++) half[i] = 1;
        mask = file("mask.img", half);
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Register);
        SVT_5_3_Warps_GUI w = (SVT_5_3_Warps_GUI) showing("SVT 5.3 Volume Registration by AIR (Step 3)");
        w.input_text0.setText(total);
        w.input_text01.setText("P");
        w.input_text1.setText("" + X);
        w.input_text2.setText("" + Y);
        w.input_text3.setText("" + Z);
        w.input_text5.setText("12");
        w.input_text6.setText(warp2);
        press(w.File_Input, v1);
        press(w.File_Input, v2);
        press(w.File_Ref, v1);
        press(w.File_Log, new File(dir, "warp.log"));
        return w;
    }

    private File volume(String name, int base) throws Exception {
        byte[] data = new byte[X * Y * Z];
        // Voxel i holds base + i % 50, so s1 runs from 100 to 149 and s2 from 160 to 209, stored
        // as unsigned bytes.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (base + i % 50);
        File f = file(name + ".img", data);
        // makeaheader writes a .hdr beside the .img with these dimensions and the voxel sizes 1.5,
        // 2 and 2.5. Those sizes are what X_step, Y_step and Z_step must read back.
        run("/Applications/AIR5.0/makeaheader", f.getPath(), "0", "" + X, "" + Y, "" + Z, "1.5", "2", "2.5");
        return f;
    }

    private String stem(File f) {
        // stem drops the last four characters, the ".img", and keeps the folder.
        return f.getPath().substring(0, f.getPath().length() - 4);
    }

    @Test public void warpToRefSpaceAlignsEachVolumeToTheReference() throws Exception {
        SVT_5_3_Warps_GUI w = window("2", "12");
        press(w.File_Input, CANCEL);   // picks nothing: still two volumes
        press(w.Button_Warp1);
        String log = stubLog();
        for (File v : new File[] {v1, v2})
            assertTrue(log, log.contains("alignlinear " + v1 + " " + v + " " + stem(v) + "_2_A_ref.air -m 12 -t1 55 -t2 55 -x 1 -q"));
        assertEquals("Done Warping into Reference Space!", warnings.get(warnings.size() - 1));
        // Exactly two warnings: the reorientation reminder first and the completion message last.
        assertEquals("Have You Remembered to reorient your data in SAGITTAL view (yz zx o)?", warnings.get(0));
        assertEquals(2, warnings.size());
    }

    @Test public void finalWarpWith12ParametersReachesAtlasSpace() throws Exception {
        SVT_5_3_Warps_GUI w = window("2", "12");
        press(w.Button_Mask, CANCEL);   // no mask
        press(w.Button_Warp1);
        press(w.Button_Warp2);
        for (File v : new File[] {v1, v2})
            assertArrayEquals(Files.readAllBytes(v.toPath()), Files.readAllBytes(new File(stem(v) + "_2_Ref_12p.img").toPath()));
        // A_bar and A_bar_2_ASVPA are written to the working directory, not to dir, so they are
        // read by relative path.
        byte[] average = Files.readAllBytes(new File("A_bar.img").toPath());
        byte[] a = Files.readAllBytes(v1.toPath()), b = Files.readAllBytes(v2.toPath());
        // The expected value is the rounded per-voxel mean. The two inputs differ by 60 at every
        // voxel, so the sums are even; voxel 0, for example, gives (100 + 160) / 2 = 130.
        for (int i = 0; i < average.length; i++)
            assertEquals(Math.round(((a[i] & 255) + (b[i] & 255)) / 2.0), average[i] & 255);
        assertArrayEquals(Files.readAllBytes(new File(stem(v1) + ".hdr").toPath()), Files.readAllBytes(new File("A_bar.hdr").toPath()));
        assertEquals(1.5, w.X_step, 0);
        assertEquals(2.0, w.Y_step, 0);
        assertEquals(2.5, w.Z_step, 0);
        assertEquals("1.5", run("mincinfo", "-attvalue", "xspace:step", "A_bar.mnc").trim());
        assertEquals("1.5", run("mincinfo", "-attvalue", "xspace:step", stem(v1) + ".mnc").trim());
        assertEquals(ATLAS, new File("A_bar_2_ASVPA.img").length());
        assertEquals("192", run("mincinfo", "-dimlength", "xspace", "A_bar_2_ASVPA.mnc").trim());
        for (File v : new File[] {v1, v2}) {
            byte[] inAtlas = Files.readAllBytes(new File(stem(v) + "_2_Avg.img").toPath());
            assertEquals(ATLAS, inAtlas.length);
            // Voxel (1,1,0) sits at index X + 1 in the small grid and at 192 + 1 in the atlas
            // grid, since rows are X and 192 long.
            assertEquals(Files.readAllBytes(v.toPath())[X + 1], inAtlas[192 + 1]);
        }
        String log = stubLog();
        assertTrue(log.contains("alignlinear /Applications/SVT_5_3.dir/SVT5_3.dir/AD_Atlas.img ./A_bar.img " + dir + "/A_bar_2_ASVPA.air -m 12 -t1 10 -t2 55 -x 1 -q"));
        assertTrue(log.contains("combine_air " + stem(v2) + "_2_Avg.air y " + dir + "/A_bar_2_ASVPA.air " + stem(v2) + "_2_A_ref.air"));
        assertTrue(log.contains("register /Applications/SVT_5_3.dir/SVT5_3.dir/AD_Atlas.mnc.gz ./A_bar_2_ASVPA.mnc"));
        // With the mask cancelled, no apply_mask command runs and no masking message appears.
        assertFalse(log.contains("apply_mask"));
        assertFalse(warnings.contains("Done Computing & Masking the Average into Reference Space!"));
    }

    @Test public void finalWarpMasksTheAverageAndTakesAShorterReferenceOnTheNextRun() throws Exception {
        SVT_5_3_Warps_GUI w = window("2", "12");
        // The reference is replaced before the warps. With the mask picked, the average stays
        // nonzero exactly on the mask's first half.
        press(w.File_Ref, volume("reference", 100));
        press(w.Button_Mask, mask);
        press(w.Button_Warp1);
        press(w.Button_Warp2);
        byte[] average = Files.readAllBytes(new File("A_bar.img").toPath());
        for (int i = 0; i < average.length; i++)
            assertEquals(i < average.length / 2, average[i] != 0);
        assertTrue(warnings.contains("Done Computing & Masking the Average into Reference Space!"));
        // After switching back to v1 and deleting A_bar.hdr, Warp2 alone must write a new
        // A_bar.hdr copied from v1's header and register against v1's .mnc.
        press(w.File_Ref, v1);
        new File("A_bar.hdr").delete();
        press(w.Button_Warp2);
        assertArrayEquals(Files.readAllBytes(new File(stem(v1) + ".hdr").toPath()), Files.readAllBytes(new File("A_bar.hdr").toPath()));
        assertTrue(stubLog().contains("register " + stem(v1) + ".mnc ./A_bar.mnc"));
    }

    @Test public void finalWarpWith30ParametersUsesTheWarpPrograms() throws Exception {
        SVT_5_3_Warps_GUI w = window("2", "30");
        press(w.Button_Warp1);
        press(w.Button_Warp2);
        String log = stubLog();
        // With 30 parameters the final warp uses align_warp, combine_warp and reslice_warp in
        // place of the alignlinear and combine_air path, yet it still yields atlas-sized images.
        assertTrue(log.contains("align_warp /Applications/SVT_5_3.dir/SVT5_3.dir/AD_Atlas.img ./A_bar.img " + dir + "/A_bar_2_ASVPA.air -m 1 2 -t1 10 -t2 55 -q"));
        assertTrue(log.contains("combine_warp " + stem(v1) + "_2_Avg.air y null "));
        assertTrue(log.contains("reslice_warp " + stem(v1) + "_2_Avg.air " + stem(v1) + "_2_Avg.img -o -n 1"));
        assertFalse(log.contains("combine_air"));
        assertEquals(ATLAS, new File(stem(v2) + "_2_Avg.img").length());
    }

    @Test public void warnsOnWrongSuffixAndWrongTotal() throws Exception {
        SVT_5_3_Warps_GUI w = window("3", "12");
        press(w.File_Input, file("s3.img.gz", new byte[X * Y * Z]));
        // Index 1 because window() has already raised one warning. The .img.gz file is warned
        // about and not accepted.
        assertEquals("Your Input Data Files need to have suffices: IMG", warnings.get(1));
        File v3 = volume("s3", 130);
        // Setting input_text4 to 2 aims the next pick at slot 2, so v3 becomes the third volume,
        // and Warp1 aligns it to v1.
        w.input_text4.setText("2");
        press(w.File_Input, v3);
        press(w.Button_Warp1);
        assertTrue(stubLog().contains("alignlinear " + v1 + " " + v3 + " " + stem(v3) + "_2_A_ref.air -m 12"));
        assertFalse(warnings.contains("Be Careful-Tot Num Vols MUST==Num Vols you enter!"));
        // A total of 3 matches the three volumes, so no mismatch warning is raised. Changing the
        // total to 4 makes Warp1 raise it.
        w.input_text0.setText("4");
        press(w.Button_Warp1);
        assertTrue(warnings.contains("Be Careful-Tot Num Vols MUST==Num Vols you enter!"));
    }
}
