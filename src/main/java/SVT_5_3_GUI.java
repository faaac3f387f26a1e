/*
 * Builds the main window of a step-by-step analysis tool: a fixed-position frame with title
 * labels, a read-only instruction area, two logo images and a button for each processing step.
 * Clicking a step button constructs a separate window object for that step. File_Convertion is
 * served through the ActionListener interface, while the other buttons go through the older
 * action(Event, Object) callback. Quit asks for confirmation before ending the process, Help
 * prints contact text to the console and launches an external command, and closing the window ends
 * the process at once.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.PrintStream;

// SVT 5.3 GUI VERSION 

public class SVT_5_3_GUI extends Frame implements ActionListener
{

    Frame thisForm = this;

    String SVT_exec_dir = "/Applications/SVT_5_3.dir/SVT5_3.dir/";
    String air_dir = "/Applications/AIR5.0";
    
    public PrintStream exec_out;
    String command, string1, input_string, str_temp;


    Label 
	    Label0, Label1, Label1a; 
    
    Button 
	    File_Convertion,
	    Make_AIR_Header,
	    Register,
	    Normalize,
	    StatAnalysis,
	    Visualization,
	    Quit,            
	    Help;
       

    List ListBox0;

    TextField TextBox0;

    TextArea input_text;
    
    /**
     * The 3-row, 1-column size hint has little effect, because under the null layout setSize later
     * fixes the area at 300 by 150 pixels.
     */
    final TextArea TextArea0 = new TextArea("Select in the appropriate order\n the procedures you want done\n to your data. Note that the steps\n are listed in the exact order one\n needs to follow to complete the SVT 5.3\n analysis according to the SVT manual.\n This method employs the AD anatomical ASVPA atlas.",3,1,TextArea.SCROLLBARS_NONE);
       
    /**
     * The image file names are relative, so they are resolved against the process's working
     * directory.
     */
    Image LONI_logo; final String fileLONI_logo="LONI_LOGO_SSS.gif";
    Image SVT_logo;  final String fileSVT_logo ="SVT_SSS.gif";
    
    int returncode;


    public SVT_5_3_GUI()
    {
        super("SVT 5.3 (AD ASVPA Atlas) Main");

        // With no layout manager, every component must get its own setLocation and setSize, or it
        // will not appear at a usable size.
        setLayout(null);

        setLocation(195,100);
        setSize(710,600);
        setBackground(new Color(19,94,94));
        setForeground(new Color(0,0,0));
        setFont(new Font("Times New Roman", Font.BOLD, 12));
        setEnabled(true);
        setVisible(true);

        Label0 = new Label("Sub-Volume Thresholding (SVT) 5.3", Label.CENTER);
        Label0.setLocation(160,61);
        Label0.setSize(340,25);
        Label0.setBackground(new Color(222,222,222));
        Label0.setForeground(new Color(0,0,0));
        Label0.setFont(new Font("Dialog", Font.BOLD, 12));
        Label0.setEnabled(true);
        Label0.setVisible(true);
        add(Label0);

        Label1 = new Label("Interactive Graphical User Interface", Label.CENTER);
        Label1.setLocation(160,87);
        Label1.setSize(340,25);
        Label1.setBackground(new Color(222,222,222));
        Label1.setForeground(new Color(0,0,0));
        Label1.setFont(new Font("Dialog", Font.BOLD, 12));
        Label1.setEnabled(true);
        Label1.setVisible(true);
        add(Label1);

        Label1a = new Label("Using the AD Anatomical Sub-Volume Probabilistic Atlas", Label.CENTER);
        Label1a.setLocation(80,115);
        Label1a.setSize(540,25);
        Label1a.setBackground(new Color(222,222,222));
        Label1a.setForeground(new Color(0,0,0));
        Label1a.setFont(new Font("Dialog", Font.BOLD, 12));
        Label1a.setEnabled(true);
        Label1a.setVisible(true);
        add(Label1a);

        File_Convertion = new Button("File Convertion");
        File_Convertion.setLocation(388,170);
        File_Convertion.setSize(280,36);
        File_Convertion.setBackground(new Color(192,192,192));
        File_Convertion.setForeground(new Color(0,0,0));
        File_Convertion.setFont(new Font("Dialog", Font.BOLD, 12));
        File_Convertion.setEnabled(true);
        File_Convertion.setVisible(true);
        add(File_Convertion);
        // Only this button is given an ActionListener; clicks on the other buttons reach action()
        // instead.
        File_Convertion.addActionListener(this);

        Make_AIR_Header = new Button("Make AIR Header");
        Make_AIR_Header.setLocation(388,210);
        Make_AIR_Header.setSize(280,36);
        Make_AIR_Header.setBackground(new Color(192,192,192));
        Make_AIR_Header.setForeground(new Color(0,0,0));
        Make_AIR_Header.setFont(new Font("Dialog", Font.BOLD, 12));
        Make_AIR_Header.setEnabled(true);
        Make_AIR_Header.setVisible(true);
        add(Make_AIR_Header);

        // This button is wider and placed further left than the others, which keeps its center
        // near the same column: 365 + 335/2 = 532.5, against 388 + 280/2 = 528.
        Register = new Button("Register Data into AD ASVPA Space");
        Register.setLocation(365,250);
        Register.setSize(335,36);
        Register.setBackground(new Color(192,192,192));
        Register.setForeground(new Color(0,0,0));
        Register.setFont(new Font("Dialog", Font.BOLD, 12));
        Register.setEnabled(true);
        Register.setVisible(true);
        add(Register);

        Normalize = new Button("Data Intensity Normalization");
        Normalize.setLocation(388,290);
        Normalize.setSize(280,36);
        Normalize.setBackground(new Color(192,192,192));
        Normalize.setForeground(new Color(0,0,0));
        Normalize.setFont(new Font("Dialog", Font.BOLD, 12));
        Normalize.setEnabled(true);
        Normalize.setVisible(true);
        add(Normalize);

        StatAnalysis = new Button("Statistical Analysis (SVT 5.3)");
        StatAnalysis.setLocation(378,330);
        StatAnalysis.setSize(300,36);
        StatAnalysis.setBackground(new Color(192,192,192));
        StatAnalysis.setForeground(new Color(0,0,0));
        StatAnalysis.setFont(new Font("Dialog", Font.BOLD, 12));
        StatAnalysis.setEnabled(true);
        StatAnalysis.setVisible(true);
        add(StatAnalysis);

        Visualization = new Button("Visualization of Results");
        Visualization.setLocation(388,370);
        Visualization.setSize(280,36);
        Visualization.setBackground(new Color(192,192,192));
        Visualization.setForeground(new Color(0,0,0));
        Visualization.setFont(new Font("Dialog", Font.BOLD, 12));
        Visualization.setEnabled(true);
        Visualization.setVisible(true);
        add(Visualization);

        Quit = new Button("Quit SVT 5.3");
        Quit.setLocation(260,500);
        Quit.setSize(130,30);
        Quit.setBackground(new Color(192,192,192));
        Quit.setForeground(new Color(0,0,0));
        Quit.setFont(new Font("Times New Roman", Font.BOLD, 14));
        Quit.setEnabled(true);
        Quit.setVisible(true);
        add(Quit);

        Help = new Button("SVT Help");
        Help.setLocation(270,460);
        Help.setSize(100,36);
        Help.setBackground(new Color(192,192,192));
        Help.setForeground(new Color(0,0,0));
        Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
        Help.setEnabled(true);
        Help.setVisible(true);
        add(Help);

        TextArea0.setLocation(44,200);
        TextArea0.setSize(300,150);
        TextArea0.setBackground(new Color(192,192,192));
        TextArea0.setForeground(new Color(0,0,0));
        TextArea0.setFont(new Font("Times New Roman", Font.BOLD, 10));
        TextArea0.setEnabled(true);
        TextArea0.setVisible(true);
        TextArea0.setEditable(false);
        add(TextArea0);
	
	// getImage returns at once and loads the data lazily; paint passes this frame as the observer,
	// so the frame is repainted as the logo data arrives.
	LONI_logo = Toolkit.getDefaultToolkit().getImage(fileLONI_logo);
	SVT_logo  = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
	
 	// Closing the window ends the whole process, including any step windows opened from it.
 	addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e)
            {
		// Terminate the program
                System.exit(0);
            }
        });
    }//end constructor

    /**
     * Each drawImage call has its own try block, so a NullPointerException from the first logo
     * does not stop the second from being drawn.
     */
    public void paint(Graphics g) {

	try
	 {g.drawImage(LONI_logo, 70, 400,  this);}
	 catch(NullPointerException npe){;}
	
	try
	 {g.drawImage(SVT_logo, 460, 435,  this);}
	 catch(NullPointerException npe){;}
    }
    
    
    public void actionPerformed(ActionEvent evt)
    {
        // A new SVT_FnI_GUI object is constructed on every click, and no reference to it is kept.
        if ((evt.getSource() == File_Convertion))
        {
	    new SVT_FnI_GUI();
	}
    }

    /**
     * Returns true when it handled the button and false otherwise; in this event model, false lets
     * the event pass on to the parent container.
     */
    public boolean action(Event evt, Object arg)
    {

        // File_Convertion is matched here only so it does not fall through to the final else and
        // return false.
        if (evt.target == File_Convertion)
        {
 	    // handled in actionPerformed()
        }
        else if (evt.target == Make_AIR_Header)
        {
	    new SVT_Makeaheader_GUI();
	}
	else
	if (evt.target == Quit)
	{
	    // Ask the user before quitting
	    Warning1 userRequest = new Warning1("Are You Sure You Want to Exit SVT 5.3?",360,100); 
	    userRequest.show();
	    // The process exits only when getDialogOutput returns 0; any other value leaves the main
	    // window open.
	    if( userRequest.getDialogOutput()==0 )
	    {
		System.out.println("Exiting SVT 5.3 GUI ...");
                System.exit(0);
	    }
	}
	else
	if (evt.target == Help)
	{
	    System.out.print("\n**************************************************************\n");
            System.out.print("                ___ __    __ _____                            \n");
            System.out.print("               / __)\\ \\  / /(__ __)                           \n");
            System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
            System.out.print("               (___/  \\__/    |_|                             \n");
            System.out.print("\n");
	    System.out.print("For help on executing SVT 5.3 refer to the SVT's manual page:\n");
	    System.out.print("\t\t http://svt-help.example/SVT.html\n");
	    System.out.print("If this does not help please send e-mail to:\n");
	    System.out.print("\t\t support@svt-help.example\n");
	    System.out.print("... Auto loading SVT homepage ...\n");
	    System.out.print("\n**************************************************************\n");
	    
	    // Runtime.exec splits this string on whitespace into a program name and its argument and
	    // starts it without waiting; an IOException means the program could not be started.
	    command="netscape http://svt-help.example/SVT.html"; 
	    System.out.println("Executing: "+command);
	    Runtime r = Runtime.getRuntime();
	    try{r.exec(command);}
	     catch(IOException ioe){System.out.println("Error executing: "+command);}
	         	         
	}
	else
            if (evt.target == Register)
            {
		// Control is transfered to the registration module
		new SVT_5_3_Warps_GUI();
	    }
	    else
		if (evt.target == Normalize)
		{
		    // Control is transfered to the normalization module
		    new SVT_5_3_Normalize_GUI();
		}
	        else
		    if (evt.target == StatAnalysis)
		    {		
			// Control is transfered to the statistical analysis module
			new SVT_5_3_StatAnal_GUI();
		    }	
	            else
		        if (evt.target == Visualization)
			{
			    // Like the other step branches, this builds a new window object on each click and
			    // does not keep a reference to it.
			    new SVT_Viz_GUI();
			}	
			else
			    return false;

        // Reached only by the handled branches, since an unmatched target has already returned
        // false.
        return true;
    }//action

} // end of SVT_5_3_GUI class
