// SVT 5.3 GUI
public class SVT_5_3_warps {
public static void main(String[] args) {

    // Opens the registration window on its own, without the main menu.
    SVT_5_3_Warps_GUI warpsFrame = new SVT_5_3_Warps_GUI();
    warpsFrame.addWindowListener(new WindowCloseListener(warpsFrame));

    }//end main
}// end of SVT_5_3_warps class
