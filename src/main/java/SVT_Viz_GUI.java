/*
 * Builds a fixed-layout AWT window for the last visualization step of the SVT pipeline and turns
 * its button clicks into external commands. The constructor places each control at absolute pixel
 * positions. Clicks arrive through the old AWT event model: handleEvent takes four buttons itself
 * and passes everything else to super.handleEvent, which calls action. File picks are stored in
 * the shared input_file_name1 array, which later handlers read. Slot 0 feeds the MINC conversion
 * and register, and slots up to the typed total feed Display. The conversion writes a small csh
 * batch file, runs it and waits, while the viewers are started and left running.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

/**
 * Extends Frame directly, so this window is both the container for every control and the target of
 * paint and the deprecated event callbacks below.
 */
public class SVT_Viz_GUI extends java.awt.Frame {
public PrintStream exec_out;
String command;
String exec;
String string1;
String input_string;
String str_temp;
/**
 * These directories are joined straight onto file names, so each must end with a separator;
 * SVT_exec_dir also supplies the logo and the avgedit.mnc atlas.
 */
String SVT_exec_dir = "/Applications/SVT_5_3.dir/SVT5_3.dir/";
String air_dir = "/Applications/AIR5.0/";
String MINC_exec_dir = "/usr/local/mni/bin/";
int ii;
/**
 * Max_Num_Files sizes the per-slot arrays below and bounds the Display loop; Max_Num_Char is the
 * width of each char buffer used when building output names.
 */
int Max_Num_Files = 200;
int Max_Num_Char = 2000;
/**
 * index1 is the zero-based slot for the next MINC pick, which File_Input2 derives from the
 * one-based index typed by the user.
 */
int index1 = 0;
int index2 = 0;
Label Label0;
Label Label01;
Label Label02;
Label Label_Group1;
Label Label_Group2;
Label Label_numVols;
Label Label1;

Label Label_data_numVols;
Label Label_DataThresh;
Label Label_RefThresh;
Button File_Input0;
Button SVT_2_MINC;
Button File_Input1;
Button File_Input2;
Button File_Pos; Button File_Neg; Button File_Log;
Button SVT_4_2;Button SVT_5_2;
Button SVT_Simple; Button SVT_Histogram;
Button Quit;
Button Help;
Button Histogram;
Button Simple_SVT;
Button Display;
Button File_Reg;
Button File_Vol;
List ListBox0;

TextField TextBox0;
TextArea input_text0;
TextArea input_text1;
TextArea input_text2;

String directory_input_file;
/**
 * Shared state: File_Input0 and File_Vol both write slot 0, File_Input2 writes slot index1, and
 * the conversion, register and Display handlers read from it. Each entry is a full path, directory
 * plus file name.
 */
String[] input_file_name1 = new String[Max_Num_Files];
String[] minc_file_name = new String[Max_Num_Files];
String[] gz_file_name = new String[Max_Num_Files];
/**
 * returncode keeps the exit status of the last waited batch run; TotNumVol is the total typed in
 * input_text0, which stays zero until File_Input2 parses it.
 */
int returncode; int TotNumVol;
int i; String temp_str; String str_index1; String str2; String str_TotNumVol;
/**
 * Scratch buffers for the suffix stripping in SVT_2_MINC_Clicked; only row 0 is used there, and
 * that row is reallocated on each conversion.
 */
char[][] ch_input_file_name1 = new char[Max_Num_Files][Max_Num_Char];
char[][] ch_minc_file_name = new char[Max_Num_Files][Max_Num_Char];
char[][] ch_gz_file_name = new char[Max_Num_Files][Max_Num_Char];
Image LONI_logo;
Image SVT_logo;
/**
 * Must stay declared after SVT_exec_dir, because field initializers run in textual order and a
 * forward reference here would not compile.
 */
final String fileSVT_logo = SVT_exec_dir+"SVT_SSS.gif";
/**
 * Used as the owner frame of every FileDialog opened in action.
 */
Frame thisForm = this; // Local Reference Of This Form

