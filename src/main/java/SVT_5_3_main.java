// SVT 5.3 GUI

public class SVT_5_3_main {
public static void main(String[] args) {

    // Entry point. The opened window keeps the program running after main returns.
    SVT_5_3_GUI svt53 = new SVT_5_3_GUI();

    }//end main
}// end of SVT_5_3_main class
