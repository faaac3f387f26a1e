/*
 * Builds a fixed-layout AWT window that collects a list of binary .img volumes, then writes and
 * runs a csh script that passes them all to the inter-subject normalization program. The 1.0-style
 * action and handleEvent methods share state through fields. Each File_Input click stores one
 * picked file in input_file_name at the slot held in index, derives its output name, and records
 * the typed total in universal_count. ROI_Stats_Clicked then needs every slot below the total
 * filled, builds the script from those names in the folder of the last pick, and runs it through
 * runShellScript. Normalize_Clicked first runs that same step, then removes a temp image and
 * writes further scripts; closing the window exits the JVM, while Quit only disposes it.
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

/**
 * Extends Frame directly so that paint, action and handleEvent can be overridden in place; every
 * widget is placed by absolute pixel coordinates.
 */
public class SVT_5_3_Normalize_GUI extends Frame {
    static int universal_count = 0; // number of volumes chosen, used for batch processing
    FilenameFilter file_dialog_filter; // to filter the file name lists
    // ======VARIABLES FOR WARPS 1 ==INPUT PARAMETERS ...===================
    int Max_Num_Files =200;     // Maximum number of files you can handle, you can change it if you have more files.
    int Max_Num_Char = 2000;     // Maximum number of characters in a file name, you can change it though I see no reason for that??????
    int ii, index = 0;       // ii-file counter; index-file BEING processed
    // the following are to execute Minc Programs:
    public PrintStream exec_out; // will let us direct the output from various stuff
    String command, exec;        // shell commands to run
    String string1;
    String input_string;
    String str_temp;
    /**
     * Base folder for the normalization program, the atlas mask and the logo; every path built
     * from it appends a name directly, so it must end with a slash.
     */
    String SVT_exec_dir = "/Applications/SVT_5_3.dir/SVT5_3.dir/";
    String air_dir = "/Applications/AIR5.0/";
    String MINC_exec_dir="/usr/local/mni/bin/";
    //===========LABELS ======================================================
    Label Label0, Label01,Label02,//(1) Title
	    Label_Which_ROI,   Label_numVols, Label1, Label_data_numVols,
	    Label_DataThresh,Label_RefThresh;//(4) Labels:to number files ...
    //===========BUTTONS - ACTIONS============================================
    Button File_Input,  File_Ref;  // choose .air file & input data file
    Button File_Log; //(5)
    Button Button_Warp1,Button_Warp2;
    Button Quit,Help,ROI_Help;
    Button ROI_Stats,Normalize;
    //============LISTBOX================================================
    List ListBox0;      //(4) List of Warping options
    //=========TEXTBOX-INPUT1=INPUT2=================================================
    TextField TextBox0; //(4) // add one new Vol name & Template name
    //==TEXTAREA-INPUT1=,step in normalization process========================================================
    TextArea
	       	input_text0,            //(1) Total Number of Volumes/Files to Process
	       	input_text03,            //(1) Index of Files
	       	input_text1, input_text2, input_text3, input_text4, //(3) File-List ....
            input_text5, input_text6,input_text01,input_text02;         //    TextBoxes  ....
    //---Strings------------------------------------------
    String[] input_file_name = new String[Max_Num_Files]; //(3)
    String[] ref_file_name; //(3)
    /**
     * returncode keeps the exit status of the last script run by ROI_Stats_Clicked or of the last
     * rm run by Normalize_Clicked; TotNumVol is reparsed from the count field on each click rather
     * than cached.
     */
    int returncode, warp1, warp2, TotNumVol,data_thresh,ref_thresh, byte_size = 8, i;//(3)
    char[] Which_ROI;
    //---Strings------------------------------------------
    int X_size,Y_size,Z_size;
    String  temp_str,
            str1,                 
	    str2,
	    str3, 
	    str4, 
	    str5,
	    str6,
	    str_TotNumVol,
            str_Which_ROI,
	    str_data_thresh,//(1)
       	    str_ref_thresh,
	    str_index,
       	    str_warp1,str_warp2;//(2)
    //---File-Dialog-Handlers-------------------------------
    String file_dialog_directory = "";
    /**
     * Parallel to input_file_name: entry k is the output name built when slot k was picked, and it
     * stays null for a slot picked beyond the total.
     */
    String[] output_file_name = new String[Max_Num_Files];//(3)
    String[] fn_intermed = new String[Max_Num_Files]; //(1)
    /**
     * log_file_name is set by the LOG button and read only when Normalize builds its script.
     */
    String fn_header, log_file_name;                        //(1), (5)
    String[]  name_warp1 = new String[Max_Num_Files]; String name_warp2; //(2)
    String[]  name_warp_comb = new String[Max_Num_Files]; //(2)
    String directory_file, directory_input_file;                          //(1)
    //------*************************************
    char[][] ch_input_file_name = new char[Max_Num_Files][Max_Num_Char]; //(3)
    char[][] ch_output_file_name = new char[Max_Num_Files][Max_Num_Char];//(3)
    char[][] ch_fn_intermed = new char[Max_Num_Files][Max_Num_Char]; //(1)
    char[]   ch_ref_file_name = new char[Max_Num_Char];                  //(3)
    char[][]  ch_name_warp1 = new char[Max_Num_Files][Max_Num_Char]; //(2)
    public char[]  ch_name_warp2 = new char[Max_Num_Char];           //(2)
    char[][]  ch_name_warp_comb = new char[Max_Num_Files][Max_Num_Char]; //(2)
    char[] ch_fn_header = new char[Max_Num_Char];                         //(1)
    //============ ICONS ======================================================
    Image LONI_logo, SVT_logo;//(1)
    /**
     * Field initialisers run in declaration order, so SVT_exec_dir must stay declared above this
     * one for the logo path to be complete.
     */
    final String fileSVT_logo=SVT_exec_dir+"SVT_SSS.gif";//(1)
    /**
     * Parent frame handed to every FileDialog opened from action.
     */
    Frame thisForm = this;
    
    
    public SVT_5_3_Normalize_GUI() {
        super("SVT 5.3 Normalizing Volume Intensities (Step 4)");
        // With a null layout, each component below is sized and placed only by its own setLocation
        // and setSize calls.
        setLayout(null);
        setLocation(250, 140);
        setSize(600, 690);
        setBackground(new Color(19, 94, 94));
        setForeground(new Color(255, 255, 255));
        setFont(new Font("Times New Roman", Font.BOLD, 12));
        setEnabled(true);
        setVisible(true);
	//======= "SVT 5.3 GUI" text ======
	Label0 = new Label("Sub-Volume Thresholding (SVT) 5.3", Label.CENTER);
	Label0.setLocation(110, 40);
	Label0.setSize(340, 25);
	Label0.setBackground(new Color(19, 94, 94));
	Label0.setForeground(new Color(255, 255, 255));
	Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label0.setEnabled(true);
	Label0.setVisible(true);
	add(Label0);
	
	Label01 = new Label("Following Registration in AD ASVPA Space", Label.CENTER);
	Label01.setLocation(50, 65);
	Label01.setSize(500, 30);
	Label01.setBackground(new Color(19, 94, 94));
	Label01.setForeground(new Color(255, 255, 255));
	Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label01.setEnabled(true);
	Label01.setVisible(true);
	add(Label01);

	Label02 = new Label("Normalize Your Data Intensities Across Volumes", Label.CENTER);
	Label02.setLocation(25, 90);
	Label02.setSize(580, 30);
	Label02.setBackground(new Color(19, 94, 94));
	Label02.setForeground(new Color(255, 255, 255));
	Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label02.setEnabled(true);
	Label02.setVisible(true);
	add(Label02);

	//"______________" text:
	Label Label1 = new Label("________________________________________________________________", Label.CENTER);
	Label1.setLocation(20, 100);
	Label1.setSize(550, 35);
	Label1.setBackground(new Color(19, 94, 94));
	Label1.setForeground(new Color(255, 255, 255));
	Label1.setEnabled(true);
	Label1.setVisible(true);
	add(Label1);

	//======= Number of Volumes to Allocate for Processing ["Tot Num of Volumes"]
	Label_numVols = new Label("Tot Num of Volumes", Label.CENTER);
	Label_numVols.setLocation(20, 150);
	Label_numVols.setSize(200, 30);
	Label_numVols.setBackground(new Color(19, 94, 94));
	Label_numVols.setForeground(new Color(255, 255, 255));
	Label_numVols.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_numVols.setEnabled(true);
	Label_numVols.setVisible(true);
	add(Label_numVols);

	//======= Number input for Nuber of Volumes ["Tot Num of Files to PROCESS"]
	input_text0 = new TextArea("", 1,     //(2),  Number of Rows
                        20,    //Number of Columns
                        3);    //no scrollbars
        input_text0.setLocation(240, 150);
        input_text0.setSize(40, 35);
        input_text0.setBackground(new Color(192, 192, 192));
        input_text0.setForeground(new Color(0, 0, 0));
        input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text0.setEnabled(true);
        input_text0.setVisible(true);
        add(input_text0);

	//======= "Which ROI for Reference in Normalization" Number ["ROI_choice"] text ======
	Label_Which_ROI = new Label("Select Reference ROI", Label.CENTER);
	Label_Which_ROI.setLocation(300, 150);
	Label_Which_ROI.setSize(300, 30);
	Label_Which_ROI.setBackground(new Color(19, 94, 94));
	Label_Which_ROI.setForeground(new Color(255, 255, 255));
	Label_Which_ROI.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_Which_ROI.setEnabled(true);
	Label_Which_ROI.setVisible(true);
	add(Label_Which_ROI);

	//======= ROI Input text ["Which ROI for normalization"]
	input_text01 = new TextArea("9",1, 20, TextArea.SCROLLBARS_NONE);    //(2) no scrollbars
        input_text01.setLocation(370, 180);
        input_text01.setSize(40, 35);
        input_text01.setBackground(new Color(192, 192, 192));
        input_text01.setForeground(new Color(0, 0, 0));
        input_text01.setFont(new Font("Times New Roman", Font.BOLD, 10));
        input_text01.setEnabled(true);
        input_text01.setVisible(true);
        add(input_text01);
//======= "ROI Help" button
        ROI_Help = new Button("ROI Help");
        ROI_Help.setLocation(430,180);
        ROI_Help.setSize(100, 35);
        ROI_Help.setBackground(new Color(192, 192, 192));
        ROI_Help.setForeground(new Color(0, 0, 0));
        ROI_Help.setFont(new Font("Dialog", Font.BOLD, 12));
        ROI_Help.setEnabled(true);
        ROI_Help.setVisible(true);
        add(ROI_Help);
	
	//======= "INDEX of Input Vol [0,1,...,Num_Vols-1]
	Label ProcessLabel2 = new Label("Index of Input Volume [0,1,...]", Label.CENTER);
	ProcessLabel2.setLocation(15, 220);
	ProcessLabel2.setSize(240, 30);
	ProcessLabel2.setBackground(new Color(19, 94, 94));
	ProcessLabel2.setForeground(new Color(255, 255, 255));
	ProcessLabel2.setFont(new Font("Times New Roman", Font.BOLD, 12));
	ProcessLabel2.setEnabled(true);
	ProcessLabel2.setVisible(true);
	add(ProcessLabel2);

	//======= Input text to Select 'INDEX' of File to process [0...Tot_Num_Vol] ["File_Index"]
	input_text4 = new TextArea("", // initial text
        							1,      // Number of Rows
        							20,     // Number of Columns
        							3);     // no scrollbars
        	input_text4.setLocation(80, 250);
        	input_text4.setSize(40, 35);
        	input_text4.setBackground(new Color(192, 192, 192));
        	input_text4.setForeground(new Color(0, 0, 0));
        	input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
        	input_text4.setEnabled(true);
        	input_text4.setVisible(true);
        	add(input_text4);
        	
        	//==========Enter NAME of First VOLUME to Process================  ["FIRST Volume for PROCESSING"]
	Label prep1label4 = new Label("For Each Index Choose Data File", Label.CENTER);  //Topic Name
	prep1label4.setLocation(20, 300);
	prep1label4.setSize(300, 30);
	prep1label4.setBackground(new Color(19, 94, 94));
	prep1label4.setForeground(new Color(255, 255, 255));
	prep1label4.setFont(new Font("Times New Roman", Font.BOLD, 12));
	prep1label4.setEnabled(true);
	prep1label4.setVisible(true);
	add(prep1label4);

        //======= FILE Button (Input MNI File) =================["Enter NAME of First VOLUME to Process"]---------
        File_Input = new Button("Select Input Binary Data");
        File_Input.setLocation(30, 330);
        File_Input.setSize(280, 36);
        File_Input.setBackground(new Color(192, 192, 192));
        File_Input.setForeground(new Color(0, 0, 0));
        File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
        File_Input.setEnabled(true);
        File_Input.setVisible(true);
        add(File_Input);
        
        //======= LOG-File Button =================["LOG-File"]
        File_Log  = new Button("Choose Normalization LOG File");
        File_Log.setLocation(265,230);
        File_Log.setSize(300,36);
        File_Log.setBackground(new Color(192, 192, 192));
        File_Log.setForeground(new Color(0, 0, 0));
        File_Log.setFont(new Font("Dialog", Font.BOLD, 12));
        File_Log.setEnabled(true);
        File_Log.setVisible(true);
        add(File_Log);
	
	//========== Statistics ROI==========================| [""]
	Label ROIStatsLabel = new Label("Compute ROI Stats", Label.CENTER);
	ROIStatsLabel.setLocation(380, 300);
	ROIStatsLabel.setSize(160, 25);
	ROIStatsLabel.setBackground(new Color(19, 94, 94));
	ROIStatsLabel.setForeground(new Color(255, 255, 255));
	ROIStatsLabel.setFont(new Font("Times New Roman", Font.BOLD, 12));
	ROIStatsLabel.setEnabled(true);
	ROIStatsLabel.setVisible(true);
	add(ROIStatsLabel);
	
	//========== ROI Statsitics button
	ROI_Stats = new Button("ROI Statistics");
        ROI_Stats.setLocation(380, 330);
        ROI_Stats.setSize(160, 36);
        ROI_Stats.setBackground(new Color(192, 192, 192));
        ROI_Stats.setForeground(new Color(0, 0, 0));
        ROI_Stats.setFont(new Font("Dialog", Font.BOLD, 12));
        ROI_Stats.setEnabled(true);
        ROI_Stats.setVisible(true);
        add(ROI_Stats);
	
	//=======  NORMALIZATION Label ["NORMALIZATION"]==========
	Label ProcessLabel4 = new Label("Normalize Based on", Label.CENTER);
	ProcessLabel4.setLocation(150, 380);
	ProcessLabel4.setSize(260, 25);
	ProcessLabel4.setBackground(new Color(19, 94, 94));
	ProcessLabel4.setForeground(new Color(255, 255, 255));
	ProcessLabel4.setFont(new Font("Times New Roman", Font.BOLD, 12));
	ProcessLabel4.setEnabled(true);
	ProcessLabel4.setVisible(true);
	add(ProcessLabel4);

	Label ProcessLabel5 = new Label("Chosen ROI", Label.CENTER);
	ProcessLabel5.setLocation(180, 400);
	ProcessLabel5.setSize(160, 25);
	ProcessLabel5.setBackground(new Color(19, 94, 94));
	ProcessLabel5.setForeground(new Color(255, 255, 255));
	ProcessLabel5.setFont(new Font("Times New Roman", Font.BOLD, 12));
	ProcessLabel5.setEnabled(true);
	ProcessLabel5.setVisible(true);
	add(ProcessLabel5);
	//========= Normalization button ["NORMALIZATION"]
	Normalize = new Button("Normalize");
        Normalize.setLocation(210,425);
        Normalize.setSize(120,36);
        Normalize.setBackground(new Color(192, 192, 192));
        Normalize.setForeground(new Color(0, 0, 0));
        Normalize.setFont(new Font("Dialog", Font.BOLD, 12));
        Normalize.setEnabled(true);
        Normalize.setVisible(true);
        add(Normalize);
	
	//"______________" text:
        Label Label1b = new Label("________________________________________________________________", Label.CENTER);
        Label1b.setLocation(20, 455);
        Label1b.setSize(560, 35);
        Label1b.setBackground(new Color(19, 94, 94));
        Label1b.setForeground(new Color(255, 255, 255));
        Label1b.setEnabled(true);
        Label1b.setVisible(true);
        add(Label1b);
	
	
        //======= QUIT Button ["QUIT"]
        Quit = new Button("Quit Normalization");
        Quit.setLocation(220, 580);
        Quit.setSize(180, 36);
        Quit.setBackground(new Color(192, 192, 192));
        Quit.setForeground(new Color(0, 0, 0));
        Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
        Quit.setEnabled(true);
        Quit.setVisible(true);
        add(Quit);

        //======= HELP Button ["HELP"]---------------------------
        Help = new Button("SVT 5.3 Help");
        Help.setLocation(420, 580);
        Help.setSize(140, 36);
        Help.setBackground(new Color(192, 192, 192));
        Help.setForeground(new Color(0, 0, 0));
        Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
        Help.setEnabled(true);
        Help.setVisible(true);
        add(Help);

	//====== SVT logo icon:
	SVT_logo  = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);

	
        // Closing the window ends the whole JVM, whereas the Quit button only disposes this frame.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    } // end constructor
    
