/*
 * Collects file names and numeric fields in an AWT window and runs external image tools for five
 * steps: flipping a 3D binary volume, ECAT to MINC, MINC to raw, raw to MINC, and STR header plus
 * data to MINC. The chooser buttons store full paths in the shared input_file_name and
 * output_file_name fields, and the STR chooser also stores directory_file. The conversion buttons
 * read those fields later, so a file must be picked before its step runs, and the latest pick from
 * any chooser wins. Clicks arrive through the AWT 1.0 model: handleEvent claims the four buttons
 * that read text areas, and every other action event falls to super.handleEvent, which calls
 * action. Most steps pass an argument array to Runtime.exec and block on waitFor; the STR step
 * instead parses a header file line by line and runs a csh script through runExecLine, with values
 * wrapped by cshQuote.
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
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

/**
 * Holds every control that a handler needs as a field, so handlers can match evt.target by
 * identity and read the text areas; labels that no handler touches stay local to the constructor.
 */
public class SVT_FnI_GUI extends Frame
{
	public PrintStream  exec_out;
	/**
	 * command keeps the text of the last external command built; it is printed and used in error
	 * messages, while most launches pass a separate argument array. directory_file is set only by
	 * the STR chooser and read by the STR step to place its output.
	 */
	String command, string1, input_string, str_temp, directory_file;  
	/**
	 * Prefix for flipMy3D_1, my_minctoraw and the logo image; it must end with '/' because names
	 * are appended to it directly.
	 */
	String SVT_exec_dir = "/Applications/SVT_5_3.dir/SVT5_3.dir/" ;
	String air_dir="/Aplications/AIR5.0/";
	/**
	 * Prefix for ecattominc and for rawtominc in the raw step; the STR step calls rawtominc by
	 * bare name through csh, so that call is resolved by the shell's search path instead.
	 */
	String MNI_exec_dir="/usr/local/mni/bin/";
	Label Label0;
	Label Label1;
	Button File_Input;
	Button File_Output;
	Button Button_Ecat2Minc;
	Button Button_FnI;
	Button File_MINC;
	Button File_ECAT;
	Button Button_Minc2Raw;
	Button File_MINC1;
	Button Quit;
	Button Button_Raw2Minc;
	Button File_RAW;
	Button Help;
	Button File_STR;
	Button Button_STR2Minc;
	List ListBox0;
	TextField TextBox0;
	/**
	 * input_text2 to input_text4 hold the X, Y and Z sizes for the flip step; each is read with
	 * Integer.parseInt, so any extra character, a trailing newline included, makes the parse fail.
	 */
	TextArea input_text2;
	TextArea input_text3;
	TextArea input_text4;
	TextArea input_text5;
	TextArea input_text6;
	TextArea input_text7;//Orientation T/S/C
	/**
	 * input_text8 to input_text10 hold the step sizes, input_text11 to input_text13 the start
	 * values, and input_text14 to input_text16 the X, Y and Z sizes for the raw-to-MINC step;
	 * steps and starts are copied into the command as typed, while the sizes are parsed as
	 * integers.
	 */
	TextArea input_text8;
	TextArea input_text9;
	TextArea input_text10;
	TextArea input_text11;
	TextArea input_text12;
	TextArea input_text13;
	TextArea input_text14;
	TextArea input_text15;
	TextArea input_text16;
	/**
	 * Full paths from the file dialogs, directory plus file name. They start null and are set back
	 * to null when a dialog is cancelled; several choosers write the same field, so each
	 * conversion uses whatever was picked last.
	 */
	String input_file_name,output_file_name;
	/**
	 * Exit status of the most recent external program from any step; it changes only when waitFor
	 * returns, so an interrupted wait prints the value left by an earlier run.
	 */
	int returncode;
	Image LONI_logo, SVT_logo;
	
	/**
	 * SVT_exec_dir is already assigned when this path is built, because field initializers run in
	 * textual order.
	 */
	final String fileSVT_logo = SVT_exec_dir+"SVT_SSS.gif";
	
	/**
	 * Frame reference passed to each FileDialog constructor as the dialog's owner.
	 */
	Frame thisForm=this;

public SVT_FnI_GUI()
{
	super("SVT  FnI (Step 1)");
	// With no layout manager, each component is placed only by its own setLocation and setSize; a
	// component added without a size would have zero size and not show.
	setLayout(null);
	setLocation(215,120);
	setSize(710,900);
	setBackground(new Color(19,94,94));
	setForeground(new Color(255,255,255));
	setFont(new Font("Times New Roman", Font.BOLD, 12));
	setEnabled(true);
	setVisible(true);

	Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER);
	Label0.setLocation(170,40);
	Label0.setSize(320,25);
	Label0.setBackground(new Color(19,94,94));
	Label0.setForeground(new Color(255,255,255));
	Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label0.setEnabled(true);
	Label0.setVisible(true);
	add(Label0);

	Label1 = new Label("Flip and Invert (FnI), and Data Conversion", Label.CENTER);
	Label1.setLocation(120,60);
	Label1.setSize(450,25);
	Label1.setBackground(new Color(19,94,94));
	Label1.setForeground(new Color(255,255,255));
	Label1.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label1.setEnabled(true);
	Label1.setVisible(true);
	add(Label1);

	
	Label Label_sep = new Label("________________________________________________________________", Label.CENTER);
	Label_sep.setLocation(20,70);
	Label_sep.setSize(660,35);
	Label_sep.setBackground(new Color(19,94,94));
	Label_sep.setForeground(new Color(255,255,255));
	Label_sep.setEnabled(true);
	Label_sep.setVisible(true);
	add(Label_sep);

	Label Label_step1 = new Label("(1) FnI, Flip and Invert ", Label.CENTER);
	Label_step1.setLocation(220,100);
	Label_step1.setSize(300,35);
	Label_step1.setBackground(new Color(19,94,94));
	Label_step1.setForeground(new Color(255,255,255));
	Label_step1.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_step1.setEnabled(true);
	Label_step1.setVisible(true);
	add(Label_step1);
	
	Label Label_XSize = new Label("X Size", Label.CENTER);
	Label_XSize.setLocation(50,130);
	Label_XSize.setSize(60,30);
	Label_XSize.setBackground(new Color(19,94,94));
	Label_XSize.setForeground(new Color(255,255,255));
	Label_XSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_XSize.setEnabled(true);
	Label_XSize.setVisible(true);
	add(Label_XSize);

	// A one-row TextArea serves as an input field; pressing Enter in it inserts a newline, which
	// is why the click handlers look for a trailing newline in each value.
	input_text2 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text2.setLocation(50,160);
	input_text2.setSize(50,30);
	input_text2.setBackground(new Color(192,192,192));
    input_text2.setForeground(new Color(0,0,0));
    input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text2.setEnabled(true);
    input_text2.setVisible(true);
	add(input_text2);


	Label Label_YSize = new Label("Y Size", Label.CENTER);
	Label_YSize.setLocation(150,130);
	Label_YSize.setSize(60,30);
	Label_YSize.setBackground(new Color(19,94,94));
	Label_YSize.setForeground(new Color(255,255,255));
	Label_YSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_YSize.setEnabled(true);
	Label_YSize.setVisible(true);
	add(Label_YSize);

	input_text3 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text3.setLocation(150,160);
	input_text3.setSize(50,30);
	input_text3.setBackground(new Color(192,192,192));
    input_text3.setForeground(new Color(0,0,0));
    input_text3.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text3.setEnabled(true);
    input_text3.setVisible(true);
	add(input_text3);

	Label Label_ZSize = new Label("Z Size", Label.CENTER);
	Label_ZSize.setLocation(250,130);
	Label_ZSize.setSize(60,30);
	Label_ZSize.setBackground(new Color(19,94,94));
	Label_ZSize.setForeground(new Color(255,255,255));
	Label_ZSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_ZSize.setEnabled(true);
	Label_ZSize.setVisible(true);
	add(Label_ZSize);

	input_text4 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text4.setLocation(250,160);
	input_text4.setSize(50,30);
	input_text4.setBackground(new Color(192,192,192));
        input_text4.setForeground(new Color(0,0,0));
        input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text4.setEnabled(true);
        input_text4.setVisible(true);
	add(input_text4);