	/**
	 * The frame is made visible first, and every control is then added with its own bounds,
	 * colours and font.
	 */
	public SVT_Viz_GUI() {
		super ("SVT Visualization of Results (Step 6)");
		// With no layout manager, each setLocation and setSize below is the final pixel placement,
		// so nothing reflows when the window is resized and moving a control means editing its
		// numbers.
		setLayout(null);
		setLocation( 235, 140 );
		setSize( 640, 640 );
		setBackground(new Color( 19, 94, 94 )); setForeground(new Color( 255, 255, 255 ));
		setFont(new Font( "Times New Roman", Font.BOLD, 12 ));
		setEnabled( true );
		setVisible( true );
	
Label0=new Label("Sub-Volume Thresholding (SVT)",Label.CENTER); 
		Label0.setLocation( 150, 40 ); Label0.setSize( 320, 25); 
		Label0.setBackground(new Color( 19, 94, 94 )); Label0.setForeground(new Color( 255, 255, 255 ));
		Label0.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label0.setEnabled( true );Label0.setVisible( true );
		add(Label0);

Label01=new Label("Following Statistical Analysis of Subtraction Studies",Label.CENTER); 
		Label01.setLocation( 20, 65 ); Label01.setSize( 600, 30); 
		Label01.setBackground(new Color( 19, 94, 94 )); Label01.setForeground(new Color( 255, 255, 255 ));
		Label01.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label01.setEnabled( true );Label01.setVisible( true );
		add(Label01);
  
Label02=new Label("Visualize the Final SVT Results",Label.CENTER); 
		Label02.setLocation( 25, 90); Label02.setSize( 580, 30); 
		Label02.setBackground(new Color( 19, 94, 94 )); Label02.setForeground(new Color( 255, 255, 255 ));
		Label02.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label02.setEnabled( true );Label02.setVisible( true );
		add(Label02);

Label Label_line1=new Label("________________________________________________________________",Label.CENTER); 
		Label_line1.setLocation( 20, 100 ); Label_line1.setSize( 550, 35); 
		Label_line1.setBackground(new Color( 19, 94, 94 )); Label_line1.setForeground(new Color( 255, 255, 255 ));
		Label_line1.setEnabled( true );Label_line1.setVisible( true );
		add(Label_line1);

Label Label_splitter1=new Label("Convert the RAW SVT Results to MINC (1)",Label.CENTER); 
		Label_splitter1.setLocation( 25, 130 ); Label_splitter1.setSize( 580, 30); 
		Label_splitter1.setBackground(new Color( 19, 94, 94 )); Label_splitter1.setForeground(new Color( 255, 255, 255 ));
		Label_splitter1.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_splitter1.setEnabled( true );Label_splitter1.setVisible( true );
		add(Label_splitter1);

		File_Input0 = new Button("Select the SVT File");
		File_Input0.setLocation( 30, 160 ); File_Input0.setSize( 190, 35 );
		File_Input0.setBackground(new Color( 192, 192, 192 ));
		File_Input0.setForeground(new Color( 0, 0, 0 ));
		File_Input0.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		File_Input0.setEnabled( true ); File_Input0.setVisible( true );
		add(File_Input0);

		SVT_2_MINC = new Button("Convert SVT RAW to MINC");
		SVT_2_MINC.setLocation( 270, 160 ); SVT_2_MINC.setSize( 260, 35 );
		SVT_2_MINC.setBackground(new Color( 192, 192, 192 ));
		SVT_2_MINC.setForeground(new Color( 0, 0, 0 ));
		SVT_2_MINC.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		SVT_2_MINC.setEnabled( true ); SVT_2_MINC.setVisible( true );
		add(SVT_2_MINC);

Label Label_splitter2=new Label("________________________________________________________________",Label.CENTER); 
		Label_splitter2.setLocation( 20, 180 ); Label_splitter2.setSize( 550, 35); 
		Label_splitter2.setBackground(new Color( 19, 94, 94 )); Label_splitter2.setForeground(new Color( 255, 255, 255 ));
		Label_splitter2.setEnabled( true );Label_splitter2.setVisible( true );
		add(Label_splitter2);

Label Label_vis1=new Label("Visualization Using 'Display' (2)",Label.CENTER); 
		Label_vis1.setLocation( 125, 210 ); Label_vis1.setSize( 340, 30); 
		Label_vis1.setBackground(new Color( 19, 94, 94 )); Label_vis1.setForeground(new Color( 255, 255, 255 ));
		Label_vis1.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_vis1.setEnabled( true );Label_vis1.setVisible( true );
		add(Label_vis1);

Label Label_ICBM_atlas=new Label("(ICBM anatomic atlas is automatically loaded)",Label.CENTER); 
		Label_ICBM_atlas.setLocation( 95, 240 ); Label_ICBM_atlas.setSize( 400, 30); 
		Label_ICBM_atlas.setBackground(new Color( 19, 94, 94 )); Label_ICBM_atlas.setForeground(new Color( 255, 255, 255 ));
		Label_ICBM_atlas.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_ICBM_atlas.setEnabled( true );Label_ICBM_atlas.setVisible( true );
		add(Label_ICBM_atlas);

		Label_numVols = new Label("Tot Num of Volumes",Label.CENTER); 
		Label_numVols.setLocation( 20, 270 ); Label_numVols.setSize( 200, 30); 
		Label_numVols.setBackground(new Color( 19, 94, 94 )); Label_numVols.setForeground(new Color( 255, 255, 255 ));
		Label_numVols.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_numVols.setEnabled( true );Label_numVols.setVisible( true );
		add(Label_numVols);

		// Holds the total number of volumes as text; it is parsed only when File_Input2 is
		// pressed, and Display then uses the parsed value.
		input_text0 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
		input_text0.setLocation( 90,300 ); input_text0.setSize( 40,35 );
		input_text0.setBackground( new Color( 192, 192, 192 ) );
		input_text0.setForeground(new Color( 0, 0, 0));
		input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10 ) );
		input_text0.setEnabled(true);
		input_text0.setVisible( true);
		add( input_text0 );

		Label_Group1 = new Label("For Each Index Choose 1 Volume in",Label.CENTER); 
		Label_Group1.setLocation( 250, 270 ); Label_Group1.setSize( 350, 30); 
		Label_Group1.setBackground(new Color( 19, 94, 94 )); Label_Group1.setForeground(new Color( 255, 255, 255 ));
		Label_Group1.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_Group1.setEnabled( true );Label_Group1.setVisible( true );
		add(Label_Group1);

