/*
 * Tests Step 1 (file conversions) and Step 2 (Analyze header) by typing values into the windows'
 * text areas, picking files through queued dialog answers, and pressing the conversion buttons.
 * Raw outputs are compared byte for byte with VOLUME, a 4 by 3 by 2 byte block. MINC outputs are
 * inspected by running mincinfo, and Analyze headers by running scanheader. Each test also feeds
 * in a bad value and checks the warning or the "Bad News" line that comes back.
 */
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

import static org.junit.Assert.*;

/** Step 1, File Conversion, and Step 2, Make AIR Header, from the main menu's buttons. */
public class ConversionTest extends GuiTest {
    /**
     * The window title contains two spaces, and showing() matches it exactly.
     */
    private SVT_FnI_GUI step1() {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.File_Convertion);
        return (SVT_FnI_GUI) showing("SVT  FnI (Step 1)");
    }

    @Test public void flipAndInvert() throws Exception {
        SVT_FnI_GUI w = step1();
        // Dimensions are 4, 3 and 2, matching the x, y and z loop bounds below. modes.get(1) is
        // File_Output's dialog, so the output is picked in SAVE mode.
        w.input_text2.setText("4");
        w.input_text3.setText("3");
        w.input_text4.setText("2");
        File out = new File(dir, "flipped.img");
        press(w.File_Input, file("vol.img", VOLUME));
        press(w.File_Output, out);
        press(w.Button_FnI);
        assertEquals(java.awt.FileDialog.SAVE, (int) modes.get(1));
        byte[] flipped = Files.readAllBytes(out.toPath());
        // Output voxel (x,y,z) must equal input index ((1-z)*3+2-y)*4+x, so slices and rows are
        // reversed and columns are kept. For example, output voxel 0 equals VOLUME[20].
        for (int z = 0; z < 2; z++)
            for (int y = 0; y < 3; y++)
                for (int x = 0; x < 4; x++)
                    assertEquals(VOLUME[((1 - z) * 3 + 2 - y) * 4 + x], flipped[(z * 3 + y) * 4 + x]);
        // Clearing the first dimension makes the window print its parse error, with the zeros it
        // read, instead of converting.
        w.input_text2.setText("");
        press(w.Button_FnI);
        assertTrue(printed().contains("Bad News: String read is: 0,0,0)!"));
    }

    @Test public void ecatToCompressedMinc() throws Exception {
        SVT_FnI_GUI w = step1();
        // The ECAT input is copied from a file in nibabel's installed test data. The compressed
        // result is checked through a spaceless copy.
        File ecat = file("pet.v", Files.readAllBytes(new File("/usr/lib/python3/dist-packages/nibabel/tests/data/tinypet.v").toPath()));
        press(w.File_ECAT, ecat);
        press(w.File_MINC, new File(dir, "pet.mnc"));
        press(w.Button_Ecat2Minc);
        File gz = new File(dir, "pet.mnc.gz");
        assertTrue(gz.exists());
        assertEquals("zspace yspace xspace", run("mincinfo", "-dimnames", spaceless(gz).getPath()).trim());
    }

    @Test public void mincToRawFromMncAndFromGzippedMnc() throws Exception {
        SVT_FnI_GUI w = step1();
        // The byte size is set to 8 for a.mnc, which is made from VOLUME. The raw output a.img
        // lands in dir and must equal VOLUME exactly.
        w.input_text5.setText("8");
        press(w.File_MINC1, minc("a"));
        press(w.Button_Minc2Raw);
        assertArrayEquals(VOLUME, Files.readAllBytes(new File(dir, "a.img").toPath()));

        File b = spaceless(minc("b"));   // minctoraw expands a .gz through a shell too
        run("gzip", b.getPath());
        w.input_text5.setText("16");
        press(w.File_MINC1, new File(b.getPath() + ".gz"));
        press(w.Button_Minc2Raw);
        // b.img is read from tmp's root because the input came from there; the output lands beside
        // its input. 24 values at 16 bits give 48 bytes, and VOLUME[1], 255, comes out as two 0xFF
        // bytes.
        byte[] shorts = Files.readAllBytes(new File(tmp.getRoot(), "b.img").toPath());
        assertEquals(48, shorts.length);
        assertEquals(-1, shorts[2]);
        assertEquals(-1, shorts[3]);

        w.input_text5.setText("32");
        press(w.File_MINC1, minc("c"));
        press(w.Button_Minc2Raw);
        // At 32 bits the output is 24 values times 4 bytes, which is 96 bytes.
        assertEquals(96, new File(dir, "c.img").length());
        assertTrue(warnings.isEmpty());

        // 12 is not one of the accepted sizes 8, 16 and 32, so this press only warns.
        w.input_text5.setText("12");
        press(w.Button_Minc2Raw);
        assertEquals("Can't Have 12 as byte-size", warnings.get(0));
    }

    @Test public void rawToMincInEachOrientation() throws Exception {
        SVT_FnI_GUI w = step1();
        // The values go, in order, into input_text6 through input_text16. The last three, 4, 3 and
        // 2, are the lengths that mincinfo reports for x, y and z in every orientation.
        String[] fields = {"8", "", "1", "1", "1", "0", "0", "0", "4", "3", "2"};
        java.awt.TextArea[] areas = {w.input_text6, w.input_text7, w.input_text8, w.input_text9, w.input_text10,
            w.input_text11, w.input_text12, w.input_text13, w.input_text14, w.input_text15, w.input_text16};
        for (int i = 0; i < areas.length; i++) areas[i].setText(fields[i]);
        // Each orientation letter maps to the dimension order that mincinfo must report. Every
        // pass writes a fresh letter-named .img file, so no pass reads another pass's output.
        String[][] orders = {{"T", "zspace yspace xspace"}, {"S", "xspace zspace yspace"}, {"C", "yspace zspace xspace"}};
        for (String[] order : orders) {
            w.input_text7.setText(order[0]);
            File img = file(order[0] + ".img", VOLUME);
            press(w.File_RAW, img);
            press(w.Button_Raw2Minc);
            String mnc = dir + "/" + order[0] + ".mnc";
            assertEquals(order[1], run("mincinfo", "-dimnames", mnc).trim());
            assertEquals("4", run("mincinfo", "-dimlength", "xspace", mnc).trim());
            assertEquals("3", run("mincinfo", "-dimlength", "yspace", mnc).trim());
            assertEquals("2", run("mincinfo", "-dimlength", "zspace", mnc).trim());
        }
        assertTrue(warnings.isEmpty());
    }

    @Test public void rawToMincWarnsOnBadOrientationAndSuffix() throws Exception {
        SVT_FnI_GUI w = step1();
        press(w.File_RAW, file("vol.raw", VOLUME));
        // vol.raw is picked and only warned about. Warning indices 1 and 2 then come from the
        // orientation checks that follow.
        assertEquals("Your Input RAW data file needs to end with IMG", warnings.get(0));
        for (java.awt.TextArea a : new java.awt.TextArea[] {w.input_text6, w.input_text8, w.input_text9, w.input_text10,
                w.input_text11, w.input_text12, w.input_text13, w.input_text14, w.input_text15, w.input_text16})
            a.setText("1");
        // Both an unknown letter and an empty field are refused with the same orientation warning.
        w.input_text7.setText("Q");
        press(w.Button_Raw2Minc);
        assertEquals("Orientation Choices are T(rans), S(ag) and C(orr)", warnings.get(1));
        w.input_text7.setText("");
        press(w.Button_Raw2Minc);
        assertEquals("Orientation Choices are T(rans), S(ag) and C(orr)", warnings.get(2));
        w.input_text7.setText("T");
        // A non-number in input_text6 passes the orientation check but fails later, and it shows
        // up only as printed text, not as a warning. That is why the count below stays 3.
        w.input_text6.setText("x");
        press(w.Button_Raw2Minc);
        assertTrue(printed().contains("Bad News: SOMETHING'S WRONG IN RAW_2_MINC! 5"));
        // Cancelling the RAW dialog sets the input name to null.
        press(w.File_RAW, CANCEL);
        assertNull(w.input_file_name);
        assertEquals(3, warnings.size());
    }

    @Test public void strToMincWithPatientAttributes() throws Exception {
        SVT_FnI_GUI w = step1();
        // The header's fields are "KEY:  value;" lines padded with spaces. The patient name
        // becomes the output name (surname, underscore, first initial) and the full_name
        // attribute. The birthdate is built as PBM/PBD/PBY, with the space in "3 ;" dropped. The
        // acquisition date is built from ATY, CTM, CTD and CTI.
        file("scan.hea", String.join("\n",
            "   RMX:      4;", "   RMY:      3;", "   SLN:      2;", "    PN:      SMITH JOHN    ;",
            "   RPX:      1.5;", "   RPY:      1.5;", "   ZAP:      2.0;", "   SEX:      M;",
            "   ATY:      2001;", "   CTM:      5;", "   CTD:      7;", "   CTI:      12:30:45;",
            "   PBM:      3 ;", "   PBD:      12;", "   PBY:      1950;", "    PI:      12345;", "").getBytes());
        byte[] shorts = new byte[48];
        shorts[0] = 7;
        press(w.File_STR, file("scan01.V", shorts));
        press(w.Button_STR2Minc);
        // .batch_temp is written in the working directory, not in dir, and must contain no NUL
        // characters.
        assertFalse(new String(Files.readAllBytes(new File(".batch_temp").toPath())).contains("\0"));
        String mnc = dir + "/SMITH_J.mnc";
        assertEquals("zspace yspace xspace", run("mincinfo", "-dimnames", mnc).trim());
        assertEquals("SMITH_J", run("mincinfo", "-attvalue", "patient:full_name", mnc).trim());
        assertEquals("M", run("mincinfo", "-attvalue", "patient:sex", mnc).trim());
        assertEquals("3/12/1950", run("mincinfo", "-attvalue", "patient:birthdate", mnc).trim());
        assertEquals("12345", run("mincinfo", "-attvalue", "patient:identification", mnc).trim());
        assertEquals("Year:2001:Month:5:Day:7:Time:12:30:45:", run("mincinfo", "-attvalue", "acquisition:date", mnc).trim());
    }

    /**
     * Step 2 writes an Analyze .hdr beside each picked .img. scanheader at the AIR path reads it
     * back for both pixel types 8 and 16. A size entered as "2" must read back as "2".
     */
    @Test public void makeAnalyzeHeaderForEachType() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Make_AIR_Header);
        SVT_Makeaheader_GUI w = (SVT_Makeaheader_GUI) showing("SVT Make Analyze Header (Step 2)");
        String[] values = {"4", "3", "2", "1.5", "2", "2.5"};
        java.awt.TextArea[] areas = {w.input_text1, w.input_text2, w.input_text3, w.input_text4, w.input_text5, w.input_text6};
        for (int i = 0; i < areas.length; i++) areas[i].setText(values[i]);
        for (String type : new String[] {"8", "16"}) {
            w.input_text0.setText(type);
            press(w.File_Input, file("t" + type + ".img", new byte[24]));
            press(w.Button_Makeaheader);
            String header = run("/data/warp/AIR3.0/scanheader", dir + "/t" + type + ".hdr");
            assertTrue(header, header.contains("bits/pixel=" + type + "\n"));
            assertTrue(header.contains("x_dim=4\ny_dim=3\nz_dim=2\nx_size=1.5\ny_size=2\nz_size=2.5"));
        }
        // With the x dimension cleared, the header is not made, and the window prints a "Bad News"
        // line.
        w.input_text1.setText("");
        press(w.Button_Makeaheader);
        assertTrue(printed().contains("Bad News"));
    }
}
