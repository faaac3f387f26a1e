import org.junit.Test;

import static org.junit.Assert.*;

public class MainMenuTest extends GuiTest {

    @Test public void eachStepButtonOpensItsWindow() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        assertTrue(menu.isShowing());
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
        assertSame(menu, menu.Visualization.getParent());
    }

    @Test public void quitCancelledKeepsTheMenu() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        warningAnswer = "Cancel";
        press(menu.Quit);
        assertEquals("Are You Sure You Want to Exit SVT 5.3?", warnings.get(0));
        assertTrue(menu.isShowing());
    }

    @Test public void helpPrintsAndStartsTheBrowserOnTheManual() throws Exception {
        SVT_5_3_GUI menu = new SVT_5_3_GUI();
        press(menu.Help);
        assertTrue(printed().contains("For help on executing SVT 5.3 refer to the SVT's manual page"));
        waitUntil(() -> { try { return stubLog().contains("netscape http://svt-help.example/SVT.html"); } catch (Exception e) { return false; } });
    }
}