Label Label_GroupIdx=new Label("Index",Label.CENTER); 
		Label_GroupIdx.setLocation( 350, 300); Label_GroupIdx.setSize( 60, 25); 
		Label_GroupIdx.setBackground(new Color( 19, 94, 94 )); Label_GroupIdx.setForeground(new Color( 255, 255, 255 ));
		Label_GroupIdx.setFont(new Font( "Times New Roman", Font.BOLD, 12 ));Label_GroupIdx.setEnabled( true );Label_GroupIdx.setVisible( true );
		add(Label_GroupIdx);

		// Holds the one-based slot index for the next MINC pick made through File_Input2.
		input_text1 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
		input_text1.setLocation( 420,300 ); input_text1.setSize( 40,35 );
		input_text1.setBackground( new Color( 192, 192, 192 ) );
		input_text1.setForeground(new Color( 0, 0, 0));
		input_text1.setFont(new Font("Times New Roman", Font.BOLD, 10 ) );
		input_text1.setEnabled(true);
		input_text1.setVisible( true);
		add( input_text1 );

		File_Input2 = new Button("MINC File(s)");
		File_Input2.setLocation( 480, 300 ); File_Input2.setSize( 130, 35);
		File_Input2.setBackground(new Color( 192, 192, 192 ));
		File_Input2.setForeground(new Color( 0, 0, 0 ));
		File_Input2.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		File_Input2.setEnabled( true ); File_Input2.setVisible( true );
		add(File_Input2);

		// Display, File_Reg, SVT_Histogram and SVT_2_MINC are dispatched in handleEvent and never
		// reach action.
		Display = new Button("MNI Display");
		Display.setLocation( 180, 320 ); Display.setSize( 130, 36);
		Display.setBackground(new Color( 192, 192, 192 ));
		Display.setForeground(new Color( 0, 0, 0 ));
		Display.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		Display.setEnabled( true ); Display.setVisible( true );
		add(Display);

