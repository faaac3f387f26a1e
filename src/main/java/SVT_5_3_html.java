import java.applet.Applet;

// SVT 5.3 GUI VERSION 

public class SVT_5_3_html extends Applet {

/**
 * Runs as an application. main opens the main menu, and no applet methods are overridden.
 */
public static void main(String[] args) {

    SVT_5_3_GUI svt53 = new SVT_5_3_GUI();

    }//end main
}// end of SVT_5_3_html class
