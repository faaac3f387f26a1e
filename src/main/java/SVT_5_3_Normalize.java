// SVT 5.3 GUI
public class SVT_5_3_Normalize {
/**
 * Opens the normalization window on its own, without the main menu.
 */
public static void main(String[] args) {

    SVT_5_3_Normalize_GUI normFrame = new SVT_5_3_Normalize_GUI();

    }//end main
}// end of SVT_5_3_Normalize class
