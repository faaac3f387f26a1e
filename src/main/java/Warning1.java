import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal OK/Cancel dialog. dialog_output is 0 for OK and 1 for any other action.
 */
public class Warning1 extends Dialog implements ActionListener {

    public int dialog_output = 0; // global var OK=0 Cancel=1

    //consructor
    public Warning1(String s,int w,int h)  {
        // Pass a default frame, a title, and the modal
        super(new Frame(),"WARNING",true);

        // add a text label
        add( "Center", new Label(s) );

        // Make a Panel to hold the buttons
        Container panel = new Panel();
        panel.setLayout( new FlowLayout() );

        // change background color
        this.setBackground( new Color( 194,194,194 ) );

        // change foreground color
        this.setForeground( new Color( 10,10,10 ) );

        // Create a Button with Listener
        Button button = new Button( "OK" );
        button.addActionListener( this );
        panel.add( button );

        // Create a Button with Listener
        Button button1 = new Button( "Cancel" );
        button1.addActionListener( this );
        panel.add( button1 );

        // Add the panel to the South of the BorderLayout
        // Default layout for Dialog is BorderLayout
        add( "South", panel );

        // The size covers the whole dialog, including the button row in the south.
        this.setSize(w, h);

        // set the position of the main window
        this.setLocation(200,200);

    }

    //called when an action happens.  In this case any action will just cause
    //the Dialog to be dismissed.
    public void actionPerformed(ActionEvent evt) {

        // The action command defaults to the button label, so relabelling "OK" would make every
        // press report 1.
        if( evt.getActionCommand().equals( "OK" ) ) dialog_output = 0;

        else dialog_output = 1;

        // Relinquish control
        setVisible( false );

        // Hiding and disposing lets the blocked modal show() return to the caller.
        dispose();

    } // ENDactionPerformed

    public int getDialogOutput() { return dialog_output; }

} // End Warning Listener class