Label Label_line2=new Label("________________________________________________________________",Label.CENTER); 
		Label_line2.setLocation( 20, 340 ); Label_line2.setSize( 550, 35); 
		Label_line2.setBackground(new Color( 19, 94, 94 )); Label_line2.setForeground(new Color( 255, 255, 255 ));
		Label_line2.setEnabled( true );Label_line2.setVisible( true );
		add(Label_line2);

Label Label_vis2=new Label("Visualization Using 'register' (3)",Label.CENTER); 
		Label_vis2.setLocation( 125, 370 ); Label_vis2.setSize( 340, 30); 
		Label_vis2.setBackground(new Color( 19, 94, 94 )); Label_vis2.setForeground(new Color( 255, 255, 255 ));
		Label_vis2.setFont(new Font( "Times New Roman", Font.BOLD, 14 ));Label_vis2.setEnabled( true );Label_vis2.setVisible( true );
		add(Label_vis2);

		File_Vol = new Button("Select MINC Volume");
		File_Vol.setLocation( 30, 400 ); File_Vol.setSize( 240, 36);
		File_Vol.setBackground(new Color( 192, 192, 192 ));
		File_Vol.setForeground(new Color( 0, 0, 0 ));
		File_Vol.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		File_Vol.setEnabled( true ); File_Vol.setVisible( true );
		add(File_Vol);

		File_Reg = new Button("Register");
		File_Reg.setLocation( 330, 400 ); File_Reg.setSize( 150, 36);
		File_Reg.setBackground(new Color( 192, 192, 192 ));
		File_Reg.setForeground(new Color( 0, 0, 0 ));
		File_Reg.setFont(new Font( "Dialog", Font.BOLD, 12 ));
		File_Reg.setEnabled( true ); File_Reg.setVisible( true );
		add(File_Reg);

Label Label_line3=new Label("________________________________________________________________",Label.CENTER); 
		Label_line3.setLocation( 20, 430 ); Label_line3.setSize( 560, 35); 
		Label_line3.setBackground(new Color( 19, 94, 94 )); Label_line3.setForeground(new Color( 255, 255, 255 ));
		Label_line3.setEnabled( true );Label_line3.setVisible( true );
		add(Label_line3);

		SVT_Histogram = new Button("SVT Histogram Plots");
		SVT_Histogram.setLocation( 290, 490 ); SVT_Histogram.setSize( 200,36 );
		SVT_Histogram.setBackground(new Color( 192, 192, 192 ));
		SVT_Histogram.setForeground(new Color( 0, 0, 0 ));
		SVT_Histogram.setFont(new Font( "Times New Roman", Font.BOLD, 12 ));
		SVT_Histogram.setEnabled( true ); SVT_Histogram.setVisible( true );
		add(SVT_Histogram);


		Quit = new Button("Quit SVT Visualization");
		Quit.setLocation( 220, 540 ); Quit.setSize( 200, 36);
		Quit.setBackground(new Color( 192, 192, 192 ));
		Quit.setForeground(new Color( 0, 0, 0 ));
		Quit.setFont(new Font( "Times New Roman", Font.BOLD, 12 ));
		Quit.setEnabled( true ); Quit.setVisible( true );
		add(Quit);
		
		Help = new Button("SVT Help");
		Help.setLocation( 430, 540 ); Help.setSize( 120, 36);
		Help.setBackground(new Color( 192, 192, 192 ));
		Help.setForeground(new Color( 0, 0, 0 ));
		Help.setFont(new Font( "Times New Roman", Font.BOLD, 12 ));
		Help.setEnabled( true ); Help.setVisible( true );
		add(Help);

	// getImage returns at once and loads the file in the background; paint passes this frame as
	// the observer, so the logo is redrawn once its data arrive.
	SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);

		// Closing the window ends the whole JVM, unlike Quit, which only disposes this frame.
		addWindowListener(new WindowAdapter(){ public void windowClosing(WindowEvent e) {System.exit(0);}}); 
	}//Constructor

  	/**
  	 * Draws only the logo, since the controls are separate components that paint themselves; the
  	 * catch keeps a NullPointerException from escaping the paint call.
  	 */
  	public void paint( Graphics g) {
		try
		{	g.drawImage(SVT_logo, 20, 480, this);}
		catch(NullPointerException e) {}
	}  //paint