	// Chooses the binary volume read by the flip step; it shares input_file_name with the ECAT,
	// MINC and IMG choosers.
	File_Input = new Button("Select Input Binary Data");
	File_Input.setLocation(380,160);
	File_Input.setSize(280,36);
	File_Input.setBackground(new Color(192,192,192));
	File_Input.setForeground(new Color(0,0,0));
	File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
	File_Input.setEnabled(true);
	File_Input.setVisible(true);
	add(File_Input);

	
    // Chooses the flip step's output; like File_MINC it writes output_file_name, which the
    // MINC-to-raw and raw-to-MINC choosers also overwrite with derived names.
    File_Output = new Button("Select Output File Name");
	File_Output.setLocation(50,200);
	File_Output.setSize(280,36);
	File_Output.setBackground(new Color(192,192,192));
	File_Output.setForeground(new Color(0,0,0));
	File_Output.setFont(new Font("Dialog", Font.BOLD, 12));
	File_Output.setEnabled(true);
	File_Output.setVisible(true);
	add(File_Output);

		
	// Handled in handleEvent rather than action; it runs Button_FnI_Clicked with the three sizes
	// above and both chosen names.
	Button_FnI = new Button("Flip and Invert the Data");
	Button_FnI.setLocation(380,200);
	Button_FnI.setSize(280,36);
	Button_FnI.setBackground(new Color(192,192,192));
	Button_FnI.setForeground(new Color(0,0,0));
	Button_FnI.setFont(new Font("Dialog", Font.BOLD, 12));
	Button_FnI.setEnabled(true);
	Button_FnI.setVisible(true);
	add(Button_FnI);


	Label Label_sep2 = new Label("________________________________________________________________", Label.CENTER);
	Label_sep2.setLocation(20,220);
	Label_sep2.setSize(660,35);
	Label_sep2.setBackground(new Color(19,94,94));
	Label_sep2.setForeground(new Color(255,255,255));
	Label_sep2.setEnabled(true);
	Label_sep2.setVisible(true);
	add(Label_sep2);

	Label Label_STEP2 = new Label("(2) Converting ECAT to MINC ", Label.CENTER);
	Label_STEP2.setLocation(220,260);
	Label_STEP2.setSize(300,35);
	Label_STEP2.setBackground(new Color(19,94,94));
	Label_STEP2.setForeground(new Color(255,255,255));
	Label_STEP2.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_STEP2.setEnabled(true);
	Label_STEP2.setVisible(true);
	add(Label_STEP2);

	
	File_ECAT = new Button("Select ECAT File");
	File_ECAT.setLocation(20,300);
	File_ECAT.setSize(200,36);
	File_ECAT.setBackground(new Color(192,192,192));
	File_ECAT.setForeground(new Color(0,0,0));
	File_ECAT.setFont(new Font("Dialog", Font.BOLD, 12));
	File_ECAT.setEnabled(true);
	File_ECAT.setVisible(true);
	add(File_ECAT);

	
    File_MINC = new Button("Choose MINC File");
	File_MINC.setLocation(240,300);
	File_MINC.setSize(200,36);
	File_MINC.setBackground(new Color(192,192,192));
	File_MINC.setForeground(new Color(0,0,0));
	File_MINC.setFont(new Font("Dialog", Font.BOLD, 12));
	File_MINC.setEnabled(true);
	File_MINC.setVisible(true);
	add(File_MINC);

		
	// Runs ecattominc on the names picked by File_ECAT and File_MINC, then gzips the result, so
	// the MINC file ends up with a .gz suffix that the MINC-to-raw chooser knows how to strip.
	Button_Ecat2Minc = new Button("ECAT to MINC");
	Button_Ecat2Minc.setLocation(460,300);
	Button_Ecat2Minc.setSize(200,36);
	Button_Ecat2Minc.setBackground(new Color(192,192,192));
	Button_Ecat2Minc.setForeground(new Color(0,0,0));
	Button_Ecat2Minc.setFont(new Font("Dialog", Font.BOLD, 12));
	Button_Ecat2Minc.setEnabled(true);
	Button_Ecat2Minc.setVisible(true);
	add(Button_Ecat2Minc);



	Label Label_sep3 = new Label("________________________________________________________________", Label.CENTER);
	Label_sep3.setLocation(20,330);
	Label_sep3.setSize(660,35);
	Label_sep3.setBackground(new Color(19,94,94));
	Label_sep3.setForeground(new Color(255,255,255));
	Label_sep3.setEnabled(true);
	Label_sep3.setVisible(true);
	add(Label_sep3);

	Label Label_Step3 = new Label("(3) Convert MINC to RAW (8,16 or 32 bit) IMG", Label.CENTER);
	Label_Step3.setLocation(120,360);
	Label_Step3.setSize(410,35);
	Label_Step3.setBackground(new Color(19,94,94));
	Label_Step3.setForeground(new Color(255,255,255));
	Label_Step3.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_Step3.setEnabled(true);
	Label_Step3.setVisible(true);
	add(Label_Step3);


	Label Label_Size2 = new Label("Select 8/16/32 Bits", Label.CENTER);
	Label_Size2.setLocation(20,420);
	Label_Size2.setSize(150,30);
	Label_Size2.setBackground(new Color(19,94,94));
	Label_Size2.setForeground(new Color(255,255,255));
	Label_Size2.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_Size2.setEnabled(true);
	Label_Size2.setVisible(true);
	add(Label_Size2);

	// Bit depth for the MINC-to-raw step; only 8, 16 or 32 selects a conversion, and any other
	// number shows a warning.
	input_text5 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text5.setLocation(200,420);
	input_text5.setSize(30,30);
	input_text5.setBackground(new Color(192,192,192));
    input_text5.setForeground(new Color(0,0,0));
    input_text5.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text5.setEnabled(true);
    input_text5.setVisible(true);
	add(input_text5);
	
	
	// Picks a MINC input and derives output_file_name from it by swapping the suffix for img, so
	// this step has no separate output chooser.
	File_MINC1 = new Button("Choose MINC File");
	File_MINC1.setLocation(250,420);
	File_MINC1.setSize(200,36);
	File_MINC1.setBackground(new Color(192,192,192));
	File_MINC1.setForeground(new Color(0,0,0));
	File_MINC1.setFont(new Font("Dialog", Font.BOLD, 12));
	File_MINC1.setEnabled(true);
	File_MINC1.setVisible(true);
	add(File_MINC1);

		
	Button_Minc2Raw = new Button("MINC to RAW");
	Button_Minc2Raw.setLocation(470,420);
	Button_Minc2Raw.setSize(200,36);
	Button_Minc2Raw.setBackground(new Color(192,192,192));
	Button_Minc2Raw.setForeground(new Color(0,0,0));
	Button_Minc2Raw.setFont(new Font("Dialog", Font.BOLD, 12));
	Button_Minc2Raw.setEnabled(true);
	Button_Minc2Raw.setVisible(true);
	add(Button_Minc2Raw);

	Label Label_sep4 = new Label("________________________________________________________________", Label.CENTER);
	Label_sep4.setLocation(20,450);
	Label_sep4.setSize(660,35);
	Label_sep4.setBackground(new Color(19,94,94));
	Label_sep4.setForeground(new Color(255,255,255));
	Label_sep4.setEnabled(true);
	Label_sep4.setVisible(true);
	add(Label_sep4);


	Label Label_Step4 = new Label("(4) Convert RAW (*.img) to MINC", Label.CENTER);
	Label_Step4.setLocation(180,490);
	Label_Step4.setSize(300,35);
	Label_Step4.setBackground(new Color(19,94,94));
	Label_Step4.setForeground(new Color(255,255,255));
	Label_Step4.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_Step4.setEnabled(true);
	Label_Step4.setVisible(true);
	add(Label_Step4);


	//Bit size
	Label Label_Size = new Label("Select 8/16/32 Bits", Label.CENTER);
	Label_Size.setLocation(20,530);
	Label_Size.setSize(150,30);
	Label_Size.setBackground(new Color(19,94,94));
	Label_Size.setForeground(new Color(255,255,255));
	Label_Size.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_Size.setEnabled(true);
	Label_Size.setVisible(true);
	add(Label_Size);

	// Bit depth for raw-to-MINC: 8 and 16 add unsigned integer types, 32 adds float, and any other
	// value adds no type option.
	input_text6 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text6.setLocation(75,560);
	input_text6.setSize(35,30);
	input_text6.setBackground(new Color(192,192,192));
    input_text6.setForeground(new Color(0,0,0));
    input_text6.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text6.setEnabled(true);
    input_text6.setVisible(true);
	add(input_text6);
	