    // ========== PAINTING icons, symbols, ... ============================
    public void paint(Graphics g) {
    	// Any NullPointerException raised while drawing is ignored, which leaves the logo area
    	// blank.
    	try {
            g.drawImage(SVT_logo, 20, 510, this);
        } catch (NullPointerException e) {}
    }
    

   //========= ACTION (BUTTON) ACTION ==========================
    public boolean action(Event evt, Object arg) {
    	
	//************** 'LOG' - File Button ********************************<"LOG">
	if (evt.target == File_Log) {
	    FileDialog file_open_dialog;
	    file_open_dialog =
		new FileDialog(                       // FileDialog box.
                            thisForm,                          // pointer to parent frame.
                            "Input LOG File Name",               // title of box.
                            FileDialog.SAVE);	               // Type: save
	    // All dialogs share file_dialog_directory, so each one reopens in the folder that any
	    // dialog in this window used last.
	    if (file_dialog_directory != null)
		file_open_dialog.setDirectory(file_dialog_directory);
	    file_open_dialog.show();                   // Show filedialog box.
	    String result =  file_open_dialog.getDirectory();  // Directory name.
	    file_dialog_directory = result;
	    // getFile gives the bare name without its folder, which is why it is joined to result
	    // next.
	    log_file_name = file_open_dialog.getFile();            // Input file name.

	    // A cancelled dialog gives no file, and the default name below is used.
	    if (log_file_name != null) log_file_name = result + log_file_name;
            if (log_file_name != null) {
		try {
                    System.out.println("You entered LOG file: " + log_file_name);
		} catch (Exception e) {
                    System.out.println(e);
		}
            } else log_file_name = result + "SVT_normalization.log"; //default name;
	}
	
	//************** 'ROI' - Help Button ********************************
        if (evt.target == ROI_Help) {
        	// Only prints the ROI code table to standard output and opens a dialog pointing there;
        	// no field or state changes.
        	System.out.print("\n***********************************R O I   H E L P*********************"
        				+"\n");
        	System.out.print("\n \t\t The Following ROI coding scheme applies:\n");
        	System.out.print(" \t\t 0 \t Caudate\n");
        	System.out.print(" \t\t 1 \t Cerebellum\n");
        	System.out.print(" \t\t 2 \t Frontal\n");
        	System.out.print(" \t\t 3 \t Insula\n");
        	System.out.print(" \t\t 4 \t Occipital\n");
        	System.out.print(" \t\t 5 \t Parietal\n");
        	System.out.print(" \t\t 6 \t Putamen\n");
        	System.out.print(" \t\t 7 \t Temporal\n");
        	System.out.print(" \t\t 8 \t Thalamus\n");
        	System.out.print(" \t\t 9 \t ISGN (Inter Subject Global Normalization)\n");
        	System.out.print("\n************************************************************************\n");
        	Warning1 warning = new Warning1("Carefully review the STANDARD PRINTOUT in your shell", 500, 100);
        	warning.show();
        }  
	
	//************** Input FILE-Button ********************************
        if (evt.target == File_Input) {
						// Index of file: (1-FIlename per Panel):
	    str_index = input_text4.getText();
	    try {
	        // On the first click, or with a blank field, the field is only set to index+1 and
	        // index is kept, so with index 0 the first pick fills slot 0 and the field then reads
	        // 1.
	        if ((str_index.length()==0) || (index==0)) {
		    // show the next index
		    input_text4.setText(String.valueOf(index+1));
		
        	} else {
		    if ((str_index.length() > 0) &&
		    (str_index.charAt(str_index.length()-1) == '\n')) {
	                Warning1 warning = new Warning1(
			"Can't Have Newline and Tab Characters", 360, 100);
                	warning.show();
            	    }
	            else if ((str_index.length() > 0) && (index > 0)) {
		        // From the second click on, the field's number becomes the slot for this pick, so
		        // typing an earlier number re-picks that slot; for example, a field of 1 fills
		        // slot 1 and the field becomes 2.
		        index = Integer.parseInt(str_index);
                    	input_text4.setText(String.valueOf(index+1));
			if (index < 0) {
                    	    Warning1 warning =
                        	new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100);
                	    warning.show();
                	    index = 0; // like the upper bound below, a negative slot goes to the first
                	    input_text4.setText("1");
                    	}
		    } //end if 2
		} //end if 1
	    }//end try
	    catch (NullPointerException e) {
	        System.out.println("SOMETHING'S WRONG IN 'INDEX'ing!\n"
			    +"\t AUTO indexing ....");
		// Only a NullPointerException is caught here; when it occurs, the slot simply advances by
		// one.
		index++;
	    }
    	//*******************************************
	    str_TotNumVol = input_text0.getText();
	    if (str_TotNumVol.charAt(str_TotNumVol.length()-1)== '\n') {
		    Warning1 warning = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
                    warning.show();
	    }
	    // Parsed afresh on every pick, so the total can be changed between picks.
	    TotNumVol = Integer.parseInt(str_TotNumVol);

	    //be more careful about bounds on TotNumVol!
	    if (TotNumVol < index+1) {
	  	Warning1 warning =
		    new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!",
                                 560, 100);
		warning.show();
		index = TotNumVol;
	    }


