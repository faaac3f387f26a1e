import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
        private final SVT_5_3_Warps_GUI gui;

        WindowCloseListener( SVT_5_3_Warps_GUI gui )
        {
           this.gui = gui;
        }//end constructor

        /**
         * Exits the whole JVM, so every open SVT window closes along with this one.
         */
        public void windowClosing(WindowEvent evt)
        {
            // Terminate the program
            System.exit(0);
        }//end windowClosing
}//end WindowCloseListener