	//Orientation
	Label Label_Align = new Label("Data Orientation T/S/C", Label.CENTER);
	Label_Align.setLocation(220,530);
	Label_Align.setSize(180,30);
	Label_Align.setBackground(new Color(19,94,94));
	Label_Align.setForeground(new Color(255,255,255));
	Label_Align.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_Align.setEnabled(true);
	Label_Align.setVisible(true);
	add(Label_Align);

	// Only the first character counts: T, S or C in either case picks both the orientation flag
	// and the order of the three sizes.
	input_text7 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text7.setLocation(280,560);
	input_text7.setSize(35,25);
	input_text7.setBackground(new Color(192,192,192));
    input_text7.setForeground(new Color(0,0,0));
    input_text7.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text7.setEnabled(true);
    input_text7.setVisible(true);
	add(input_text7);
	
	//X-step
	Label Label_XStep = new Label("X Step", Label.CENTER);
	Label_XStep.setLocation(420,530);
	Label_XStep.setSize(80,30);
	Label_XStep.setBackground(new Color(19,94,94));
	Label_XStep.setForeground(new Color(255,255,255));
	Label_XStep.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_XStep.setEnabled(true);
	Label_XStep.setVisible(true);
	add(Label_XStep);

	input_text8 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text8.setLocation(450,560);
	input_text8.setSize(35,25);
	input_text8.setBackground(new Color(192,192,192));
    input_text8.setForeground(new Color(0,0,0));
    input_text8.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text8.setEnabled(true);
    input_text8.setVisible(true);
	add(input_text8);
	
	//Y-step
	Label Label_YStep = new Label("Y Step", Label.CENTER);
	Label_YStep.setLocation(520,530);
	Label_YStep.setSize(80,30);
	Label_YStep.setBackground(new Color(19,94,94));
	Label_YStep.setForeground(new Color(255,255,255));
	Label_YStep.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_YStep.setEnabled(true);
	Label_YStep.setVisible(true);
	add(Label_YStep);

	input_text9 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text9.setLocation(550,560);
	input_text9.setSize(35,25);
	input_text9.setBackground(new Color(192,192,192));
    input_text9.setForeground(new Color(0,0,0));
    input_text9.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text9.setEnabled(true);
    input_text9.setVisible(true);
	add(input_text9);

	//Z-step 
	Label Label_ZStep = new Label("Z Step", Label.CENTER);
	Label_ZStep.setLocation(620,530);
	Label_ZStep.setSize(80,30);
	Label_ZStep.setBackground(new Color(19,94,94));
	Label_ZStep.setForeground(new Color(255,255,255));
	Label_ZStep.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_ZStep.setEnabled(true);
	Label_ZStep.setVisible(true);
	add(Label_ZStep);

	input_text10 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text10.setLocation(650,560);
	input_text10.setSize(35,25);
	input_text10.setBackground(new Color(192,192,192));
    input_text10.setForeground(new Color(0,0,0));
    input_text10.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text10.setEnabled(true);
    input_text10.setVisible(true);
	add(input_text10);

	//X-start 
	Label Label_XStart = new Label("X Start", Label.CENTER);
	Label_XStart.setLocation(20,590);
	Label_XStart.setSize(80,30);
	Label_XStart.setBackground(new Color(19,94,94));
	Label_XStart.setForeground(new Color(255,255,255));
	Label_XStart.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_XStart.setEnabled(true);
	Label_XStart.setVisible(true);
	add(Label_XStart);

	input_text11 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text11.setLocation(40,620);
	input_text11.setSize(50,25);
	input_text11.setBackground(new Color(192,192,192));
        input_text11.setForeground(new Color(0,0,0));
        input_text11.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text11.setEnabled(true);
        input_text11.setVisible(true);
	add(input_text11);
		
	
	//Y-start 
	Label Label_YStart = new Label("Y Start", Label.CENTER);
	Label_YStart.setLocation(120,590);
	Label_YStart.setSize(80,30);
	Label_YStart.setBackground(new Color(19,94,94));
	Label_YStart.setForeground(new Color(255,255,255));
	Label_YStart.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_YStart.setEnabled(true);
	Label_YStart.setVisible(true);
	add(Label_YStart);

	input_text12 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text12.setLocation(140,620);
	input_text12.setSize(50,25);
	input_text12.setBackground(new Color(192,192,192));
        input_text12.setForeground(new Color(0,0,0));
        input_text12.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text12.setEnabled(true);
        input_text12.setVisible(true);
	add(input_text12);
		
	
	//Z-start 
	Label Label_ZStart = new Label("Z Start", Label.CENTER);
	Label_ZStart.setLocation(220,590);
	Label_ZStart.setSize(80,30);
	Label_ZStart.setBackground(new Color(19,94,94));
	Label_ZStart.setForeground(new Color(255,255,255));
	Label_ZStart.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_ZStart.setEnabled(true);
	Label_ZStart.setVisible(true);
	add(Label_ZStart);

	input_text13 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text13.setLocation(240,620);
	input_text13.setSize(50,25);
	input_text13.setBackground(new Color(192,192,192));
        input_text13.setForeground(new Color(0,0,0));
        input_text13.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text13.setEnabled(true);
        input_text13.setVisible(true);
	add(input_text13);
		
	//X-Size 
	Label Label_XSize2 = new Label("X Size", Label.CENTER);
	Label_XSize2.setLocation(320,590);
	Label_XSize2.setSize(80,30);
	Label_XSize2.setBackground(new Color(19,94,94));
	Label_XSize2.setForeground(new Color(255,255,255));
	Label_XSize2.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_XSize2.setEnabled(true);
	Label_XSize2.setVisible(true);
	add(Label_XSize2);

	input_text14 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text14.setLocation(340,620);
	input_text14.setSize(50,25);
	input_text14.setBackground(new Color(192,192,192));
        input_text14.setForeground(new Color(0,0,0));
        input_text14.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text14.setEnabled(true);
        input_text14.setVisible(true);
	add(input_text14);
	
	
	//Y-Size 
	Label Label_YSize2 = new Label("Y Size", Label.CENTER);
	Label_YSize2.setLocation(420,590);
	Label_YSize2.setSize(80,30);
	Label_YSize2.setBackground(new Color(19,94,94));
	Label_YSize2.setForeground(new Color(255,255,255));
	Label_YSize2.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_YSize2.setEnabled(true);
	Label_YSize2.setVisible(true);
	add(Label_YSize2);

	input_text15 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text15.setLocation(440,620);
	input_text15.setSize(50,25);
	input_text15.setBackground(new Color(192,192,192));
        input_text15.setForeground(new Color(0,0,0));
        input_text15.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text15.setEnabled(true);
        input_text15.setVisible(true);
	add(input_text15);
	
	
	//Z-Size 
	Label Label_ZSize2 = new Label("Z Size", Label.CENTER);
	Label_ZSize2.setLocation(520,590);
	Label_ZSize2.setSize(80,30);
	Label_ZSize2.setBackground(new Color(19,94,94));
	Label_ZSize2.setForeground(new Color(255,255,255));
	Label_ZSize2.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_ZSize2.setEnabled(true);
	Label_ZSize2.setVisible(true);
	add(Label_ZSize2);

	input_text16 = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	input_text16.setLocation(540,620);
	input_text16.setSize(50,25);
	input_text16.setBackground(new Color(192,192,192));
        input_text16.setForeground(new Color(0,0,0));
        input_text16.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text16.setEnabled(true);
        input_text16.setVisible(true);
	add(input_text16);
	

    // Picks the raw image and derives output_file_name from it by replacing an img or IMG suffix
    // with mnc.
    File_RAW = new Button("Choose IMG File");
	File_RAW.setLocation(50,660);
	File_RAW.setSize(200,36);
	File_RAW.setBackground(new Color(192,192,192));
	File_RAW.setForeground(new Color(0,0,0));
	File_RAW.setFont(new Font("Dialog", Font.BOLD, 12));
	File_RAW.setEnabled(true);
	File_RAW.setVisible(true);
	add(File_RAW);

		
	Button_Raw2Minc = new Button("RAW to MINC");
	Button_Raw2Minc.setLocation(370,660);
	Button_Raw2Minc.setSize(200,36);
	Button_Raw2Minc.setBackground(new Color(192,192,192));
	Button_Raw2Minc.setForeground(new Color(0,0,0));
	Button_Raw2Minc.setFont(new Font("Dialog", Font.BOLD, 12));
	Button_Raw2Minc.setEnabled(true);
	Button_Raw2Minc.setVisible(true);
	add(Button_Raw2Minc);