	        FileDialog file_open_dialog4;
	        file_open_dialog4 =
		    new FileDialog(                       // FileDialog box.
                           thisForm,                          // pointer to parent frame.
                           "Input File ("+(index+1)+") Name",               // title of box.
                            FileDialog.LOAD);	               // Type: load, open
	        if (file_dialog_directory != null) {
		    file_open_dialog4.setDirectory(file_dialog_directory);
		    // The filter is null until a dialog has returned one; from then on it is carried from
		    // dialog to dialog.
		    file_open_dialog4.setFilenameFilter(file_dialog_filter);
 	        }
                file_open_dialog4.show();                //Show filedialog box.
                // Cancel picks nothing: the slot, the index and its field stay as they were.
                if (file_open_dialog4.getFile() == null) {input_text4.setText(str_index); return true;}
                String directory = file_open_dialog4.getDirectory();  // Get directory name.
                file_dialog_filter = file_open_dialog4.getFilenameFilter();
                file_dialog_directory = directory;
                // The full path is stored before the range check below; each pick also replaces
                // the shared input directory where the batch script is written.
                input_file_name[index] = file_open_dialog4.getFile();    // Get input file name.
                input_file_name[index] = directory + input_file_name[index]; 		
		directory_input_file = directory; // global directory for all input files
                // The static count becomes the total as typed now, not the number of files picked;
                // ROI_Stats_Clicked compares the two again.
                universal_count=TotNumVol;  //(2) for batch execution of 'Normalize-GUI'
                
	        
              if (index > TotNumVol-1) {
		      Warning1 warning =
                        new Warning1("Number of Input Data Files need to be EQUAL to Total Number of Files!",
                                 460, 100);
                     warning.show();
	      } else {
		    if (input_file_name[index] != null) {
		    }
		
		//======= Input (data volume) check for suffix
                if ((input_file_name[index].charAt(input_file_name[index].length()-3) != 'i') ||
		(input_file_name[index].charAt(input_file_name[index].length()-2)) != 'm' ||
		(input_file_name[index].charAt(input_file_name[index].length()-1)) != 'g')
		{
			Warning1 warning =
			    new Warning1("Your Input Data Files need to have suffices: IMG",
                                 460, 100);
                    	warning.show();
			}
			
			//*****************************	
		//========== create output file name (without .img) .............
		ch_output_file_name[index] = new char[Max_Num_Char];
		for (int i = 0; i< input_file_name[index].length()-4; i++) {
		    ch_output_file_name[index][i] = input_file_name[index].charAt(i);
		}

		StringBuffer str0buff = new StringBuffer("");
		str0buff.append(ch_output_file_name[index], 0, input_file_name[index].length()-4);
	        output_file_name[index] =  str0buff.toString();
	
		str_Which_ROI = input_text01.getText();
		Which_ROI = str_Which_ROI.toCharArray();
		// The first ROI character is set to 9 here, so of the branches below only _Glob.img
		// matches whatever the field holds; /d/sub1.img therefore yields /d/sub1_Glob.img.
		Which_ROI[0]='9';
		if (Which_ROI[0] == '0') output_file_name[index] = output_file_name[index]+"_Caud.img"; 
		if (Which_ROI[0] == '1') output_file_name[index] = output_file_name[index]+"_Cer.img"; 
		if (Which_ROI[0] == '2') output_file_name[index] = output_file_name[index]+"_Fron.img"; 
		if (Which_ROI[0] == '3') output_file_name[index] = output_file_name[index]+"_Insu.img"; 
		if (Which_ROI[0] == '4') output_file_name[index] = output_file_name[index]+"_Occi.img"; 
		if (Which_ROI[0] == '5') output_file_name[index] = output_file_name[index]+"_Pari.img"; 
		if (Which_ROI[0] == '6') output_file_name[index] = output_file_name[index]+"_Put.img"; 
		if (Which_ROI[0] == '7') output_file_name[index] = output_file_name[index]+"_Temp.img"; 
		if (Which_ROI[0] == '8') output_file_name[index] = output_file_name[index]+"_Thal.img"; 
		if (Which_ROI[0] == '9') output_file_name[index] = output_file_name[index]+"_Glob.img"; 
		
			
		System.out.println("\nInput File ("+index+") is " + input_file_name[index]+"!\n");
		System.out.println("Normalized file "+index+" will be "+output_file_name[index]+"!\n");
	   } //CLOSE ERROR-CHECK
	   // Advances after every completed pick, in range or not, so a run of picks without edits to
	   // the field fills consecutive slots.
	   index++;
        } //CLOSE File_Input_Clicked.  

	//****************** QUIT Button **********************************
        else if (evt.target == Quit) {
		System.out.println("Exiting SVT 5.3 Normalization GUI ...");
                // dispose releases this window but leaves the process running, unlike closing it
                // from the title bar.
                dispose();
        }
	//****************** Help Button **********************************
        else if (evt.target == Help) {
		System.out.print("\n**************************************************************\n"
	    			+"                ___ __    __ _____                            \n"
	    			+"               / __)\\ \\  / /(__ __)                           \n"
	    			+"               \\__ \\ \\ \\/ /   | |                             \n"
	    			+"               (___/  \\__/    |_|                             \n"
				+"\n"
				+"For help on executing SVT5.2 refer to the SVT's manual page:\n"
				+"\t\t http://www.svt-lab.example/SVT.html\n"
				+"If this does not help please send e-mail to:\n"
				+"\t\t svt-help@svt-lab.example\n"
				+"... Auto loading SVT homepage ...\n"
	    			+"\n**************************************************************\n");
	    // The browser command is started without waiting and its exit code is never read; only a
	    // failure to start it is reported.
	    command = "netscape http://www.svt-lab.example/SVT.html";
	    System.out.println("Executing: "+command);
	    Runtime runtime = Runtime.getRuntime();
	    try {
		runtime.exec(command);
	    } catch (java.io.IOException e) {
		System.out.println("Error executing: "+command);
	    }
        } else return false;
		
        // true marks the click as handled for the File_Input, Quit and Help branches.
        return true;
    }

    /**
     * ROI_Stats and Normalize clicks are dispatched here before super.handleEvent, so action never
     * sees them; every other event goes to the Frame default, which routes button clicks to
     * action.
     */
    public boolean handleEvent(Event event) {
	
	/*--Process Buttons--*/
	if (event.target == ROI_Stats && event.id == Event.ACTION_EVENT) {ROI_Stats_Clicked(event);return true;}
	if (event.target == Normalize && event.id == Event.ACTION_EVENT) {Normalize_Clicked(event);return true;}
	return super.handleEvent(event);
    }

    /**
     * Reuses index to hold the picked-volume count from universal_count, overwriting the slot
     * File_Input was at; File_Input rereads the slot from its field on its next click, so picking
     * can continue afterwards.
     */
    void ROI_Stats_Clicked(Event event){
	Runtime rt;
	
	//--1-ROI-STATS::::: getting INPUT pamameters texts & checking for <'\n'> *****************
	str_index = Integer.toString(universal_count); //number of volumes chosen so far
	str_TotNumVol = input_text0.getText();
	str_Which_ROI = input_text01.getText();
	Which_ROI = str_Which_ROI.toCharArray();
	if (str_TotNumVol.charAt(str_TotNumVol.length()-1)== '\n') {
		Warning1 warning = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
                warning.show(); 
	}
	// str_index comes from Integer.toString, so only the count field can actually end in a
	// newline.
	if (str_index.charAt(str_index.length()-1)== '\n') {
		Warning1 warning = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
                warning.show();
        }
		
	index = Integer.parseInt(str_index);
	TotNumVol = Integer.parseInt(str_TotNumVol);
	
	//be more careful about bounds on TotNumVol!
	if (index != TotNumVol) {
		Warning1 warning =
			new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter!", 480, 100);
			warning.show();
	}

        //-------------announce removal of previous "Bin_..." files (the command is only printed here)
        System.out.println(" Removing old normalization temp files... \n");
        exec="rm -f "+directory_input_file+"Bin_Get_MNI_Info_Out.img";
	System.out.println("Executing: "+exec);
	rt = Runtime.getRuntime();

        // For two volumes the finished script holds two # lines, then one line with the program
        // path, 2, the two quoted input paths and the atlas mask path, then #, date, # and exit.
        exec="#\n";
        exec=exec+SVT_exec_dir+"normalizations.dir/interSubj_norm_ASVPA "; // to run ROI_STATS for all Input files at once
		exec=exec+TotNumVol+" "; //Input to interSubj_norm_ASVPA
        // Every slot 0..TotNumVol-1 must already hold a picked file, else nothing runs. TotNumVol
        // above 200 runs past the array.
        for (ii = 0; ii < TotNumVol; ii++) {
	  if (input_file_name[ii] == null) {new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter!", 480, 100).show(); return;}
	  // Each path is single-quoted for csh, so spaces and quotes in folder names survive as one
	  // argument.
	  exec=exec+cshQuote(input_file_name[ii])+" "; //Input to interSubj_norm_ASVPA
        }
	exec=exec+SVT_exec_dir+"AD_Atlas_mask.img "; //Input to interSubj_norm_ASVPA
	exec="#\n"+exec;
	// The # lines are csh comments; date prints the finish time after the program has returned.
	exec=exec+"\n#\ndate\n#\nexit\n"; 
	// The script sits in the folder of the last picked file and is overwritten on each click.
	if (!writeOutShellScript((directory_input_file+"batch_normalize"),exec)) return;
	System.out.println(exec);
	
	//Now RUN it
	exec="csh "+directory_input_file+"batch_normalize";
	// Blocks the event thread until csh finishes, so the window does not respond while
	// normalization runs.
	returncode= runShellScript(exec);
    }
    
    /**
     * Runs the whole ROI statistics step first and waits for it, then removes the temp image and
     * writes the batch_register script from the LOG file name.
     */
    void Normalize_Clicked(Event event){
	Runtime rt;
	int i =8;
	//--2-NORMALIZE-THE-ROI-STATS::::: getting INPUT pamameters texts & checking for <'\n'> *****************
	ROI_Stats_Clicked(event);    

        //-------------REMOVE PREVIOUS "Bin_..." Files before starting from scratch
        System.out.println(" Removing old normalization temp files... \n");
        exec="rm -f "+directory_input_file+"Bin_Get_MNI_Info_Out.img";
	System.out.println("Executing: "+exec);
	rt = Runtime.getRuntime();
	try {
	    // Passing an argument array skips shell parsing, so a directory containing spaces stays
	    // one path here.
	    Process processRemove = rt.exec(new String[] {"rm", "-f", directory_input_file+"Bin_Get_MNI_Info_Out.img"});
	    try {
		// If the wait is interrupted, returncode keeps its earlier value, and that value is what
		// gets printed.
		returncode = processRemove.waitFor();
	    } catch (InterruptedException e) {
		System.out.println("Error executing: "+exec);
	    }
	    System.out.println("Return Code: "+returncode);
	} catch (java.io.IOException e) {
	    System.out.println("Error executing: "+exec);
	}
        
	// log_file_name is null until the LOG button is used; cshQuote turns a null into the quoted
	// text null.
	exec="rm -f "+cshQuote(log_file_name)+" ";
	exec="#\n"+exec;
	exec=exec+"\n#\ndate\n#\nexit\n"; 
	// This writes batch_register, and the write below replaces it.
	writeOutShellScript((directory_input_file+"batch_register"),exec);
	System.out.println(exec);
	exec="csh "+directory_input_file+"batch_register";
	exec="#\n"+exec;
	exec=exec+"\n#\ndate\n#\nexit\n"; 
	writeOutShellScript((directory_input_file+"batch_register"),exec);
	System.out.println(exec);
	exec="csh "+directory_input_file+"batch_register";
    }
	
//=================Subroutines=WRITE-OUT-FILE===========================
    private static String cshQuote(String value) {
	// String.valueOf turns a null into the text null, so this never throws on null input.
	String s = String.valueOf(value);
	StringBuffer sb = new StringBuffer("'");
	for (int k = 0; k < s.length(); k++) {
	    char c = s.charAt(k);
	    if (c == '\'') sb.append("'\\''");
	    else if (c == '\n') sb.append("\\\n");
	    else sb.append(c);
	}
	sb.append("'");
	return sb.toString();
    }

    // Returns false, after printing why, if the script could not be written.
    boolean writeOutShellScript(String key_file, String stringToWriteOut) {
	try {	
		//Writing out ....
				
		FileOutputStream out =  new FileOutputStream(key_file);
		Writer writeOuter= new BufferedWriter(new OutputStreamWriter(out));
		try {
	        	// Writes all but the final character; each script here ends with exit followed by
	        	// a newline, so only that newline is dropped.
	        	writeOuter.write(stringToWriteOut, 0, stringToWriteOut.length() -1);
	    		writeOuter.flush();
			writeOuter.close();
		} catch(IOException ioe_type2) {System.out.println(ioe_type2); return false;}
	} catch (IOException ioe_type1) {System.out.println(ioe_type1); return false;}
	return true;
    }
    
    /**
     * Returns csh's exit status, -1 if csh could not be started, or 0 if the wait was interrupted.
     */
    int runShellScript(String execStringShell) {
	int return_code =0;
	System.out.println("Executing: "+execStringShell);
	try {
    	    // Split at the first space only, so "csh <dir>batch_..." keeps a directory with spaces
    	    // as one argument. The script's output goes to this program's output as it runs.
    	    Process processShell = SVT_5_3_Warps_GUI.startCsh(execStringShell);
    	    try {
	    	return_code = processShell.waitFor();
	    } catch (InterruptedException e) {
                System.out.println("Error executing: "+execStringShell);
            }
	    System.out.println("Return Code: "+return_code);
	    return return_code;
	} catch (java.io.IOException e) {
                System.out.println("Error executing: "+execStringShell);
		return_code = -1;
		return return_code;
    	}
    }
}
