// SVT 5.3 GUI
public class SVT_5_3_StatAnal {
/**
 * Opens the statistical analysis window on its own, without the main menu.
 */
public static void main(String[] args) {

    SVT_5_3_StatAnal_GUI statAnalFrame = new SVT_5_3_StatAnal_GUI();

    }//end main
}// end of SVT_5_3_StatAnal class