//...................................................................................	
public boolean action(Event evt, Object arg) {//Exercise Opening Button's Events

// These first two tests are plain ifs, and the else-if chain further down hangs off the
// File_Input2 test only. As a result, after a File_Input0 or File_Vol click is handled, control
// reaches the final else and the method returns false.
if (evt.target == File_Input0) 
{ 	FileDialog dlg = new FileDialog(thisForm,
											   "Input Your SVT Binary file name", FileDialog.LOAD); 
	// show blocks until the user picks a file or cancels; getFile is null on cancel.
	dlg.show(); 
	// Cancel keeps the file and the directory chosen before.
	if (dlg.getFile() == null) return true;
	String dname = dlg.getDirectory();
	input_file_name1[0] = dlg.getFile();
	input_file_name1[0] = dname + input_file_name1[0];
	// Only this handler sets directory_input_file, and SVT_2_MINC_Clicked writes its batch file
	// into that directory, so a conversion depends on a pick made here.
	directory_input_file = dname;
	if (input_file_name1[0] != null) ;
	// Tests the last three characters for lowercase i, m and g. A mismatch only warns and the name
	// is kept, so a later conversion still uses it. For example, run.img passes and run.IMG warns.
	if((input_file_name1[0].charAt(input_file_name1[0].length() -3)!='i') ||
	   (input_file_name1[0].charAt(input_file_name1[0].length() -2)!='m') ||
	   (input_file_name1[0].charAt(input_file_name1[0].length() -1)!='g'))
		{new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100).show();}
	System.out.println("\n Input SVT File is " + input_file_name1[0]+"!\n");
}//File_Input0's event

// Writes slot 0 as well, replacing any SVT file chosen above; register later reads this slot.
if (evt.target == File_Vol) 
{ 	FileDialog dlg = new FileDialog(thisForm,
											   "Input Your SVT MINC Volume", FileDialog.LOAD); 
	dlg.show(); 
	if (dlg.getFile() == null) return true;
	// Unlike File_Input0, this handler leaves directory_input_file unchanged.
	String dname = dlg.getDirectory();
	input_file_name1[0] = dlg.getFile();
	input_file_name1[0] = dname + input_file_name1[0];
	if (input_file_name1[0] != null) ;
	// Warns only when the name ends in none of mnc, gz or Z. For example, brain.mnc.gz fails the
	// mnc test but passes the gz test, so there is no warning, while brain.nii fails all three and
	// warns.
	if(((input_file_name1[0].charAt(input_file_name1[0].length() -3)!='m') ||
	   (input_file_name1[0].charAt(input_file_name1[0].length() -2)!='n') ||
	   (input_file_name1[0].charAt(input_file_name1[0].length() -1)!='c')) &&
	   ((input_file_name1[0].charAt(input_file_name1[0].length() -2)!='g') ||
	   (input_file_name1[0].charAt(input_file_name1[0].length() -1)!='z')) &&
	    (input_file_name1[0].charAt(input_file_name1[0].length() -1)!='Z'))
		{new Warning1("Your MINC Volume needs to have suffix: MINC, GZ or Z", 520, 100).show();}
	System.out.println("\n Input SVT File is " + input_file_name1[0]+"!\n");
}//File_Vol's event