	Label Label_sep5 = new Label("________________________________________________________________", Label.CENTER);
	Label_sep5.setLocation(20,690);
	Label_sep5.setSize(660,25);
	Label_sep5.setBackground(new Color(19,94,94));
	Label_sep5.setForeground(new Color(255,255,255));
	Label_sep5.setEnabled(true);
	Label_sep5.setVisible(true);
	add(Label_sep5);



    //STR (.V) to Minc Convessiion
	Label Label_STEP1b = new Label("(5) Converting STR (.V) to MINC ", Label.CENTER);
	Label_STEP1b.setLocation(320,720);
	Label_STEP1b.setSize(300,35);
	Label_STEP1b.setBackground(new Color(19,94,94));
	Label_STEP1b.setForeground(new Color(255,255,255));
	Label_STEP1b.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_STEP1b.setEnabled(true);
	Label_STEP1b.setVisible(true);
	add(Label_STEP1b);

	
	// Sets input_file_name and directory_file; the STR step reads a header next to this file and
	// writes its MINC result into directory_file.
	File_STR = new Button("Select STR File");
	File_STR.setLocation(220,760);
	File_STR.setSize(200,36);
	File_STR.setBackground(new Color(192,192,192));
	File_STR.setForeground(new Color(0,0,0));
	File_STR.setFont(new Font("Dialog", Font.BOLD, 12));
	File_STR.setEnabled(true);
	File_STR.setVisible(true);
	add(File_STR);

		
	Button_STR2Minc = new Button("STR (.V) to MINC");
	Button_STR2Minc.setLocation(460,760);
	Button_STR2Minc.setSize(200,36);
	Button_STR2Minc.setBackground(new Color(192,192,192));
	Button_STR2Minc.setForeground(new Color(0,0,0));
	Button_STR2Minc.setFont(new Font("Dialog", Font.BOLD, 12));
	Button_STR2Minc.setEnabled(true);
	Button_STR2Minc.setVisible(true);
	add(Button_STR2Minc);
	


	Label Label_sep6 = new Label("________________________________________________________________", Label.CENTER);
	Label_sep6.setLocation(250,790);
	Label_sep6.setSize(350,25);
	Label_sep6.setBackground(new Color(19,94,94));
	Label_sep6.setForeground(new Color(255,255,255));
	Label_sep6.setEnabled(true);
	Label_sep6.setVisible(true);
	add(Label_sep6);



	// Handled in action, where it prints a message and disposes this frame.
	Quit = new Button("Quit FnI");
	Quit.setLocation(470,830);
	Quit.setSize(100,36);
	Quit.setBackground(new Color(192,192,192));
	Quit.setForeground(new Color(0,0,0));
	Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Quit.setEnabled(true);
	Quit.setVisible(true);
	add(Quit);

		
	Help = new Button("SVT Help");
	Help.setLocation(270,830);
	Help.setSize(100,36);
	Help.setBackground(new Color(192,192,192));
	Help.setForeground(new Color(0,0,0));
	Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Help.setEnabled(true);
	Help.setVisible(true);
	add(Help);	
	
	
	// Toolkit.getImage returns at once and loads the file in the background; paint passes this
	// frame as the ImageObserver, so the frame repaints as the image arrives.
	SVT_logo=Toolkit.getDefaultToolkit().getImage(fileSVT_logo);	

	addWindowListener(new WindowAdapter()
{
	public void windowClosing(WindowEvent evt)
	{
		// Closing the window ends the whole JVM with status 0, whereas Quit only disposes the
		// frame.
		System.exit(0);
	}
	});
}//The end of the Constructor!!!

// Returns the index of the last digit found before the first semicolon (;)
// in the string of interest, or 0 if there is none.

public int last_digit_index(String string_of_interest)
{
	// Index of the most recent digit seen so far; it stays 0 when there is no digit before the
	// first semicolon.
	int location_of_first_int=0;
	// Becomes 1 at the first semicolon and then freezes the result, so digits after it are
	// ignored.
	int first_int_found =0;

	// Example: in "   RMX:      64;" the digits sit at 13 and 14 and the semicolon at 15, so 14 is
	// returned and callers cut substring(13, 15), giving "64". With no semicolon at all, the last
	// digit anywhere in the string is returned.
	for(int i_char=0; i_char<string_of_interest.length(); i_char++)
		{
			// The digit test runs before the semicolon test in each pass; a semicolon is never a
			// digit, so the order does not change the result.
			if(first_int_found==0){
				if(string_of_interest.charAt(i_char) =='0' || string_of_interest.charAt(i_char) =='1'||
				string_of_interest.charAt(i_char) =='2' || string_of_interest.charAt(i_char) =='3'||
				string_of_interest.charAt(i_char) =='4' || string_of_interest.charAt(i_char) =='5'||
				string_of_interest.charAt(i_char) =='6' || string_of_interest.charAt(i_char) =='7'||
				string_of_interest.charAt(i_char) =='8' || string_of_interest.charAt(i_char) =='9')
				
					{location_of_first_int=i_char;}
			}

			if(first_int_found==0){
				if(string_of_interest.charAt(i_char) ==';')
				{first_int_found =1;}
			}
		}
	return location_of_first_int;
}


/**
 * Draws the logo near the lower left on every repaint; the AWT calls this whenever the frame needs
 * redrawing, including as parts of the image finish loading.
 */
public void paint (Graphics g){
  	// Any NullPointerException while drawing is swallowed, so a missing image leaves that area
  	// empty instead of breaking the repaint.
  	try {
	g.drawImage(SVT_logo,  20,740, this);
	}
	catch (NullPointerException e) {}
}

/**
 * AWT 1.0 handler, reached through super.handleEvent for every action event that the handleEvent
 * override does not claim. It returns true when it recognised the target and false otherwise, so
 * an unknown event goes on to the parent container.
 */
