/*
 * Tests the main menu and the step windows: each button opens the window with the expected exact
 * title, each program's main opens its own window, and Quit exits only after the confirmation
 * warning is answered OK. Exit requests are caught with exitStatus, which records the requested
 * status and refuses the exit, so the test JVM keeps running.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class MainMenuTest extends GuiTest {

    @Test public void eachStepButtonOpensItsWindow() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        assertTrue(menu.isShowing());
        // Each window is found by its exact title, so retitling a window breaks these lookups.
        press(menu.File_Convertion);
        assertNotNull(showing("SVT  FnI (Step 1)"));
        press(menu.Make_AIR_Header);
        assertNotNull(showing("SVT Make Analyze Header (Step 2)"));
        press(menu.Register);
        assertNotNull(showing("SVT 5.3 Volume Registration by AIR (Step 3)"));
        press(menu.Normalize);
        assertNotNull(showing("SVT 5.3 Normalizing Volume Intensities (Step 4)"));
        press(menu.StatAnalysis);
        assertNotNull(showing("SVT 5.3 Statistical Analysis (Step 5), Using AD ASVPA Atlas"));
        press(menu.Visualization);
        assertNotNull(showing("SVT Visualization of Results (Step 6)"));
        // The Visualization button sits directly in the menu frame, not in a nested panel.
        assertSame(menu, menu.Visualization.getParent());
    }

    @Test public void quitAsksThenExitsOnOkAndStaysOnCancel() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        // With Cancel as the answer, Quit asks but never requests an exit, so exitStatus returns
        // -1 and the menu stays showing. With OK it requests status 0.
        warningAnswer = "Cancel";
        assertEquals(-1, exitStatus(() -> press(menu.Quit)));
        assertEquals("Are You Sure You Want to Exit SVT 5.3?", warnings.get(0));
        assertTrue(menu.isShowing());
        warningAnswer = "OK";
        assertEquals(0, exitStatus(() -> press(menu.Quit)));
    }

    @Test public void eachStartOpensItsWindow() throws Exception {
        SVT_5_3_html.main(new String[0]);
        assertNotNull(showing("SVT 5.3 (AD ASVPA Atlas) Main"));
        SVT_5_3_warps.main(new String[0]);
        java.awt.Frame warps = showing("SVT 5.3 Volume Registration by AIR (Step 3)");
        // Closing the registration window requests exit status 0.
        assertEquals(0, exitStatus(() -> warps.dispatchEvent(new java.awt.event.WindowEvent(warps, java.awt.event.WindowEvent.WINDOW_CLOSING))));
        SVT_5_3_Normalize.main(new String[0]);
        assertNotNull(showing("SVT 5.3 Normalizing Volume Intensities (Step 4)"));
        SVT_5_3_StatAnal.main(new String[0]);
        assertNotNull(showing("SVT 5.3 Statistical Analysis (Step 5), Using AD ASVPA Atlas"));
    }

    @Test public void helpAndQuitInEveryStepWindow() throws Exception {
        java.awt.Frame[] windows = {new SVT_FnI_GUI(), new SVT_Makeaheader_GUI(), new SVT_5_3_Warps_GUI(),
            new SVT_5_3_Normalize_GUI(), new SVT_5_3_StatAnal_GUI(), new SVT_Viz_GUI(), new SVT_Histogram_GUI()};
        for (java.awt.Frame w : windows) {
            // getDeclaredField finds only fields declared in each window's own class, so every one
            // of the seven classes must declare Help and Quit itself.
            java.awt.Button help = (java.awt.Button) w.getClass().getDeclaredField("Help").get(w);
            java.awt.Button quit = (java.awt.Button) w.getClass().getDeclaredField("Quit").get(w);
            press(help);
            press(quit);
            assertFalse(w.getTitle(), w.isShowing());
        }
        // split gives one more piece than there are matches, so windows.length + 1 pieces means
        // each of the seven Help presses logged one browser command.
        waitUntil(() -> { try { return stubLog().split("netscape http").length == windows.length + 1; } catch (Exception e) { return false; } });
        assertTrue(printed().contains("**************************************************************"));
    }

    @Test public void helpPrintsAndStartsTheBrowserOnTheManual() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Help);
        assertTrue(printed().contains("For help on executing SVT 5.3 refer to the SVT's manual page"));
        // Help prints its pointer to the manual, and the browser command appears in the log once
        // the launch has happened, which can be later; hence the wait.
        waitUntil(() -> { try { return stubLog().contains("netscape http://svt-help.example/SVT.html"); } catch (Exception e) { return false; } });
    }
}