if (evt.target == File_Input2) 
{  	str_index1 = input_text1.getText();
		// A trailing newline only warns here; the parse below then fails on it, and the
		// NumberFormatException branch returns.
		if(str_index1.length() > 0 && str_index1.charAt(str_index1.length() - 1) == '\n') 
		{new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();}
		try
		{	index1 = Integer.parseInt(str_index1)-1; 
			if(index1<0) {new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show(); return true;}
		}
		catch (NullPointerException e) 
		{System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");}
		catch (NumberFormatException e)
		{new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show(); return true;}
		str_TotNumVol = input_text0.getText();
		if(str_TotNumVol.length() > 0 && str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') 
		{new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();}
		// A blank or non-numeric total warns and returns before the dialog opens, leaving
		// TotNumVol at its earlier value.
		try {TotNumVol = Integer.parseInt(str_TotNumVol);}
		catch (NumberFormatException e)
		{new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100).show(); return true;}
		// An index past the total is clamped to the last slot, with a warning. For example, with a
		// total of 4 and a typed 7, index1 goes from 6 to 3.
		if((TotNumVol-1) < index1) 
		{new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100).show();
		index1 = TotNumVol-1;
		}//Warning!
		{ 	FileDialog dlg = new FileDialog(thisForm,
											   "Input Your SVT MINC Volume(s)", FileDialog.LOAD); 
			dlg.show(); 
			if (dlg.getFile() == null) return true;
			String dname = dlg.getDirectory();
			// Stores at the checked slot, overwriting any earlier pick for the same index; slots
			// never picked stay null, and Display skips them.
			input_file_name1[index1] = dlg.getFile();
			input_file_name1[index1] = dname + input_file_name1[index1];
			if (input_file_name1[index1] != null) ;
			if(((input_file_name1[index1].charAt(input_file_name1[index1].length() -3)!='m') ||
	  			 (input_file_name1[index1].charAt(input_file_name1[index1].length() -2)!='n') ||
	  			 (input_file_name1[index1].charAt(input_file_name1[index1].length() -1)!='c')) &&
	   			((input_file_name1[index1].charAt(input_file_name1[index1].length() -2)!='g') ||
	   			 (input_file_name1[index1].charAt(input_file_name1[index1].length() -1)!='z')) &&
	    			 (input_file_name1[index1].charAt(input_file_name1[index1].length() -1)!='Z'))
			{new Warning1("Your Input Data Files need to have suffices: MNC, GZ or Z", 520, 100).show();}
		// Prints the zero-based slot, so typing 1 shows as (0).
		System.out.println("\n Input File (" + index1+ ") is "
		+input_file_name1[index1]+"!\n");
		}
}//File_Input2's event (if)
	else if (evt.target == Quit)
	{	System.out.println("Exiting SVT Visualization Analysis GUI ..."); dispose();	}
	else if (evt.target == Help)
	{	System.out.print("\n**************************************************************\n");
		System.out.print("                ___ __    __ _____                            \n");
		System.out.print("               / __)\\ \\  / /(__ __)                           \n");
		System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
		System.out.print("               (___/  \\__/    |_|                             \n");
		System.out.print("\n");	
		System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
		System.out.print("\t\t http://svt-docs.example/SVT.html\n");
		System.out.print("If this does not help please send e-mail to:\n");
		System.out.print("\t\t svt-support@lab.example\n");
		System.out.print("... Auto loading SVT homepage ...\n");
		System.out.print("\n**************************************************************\n");
		// Starts a browser on the help page without waiting for it; a failure to start is only
		// printed.
		command = "netscape http://svt-docs.example/SVT.html";
		System.out.println("Executing: " + command);                  // Just a message to console (Diagnostic)
    		Runtime rt = Runtime.getRuntime();                        // Get a runtime object
		try {Process child = rt.exec(command);} 
    		catch(IOException e) 
    		{System.out.println("Error executing: " + command);}	
	}//help button
	else
	{	return false;} //HELP Events end!
	// Reached after File_Input2, Quit or Help finish normally; true marks the event as consumed.
	return true;
}//Action
//..........................................................................
public boolean handleEvent(Event evt) {
	// Catches these four buttons before super.handleEvent, so their clicks never reach action. All
	// other events, including the remaining button clicks, go to super.handleEvent, which in the
	// AWT 1.0 model calls action for an ACTION_EVENT.
	if (evt.target == SVT_2_MINC && evt.id == Event.ACTION_EVENT)
  	{	SVT_2_MINC_Clicked(evt); return true;}
	if (evt.target == Display && evt.id == Event.ACTION_EVENT)
  	{	Display_Clicked(evt); return true;}
	if (evt.target == File_Reg && evt.id == Event.ACTION_EVENT)
	{	File_Reg_Clicked(evt); return true;}
	if (evt.target == SVT_Histogram && evt.id == Event.ACTION_EVENT)
	{	SVT_Histogram_Clicked(evt); return true;}
	return super.handleEvent(evt);  }//handleEvent() method end!