public boolean action(Event evt, Object what)
{
	if( evt.target == File_Input)  
	{

		// FileDialog is modal, so show blocks until the user picks a file or cancels; getFile then
		// returns the file name, or null on cancel.
		FileDialog fileDialog =new FileDialog(thisForm, "Input File Name",FileDialog.LOAD);
		fileDialog.show();
		String directory = fileDialog.getDirectory();
   		input_file_name = fileDialog.getFile();
		// Joining the name with the directory gives a full path; on cancel the field stays null,
		// which replaces any earlier choice.
		if (input_file_name != null) input_file_name = directory + input_file_name;
   		if (input_file_name != null)  
     		{
       		
			try { 
       			
				System.out.print("You entered Input file: "+input_file_name); 
				
       		} catch (Exception ex) { System.out.println(ex); } 

      		}}
	
	
	else if (evt.target == File_Output)  
	{

		FileDialog fileDialog =new FileDialog(thisForm, "Output File Name",FileDialog.SAVE);
		fileDialog.show();
   		// SAVE mode lets the user type a name that does not exist yet.
   		output_file_name = fileDialog.getFile();
		String directory = fileDialog.getDirectory();
		if (output_file_name != null) output_file_name = directory + output_file_name;
   		if (output_file_name != null)  
     		{
			
			try { 
       			
       			System.out.print("You entered Output file: "+output_file_name); 
				
       		} catch (Exception ex) { System.out.println(ex); } 

      		}}

        // MINC Conversions	

	
	else if (evt.target == File_ECAT)  
	{

		// Writes the same input_file_name as File_Input, so picking an ECAT file replaces a binary
		// volume chosen earlier.
		FileDialog fileDialog =new FileDialog(thisForm, "Input ECAT File Name",FileDialog.LOAD);
		fileDialog.show();
		String directory = fileDialog.getDirectory();
   		input_file_name = fileDialog.getFile();
		if (input_file_name != null) input_file_name = directory + input_file_name;
   		if (input_file_name != null)  
     		{
       		
			try { 
       			
				System.out.print("You entered Input file: "+input_file_name); 
				
       		} catch (Exception ex) { System.out.println(ex); } 

      		}}

	else if (evt.target == File_MINC)  
	{
                
		// SAVE mode; the chosen name is the file ecattominc creates, and gzip later renames it
		// with .gz added.
		FileDialog fileDialog =new FileDialog(thisForm, "Output MINC File Name",FileDialog.SAVE);
		fileDialog.show();
   		output_file_name = fileDialog.getFile();
		String directory = fileDialog.getDirectory();
		if (output_file_name != null) output_file_name = directory + output_file_name;
		if (output_file_name != null)  
     		{
			
			try { 
       			
       			System.out.println("You entered Output file: "+output_file_name); 
				
       		} catch (Exception ex) { System.out.println(ex); } 

      		}}

	else if (evt.target == File_STR)  
	{
                
		// LOAD mode; besides the full path, it keeps the directory alone in directory_file for the
		// STR step's output.
		FileDialog fileDialog =new FileDialog(thisForm, "INPUT STR (.V) File Name",FileDialog.LOAD);
		fileDialog.show();
   		input_file_name = fileDialog.getFile();
		directory_file = fileDialog.getDirectory();
		if (input_file_name != null) input_file_name = directory_file + input_file_name;
		if (input_file_name != null)  
     		{
			
			try { 
       			
       			System.out.println("\nYou entered Input file: "+input_file_name); 
				
       		} catch (Exception ex) { System.out.println(ex); } 

      		}}


	else if (evt.target == Button_Ecat2Minc )           
	{
		// This text only feeds the log lines; the launch below passes the same words as an array.
		command = MNI_exec_dir+"ecattominc -short -all_header "+input_file_name+" "
							+output_file_name+" ";
		System.out.println("Executing: "+command);
		Runtime rt=Runtime.getRuntime();
		try { 
			
			// Each file name is one argument, even with spaces in it.
			Process p = rt.exec(new String[] {MNI_exec_dir+"ecattominc", "-short", "-all_header", input_file_name, output_file_name});
			// Blocks the event thread until ecattominc ends; the status is printed but not tested,
			// so gzip runs on the output whatever ecattominc returned.
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+command);}
			System.out.println("Return Code: "+returncode);
			System.out.println("Gzip compression ...");			
			command = "gzip "+output_file_name;				//Compressing with Gz.
			// gzip replaces output_file_name with the same name plus .gz, so later steps must be
			// pointed at the compressed name.
			try{p=rt.exec(new String[] {"gzip", output_file_name}); p.waitFor(); returncode=p.exitValue();
				System.out.println("Return Code: "+returncode);
				} 
				catch (InterruptedException e) {System.out.println("Error executing: "+command);}
		}				
		catch (IOException e) {System.out.println("Error executing: "+command);}
	}
	
	else if (evt.target == File_MINC1)  
	{
                
		// LOAD mode: this chooser picks an existing MINC file as the input of the MINC-to-raw
		// step.
		FileDialog fileDialog =new FileDialog(thisForm, "Output MINC File Name",FileDialog.LOAD);
		fileDialog.show();
		String directory = fileDialog.getDirectory();
   		input_file_name = fileDialog.getFile();
		if (input_file_name != null) input_file_name = directory + input_file_name;
		if (input_file_name != null)  
     		{
			try { 
       			
       			System.out.print("You entered Input file: "+input_file_name); 
				char[] char_array;
				// A name ending in gz is taken as name.mnc.gz: the three letters before .gz become
				// img and the last three characters are dropped. Example: scan.mnc.gz has length
				// 11, so indexes 5 to 7 become i, m, g and the first 8 characters give scan.img.
				if(input_file_name.charAt(input_file_name.length()-2)=='g' && 
				input_file_name.charAt(input_file_name.length()-1)=='z')
					{
					char_array = input_file_name.toCharArray();
					
					char_array[input_file_name.length()-6]='i';
					char_array[input_file_name.length()-5]='m';
					//Third character: gzip
					char_array[input_file_name.length()-4]='g';
					 
					output_file_name = new String(char_array, 0, input_file_name.length()-3);
					}
				else 
					{
					// Otherwise the last three characters are replaced, so scan.mnc becomes
					// scan.img; nothing checks that they were mnc.
					char_array = input_file_name.toCharArray();
					char_array[input_file_name.length()-3]='i';
					char_array[input_file_name.length()-2]='m';
					char_array[input_file_name.length()-1]='g';
					output_file_name = new String(char_array);
					}
					
				System.out.println("Input file Name: "+input_file_name+"Output File name: "+output_file_name+
				" temp_array = "+char_array); 
       		} catch (Exception ex) { 
			// A name too short for the indexes above throws StringIndexOutOfBoundsException or
			// ArrayIndexOutOfBoundsException and lands here.
			System.out.println(ex); 
			Warning1 warning1 = new Warning1("Can't Find the Input (Mnc) File Name",360,100);
			}
      		}}
	else if (evt.target == File_RAW)  
	{

		FileDialog fileDialog =new FileDialog(thisForm, "Intput RAW (IMG) File Name",FileDialog.LOAD);
		fileDialog.show();
		String directory = fileDialog.getDirectory();
   		input_file_name = fileDialog.getFile();
		if (input_file_name != null) input_file_name = directory + input_file_name;
   		if (input_file_name != null)  
     		{
			try { 
       			
				System.out.print("You entered Input file: "+input_file_name); 
				// Only an all-lowercase img or all-uppercase IMG suffix passes; mixed case such as
				// Img goes to the warning.
				if((input_file_name.charAt(input_file_name.length()-3)=='i' && 
				input_file_name.charAt(input_file_name.length()-2)=='m' &&
				input_file_name.charAt(input_file_name.length()-1)=='g' )
					|| (input_file_name.charAt(input_file_name.length()-3)=='I' && 
				input_file_name.charAt(input_file_name.length()-2)=='M' &&
				input_file_name.charAt(input_file_name.length()-1)=='G'))

					{
						// The new suffix is always lowercase mnc, so both a.img and a.IMG give
						// a.mnc.
						char[] char_array = input_file_name.toCharArray();
						char_array[input_file_name.length()-3]='m';
						char_array[input_file_name.length()-2]='n';
						char_array[input_file_name.length()-1]='c';
					output_file_name = new String(char_array);
					}
				else 
				{
					// On this path output_file_name keeps whatever an earlier chooser left in it.
					Warning1 warning1 = new Warning1("Your Input RAW data file needs to end with IMG",360,100);
					warning1.show();
					}
				
       		} catch (Exception ex) { System.out.println(ex); } 
      		}}
	else if (evt.target == Quit) 
	{	
		System.out.println("Exiting SVT Conversion GUI ...");
		// dispose frees only this frame; unlike windowClosing, it does not call System.exit.
		this.dispose();
	}

 	else if (evt.target == Help) 
	{	
		System.out.print("\n**************************************************************\n");
		System.out.print("                ___ __    __ _____                            \n");
		System.out.print("               / __)\\ \\  / /(__ __)                           \n");
		System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
		System.out.print("               (___/  \\__/    |_|                             \n");
		System.out.print("\n");
		System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
		System.out.print("\t\t http://www.svt-manual.example/SVT.html\n");
		System.out.print("If this does not help please send e-mail to:\n");
		System.out.print("\t\t svt-help@svt-manual.example\n");
		System.out.print("... Auto loading SVT homepage ...\n");
		System.out.print("\n**************************************************************\n");
		// Passed to exec as one string, which exec splits on whitespace; the browser process is
		// started and not waited for.
		command = "netscape http://www.svt-manual.example/SVT.html";
		System.out.println("Executing: "+command);
		Runtime rt=Runtime.getRuntime();
		try { rt.exec(command);}
		catch (IOException e) {System.out.println("Error executing: "+command);}
	}

	else return false;
	// Reached for every target matched above, telling the AWT that the event was consumed.
	return true;
}



/**
 * Runs a command line through csh by writing it to a script file and waiting for csh to exit.
 * exec(String) splits on whitespace and ignores quotes, but csh honours the single quotes that
 * cshQuote adds, so arguments with spaces arrive whole. Returns the csh exit status, or -111 when
 * the script cannot be written.
 */
