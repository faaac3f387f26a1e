import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

/**
 * A simple modal dialog that shows a message and asks for a line of text.
 */

public class InterInputModeWin extends Dialog {
    public static final int NO = 0;         // Constants for the
    public static final int YES = 1;        // button answers
    public static final int CANCEL = -1;
    protected Button yes = null;   // The Three Buttons
    protected Button no = null;
    protected Button cancel = null;
    protected MultiLineLabel label; // The message to display
    /**
     * Static, so each new dialog replaces the field that all instances read.
     */
    public static TextField textfield;
    /**
     * One hidden owner frame is shared by every dialog.
     */
    public static Frame frame1=new Frame();
    protected Vector listeners = new Vector();  // The listeners


    public InterInputModeWin(String title, String message) {
        // Modal, so show blocks the caller until the dialog is hidden.
        super(frame1, title, true);

        String yestext = "OK";
        String notext = "RESET";
        String canceltext = "CANCEL";
        // Create the textfield where the user will enter text
        textfield = new TextField(15);


        setLayout(new BorderLayout(15, 10));    // Set layout manager
        label = new MultiLineLabel(message, 20, 20);       // Create msg

        add("North", label);                         // Add msg at top
        add("Center", textfield);
        Container panel = new Panel();      // Panel to hold buttons

        panel.setLayout(new FlowLayout(FlowLayout.CENTER,15, 15));

        // Create the buttons, add them to the panel
        if (yestext != null) panel.add(yes = new Button(yestext));
        // These strings are never null, so all three buttons are always created.
        if (notext != null) panel.add(no = new Button(notext));
        if (canceltext != null) panel.add(cancel = new Button(canceltext));

        add("South", panel); // Panel at bottom
        pack();             // Set width and height based on children
    }

    /**
     * Old AWT event hook. Returning true marks a button click as handled, and false lets any other
     * event pass on.
     */
    public boolean action(Event evt, Object obj) {
        if (evt.target instanceof Button){
    	    // Any button other than OK and RESET is treated as CANCEL.
    	    if (evt.target == yes) answer(YES);
            else if (evt.target == no) answer(NO);
            else answer(CANCEL);
            return true;
        }
        else
        	return false;
    }

    protected void answer(int answer) {  // Called when a button is clicked
        switch(answer) {
            case CANCEL: cancel(); break;
            case NO: no(); break;
            case YES: yes(); break;
        }  // Dispatch to an appropriate method
    }



    // Depending on the button clicked, we handle
    // the button in an appropriate manner
    
    protected void yes() {
    	System.out.println("You've selected 'OK'!\n\tTextFieldEntry: "+textfield.getText()+"!");
    	setVisible(false);
        dispose();
    }

    
    //Testing
    public static void main(String[] args) {
    	// Stand-alone test that opens one dialog.
    	InterInputModeWin dialog = new InterInputModeWin("Blah","Blah");
    	dialog.show();
    }
    
    /**
     * RESET only clears the text and leaves the dialog open.
     */
    protected void no() {        
        System.out.println("You've selected 'RESET'!");
        textfield.setText("");
        
    }


    protected void cancel() {
        System.out.println("You've selected 'CANCEL'!");
        setVisible(false);
        dispose();
    }

}