//..........................................................................
void SVT_2_MINC_Clicked(Event evt) {
         // Slot 0 must hold a name. File_Vol fills the same slot, so a volume chosen there is what
         // gets converted.
         if (input_file_name1[0] == null) {new Warning1("Choose the Input File First", 360, 100).show(); return;}
         // Fresh buffers on each run; the loop below copies into row 0 of each.
         ch_minc_file_name[0] = new char[Max_Num_Char];
         ch_gz_file_name[0] = new char[Max_Num_Char];
   // Strip the 3-letter "img" suffix, keeping the trailing dot
   for (int m=0; m<input_file_name1[0].length()-3; m++)
	{ 	char c=input_file_name1[0].charAt(m);
		ch_minc_file_name[0][m]=c;
		ch_gz_file_name[0][m]=c;
	}

	// Worked example: /data/run.img has length 13, so the first 10 characters /data/run. are kept,
	// and the appends below give /data/run.mnc and /data/run.mnc.gz.
	StringBuffer minc_buffer0 = new StringBuffer("");
	minc_buffer0.append(ch_minc_file_name[0], 0, input_file_name1[0].length()-3);
	minc_file_name[0] = minc_buffer0.toString();
	StringBuffer gz_buffer0 = new StringBuffer("");
	gz_buffer0.append(ch_gz_file_name[0], 0, input_file_name1[0].length()-3);
	gz_file_name[0] = gz_buffer0.toString();

	// gz_file_name is only printed to the console; the compressed file name itself comes from gzip
	// appending its own suffix.
	minc_file_name[0] = minc_file_name[0] + "mnc";
	gz_file_name[0] = gz_file_name[0] + "mnc.gz";
	System.out.print(" File IN: "+input_file_name1[0]+"\n File OUT: "+ gz_file_name[0] + " \n");

  	// The dimension, step, start and direction values are fixed in the command text and are not
  	// read from the input; only the input and output names vary from run to run.
  	exec = "rawtominc -clobber -float -transverse -xstep 1.0 -ystep 1.0 -zstep 1.0 -xstart -90 -ystart -126 -zstart -72 -xdircos 1. 0. 0. -ydircos 0. 1. 0. -zdircos 0. 0. 1. -input ";
      	// Both names are passed through SVT_FnI_GUI.cshQuote before being written into the csh
      	// script.
      	exec =  exec + SVT_FnI_GUI.cshQuote(input_file_name1[0])+" "+ SVT_FnI_GUI.cshQuote(minc_file_name[0])+" ";
        exec =  exec + " 181 217 181 ";

	// The batch file sits beside the SVT input under the fixed name batch_SVT2MINC. The gzip step
	// below overwrites the same file, so the two runs must stay in this order.
	try {FileOutputStream fout = new FileOutputStream(directory_input_file+"batch_SVT2MINC");
            	  Writer outr =
	               	new BufferedWriter(new OutputStreamWriter(fout));
		  	// The script is framed with comment lines and ends by running date and then exit.
		  	exec = "#\n"+exec;
      		exec = exec + "\n#\ndate\n#\nexit\n";
		  	char[] chars_output = exec.toCharArray();
                // Writes all but the last character, so the newline after exit is dropped. An
                // IOException from opening or writing is printed and returns before anything runs.
                try{ outr.write(chars_output, 0, exec.length()-1);
                     outr.flush(); // Don't forget to flush!
                     outr.close();}
                catch(IOException ex){System.out.println(ex); return;}
                } catch(IOException e1){System.out.println(e1); return;}
	// Split at the first space only, so a directory containing spaces stays one argument.
	exec = "csh "+directory_input_file+"batch_SVT2MINC";

      	System.out.println("Executing: " + exec);                  
	// waitFor blocks the event thread until csh ends, so the MINC file exists before gzip is
	// scripted; the window does not respond in the meantime. If the wait is interrupted,
	// returncode keeps its previous value.
	try {Process child0 = SVT_5_3_Warps_GUI.startCsh(exec);
         	   try{returncode = child0.waitFor();}
               	catch(InterruptedException e_wait)
                { System.out.println("Error executing: " + exec);}
		   System.out.println("Return Code: " + returncode);    
	}       
       	catch(IOException e) 
    	{System.out.println("Error executing: " + exec);}	

	// Compresses the new MINC file using the same batch file name and the same script framing as
	// the conversion step.
	exec = "gzip "+SVT_FnI_GUI.cshQuote(minc_file_name[0])+" ";
	try {FileOutputStream fout0 = new FileOutputStream(directory_input_file+"batch_SVT2MINC");
            	  Writer outr0 =
	               	new BufferedWriter(new OutputStreamWriter(fout0));
		  	exec = "#\n"+exec;
	      		exec = exec + "\n#\ndate\n#\nexit\n";
			  char[] chars_output0 = exec.toCharArray();
                try{ outr0.write(chars_output0, 0, exec.length()-1);
                        outr0.flush(); // Don't forget to flush!
                        outr0.close();}
                catch(IOException ex0){System.out.println(ex0); return;}
                } catch(IOException e1_0){System.out.println(e1_0); return;}
	exec = "csh "+directory_input_file+"batch_SVT2MINC";
	System.out.println("Executing: " + exec);
	// Also waited on, so the handler returns only after compression has finished.
	try {Process child1 = SVT_5_3_Warps_GUI.startCsh(exec);
         	   try{returncode = child1.waitFor();}
               	catch(InterruptedException e_wait)
                { System.out.println("Error executing: " + exec);}
		   System.out.println("Return Code: " + returncode);
	}       
       	catch(IOException e1) 
    	{System.out.println("Error executing: " + exec);}	

}