public int runExecLine(String fullCommand)
{
    int exit_val = -111;
    
    // Resolved against the JVM's working directory; every call reuses this one name, so a run must
    // finish before the next one writes the script.
    String temp_filename = "./.batch_temp";
    
    try
    {
	//remove the file
	
        String rm_string = "rm -rf "+temp_filename;
        // The rm removes any file or directory left at that path before the script is written; its
        // exit status sits in exit_val until csh replaces it.
        Runtime rt=Runtime.getRuntime();
        
	try{
	    Process rp = rt.exec(rm_string);
	    try 
		{ 
		    exit_val=rp.waitFor();
		} 
                catch (InterruptedException rie) {};
	} 
	catch (IOException rioe) {
	    System.err.println("RunExecLine1::systemRunExec1: "+
			       "NOT 3 Completed..."+rm_string);
	};
    }
    catch (Exception e2) {};
    
    
    //create the file and run it with csh
    
    try
    {
        // FileOutputStream creates the file or truncates it; a failure here, such as an unwritable
        // working directory, goes to the outer catch and returns -111.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter
            (new FileOutputStream(temp_filename)));
        
        // Script layout: a comment line, the command, another comment and exit, so csh stops after
        // the one command.
        out.write
            (
            "#\n"
            +fullCommand+"\n"
            +"#\n"
            +"exit\n"
            );
        
        out.close();
        
        // exec(String) splits this on whitespace, so the trailing newline disappears and csh
        // receives the script path as its only argument.
        String cshCommand = "csh "+ temp_filename+"\n";
        
        Runtime rt=Runtime.getRuntime();
        
        try
        {
            Process p = rt.exec(cshCommand);
            try 
            { 
                // waitFor blocks until csh exits and returns its status, which becomes the result;
                // if csh cannot be started, the status from the rm step is returned instead.
                exit_val=p.waitFor();
            } 
            catch (InterruptedException ie) {};
        }
	catch (IOException e1) {
	    System.err.println("RunExecLine1::systemRunExec1: "+
			       "NOT 2 Completed..."+cshCommand);
	};
    }
    catch (IOException ioe)
    {
        System.err.println("runExecLine::systemRunExec1: "+
		   "Can't write in temp file: "+
		   temp_filename);
        
        return -111;
    }
    
    return exit_val;
}



/**
 * Claims action events from the four buttons whose handlers read the text areas. Everything else
 * goes to super.handleEvent, which in the AWT 1.0 model calls action for action events, so these
 * four buttons never reach action.
 */
public boolean handleEvent(Event evt)
{
	// Both the target and the event id must match; other kinds of events from these buttons still
	// pass to the superclass.
	if (evt.target == Button_FnI&&evt.id==Event.ACTION_EVENT)
	{
	Button_FnI_Clicked(evt);
	return true;
	}
	else if (evt.target == Button_Minc2Raw&&evt.id==Event.ACTION_EVENT)
	{
	Button_Minc2Raw_Clicked(evt);
	return true;
	}
	
	else if (evt.target == Button_Raw2Minc&&evt.id==Event.ACTION_EVENT)
	{
	Button_Raw2Minc_Clicked(evt);
	return true;
	}

	else if (evt.target == Button_STR2Minc&&evt.id==Event.ACTION_EVENT)  //Convert STRucture
	{
	Button_STR2Minc_Clicked(evt);
	return true;
	}


	else return super.handleEvent(evt);
}



//// BEGIN: FUNCTION CALLS FOR EACH EVENT ///////////////////



void Button_FnI_Clicked(Event evt)
{
	// These stay 0 until parsed, so the failure message shows how far parsing got.
	int DimX=0, DimY=0, DimZ=0;
        
	String input_text2_str = input_text2.getText();
	String input_text3_str = input_text3.getText();
	String input_text4_str = input_text4.getText();

	// These checks only show a warning and do not stop the method; a value with a trailing newline
	// then fails Integer.parseInt below and ends in the NumberFormatException branch.
	if (input_text2_str.length()>0 && input_text2_str.charAt(input_text2_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	if (input_text3_str.length()>0 && input_text3_str.charAt(input_text3_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	if (input_text4_str.length()>0 && input_text4_str.charAt(input_text4_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	// All three sizes must parse before anything runs.
	try { 
        DimX=Integer.parseInt( input_text2_str);
	DimY=Integer.parseInt( input_text3_str);
	DimZ=Integer.parseInt( input_text4_str);

	command = SVT_exec_dir+"flipMy3D_1 "+ DimX+" "+ DimY+" "+ DimZ+" "
							+input_file_name+" "+
							output_file_name+" ";
		System.out.println("Executing: "+command);
		Runtime rt=Runtime.getRuntime();
		try { 
			
			// An argument array keeps each path as one argument even when it contains spaces; the
			// sizes go in as decimal strings. A file must be chosen first, because a null name in
			// the array makes exec throw NullPointerException.
			Process p = rt.exec(new String[] {SVT_exec_dir+"flipMy3D_1", ""+DimX, ""+DimY, ""+DimZ, input_file_name, output_file_name});
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+command);}
			
			System.out.println("Return Code: "+returncode);
		} catch (IOException e) {System.out.println("Error executing: "+command);}

        } catch (NumberFormatException e) {
	// Example: sizes 64, abc and 10 leave DimX at 64 and the other two at 0, so this prints
	// 64,0,0)!.
	System.out.println("Bad News: String read is: "+ DimX+"," +DimY+","+DimZ+")!"); }
}




/**
 * Builds a rawtominc call from the step-4 fields and both chosen names, then runs it as an
 * argument array. The newline checks only warn. The real gate is parsing the bit depth and the
 * three sizes: that failure, like a null file name, is caught at the end and printed.
 */
void Button_Raw2Minc_Clicked(Event evt)
{
	int SIZE=8;
	
	
	// Step and start values are never parsed here; they go into the command as typed, and only
	// rawtominc judges them.
	String x_step_size_str = input_text8.getText();
	// An empty field reads as a blank, which is warned about like any other bad orientation.
	char[] char_array_align = (input_text7.getText()+" ").toCharArray();
	

	String input_text6_str = input_text6.getText();
	if (input_text6_str.length()>0 && input_text6_str.charAt(input_text6_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	// An orientation outside T, S and C only warns; the method continues, and later neither an
	// orientation flag nor the sizes are added.
	if (char_array_align[0]!='T' && char_array_align[0]!='S' && char_array_align[0]!='C' 
		&& char_array_align[0]!='t' && char_array_align[0]!='s' && char_array_align[0]!='c')
		{Warning1 warning1 = new Warning1("Orientation Choices are T(rans), S(ag) and C(orr)",460,100);
		warning1.show();}
	if (x_step_size_str.length()>0 && x_step_size_str.charAt(x_step_size_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	String y_step_size_str = input_text9.getText();
	if (y_step_size_str.length()>0 && y_step_size_str.charAt(y_step_size_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	
	String z_step_size_str = input_text10.getText();
	if (z_step_size_str.length()>0 && z_step_size_str.charAt(z_step_size_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	String x_start_str = input_text11.getText();
	if (x_start_str.length()>0 && x_start_str.charAt(x_start_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	String y_start_str = input_text12.getText();
	if (y_start_str.length()>0 && y_start_str.charAt(y_start_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	String z_start_str = input_text13.getText();
	if (z_start_str.length()>0 && z_start_str.charAt(z_start_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	String DimX_str = input_text14.getText();
	if (DimX_str.length()>0 && DimX_str.charAt(DimX_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	
	String DimY_str = input_text15.getText();
	if (DimY_str.length()>0 && (DimY_str.charAt(DimY_str.length()-1))=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	
	String DimZ_str = input_text16.getText();
	if (DimZ_str.length()>0 && (DimZ_str.charAt(DimZ_str.length()-1))=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	try { 
             
                // Only the bit depth and the three sizes are parsed; a NumberFormatException here
                // skips the launch.
                int BitSize =Integer.parseInt( input_text6_str);
		// Depth comes from the X Size field, Height from Y Size and Width from Z Size; the
		// orientation below decides their order on the command line.
		int Depth=Integer.parseInt( DimX_str);
		int Height=Integer.parseInt( DimY_str);
		int Width=Integer.parseInt( DimZ_str);
		
	command = MNI_exec_dir+"rawtominc ";
	// The three bit tests are independent; a depth other than 8, 16 or 32 adds no type option at
	// all.
	if (BitSize==8) {command+= "-byte"+" "+"-unsigned -scan_range -clobber ";}
	if (BitSize==16) {command+= "-short"+" "+"-unsigned -scan_range -clobber ";}
	if (BitSize==32) {command+= "-float -scan_range -clobber ";}
		
	// At most one orientation flag is added, because the first character can match only one letter
	// pair.
	if (char_array_align[0]=='T' || char_array_align[0]=='t') 
		{command+= "-transverse ";}
	if (char_array_align[0]=='S' || char_array_align[0]=='s') 
		{command+= "-sagittal ";}
	if (char_array_align[0]=='C' || char_array_align[0]=='c') 
		{command+= "-coronal ";}
	//Step sizes
	command+= " -xstep "+x_step_size_str; 
	command+= " -ystep "+y_step_size_str; 
	command+= " -zstep "+z_step_size_str; 
	
	//The Start-parameters
	command+= " -xstart "+x_start_str;
	command+= " -ystart "+y_start_str;
	command+= " -zstart "+z_start_str;
	
	
	//Direction cosines
	command+=" -xdircos 1. 0. 0."+" "+"-zdircos 0. 0. 1."+" "+"-ydircos 0. 1. 0."+" ";
	
	// The words so far are taken as exec(String) took them; the file names are kept whole.
	java.util.List<String> words = new java.util.ArrayList<String>(java.util.Arrays.asList(command.trim().split("\\s+")));
	// This adds the names to the text for the log only; the word list receives them as single
	// elements a few lines below.
	command+="-input "+input_file_name+" ";
	
	//The Output MINC data name:
	command+=output_file_name+" ";
	// Marks where the file names end in the text, so the sizes appended after this point can be
	// split into words on their own.
	int names_end = command.length();
	java.util.Collections.addAll(words, "-input", input_file_name, output_file_name);
	
	
	//Depth, Height and Width
	if (char_array_align[0]=='T' || char_array_align[0]=='t') 
		{command+=Width+" "+Height+" "+Depth+" ";}
	// With X Size 10, Y Size 20 and Z Size 30 (Depth 10, Height 20, Width 30), T appends 30 20 10,
	// S appends 10 30 20 and C appends 20 30 10.
	if (char_array_align[0]=='S' || char_array_align[0]=='s') 
		{command+=Depth+" "+Width+" "+Height+" ";}
	if (char_array_align[0]=='C' || char_array_align[0]=='c') 
		{command+=Height+" "+Width+" "+Depth+" ";}
	
	System.out.println("Executing: "+command);
		Runtime rt=Runtime.getRuntime();
		// When the orientation was not T, S or C, no sizes were appended and the text ends at
		// names_end, so nothing more is added to words.
		if (command.length() > names_end) java.util.Collections.addAll(words, command.substring(names_end).trim().split("\\s+"));
		// A null file name inside the array makes exec throw NullPointerException, which the outer
		// handler below catches.
		try {Process p = rt.exec(words.toArray(new String[0]));
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+command);}
			System.out.println("Return Code: "+returncode);
		} catch (IOException e) {System.out.println("Error executing: "+command);}
	
        } catch (NullPointerException | NumberFormatException e) { System.out.println("Bad News: SOMETHING'S WRONG IN RAW_2_MINC! 5 ");}

	
}

//STR to Minc conversion: 

void Button_STR2Minc_Clicked(Event evt)
{

	
	// The header is looked up next to the data by replacing the last four characters of
	// input_file_name with .hea, so /data/scan.str reads /data/scan.hea; input_file_name is
	// normally set through File_STR.
	String headerFileName = input_file_name.substring(0,input_file_name.length()-4)+".hea";	
	String line_str;
	String value_str="";
	String date_str="";
	String dim_str, step_str, name_str;

	// Default sizes kept when the header has no matching line.
	int dimX=181,dimY=217,dimZ=181;
	double step_X = 1.0,step_Y = 1.0,step_Z = 1.0;
	String patientName="", sex="", birthDate="", patientId="";
	int fillChar=0, i=0;


  	// try-with-resources closes both readers when the loop ends or an IOException is thrown; an
  	// IOException, a missing header file included, prints and returns without running rawtominc.
  	try (FileReader fr = new FileReader(headerFileName ); BufferedReader br = new BufferedReader(fr))
	{
             // Each line is matched by a fixed prefix: field name, colon and six spaces, with the
             // value taken to start at colon+7. RMX, RMY, SLN, PI, CTM and CTD values end at the
             // last digit before the first semicolon; the other fields use fixed widths. A later
             // line with the same prefix overwrites the earlier value.
             while ((line_str = br.readLine()) != null)
             {     	  

	    		String dataType = "short";
					  	  	 
		//Int parameters: dimX, dimY, dimZ
		////   RMX:       064; dimX
	    
		 if (line_str.startsWith("   RMX:      ")) 
		{ 
			//ASSUMPTION: no space before the number, just directly ...
			dim_str=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
			// For Integer parameters
			int dim_str_int =181;
			// With "   RMX:      64;" the cut is substring(13, 15), so dimX becomes 64; an
			// unparsable value prints a message and leaves 181.
			try{dim_str_int=Integer.valueOf(dim_str); } 
			catch(Exception E) {System.out.println("READ: dim_str ="+dim_str+"Can't convert-to-int"+
			"\n BAD News!!! Exit NOW!!!\n");} 
			dimX = dim_str_int;
			System.out.println("X-Dim-SIZE="+dimX+"!!!!");
		}
		else if (line_str.startsWith("   RMY:      ")) {
			// Same rule as RMX, except that 217 is kept when the value fails to parse.
			dim_str=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
			// For Integer parameters
			int dim_str_int =217;
			try{dim_str_int=Integer.valueOf(dim_str); } 
			catch(Exception E) {System.out.println("Can't convert-to-int"+
			"READ: dim_str ="+dim_str+"BAD News!!! Exit NOW!!!\n");} 
			dimY = dim_str_int;
			System.out.println("Y-Dim-SIZE="+dimY+"!!!!");
		}
		else if (line_str.startsWith("   SLN:      ")) {
			// SLN sets dimZ; on a parse failure dimZ becomes 181.
			dim_str=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
			// For Integer parameters
			int dim_str_int =181;
			try{dim_str_int=Integer.valueOf(dim_str); } 
			catch(Exception E) {System.out.println("Can't convert-to-int"+
			"READ: dim_str ="+dim_str+"BAD News!!! Exit NOW!!!\n");} 
			dimZ = dim_str_int;
			System.out.println("Z-Dim-SIZE="+dimZ+"!!!!\n");
		}
	
		else if (line_str.startsWith("    PI:      ")) {
			//ASSUMPTION: no space before the number, just directly ...
			patientId=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
		}
		

		else if (line_str.startsWith("    PN:      ")) {
			System.out.println(" PN:line="+line_str+" index(:)="+line_str.indexOf(':'));

			// Takes the 11 characters from colon+7 as the raw name; a line shorter than colon+18
			// throws StringIndexOutOfBoundsException here, outside the try below, and the
			// exception leaves this method.
			name_str = line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+18);
			// For String parameters
			try {

			// Fixed 100-character buffers; characters past name_str stay the zero char, which is
			// never a space.
			char[] name_array = new char[100];
			char[] name_array_new = new char[100];
	
			//convert the name_str into an array of chars
			for(i=0; i<name_str.length(); i++)
			{name_array[i]=name_str.charAt(i);};
	

			i=0;
			// Copies characters up to and including the first space, turns that space into '_',
			// then appends the next character. Example: "ABC DEFGHIJ" gives ABC_ plus D, so
			// patientName is ABC_D. With no space in the 11 characters, the loop runs to index
			// 100, the array access throws, and the catch leaves patientName unchanged.
			char c = name_array[i];
	
			//copy the characters up to and including the first space
			while(c!=' ')
			{c=name_array[i]; name_array_new[i]=c; i++;};
			
//replace the space after the last name with '_'
			name_array_new[i-1]='_';

//Starting writting back to string variable:
			StringBuffer buffer = new StringBuffer("");
	

			buffer.append(name_array_new, 0, i);
			name_str = buffer.toString(); //last name followed by '_'
			patientName=name_str+name_array[i]; //plus the first initial
			
			} 
			catch(Exception E) {System.out.println("Can't convert patient name to lastName_firstInitial: name_str ="+name_str+
			"BAD News!!! Exit NOW!!!\n");} 
			
			
			System.out.println("Patient Name = "+patientName+"!!!!\n");
		
		}

		////   RPX:       1x.xx; stepX
	    	else if (line_str.startsWith("   RPX:      ")) 
		{ 
			//ASSUMPTION: no space before the number, just directly ...
			step_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+10);
			// For Double parameters
			double step_str_dbl =1.0;
			// RPX takes exactly three characters from colon+7, so "1.5" parses, while a longer
			// value such as 1.25 is read as 1.2; a parse failure keeps 1.0.
			try{step_str_dbl=Double.valueOf(step_str); } 
			catch(Exception E) {System.out.println("Can't convert-to-double"+
			"\n BAD News!!! Exit NOW!!!\n");} 
			step_X = step_str_dbl;
			System.out.println("X-STEP-SIZE="+step_X+"!!!!");
		}
		else if (line_str.startsWith("   RPY:      ")) {
			// Same three-character window as RPX.
			step_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+ 10);
			// For Double parameters
			double step_str_dbl =1.0;
			try{step_str_dbl=Double.valueOf(step_str); } 
			catch(Exception E) {System.out.println("Can't convert-to-double"+
			"\n BAD News!!! Exit NOW!!!\n");} 
			step_Y = step_str_dbl;
			System.out.println("Y-STEP-SIZE="+step_Y+"!!!!");
		}
		//
		//   ZAP:       121; stepZ
		else if (line_str.startsWith("   ZAP:      ")) {
			// ZAP uses the same three-character window to set step_Z.
			step_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+10);
			// For Double parameters
			double step_str_dbl =1.0;
			try{step_str_dbl=Double.valueOf(step_str); } 
			catch(Exception E) {System.out.println("READ: step_str = "+step_str+
			"Can't convert-to-double"+"\n BAD News!!! Exit NOW!!!\n");} 
			step_Z = step_str_dbl;
			System.out.println("Z-STEP-SIZE="+step_Z+"!!!!");
		}
		
		//acquisition date and time
		else if (line_str.startsWith("   ATY:      ")) {
			// ATY starts a new date string from four characters, so it must come before CTM, CTD
			// and CTI in the header for their parts to be kept.
			value_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+11);
			date_str="Year:"+value_str+":";
		}
		else if (line_str.startsWith("   CTM:      ")) {
			// CTM and CTD append their digits up to the last one before the semicolon.
			value_str=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
			date_str=date_str+"Month:"+value_str+":";
		}
		else if (line_str.startsWith("   CTD:      ")) {
			value_str=line_str.substring(line_str.indexOf(':')+7,last_digit_index(line_str)+1);
			date_str=date_str+"Day:"+value_str+":";
		}
		else if (line_str.startsWith("   CTI:      ")) {
			// CTI takes eight characters from colon+7.
			value_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+15);
			date_str=date_str+"Time:"+value_str+":";
		}

		//for birthDate: PBM (month), PBD (day), PBY (year)
        else if (line_str.startsWith("   PBY:      ")) {
			// PBY appends /year, PBM resets birthDate to the month, and PBD appends /day; the
			// header order PBM, PBD, PBY therefore yields month/day/year.
			value_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+11);
			birthDate= birthDate+ "/"+value_str;
        }
		else if (line_str.startsWith("   PBM:      ")) {

			int str_dim = 1;
			// A blank at colon+8 means a one-digit value, anything else means two: "7 " gives 7
			// and "12" gives 12.
			if(line_str.charAt(line_str.indexOf(':')+8)==' ') {str_dim=1;} else {str_dim=2;}

			value_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+ str_dim+7);
			birthDate= value_str;
		 } 
		else if (line_str.startsWith("   PBD:      ")) {

			int str_dim = 1;
			if(line_str.charAt(line_str.indexOf(':')+8)==' ') {str_dim=1;} else {str_dim=2;}
			
			value_str=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+ str_dim+7);
			birthDate = birthDate+ "/"+value_str;
        } 
        //for sex
		else if (line_str.startsWith("   SEX:      ")) {
			// SEX keeps a single character.
			sex=line_str.substring(line_str.indexOf(':')+7,line_str.indexOf(':')+8);
		} 
	} } catch(IOException E) {System.out.println(E); return;}

	// The assembled form is Year:<4 chars>:Month:<m>:Day:<d>:Time:<8 chars>:, with each part
	// present only if its line was read after ATY.
	System.out.println("Data-Date: "+date_str);


	// Fixed step values written into the command.
	double x_step_size=-2.1992817, y_step_size=-2.1992817, z_step_size=-4.398;	
	
	String mnc_file_name = input_file_name.substring(0,input_file_name.length()-4)+".mnc";
	
	// Every value that may contain spaces or shell characters is wrapped by cshQuote, because the
	// command goes through csh. The sizes go last, in Z, Y, X order. The output path is
	// directory_file, '/', patientName and .mnc, so an empty patientName gives a file named .mnc.
	String str_command = "rawtominc -short -unsigned -scan_range "+
	"-transverse "+
	"-xstep "+x_step_size+" "+"-ystep "+y_step_size+" "+"-zstep "+z_step_size+" "+
	"-sattribute "+cshQuote("acquisition:date="+date_str)+" "+
	"-sattribute "+cshQuote("patient:full_name="+patientName)+" "+
	"-sattribute "+cshQuote("patient:sex="+sex)+" "+
	"-sattribute "+cshQuote("patient:birthdate="+birthDate)+" "+
	"-sattribute "+cshQuote("patient:identification="+patientId)+" "+	
	"-input "+cshQuote(input_file_name)+" "+
	cshQuote(directory_file+"/"+patientName+".mnc")+" "+
	dimZ+" "+dimY+" "+dimX;

	// Blocks until csh finishes; the status is only printed.
	int exit_val = runExecLine(str_command);
	System.out.println("Ran: "+str_command+"\n Return Code: "+exit_val+"!!!\n");
}

// Wraps a value in single quotes so csh passes it as one literal argument.
static String cshQuote(String s)
{
	// Each embedded single quote becomes '\'': close the quoted text, add an escaped quote, then
	// reopen. Example: a'b becomes 'a'\''b'. String.valueOf turns null into the text null.
	return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
}


/**
 * Runs my_minctoraw on input_file_name and output_file_name with a type option chosen by the
 * bit-depth field; the names normally come from File_MINC1, which also derives the img output
 * name.
 */
void Button_Minc2Raw_Clicked(Event evt)
{
	
	// Stays 8 when parsing fails, so the failure message prints 8 whatever was typed: abc prints
	// Byte-Size read is: 8.
	int BitSize =8;
        String input_text5_str = input_text5.getText();
	if (input_text5_str.length()>0 && input_text5_str.charAt(input_text5_str.length()-1)=='\n')
		{Warning1 warning1 = new Warning1("Can't Have Newline and Tab Characters",360,100);
		warning1.show();}
	try { BitSize =Integer.parseInt( input_text5_str);
        // 8 and 16 add -unsigned with -byte or -short; 32 adds -float without it; all three add
        // -normalize.
        if (BitSize ==8)
         {int ch=62;
	 	command = SVT_exec_dir+"my_minctoraw "+ "-byte "+"-unsigned "+"-normalize "+
			  input_file_name+" "+
			  output_file_name;
	System.out.println("Executing: "+command);
		Runtime rt=Runtime.getRuntime();
		try { 
			Process p = rt.exec(new String[] {SVT_exec_dir+"my_minctoraw", "-byte", "-unsigned", "-normalize", input_file_name, output_file_name});
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+command);}
			System.out.println("Return Code: "+returncode);
		} catch (IOException e) {System.out.println("Error executing: "+command);}
        }
        else if (BitSize ==16) 
	{
		String minc_command = SVT_exec_dir+"my_minctoraw "+ "-short "+"-unsigned "+"-normalize "+
			  input_file_name+" "+
			  output_file_name;
	System.out.println("Executing: "+minc_command);
		Runtime rt=Runtime.getRuntime();
		try { 
			Process p = rt.exec(new String[] {SVT_exec_dir+"my_minctoraw", "-short", "-unsigned", "-normalize", input_file_name, output_file_name});
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+minc_command);}
			System.out.println("Return Code: "+returncode);
		} catch (IOException e) {System.out.println("Error executing: "+minc_command);} 
	}
        
		else if (BitSize ==32) 
	{
		String minc_command = SVT_exec_dir+"my_minctoraw "+ "-float "+" "+"-normalize "+
			  input_file_name+" "+
			  output_file_name;
	System.out.println("Executing: "+minc_command);
		Runtime rt=Runtime.getRuntime();
		try { 
			Process p = rt.exec(new String[] {SVT_exec_dir+"my_minctoraw", "-float", "-normalize", input_file_name, output_file_name});
			try {p.waitFor(); returncode=p.exitValue();} catch (InterruptedException e) {System.out.println("Error executing: "+minc_command);}
			System.out.println("Return Code: "+returncode); 
		} catch (IOException e) {System.out.println("Error executing: "+minc_command);} 
	}
		else 
		{Warning1 warning1 = new Warning1("Can't Have "+BitSize+" as byte-size",360,100);
		// Any other parsed number, such as 12, only shows this warning and runs nothing.
		warning1.show();}


        // Printed after every branch that parsed, the warning branch included.
        System.out.println("Byte-Size read is: "+BitSize);
        } catch (NumberFormatException e) { 
	System.out.println("Bad News: Byte-Size read is: "+ BitSize); }
}

//// END: FUNTION CALLS FOR EACH EVENT ///////////////////
}