//..........................................................................
void Display_Clicked(Event evt) {
// exec is only the console text; the process is started from words, where each path stays a single
// argument even if it contains spaces.
exec = "Display.opengl "+ SVT_exec_dir + "avgedit.mnc ";
java.util.List<String> words = new java.util.ArrayList<String>(java.util.Arrays.asList("Display.opengl", SVT_exec_dir + "avgedit.mnc"));
// TotNumVol is set only by the File_Input2 handler. Until then it is 0, and the command names just
// the avgedit.mnc atlas. Slots never picked are left out, and no more than the array holds.
for(ii=0; ii<TotNumVol && ii<Max_Num_Files; ++ii)
      if (input_file_name1[ii] != null) {exec = exec + input_file_name1[ii]+" "; words.add(input_file_name1[ii]);}
System.out.println("Executing: " + exec);                  
	// Each file name is one argument. The viewer runs on its own, and this window stays
	// responsive while it is open.
	try {Process child1 = new ProcessBuilder(words).redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		   // onExit prints the code on another thread once the viewer ends, so this handler
		   // returns at once.
		   child1.onExit().thenAccept(p -> System.out.println("Return Code: " + p.exitValue()));
}
   catch(IOException e1) 
    {System.out.println("Error executing: " + exec);}	
}
//..........................................................................
void File_Reg_Clicked(Event evt) {
// This string is only logged; the process gets separate arguments: the program, the atlas path and
// slot 0.
String exec = "register " + SVT_exec_dir + "avgedit.mnc "+input_file_name1[0]+ " ";


       System.out.println("Executing: " + exec);                  
               // As for Display: one argument a file name, and the viewer runs on its own.
               try {Process child1 = new ProcessBuilder("register", SVT_exec_dir + "avgedit.mnc", String.valueOf(input_file_name1[0])).redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                   child1.onExit().thenAccept(p -> System.out.println("Return Code: " + p.exitValue()));
               }
       catch(IOException e1)
    {System.out.println("Error executing: " + exec);}
}

//..........................................................................
void SVT_Histogram_Clicked(Event evt) {
// The histogram window is created here and no reference to it is kept; this frame stays open
// beside it.
SVT_Histogram_GUI my_SVT_Histogram_GUI = new SVT_Histogram_GUI();
}
//..........................................................................

}
