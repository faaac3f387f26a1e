/*
 * An AWT frame gathers data volumes, a reference volume, voxel dimensions, thresholds and
 * parameter counts, then drives an external registration pipeline by writing one-command csh
 * scripts and running them one after another. action handles the file pickers and derives every
 * per-volume output and transform name from each picked path. handleEvent sends the two warp
 * buttons to Button_Warp1_Clicked and Button_Warp2_Clicked. The first parses all fields into
 * shared fields and registers each volume to the reference; the second reuses that state to build,
 * align and apply further transforms. So volumes are picked first and the first warp runs before
 * the second.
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
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.util.Date;

/**
 * Every value the three event paths share lives in these instance fields; the methods exchange
 * nothing through parameters or return values except the small helpers at the end.
 */
public class SVT_5_3_Warps_GUI extends Frame {
	FileDialog fd;
	/**
	 * Starts null; each input pick stores the dialog's filter back here, and the next input dialog
	 * reapplies it only when a directory is known too.
	 */
	FilenameFilter file_dialog_filter;
	/**
	 * Loop counter used by every loop of the two warp methods and by the header copies, kept as a
	 * field rather than a local.
	 */
	int ii;
	/**
	 * Sizes every per-slot array below, so a slot index must stay in the range 0 to
	 * Max_Num_Files-1; action enforces that range on typed indexes.
	 */
	int Max_Num_Files =200;  // SET as per MAX # data files!
	/**
	 * Length of every char buffer used to build names; the copy loops write up to path length
	 * minus four characters, so a path longer than 2004 characters would overrun a buffer.
	 */
	int Max_Num_Char=2000;
	/**
	 * Next slot to fill; action advances it after each pick, and Button_Warp1_Clicked overwrites
	 * it with the number in the index field and then treats it as the count of named slots.
	 */
	int index = 0;
	public PrintStream exec_out;
	/**
	 * Scratch strings shared by the handlers; exec is rebuilt for each external step, wrapped into
	 * a script, then replaced by the csh command line that runs it.
	 */
	String command, exec, string1, input_string, str_temp, directory_input_file;
	/**
	 * Install directories for the external programs; each ends in '/' because program names are
	 * appended to them directly.
	 */
	String SVT_exec_dir="/Applications/SVT_5_3.dir/SVT5_3.dir/";
	String air_dir="/Applications/AIR5.0/";
	String MINC_exec_dir="/usr/local/mni/bin/";
	Label Label_Thresh, Label0, Label01, Label02, Label02a, Label_data_type, Label_numVols, Label1, Label_data_numVols, Label_DataThresh, Label_RefThresh;
	Button File_Input, File_Ref, File_Log, Button_Mask, Button_Warp1, Button_Warp2, Quit, Help;
	TextField TextBox0;
	TextArea input_text0, input_text03, input_text1, input_text2, input_text3, input_text4, input_text5, input_text6, input_text01, input_text02, input_text03a;
	/**
	 * Full paths of the picked data volumes by slot; picking the same slot again replaces its
	 * path.
	 */
	String[] input_file_name = new String[Max_Num_Files]; 
	String ref_file_name;
	int returncode;
	/**
	 * Last directory any dialog returned; it starts empty and can become null if a dialog returns
	 * no directory, which is why each dialog tests it before setDirectory.
	 */
	String file_dialog_directory = "";
	/**
	 * Voxel sizes passed to rawtominc; they stay 1 unless readAnalyzeHeader finds matching lines
	 * in a header dump.
	 */
	double X_step=1, Y_step=1, Z_step=1;
	/**
	 * Filled by Button_Warp1_Clicked from the text fields; Button_Warp2_Clicked reads them as left
	 * there and parses only warp2 again.
	 */
	int warp1, warp2, TotNumVol, data_thresh, ref_thresh, A_bar_thresh, byte_size=8, i;
	char[] data_type = new char[1];
	int X_size, Y_size, Z_size;
	String temp_str, str_X_size, str_Y_size, str_Z_size, str4, str5, str6, str_TotNumVol, str_data_type, str_data_thresh, str_ref_thresh, str_index, str_warp1, str_warp2, str_A_bar_thresh;
	/**
	 * Per-slot names built in action from the picked path minus its last four characters:
	 * output_file_name is the final resliced volume and fn_intermed the volume resliced into
	 * reference space.
	 */
	String[] output_file_name =new String[Max_Num_Files], fn_intermed=new String[Max_Num_Files];
	String fn_header, log_file_name, mask_file_name, fn_minc;
	/**
	 * name_warp1 holds each volume's transform from the first registration, name_warp2 the single
	 * transform of the average, and name_warp_comb each volume's combined transform.
	 */
	String[] name_warp1 = new String[Max_Num_Files];
	String name_warp2; String[] name_warp_comb =new String[Max_Num_Files];	
	/**
	 * These fixed Max_Num_Char buffers mirror the names: the stem is copied in and the unused tail
	 * stays NUL, and those NULs carry into the Strings built from the whole buffer until
	 * shellQuote drops them.
	 */
	char[][] ch_input_file_name = new char[Max_Num_Files][Max_Num_Char];
		char[][] ch_output_file_name = new char[Max_Num_Files][Max_Num_Char], ch_fn_intermed = new char[Max_Num_Files][Max_Num_Char];
	char[] ch_ref_file_name = new char[Max_Num_Char];
	char[][] ch_name_warp1 = new char[Max_Num_Files][Max_Num_Char]; 
	public char[] ch_name_warp2 = new char[Max_Num_Char];
	char[][] ch_name_warp_comb = new char[Max_Num_Files][Max_Num_Char];
	char[] ch_fn_header = new char[Max_Num_Char], ch_fn_minc=new char[Max_Num_Char];
	
	Image LONI_logo, SVT_logo;
	/**
	 * Built from SVT_exec_dir during field initialization, so it uses that field's initial value.
	 */
	final String fileSVT_logo = SVT_exec_dir+"SVT_SSS.gif";
	Frame thisForm =this;
/**
 * SVT_logo comes from Toolkit.getImage, which loads asynchronously; passing this as the
 * ImageObserver lets AWT repaint the frame as image data arrives, and a NullPointerException while
 * drawing is swallowed so painting carries on.
 */
public void paint (Graphics g) {
     try {
     g.drawImage (SVT_logo, 20, 580, this);     
     }
     catch (NullPointerException npe) {
     }
}

/**
 * Only creates and places components and registers the close handler; no field is read and nothing
 * runs until a button is pressed.
 */
public SVT_5_3_Warps_GUI(){
// Instantiate the AWT components
	super("SVT 5.3 Volume Registration by AIR (Step 3)");
	// With a null layout every component below needs its own setLocation and setSize; the numbers
	// are pixel offsets inside the 700 by 740 frame.
	setLayout(null);
	setLocation(215,120);
	setSize(700,740);
	setBackground(new Color(19,94,94));
	setForeground(new Color(255,255,255));
	setFont(new Font("Times New Roman",Font.BOLD,12));
	setEnabled(true);
	setVisible(true);
	Label0 = new Label("Sub-Volume Thresholding (SVT) 5.3", Label.CENTER);
	Label0.setLocation(170,35);
	Label0.setSize(340,25);
	Label0.setBackground(new Color(19,94,94));
	Label0.setForeground(new Color(255,255,255));
	Label0.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label0.setEnabled(true);
	Label0.setVisible(true);
	add(Label0);
	Label01 = new Label("This GUI Allows You to Register", Label.CENTER);
	Label01.setLocation(120,55);
	Label01.setSize(450,25);
	Label01.setBackground(new Color(19,94,94));
	Label01.setForeground(new Color(255,255,255));
	Label01.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label01.setEnabled(true);
	Label01.setVisible(true);
	add(Label01);
	Label02 = new Label("Your Data in the AD ASVPA Atlas space", Label.CENTER);
	Label02.setLocation(85,75);
	Label02.setSize(520,25);
	Label02.setBackground(new Color(19,94,94));
	Label02.setForeground(new Color(255,255,255));
	Label02.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label02.setEnabled(true);
	Label02.setVisible(true);
	add(Label02);
	Label02a = new Label("Reorient in SAGITAL view first: reorient d.img r_d.img yz zx o", Label.CENTER);
	Label02a.setLocation(15,95);
	Label02a.setSize(560,25);
	Label02a.setBackground(new Color(19,94,94));
	Label02a.setForeground(new Color(255,255,255));
	Label02a.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label02a.setEnabled(true);
	Label02a.setVisible(true);
	add(Label02a);
	
	Label Label_separator1 = new Label("________________________________________________________________", Label.CENTER);
	Label_separator1.setLocation(20,110);
	Label_separator1.setSize(660,35);
	Label_separator1.setBackground(new Color(19,94,94));
	Label_separator1.setForeground(new Color(255,255,255));
	Label_separator1.setEnabled(true);
	Label_separator1.setVisible(true);
	add(Label_separator1);
	
	Label_numVols = new Label("Tot Num of Volumes", Label.CENTER);
	Label_numVols.setLocation(60,150);
	Label_numVols.setSize(200,30);
	Label_numVols.setBackground(new Color(19,94,94));
	Label_numVols.setForeground(new Color(255,255,255));
	Label_numVols.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_numVols.setEnabled(true);
	Label_numVols.setVisible(true);
	add(Label_numVols);
	
	// Total volume count; Button_Warp1_Clicked parses it into TotNumVol, which bounds every
	// per-volume loop of both warp steps.
	input_text0 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text0.setLocation(270,150);
	input_text0.setSize(40,35);
	input_text0.setBackground(new Color(192,192,192));
	input_text0.setForeground(new Color(0,0,0));
	input_text0.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text0.setEnabled(true);
	input_text0.setVisible(true);
	add(input_text0);

	Label_data_type = new Label("Data Type: P(et) or M(ri)", Label.CENTER);
	Label_data_type.setLocation(330,150);
	Label_data_type.setSize(240,30);
	Label_data_type.setBackground(new Color(19,94,94));
	Label_data_type.setForeground(new Color(255,255,255));
	Label_data_type.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_data_type.setEnabled(true);
	Label_data_type.setVisible(true);
	add(Label_data_type);

	// Data type field; its text is copied into data_type as characters rather than parsed as a
	// number.
	input_text01 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text01.setLocation(620,150);
	input_text01.setSize(40,35);
	input_text01.setBackground(new Color(192,192,192));
	input_text01.setForeground(new Color(0,0,0));
	input_text01.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text01.setEnabled(true);
	input_text01.setVisible(true);
	add(input_text01);
	
	Label_Thresh = new Label("Warp Threshold Values", Label.CENTER);
	Label_Thresh.setLocation(40,180);
	Label_Thresh.setSize(220,30);
	Label_Thresh.setBackground(new Color(19,94,94));
	Label_Thresh.setForeground(new Color(255,255,255));
	Label_Thresh.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_Thresh.setEnabled(true);
	Label_Thresh.setVisible(true);
	add(Label_Thresh);

	Label_DataThresh = new Label("Data", Label.CENTER);
	Label_DataThresh.setLocation(30,210);
	Label_DataThresh.setSize(60,30);
	Label_DataThresh.setBackground(new Color(19,94,94));
	Label_DataThresh.setForeground(new Color(255,255,255));
	Label_DataThresh.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_DataThresh.setEnabled(true);
	Label_DataThresh.setVisible(true);
	add(Label_DataThresh);

	// Data threshold, default 55; it becomes the -t2 value of each first-stage alignlinear and the
	// threshold argument of myAverageVol.
	input_text02 = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text02.setLocation(35,240);
	input_text02.setSize(40,35);
	input_text02.setBackground(new Color(192,192,192));
	input_text02.setForeground(new Color(0,0,0));
	input_text02.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text02.setEnabled(true);
	input_text02.setVisible(true);
	add(input_text02);
    
	Label_RefThresh = new Label("Ref/Target", Label.CENTER);
	Label_RefThresh.setLocation(105,210);
	Label_RefThresh.setSize(100,30);
	Label_RefThresh.setBackground(new Color(19,94,94));
	Label_RefThresh.setForeground(new Color(255,255,255));
	Label_RefThresh.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_RefThresh.setEnabled(true);
	Label_RefThresh.setVisible(true);
	add(Label_RefThresh);

	// Reference threshold, default 55; it becomes the -t1 value of each first-stage alignlinear.
	input_text03 = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text03.setLocation(140,240);
	input_text03.setSize(40,35);
	input_text03.setBackground(new Color(192,192,192));
	input_text03.setForeground(new Color(0,0,0));
	input_text03.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text03.setEnabled(true);
	input_text03.setVisible(true);
	add(input_text03);
	 
	// Reuses the Label_RefThresh field, so from here on it refers to this label; the earlier label
	// was already added and stays on the frame.
	Label_RefThresh = new Label("A_bar_avg", Label.CENTER);
	Label_RefThresh.setLocation(225,210);
	Label_RefThresh.setSize(100,30);
	Label_RefThresh.setBackground(new Color(19,94,94));
	Label_RefThresh.setForeground(new Color(255,255,255));
	Label_RefThresh.setFont(new Font("Times New Roman",Font.BOLD,14));
	Label_RefThresh.setEnabled(true);
	Label_RefThresh.setVisible(true);
	add(Label_RefThresh);
	
	// Threshold for the average, default 55; used as -t2 when the average is aligned to the atlas.
	input_text03a = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text03a.setLocation(250,240);
	input_text03a.setSize(40,35);
	input_text03a.setBackground(new Color(192,192,192));
	input_text03a.setForeground(new Color(0,0,0));
	input_text03a.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text03a.setEnabled(true);
	input_text03a.setVisible(true);
	add(input_text03a);
	
	Label Label_ref_dims = new Label("Reference Vol Dimensions", Label.CENTER);
	Label_ref_dims.setLocation(350,220);
	Label_ref_dims.setSize(230,30);
	Label_ref_dims.setBackground(new Color(19,94,94));
	Label_ref_dims.setForeground(new Color(255,255,255));
	Label_ref_dims.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_ref_dims.setEnabled(true);
	Label_ref_dims.setVisible(true);
	add(Label_ref_dims);

	Label Label_X_size = new Label("X Size", Label.CENTER);
	Label_X_size.setLocation(340,250);
	Label_X_size.setSize(60,30);
	Label_X_size.setBackground(new Color(19,94,94));
	Label_X_size.setForeground(new Color(255,255,255));
	Label_X_size.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_X_size.setEnabled(true);
	Label_X_size.setVisible(true);
	add(Label_X_size);

	// Reference sizes; parsed into X_size, Y_size and Z_size and passed to myAverageVol,
	// apply_mask and rawtominc.
	input_text1 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text1.setLocation(340,280);
	input_text1.setSize(50,35);
	input_text1.setBackground(new Color(192,192,192));
	input_text1.setForeground(new Color(0,0,0));
	input_text1.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text1.setEnabled(true);
	input_text1.setVisible(true);
	add(input_text1);
    
	Label Label_Y_size = new Label("Y Size", Label.CENTER);
	Label_Y_size.setLocation(430,250);
	Label_Y_size.setSize(60,30);
	Label_Y_size.setBackground(new Color(19,94,94));
	Label_Y_size.setForeground(new Color(255,255,255));
	Label_Y_size.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_Y_size.setEnabled(true);
	Label_Y_size.setVisible(true);
	add(Label_Y_size);
    
	input_text2 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text2.setLocation(430,280);
	input_text2.setSize(50,35);
	input_text2.setBackground(new Color(192,192,192));
	input_text2.setForeground(new Color(0,0,0));
	input_text2.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text2.setEnabled(true);
	input_text2.setVisible(true);
	add(input_text2);
	  
	Label Label_Z_size = new Label("Z Size", Label.CENTER);
	Label_Z_size.setLocation(510,250);
	Label_Z_size.setSize(60,30);
	Label_Z_size.setBackground(new Color(19,94,94));
	Label_Z_size.setForeground(new Color(255,255,255));
	Label_Z_size.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_Z_size.setEnabled(true);
	Label_Z_size.setVisible(true);
	add(Label_Z_size);
      
	input_text3 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text3.setLocation(510,280);
	input_text3.setSize(50,35);
	input_text3.setBackground(new Color(192,192,192));
	input_text3.setForeground(new Color(0,0,0));
	input_text3.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text3.setEnabled(true);
	input_text3.setVisible(true);
	add(input_text3);

	Label Label_index = new Label("Index of Input Volume [0,1,..]", Label.CENTER);
	Label_index.setLocation(15,300);
	Label_index.setSize(240,30);
	Label_index.setBackground(new Color(19,94,94));
	Label_index.setForeground(new Color(255,255,255));
	Label_index.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_index.setEnabled(true);
	Label_index.setVisible(true);
	add(Label_index);

	// Index field: action rewrites it at each pick to show the slot the following pick will fill,
	// and Button_Warp1_Clicked reads it as the number of named slots.
	input_text4 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text4.setLocation(260,300);
	input_text4.setSize(30,35);
	input_text4.setBackground(new Color(192,192,192));
	input_text4.setForeground(new Color(0,0,0));
	input_text4.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text4.setEnabled(true);
	input_text4.setVisible(true);
	add(input_text4);

	Label Label_choose_data = new Label("For Each Index Choose Data File", Label.CENTER);
	Label_choose_data.setLocation(20,340);
	Label_choose_data.setSize(300,30);
	Label_choose_data.setBackground(new Color(19,94,94));
	Label_choose_data.setForeground(new Color(255,255,255));
	Label_choose_data.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_choose_data.setEnabled(true);
	Label_choose_data.setVisible(true);
	add(Label_choose_data);

	File_Input = new  Button("Select Input Binary Data");
	File_Input.setLocation(30,370);
	File_Input.setSize(280,36);
	File_Input.setBackground(new Color(192,192,192));
	File_Input.setForeground(new Color(0,0,0));
	File_Input.setFont(new Font("Dialog",Font.BOLD,12));
	File_Input.setEnabled(true);
	File_Input.setVisible(true);
	add(File_Input);

	Label Label_choose_ref = new Label("Choose One of Your Vols as", Label.CENTER);
	Label_choose_ref.setLocation(350,340);
	Label_choose_ref.setSize(300,30);
	Label_choose_ref.setBackground(new Color(19,94,94));
	Label_choose_ref.setForeground(new Color(255,255,255));
	Label_choose_ref.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_choose_ref.setEnabled(true);
	Label_choose_ref.setVisible(true);
	add(Label_choose_ref);

	File_Ref = new  Button("Reference Functional Volume");
	File_Ref.setLocation(350,370);
	File_Ref.setSize(280,36);
	File_Ref.setBackground(new Color(192,192,192));
	File_Ref.setForeground(new Color(0,0,0));
	File_Ref.setFont(new Font("Dialog",Font.BOLD,12));
	File_Ref.setEnabled(true);
	File_Ref.setVisible(true);
	add(File_Ref);

	Label Label_num_params1= new Label("Num of Param's for FIRST registration", Label.CENTER);
	Label_num_params1.setLocation(20,420);
	Label_num_params1.setSize(360,25);
	Label_num_params1.setBackground(new Color(19,94,94));
	Label_num_params1.setForeground(new Color(255,255,255));
	Label_num_params1.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_num_params1.setEnabled(true);
	Label_num_params1.setVisible(true);
	add(Label_num_params1);

	Label Label_RAW_ref_params= new Label("RAW to Reference Space: 6,7,9,12,15", Label.CENTER);
	Label_RAW_ref_params.setLocation(20,440);
	Label_RAW_ref_params.setSize(360,25);
	Label_RAW_ref_params.setBackground(new Color(19,94,94));
	Label_RAW_ref_params.setForeground(new Color(255,255,255));
	Label_RAW_ref_params.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_RAW_ref_params.setEnabled(true);
	Label_RAW_ref_params.setVisible(true);
	add(Label_RAW_ref_params);

	// First-registration parameter count; only 6, 7, 9, 12 or 15 put a model number into the
	// alignlinear command.
	input_text5 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
	input_text5.setLocation(480,420);
	input_text5.setSize(50,35);
	input_text5.setBackground(new Color(192,192,192));
	input_text5.setForeground(new Color(0,0,0));
	input_text5.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text5.setEnabled(true);
	input_text5.setVisible(true);
	add(input_text5);
    
	Label Label_num_params2= new Label("Num of Param's for SECOND registration", Label.CENTER);
	Label_num_params2.setLocation(20,470);
	Label_num_params2.setSize(360,25);
	Label_num_params2.setBackground(new Color(19,94,94));
	Label_num_params2.setForeground(new Color(255,255,255));
	Label_num_params2.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_num_params2.setEnabled(true);
	Label_num_params2.setVisible(true);
	add(Label_num_params2);
  
	Label Label_ref_AD_params= new Label("Reference to AD ASVPA Space: 6,7,9,12,15,30,60,105,168", Label.CENTER);
	Label_ref_AD_params.setLocation(15,490);
	Label_ref_AD_params.setSize(450,25);
	Label_ref_AD_params.setBackground(new Color(19,94,94));
	Label_ref_AD_params.setForeground(new Color(255,255,255));
	Label_ref_AD_params.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_ref_AD_params.setEnabled(true);
	Label_ref_AD_params.setVisible(true);
	add(Label_ref_AD_params);

	// Second-registration parameter count; Button_Warp2_Clicked parses it again at the atlas step,
	// so an edit made after the first warp still takes effect there.
	input_text6 = new TextArea("", 1,    20, TextArea.SCROLLBARS_NONE);
	input_text6.setLocation(480,470);
	input_text6.setSize(50,35);
	input_text6.setBackground(new Color(192,192,192));
	input_text6.setForeground(new Color(0,0,0));
	input_text6.setFont(new Font("Times New Roman",Font.BOLD,10));
	input_text6.setEnabled(true);
	input_text6.setVisible(true);
	add(input_text6);
	
	Label Label_stdout= new Label("StdOutput in", Label.CENTER);
	Label_stdout.setLocation(560,440);
	Label_stdout.setSize(120,30);
	Label_stdout.setBackground(new Color(19,94,94));
	Label_stdout.setForeground(new Color(255,255,255));
	Label_stdout.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_stdout.setEnabled(true);
	Label_stdout.setVisible(true);
	add(Label_stdout);
	
	File_Log = new  Button("Log File");
	File_Log.setLocation(580,470);
	File_Log.setSize(100,36);
	File_Log.setBackground(new Color(192,192,192));
	File_Log.setForeground(new Color(0,0,0));
	File_Log.setFont(new Font("Dialog",Font.BOLD,12));
	File_Log.setEnabled(true);
	File_Log.setVisible(true);
	add(File_Log);
	
	Label Label_separator2 = new Label("________________________________________________________________", Label.CENTER);
	Label_separator2.setLocation(20,510);
	Label_separator2.setSize(660,35);
	Label_separator2.setBackground(new Color(19,94,94));
	Label_separator2.setForeground(new Color(255,255,255));
	Label_separator2.setEnabled(true);
	Label_separator2.setVisible(true);
	add(Label_separator2);
	
	Label Label_apply_mask= new Label("Apply Mask on AVG (A_bar)?", Label.CENTER);
	Label_apply_mask.setLocation(200,540);
	Label_apply_mask.setSize(260,30);
	Label_apply_mask.setBackground(new Color(19,94,94));
	Label_apply_mask.setForeground(new Color(255,255,255));
	Label_apply_mask.setFont(new Font("Times New Roman",Font.BOLD,12));
	Label_apply_mask.setEnabled(true);
	Label_apply_mask.setVisible(true);
	add(Label_apply_mask);
	
	Button_Mask = new  Button("Reference Mask");
	Button_Mask.setLocation(240,570);
	Button_Mask.setSize(200,36);
	Button_Mask.setBackground(new Color(192,192,192));
	Button_Mask.setForeground(new Color(0,0,0));
	Button_Mask.setFont(new Font("Dialog",Font.BOLD,12));
	Button_Mask.setEnabled(true);
	Button_Mask.setVisible(true);
	add(Button_Mask);
	
	// The two warp buttons are served by handleEvent, which consumes their action events before
	// action could see them.
	Button_Warp1 = new  Button("Warp to Ref Space");
	Button_Warp1.setLocation(230,620);
	Button_Warp1.setSize(200,36);
	Button_Warp1.setBackground(new Color(192,192,192));
	Button_Warp1.setForeground(new Color(0,0,0));
	Button_Warp1.setFont(new Font("Dialog",Font.BOLD,12));
	Button_Warp1.setEnabled(true);
	Button_Warp1.setVisible(true);
	add(Button_Warp1);
	
	Button_Warp2 = new  Button("(Final) Warp to AD ASVPA Space");
	Button_Warp2.setLocation(200,660);
	Button_Warp2.setSize(300,36);
	Button_Warp2.setBackground(new Color(192,192,192));
	Button_Warp2.setForeground(new Color(0,0,0));
	Button_Warp2.setFont(new Font("Dialog",Font.BOLD,12));
	Button_Warp2.setEnabled(true);
	Button_Warp2.setVisible(true);
	add(Button_Warp2);
	
	Quit = new  Button("Quit Warping");
	Quit.setLocation(520,660);
	Quit.setSize(120,36);
	Quit.setBackground(new Color(192,192,192));
	Quit.setForeground(new Color(0,0,0));
	Quit.setFont(new Font("Times New Roman",Font.BOLD,12));
	Quit.setEnabled(true);
	Quit.setVisible(true);
	add(Quit);
	
	Help = new  Button("SVT Help");
	Help.setLocation(520,580);
	Help.setSize(120,36);
	Help.setBackground(new Color(192,192,192));
	Help.setForeground(new Color(0,0,0));
	Help.setFont(new Font("Times New Roman",Font.BOLD,12));
	Help.setEnabled(true);
	Help.setVisible(true);
	add(Help);

	// getImage returns at once and the file is loaded when the image is first drawn, so a missing
	// logo file only leaves nothing drawn.
	SVT_logo = Toolkit.getDefaultToolkit().getImage (fileSVT_logo);
	// Closing the window runs the same message and dispose as the Quit button.
	addWindowListener (new WindowAdapter () {
	public void windowClosing (WindowEvent e) {
	   System.out.println("Exiting SVT 5.3 AIR Warping GUI ...");
	   dispose();
	}});
}

/**
 * AWT 1.0 action callback dispatched on evt.target. The three picker branches at the top are plain
 * ifs, so after running they fall into the chain below and reach its final else, returning false;
 * File_Input returns true on its own, and Quit and Help reach the shared return true.
 */
public boolean action(Event evt, Object arg) {
	
	if (evt.target == File_Ref) {
   	   // LOAD dialog opened in the last directory used by any picker.
   	   FileDialog file_dialog_ref = new FileDialog(thisForm, "Input REFERENCE File Name", FileDialog.LOAD);
   	   if (file_dialog_directory != null)
    	      file_dialog_ref.setDirectory(file_dialog_directory);
   	   file_dialog_ref.show();
   	   if (file_dialog_ref.getFile() == null) return true;   // Cancel keeps the reference picked before
  	   String dirpath = file_dialog_ref.getDirectory();
  	   file_dialog_directory = dirpath;
	       ref_file_name = file_dialog_ref.getFile();
	       // Full path of the reference; every later use takes its last four characters to be the
	       // extension.
	       ref_file_name = dirpath + ref_file_name;
	  if (ref_file_name != null)
   	      try {
     		  System.out.println("You entered REFERENCE file: " + ref_file_name);
     	      	// Copies the path minus its last four characters into the shared buffer, e.g.
     	      	// /d/ref.img copies /d/ref. The buffer is never cleared, so a longer earlier pick
     	      	// can leave characters past the stem, but Button_Warp2_Clicked copies only
     	      	// ref_file_name.length()-4 characters and never reads them.
     	      	for(int i = 0; i < ref_file_name.length()-4; i++) {
        	  ch_ref_file_name[i] = ref_file_name.charAt(i);
	    	}
	      } catch (Exception e) {
     	      	System.out.println(e);
   	      }
	}
	
	if (evt.target == File_Log) {
   	   // SAVE dialog, so a name that does not exist yet can be typed.
   	   FileDialog file_dialog_log = new FileDialog(thisForm, "Input LOG File Name", FileDialog.SAVE);
   	   if (file_dialog_directory != null)
    	      file_dialog_log.setDirectory(file_dialog_directory);
   	   file_dialog_log.show();
  	   String dirpath = file_dialog_log.getDirectory();
  	   file_dialog_directory = dirpath;
	   log_file_name = file_dialog_log.getFile();
	   // Prefixed only when a name came back, so a cancelled dialog leaves log_file_name null and
	   // the default below applies.
	   if (log_file_name != null) log_file_name = dirpath + log_file_name;
	  if (log_file_name != null)
   	      try {
     		  System.out.println("You entered LOG file: " + log_file_name);
     	      	
	      } catch (Exception e) {
     	      	System.out.println(e);
   	      }
	  else {
	    	// Cancel falls back to a log in the working directory.
	    	log_file_name = "./SVT_warping.log";
	  }
	}
	
	if (evt.target == Button_Mask) {
   	   FileDialog file_dialog_mask = new FileDialog(thisForm, "Input Your MASK Volume", FileDialog.LOAD);
   	   if (file_dialog_directory != null)
    	      file_dialog_mask.setDirectory(file_dialog_directory);
   	   file_dialog_mask.show();
  	   String dirpath = file_dialog_mask.getDirectory();
  	   file_dialog_directory = dirpath;
	   // A cancelled dialog sets mask_file_name to null, which turns the masking step of
	   // Button_Warp2_Clicked off even if a mask was picked earlier.
	   mask_file_name = file_dialog_mask.getFile();
	   if (mask_file_name != null) mask_file_name = dirpath + mask_file_name;
	  if (mask_file_name != null)
   	      try {
     		  System.out.println("You entered MASK file: " + mask_file_name);
     	      	
	      } catch (Exception e) {
     	      	System.out.println(e);
   	      }
	}
	
	
	if (evt.target == File_Input) {
	   String dirpath;

	  // Reminder shown only while the first slot is being filled.
	  if(index == 0) {
	  	new Warning1("Have You Remembered to reorient your data in SAGITTAL view (yz zx o)?", 660, 100).show();
	  }
	  str_index  = input_text4.getText();
	  try {  	
	  	 // When the field is empty or no pick has happened yet, the current index is used and the
	  	 // field shows index+1. Otherwise the typed number picks the slot: after two picks index
	  	 // is 2; typing 0 parses index to 0, the field shows 1, the pick fills slot 0 and index
	  	 // ends at 1.
	  	 if( (str_index.length() == 0) || (index==0) ) {
	    	input_text4.setText(String.valueOf(index+1));
	  	 }
	  	 else {
	  	   // A TextArea accepts Enter, so the text may end in a newline; then only a warning
	  	   // appears and the current index is used unparsed.
	  	   if((str_index.length()>0) && (str_index.charAt(str_index.length()-1) == '\n' )) {
	    	   new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
	    	 }
	    	else {
	  	   if((str_index.length()>0) && (index>0)) {
	    		index = Integer.parseInt(str_index);
	    		input_text4.setText(String.valueOf(index+1));
	    		// Bounded by the array size, not by the volume count field, and checked after the
	    		// field was already rewritten.
	    		if(index < 0 || index >= Max_Num_Files) {
	    	  	 new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show();
	    	  	 index = 0; // an index out of range goes to the first slot
	    	  	 input_text4.setText("1");
	    		}
	    	  }
	    	}
	     }   
	  } catch(NullPointerException npe) {
	  	System.out.println("SOMETHING'S WRONG IN 'INDEX'ing!\n\t AUTO indexing ....");
	    	index ++;
	  } catch(NumberFormatException nfe) {
	  	// A non-number ends the handler before any dialog opens; index keeps its old value.
	  	new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show();
	  	return true;
	  }    		
	  FileDialog file_dialog0 = new FileDialog(thisForm, "Input File Name", FileDialog.LOAD);
   	   if (file_dialog_directory != null) {
	      file_dialog0.setDirectory(file_dialog_directory);
	      // The stored filter is applied only together with a known directory.
	      file_dialog0.setFilenameFilter(file_dialog_filter);
	   }
   	   file_dialog0.show();
	   // Cancel picks nothing: the slot, the index and its field stay as they were.
	   if (file_dialog0.getFile() == null) {input_text4.setText(str_index); return true;}
  	   dirpath = file_dialog0.getDirectory();
  	   // Keeps whatever filter the dialog ends with for the next input pick.
  	   file_dialog_filter = file_dialog0.getFilenameFilter();
  	   file_dialog_directory = dirpath;
	   input_file_name[index] = file_dialog0.getFile();
	   input_file_name[index] = dirpath + input_file_name[index];
	   // Both warp steps write their batch scripts into this directory, the folder of the most
	   // recent input pick.
	   directory_input_file = dirpath;
	  if (input_file_name[index] != null)
   	      try {
    	      } catch (Exception e) {
     	      	System.out.println(e);
   	      }

	    // Compares the last three characters case-sensitively; a wrong suffix only warns, and the
	    // names below still drop the last four characters.
	    if ((input_file_name[index].charAt(input_file_name[index].length()-3) != 'i') |
    		 (input_file_name[index].charAt(input_file_name[index].length()-2) != 'm') |
    		 (input_file_name[index].charAt(input_file_name[index].length()-1) != 'g') 
    		) {
    	    new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100).show();
	    }

	    ch_output_file_name[index] = new char[Max_Num_Char];
	    ch_fn_intermed[index] = new char[Max_Num_Char];
	    ch_name_warp1[index] = new char[Max_Num_Char];
	    ch_name_warp_comb[index] = new char[Max_Num_Char];
	    // Copies the stem into all four buffers, e.g. /d/s1.img gives /d/s1; a path of four
	    // characters or fewer copies nothing.
	    for(int i = 0; i < input_file_name[index].length()-4; i++) {
        	  char c = input_file_name[index].charAt(i);
        	  ch_output_file_name[index][i] = c;
		  ch_fn_intermed[index][i] = c;
		  ch_name_warp1[index][i] = c;
		  ch_name_warp_comb[index][i] = c;
    	    }
	    //Converting char arrays 's into Strings
	    StringBuffer buf_fn_intermed = new StringBuffer("");
	    // append copies the whole 2000-char array, so the string is 2000 chars long with trailing
	    // NULs. Each pick starts the arrays empty, so the last three chars are NUL, which makes the
	    // suffix test below true and appends the suffix.
	    buf_fn_intermed.append(ch_fn_intermed[index]);
	    fn_intermed[index] = buf_fn_intermed.toString();
	    if( (fn_intermed[index].length() >= 3) && ((fn_intermed[index].charAt(fn_intermed[index].length()-3) != 'i') |
    		 (fn_intermed[index].charAt(fn_intermed[index].length()-2) != 'm') |
    		 (fn_intermed[index].charAt(fn_intermed[index].length()-1) != 'g')) ) {
	        // Example: /d/s1.img gives '/d/s1' plus NUL padding plus '_2_Ref_12p.img', which
	        // shellQuote turns into '/d/s1_2_Ref_12p.img', the output of the reference-space
	        // reslice.
	        fn_intermed[index] = fn_intermed[index] + "_2_Ref_12p.img";
	          ch_fn_intermed[index] = fn_intermed[index].toCharArray();
	    }
	    
	     StringBuffer buf_output_file_name = new StringBuffer("");
	     buf_output_file_name.append(ch_output_file_name[index]);
	     output_file_name[index] = buf_output_file_name.toString();
	    if( (output_file_name[index].length() >= 3) && 
	    	((output_file_name[index].charAt(output_file_name[index].length()-3) != 'i') |
    		 (output_file_name[index].charAt(output_file_name[index].length()-2) != 'm') |
    		 (output_file_name[index].charAt(output_file_name[index].length()-1) != 'g')) ) {
	        // For /d/s1.img the final output name reaches the tools as /d/s1_2_Avg.img once the
	        // NULs are dropped.
	        output_file_name[index] = output_file_name[index] + "_2_Avg.img";
	          ch_output_file_name[index] = output_file_name[index].toCharArray();
	    }
	    
	     StringBuffer buf_name_warp1 = new StringBuffer("");
	     buf_name_warp1.append(ch_name_warp1[index]);
	     name_warp1[index] = buf_name_warp1.toString();
	    // Tests for an 'air' ending; the NUL tail never matches, so '_2_A_ref.air' is appended,
	    // giving /d/s1_2_A_ref.air, the transform written by the first registration.
	    if( (name_warp1[index].length() >= 3) && ((name_warp1[index].charAt(name_warp1[index].length()-3) != 'a') |
    		 (name_warp1[index].charAt(name_warp1[index].length()-2) != 'i') |
    		 (name_warp1[index].charAt(name_warp1[index].length()-1) != 'r'))
	    ) {
	        name_warp1[index] = name_warp1[index] + "_2_A_ref.air";
	        ch_name_warp1[index] = name_warp1[index].toCharArray();
	    }
	      
	      StringBuffer buf_name_warp_comb = new StringBuffer("");
	      buf_name_warp_comb.append(ch_name_warp_comb[index]);
	      name_warp_comb[index] = buf_name_warp_comb.toString();
	    // The name is left ending in '_2_Avg.' so Button_Warp1_Clicked can add 'air' or 'warp'
	    // once the parameter count is known.
	    if( (name_warp_comb[index].length() >= 6) && ((name_warp_comb[index].charAt(name_warp_comb[index].length()-6) != '2') |
    		 (name_warp_comb[index].charAt(name_warp_comb[index].length()-4) != 'A') |
    		 (name_warp_comb[index].charAt(name_warp_comb[index].length()-3) != 'v') |
    		 (name_warp_comb[index].charAt(name_warp_comb[index].length()-2) != 'g') |
    		 (name_warp_comb[index].charAt(name_warp_comb[index].length()-1) != '.')) 
	    ) {
	        name_warp_comb[index] = name_warp_comb[index] + "_2_Avg.";
	        // Buffer and string now have equal length, which Button_Warp1_Clicked depends on when
	        // it indexes ch_name_warp_comb with name_warp_comb lengths.
	        ch_name_warp_comb[index] = name_warp_comb[index].toCharArray();
	    }
	    
	    // The name for the transform of the average is set only on a slot 0 pick, in that volume's
	    // directory, e.g. /d/A_bar_2_ASVPA., and completed with 'air' or 'warp' by
	    // Button_Warp1_Clicked.
	    if(index==0) {
	      StringBuffer buf_name_warp2 = new StringBuffer();
	      buf_name_warp2.append(directory_input_file+"A_bar_2_ASVPA.");
	       name_warp2 = buf_name_warp2.toString();
	    }
	    // Copies into ch_name_warp2 only for slot 0 and only when the name does not end in 'VPA.'.
	    if( (name_warp2.length() >= 4) && (index==0) && (
	    	(name_warp2.charAt(name_warp2.length()-4) != 'V') |
		(name_warp2.charAt(name_warp2.length()-3) != 'P') |
                (name_warp2.charAt(name_warp2.length()-2) != 'A') |
                (name_warp2.charAt(name_warp2.length()-1) != '.') )
            ) {
	         System.out.println("String:name_warp2= "+ name_warp2);
	         ch_name_warp2 = name_warp2.toCharArray();
	    }
	       System.out.println("\nInput File (" + index + ") is " + input_file_name[index] + "!\n");
               // Moves to the next slot; returning here skips the shared return at the end.
               index++;
		return true;
	}
	else if (evt.target == Quit) {
	   System.out.println("Exiting SVT 5.3 AIR Warping GUI ...");
	   dispose();
	}
	else if (evt.target == Help) {

	System.out.print("\n**************************************************************\n");
        System.out.print("                ___ __    __ _____                            \n");
        System.out.print("               / __)\\ \\  / /(__ __)                           \n");
        System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
        System.out.print("               (___/  \\__/    |_|                             \n");
        System.out.print("\n");
        System.out.print("For help on executing SVT 5.3 refer to the SVT's manual page:\n");
        System.out.print("\t\t http://svt.example/SVT.html\n");
        System.out.print("If this does not help please send e-mail to:\n");
        System.out.print("\t\t svt-help@svt.example\n");
        System.out.print("... Auto loading SVT homepage ...\n");
        System.out.print("\n**************************************************************\n");
        // The command is a fixed string; exec splits it on spaces and starts it without waiting,
        // and its output is not read.
        command = "netscape http://svt.example/SVT.html";
        System.out.println("Executing: "+command);

        Runtime  runtime = Runtime.getRuntime();
        try {
           Process process = runtime.exec (command);
        } catch (IOException e) {
           System.out.println("Error executing: "+command);
        }
	}
	else return false;
	return true;
}
  // Dispatches clicks on the two warp buttons
public boolean handleEvent(Event evt) {
	// Intercepts the warp buttons' ACTION_EVENTs before Component.handleEvent would pass them to
	// action; every other event goes to the superclass, which still calls action for the remaining
	// buttons.
	if(evt.target == Button_Warp1 && evt.id ==Event.ACTION_EVENT){
		Button_Warp1_Clicked(evt);
		return true;}
	else if(evt.target == Button_Warp2 && evt.id ==Event.ACTION_EVENT){
		Button_Warp2_Clicked(evt);
		return true;}
	else
	return super.handleEvent(evt);
}
/**
 * Reads every field into the shared fields, fixes the suffixes of the combined and average
 * transforms, then runs alignlinear once per volume to register it to the reference. What it
 * leaves in the fields is exactly what Button_Warp2_Clicked uses.
 */
void Button_Warp1_Clicked(Event evt) {
	
    str_X_size  = input_text1.getText();
    str_Y_size  = input_text2.getText();
    str_Z_size  = input_text3.getText();
    str_index  = input_text4.getText();
    str_warp1  = input_text5.getText();
    str_warp2  = input_text6.getText();
    str_TotNumVol = input_text0.getText();
    str_data_type = input_text01.getText();
    data_type = str_data_type.toCharArray();
    str_data_thresh  = input_text02.getText();
    str_ref_thresh  = input_text03.getText();
    str_A_bar_thresh  = input_text03a.getText();
    // Each field must hold at least one character, since its last character is read; a trailing
    // newline only warns, and parsing that text below then throws NumberFormatException, which the
    // catch further down does not cover.
    if((str_TotNumVol.charAt(str_TotNumVol.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_data_thresh.charAt(str_data_thresh.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_ref_thresh.charAt(str_ref_thresh.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_A_bar_thresh.charAt(str_A_bar_thresh.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_X_size.charAt(str_X_size.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_Y_size.charAt(str_Y_size.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_Z_size.charAt(str_Z_size.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_index.charAt(str_index.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_warp1.charAt(str_warp1.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    if((str_warp2.charAt(str_warp2.length()-1) == '\n' )) {
       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
    }
    try {
    	X_size = Integer.parseInt(str_X_size);
        Y_size = Integer.parseInt(str_Y_size);
        Z_size = Integer.parseInt(str_Z_size);
    	// When the index field was left as action set it, this is the number of slots filled in
    	// order.
    	index = Integer.parseInt(str_index);
    	warp1 =  Integer.parseInt(str_warp1);
    	warp2 =  Integer.parseInt(str_warp2);
    	TotNumVol =  Integer.parseInt(str_TotNumVol);
    	data_thresh =  Integer.parseInt(str_data_thresh);
    	ref_thresh =  Integer.parseInt(str_ref_thresh);
    	A_bar_thresh =  Integer.parseInt(str_A_bar_thresh);

  	// Only a warning: naming runs over the first index slots while registration runs over
  	// TotNumVol volumes.
  	if(index != TotNumVol) {
    	  new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter!", 480, 100).show();
    	}
    	
      // The combined transform suffix follows the first parameter count: up to 15 gives 'air',
      // above gives 'warp'. Example: '/d/s1_2_Avg.' becomes '/d/s1_2_Avg.air'; a second run sees
      // the 'air' ending and adds nothing.
      if(warp1 <= 15){
        for(ii=0; ii<index; ii++) {  
	  if( (ch_name_warp_comb[ii][name_warp_comb[ii].length()-3] != 'a') |
    		 (ch_name_warp_comb[ii][name_warp_comb[ii].length()-2] != 'i') |
    		 (ch_name_warp_comb[ii][name_warp_comb[ii].length() -1] != 'r')) {
             name_warp_comb[ii] = name_warp_comb[ii] + "air";
             ch_name_warp_comb[ii] = name_warp_comb[ii].toCharArray();
          }
        }
          // Replaces everything after the last dot, so repeated runs keep one suffix:
          // /d/A_bar_2_ASVPA. becomes /d/A_bar_2_ASVPA.air.
          name_warp2 = name_warp2.substring(0, name_warp2.lastIndexOf('.') + 1) + "air";
          ch_name_warp2 = name_warp2.toCharArray();
      }
      else{
        // Tests for a 'warp' ending; a name already ending in 'air' from an earlier run gets
        // 'warp' after it, e.g. '/d/s1_2_Avg.airwarp'.
        for(ii=0; ii<index; ii++) {  
	  if( (ch_name_warp_comb[ii][name_warp_comb[ii].length()-4] != 'w') |
    		 (ch_name_warp_comb[ii][name_warp_comb[ii].length()-3] != 'a') |
    		 (ch_name_warp_comb[ii][name_warp_comb[ii].length()-2] != 'r') |
    		 (ch_name_warp_comb[ii][name_warp_comb[ii].length() -1] != 'p')) {
             name_warp_comb[ii] = name_warp_comb[ii] + "warp";
             ch_name_warp_comb[ii] = name_warp_comb[ii].toCharArray();
          }
        }
          name_warp2 = name_warp2.substring(0, name_warp2.lastIndexOf('.') + 1) + "warp";
          ch_name_warp2 = name_warp2.toCharArray();
      }
    	
        System.out.println("Calling 'AIR: alignlinear' through a 'system' call... \n");
        
       // One registration per volume, each against the same reference, bounded by TotNumVol rather
       // than by index.
       for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "alignlinear ";
	    // Each path is single-quoted as one csh word; the transform is written to name_warp1[ii].
	    exec = exec + shellQuote(ref_file_name) + " " + shellQuote(input_file_name[ii]) + " " + shellQuote(name_warp1[ii]);

	    exec = exec + " -m ";

	    // Only these five values write a model number; any other leaves nothing after -m.
	    if(warp1==6)  {exec = exec + "6 "; }
            if(warp1==7)  {exec = exec + "7 "; }
    	    if(warp1==9)  {exec = exec + "9 "; }
    	    if(warp1==12) {exec = exec + "12 ";}
    	    if(warp1==15) {exec = exec + "15 ";}
	    // Example with 12 and default thresholds: '... -m 12  -t1 55 -t2 55 -x 1 -q', with the
	    // reference threshold after -t1 and the data threshold after -t2.
	    exec = exec + " -t1 ";
	    	    
	    exec = exec + ref_thresh;

	    exec = exec + " -t2 ";

	    exec = exec + data_thresh;
	    exec = exec + " -x 1 -q ";
	    
	    FileOutputStream out; 
	    try{
                // The same script file is reused for each volume; it can be overwritten every pass
                // because waitFor below blocks until the previous run ends.
                out = new FileOutputStream(directory_input_file + "batch_warp1");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        // Script body: a comment line, the command, then date and exit, so each run prints its
   	        // finishing time.
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    // Writes every character but the last, so the script ends in 'exit' without a
                    // final newline.
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    // The command is written to a file and run by csh, so the single quotes from
    	    // shellQuote are interpreted as quoting.
    	    exec = "csh " + directory_input_file + "batch_warp1";
	    
            System.out.println("Executing: "+exec);
	    try{
               // startCsh passes the script path as a single argument and lets the tool's output
               // flow to this program's output.
               Process process = startCsh(exec);
               try {
        	    // Runs on the AWT event thread, so the window does not respond until the tool
        	    // finishes.
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       // A nonzero code is only printed; the loop moves on to the next volume.
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       }
      }
      catch(NullPointerException npe) {
        // A NullPointerException, for instance from a slot never picked, stops the remaining
        // registrations; the done message below is still printed.
        System.out.println("Bad News: SOMETHING'S WRONG IN Warping into Reference Space!");
      }
      System.out.println("Done Warping into Reference Space!\n");
      new Warning1("Done Warping into Reference Space!", 360, 100).show();
}
/**
 * Second stage: reslices each volume into reference space, averages them into ./A_bar.img (masked
 * if mask_file_name is set), converts the average and reference to MINC, aligns the average to the
 * atlas, then combines each volume's two transforms and reslices it. Relative ./ paths resolve in
 * this process's working directory, which the shells inherit, while scripts go to
 * directory_input_file.
 */
void Button_Warp2_Clicked(Event evt) {
  int j=8;
	   
        System.out.println("Calling 'AIR: alignlinear' through a 'system' call... \n");
        /*  building executing command */
       for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "reslice ";
	    
	    // Applies each volume's first transform, writing fn_intermed[ii], e.g.
	    // /d/s1_2_Ref_12p.img.
	    exec = exec + shellQuote(name_warp1[ii]) + " " + shellQuote(fn_intermed[ii]) + " -o -n 1 -k ";

	    FileOutputStream out; 
	    try{
                out = new FileOutputStream(directory_input_file + "batch_reslice");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	      
    	    exec = "csh " + directory_input_file + "batch_reslice";
	    
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       }
       
       /*    Average the resliced volumes into ./A_bar.img
        */
       exec = SVT_exec_dir + "myAverageVol ";
       // Argument order is count, X, Y and Z sizes, threshold, each resliced volume, then the
       // output. Example for two 128x128x64 volumes at 55: '2 128 128 64 55 '/d/s1_2_Ref_12p.img'
       // '/d/s2_2_Ref_12p.img' ./A_bar.img'.
       exec = exec + TotNumVol + " " + X_size + " " + Y_size + " " + Z_size + " ";	
       exec = exec + data_thresh + " ";
       
       for(ii = 0; ii < TotNumVol; ii++) {
           exec = exec + shellQuote(fn_intermed[ii]) + " ";
       }
      // Fixed relative name, so the average lands in the working directory rather than beside the
      // data.
      exec = exec + "./A_bar.img ";
	    FileOutputStream out; 
	    try{
                // batch_average is also reused by the masking and move steps below.
                out = new FileOutputStream(directory_input_file + "batch_average");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_average";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       System.out.println("Done Computing the Average into Reference Space!\n");
       
       FileOutputStream out2; 
       // Runs only when mask_file_name is non-null at this moment.
       if(mask_file_name != null) {
              exec = SVT_exec_dir + "apply_mask ";
       	      exec = exec  + X_size + " " + Y_size + " " + Z_size + " ";
              // Writes the masked average to ./AM_bar.img; the next script moves it over
              // ./A_bar.img, so later steps read one name whether or not a mask was applied.
              exec = exec + "./A_bar.img " + shellQuote(mask_file_name) + " " + "./AM_bar.img ";
       
            try{
                out2 = new FileOutputStream(directory_input_file + "batch_average");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
	    exec = "csh " + directory_input_file + "batch_average";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       System.out.println("Done MASKING the Average into Reference Space!\n");
       exec = "mv -f ./AM_bar.img ./A_bar.img ";
            try{
                out2 = new FileOutputStream(directory_input_file + "batch_average");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
	    exec = "csh " + directory_input_file + "batch_average";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       new Warning1("Done Computing & Masking the Average into Reference Space!", 560, 100).show();
       }
 
      /* Copy the reference header to ./A_bar.hdr so it is used when converting A_bar(avg) from AIR to .mnc
       */     
        // Needs a reference volume to have been picked. It rebuilds the stem without ".img", e.g.
        // /d/ref.img gives /d/ref, so the header copied is '/d/ref.hdr'.
        ch_fn_header = new char[Max_Num_Char];
        for(ii = 0; ii<(ref_file_name.length()-4); ii++) {
        	  ch_fn_header[ii] = ch_ref_file_name[ii];
    	    }
	    //Converting char arrays 's into Strings 
	    StringBuffer buf_fn_header = new StringBuffer("");
	    // append copies the whole buffer, so fn_header carries NUL padding before '.hdr' is added;
	    // shellQuote removes it.
	    buf_fn_header.append(ch_fn_header);
	        fn_header = buf_fn_header.toString();
       exec = "cp -f ";
       // Copies the reference header beside the average, because get_Step_sizes below reads voxel
       // sizes from ./A_bar.hdr.
       exec = exec + shellQuote(fn_header + ".hdr") + " ";
       exec = exec + "./A_bar.hdr ";
	    try{
                out2 = new FileOutputStream(directory_input_file + "batch_cp");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_cp";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       System.out.println("Done Coping the Reference Header file to header file of the Average");
       // Reads voxel sizes into X_step, Y_step and Z_step; its return code is ignored, so after a
       // failure the previous values, initially 1, are used.
       get_Step_sizes("./A_bar.img");
       
       /* Convert A_bar into A_bar.mnc
        */

       exec = "rawtominc -byte -unsigned -sag -clobber ";
       // Y and Z steps trade places and the sizes follow in Z, Y, X order. Example: steps 2, 2, 3
       // give '-xstep 2.0 -ystep 3.0 -zstep 2.0', since doubles print with a decimal point.
       exec = exec + "-xstep " + X_step + " " + "-ystep " + Z_step + " " + "-zstep " + Y_step + " ";
       exec = exec + "-xstart 0 -ystart 0 -zstart 0 ";
       exec = exec + "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
       exec = exec + "-input ./A_bar.img ./A_bar.mnc" + " " + Z_size + " " + Y_size + " " + X_size + " ";
       
	    try{
                // batch_reslice_A_bar also carries the reference conversion and the later atlas
                // reslice and conversion.
                out2 = new FileOutputStream(directory_input_file + "batch_reslice_A_bar");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_reslice_A_bar";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
  
  
       /*    Convert the reference volume into MINC
        */
       
       ch_fn_minc = new char[Max_Num_Char];
       // Same stem rebuild as for the header, so /d/ref.img becomes /d/ref.mnc once '.mnc' is
       // added.
       for(ii = 0; ii<(ref_file_name.length()-4); ii++) {
               ch_fn_minc[ii] = ch_ref_file_name[ii];
          }
        
          //Converting char arrays 's into Strings 
         StringBuffer buf_fn_minc = new StringBuffer("");
         buf_fn_minc.append(ch_fn_minc);
         fn_minc = buf_fn_minc.toString();
       fn_minc = fn_minc + ".mnc";
       exec = "rawtominc -byte -unsigned -sag -clobber ";
       exec = exec + "-xstep " + X_step + " " + "-ystep " + Z_step + " " + "-zstep " + Y_step + " ";
       exec = exec + "-xstart 0 -ystart 0 -zstart 0 ";
       exec = exec + "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
       // Same steps, origin and sizes as the average, so both MINC files share one geometry.
       exec = exec + "-input " + shellQuote(ref_file_name) + " " + shellQuote(fn_minc) + " " +  Z_size + " " + Y_size + " " + X_size + " ";
       
	    try{
                out2 = new FileOutputStream(directory_input_file + "batch_reslice_A_bar");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_reslice_A_bar";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }       
      /* Register the reference MINC volume against ./A_bar.mnc
       */
       exec = MINC_exec_dir + "register ";
       // Opens the reference and average MINC files together; waitFor holds the whole pipeline
       // until this program exits.
       exec = exec + shellQuote(fn_minc) + " " + "./A_bar.mnc ";
       
	    try{
                out2 = new FileOutputStream(directory_input_file + "batch_register");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out2));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_register";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }

  
      /* ALIGNING TO AD ASVPA ATLAS
       */
       
       str_warp2  = input_text6.getText();
       // Parsed again, so the field's current text decides the model here; a non-number throws
       // NumberFormatException out of this method.
       warp2 =  Integer.parseInt(str_warp2);
	// Up to 15 uses alignlinear, above that align_warp; either way the transform is written to
	// name_warp2.
	if(warp2 <= 15) {
       	    exec =  air_dir + "alignlinear ";
	    // The atlas comes first and the average second; the average's file sits in the working
	    // directory.
	    exec =  exec + SVT_exec_dir+"AD_Atlas.img ";
	    exec =  exec + "./A_bar.img ";
	    exec =  exec + shellQuote(name_warp2);
	    exec = exec + " -m ";
	    if(warp2 == 6) { 
	    	exec = exec + "6 "; 
	    }
	    else if (warp2 == 7) {
	    	           exec = exec + "7 ";
	    }
    	    else if (warp2 == 9)   {
    	    	exec = exec + "9 ";
    	    }
    	    else if (warp2 == 12) {
    	    	exec = exec + "12 ";
    	    }
    	    else if (warp2 == 15) {
    	    	exec = exec + "15 ";
    	    }
    	    else {
    	    	// An unlisted value warns but the command still runs, with nothing after -m.
    	    	new Warning1("Warning1, Valid Warping parameters are:6,7,9,12,15,30,60,105,168!", 520, 100).show();
    	    }
    	    exec = exec + "-t1 ";
    	    // The first threshold is fixed at 10; the second comes from the A_bar_avg field as
    	    // parsed by Button_Warp1_Clicked.
    	    exec = exec + "10";
    	    exec = exec + " -t2 ";
    	    exec = exec + A_bar_thresh;
    	    exec = exec + " -x 1 -q ";
    	    
	    try{
                out = new FileOutputStream(directory_input_file + "batch_alignlinear");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_alignlinear";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
	}
	else {
	       	exec =  air_dir + "align_warp ";
		exec =  exec + SVT_exec_dir+"AD_Atlas.img ";
		exec =  exec + "./A_bar.img ";
		exec =  exec + shellQuote(name_warp2);
		exec = exec + " -m ";
		// Counts map to the second number after -m: 30 to 2, 60 to 3, 105 to 4, 168 to 5.
		if(warp2 == 30)   		{ exec = exec + "1 2 "; }
		else if (warp2 == 60)   	{ exec = exec + "1 3 "; }
    		else if (warp2 == 105)    	{ exec = exec + "1 4 "; }
    		else if (warp2 == 168)    	{ exec = exec + "1 5 "; }
    		else new Warning1("Warning1, Valid Warping parameters are:6,7,9,12,15,30,60,105,168!", 520, 100).show();
    		exec = exec + "-t1 ";
		exec = exec + "10";
    	    	exec = exec + " -t2 ";
    		exec = exec + A_bar_thresh;
    	    // No -x option here, unlike the alignlinear branch.
    	    exec = exec + " -q ";
    	    
	    try{
                out = new FileOutputStream(directory_input_file + "batch_align_warp");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_align_warp";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
	}
       System.out.print("Done 2-nd Warping into AD ASVPA Space!\n");
       /* RESLICING the AVERAGE (A_bar) INTO AD ASVPA SPACE   
        */ 
       exec =  air_dir + "reslice ";
       // Reslices the average with name_warp2 into ./A_bar_2_ASVPA.img.
       exec = exec + shellQuote(name_warp2);
       exec = exec + " ./A_bar_2_ASVPA.img -o -n 1 -k ";
       
	    try{
                out = new FileOutputStream(directory_input_file + "batch_reslice_A_bar");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_reslice_A_bar";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       
       /*   CONVERT AIR TO MNC
        */
       
       exec = "rawtominc -byte -unsigned -sag -clobber ";
       // Fixed steps, origin and a 192x128x192 size, independent of the reference geometry used
       // for the earlier conversions.
       exec = exec + "-xstep 1 -ystep 1 -zstep 1 ";
       exec = exec + "-xstart -96 -ystart -112.5 -zstart -48 ";
       exec = exec + "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
       exec = exec + "-input ./A_bar_2_ASVPA.img ./A_bar_2_ASVPA.mnc 192 128 192 ";
       
	    try{
                out = new FileOutputStream(directory_input_file + "batch_reslice_A_bar");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_reslice_A_bar";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
    	    
       /*   Register the resliced average against the AD atlas
        */

       exec = MINC_exec_dir + "register ";
       // The atlas MINC file comes from SVT_exec_dir; the second file is the one just converted.
       exec = exec + SVT_exec_dir + "AD_Atlas.mnc.gz ./A_bar_2_ASVPA.mnc ";
       
	    try{
                out = new FileOutputStream(directory_input_file + "batch_register");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_register";
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
    
     // returncode here is only that of the last register run.
     System.out.print("Done Reslicing A_bar (average, in Target-reference space) in AD ASVPA space\n Look at the MINC file and approve the registration visually\n If registration is unacceptable go back and determine new ACCURATE thresholding values for your NATIVE data\n Anywhere in the range [20 : 100] for PET/SPECT data\n Output is "+ returncode+ " (should be zero)!\n");
    new Warning1("Please read Carefully the StdOut printout in your shell!\n", 660, 100).show();
  
   // For each volume, name_warp_comb[ii] is written from name_warp2 and name_warp1[ii], in that
   // order; the suffix given to name_warp_comb in Button_Warp1_Clicked followed warp1, while this
   // branch follows warp2.
   if(warp2 <= 15){
   for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "combine_air ";
	    
	    exec = exec + shellQuote(name_warp_comb[ii]);
	    exec = exec + " y ";
	    exec = exec + shellQuote(name_warp2) + " ";
	    exec = exec + shellQuote(name_warp1[ii]) + " ";
	    
	    try{
                out = new FileOutputStream(directory_input_file + "batch_combine_air");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_combine_air";
	    
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
   }
 } 
 else {
  for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "combine_warp ";	    
	    // Same three names as the combine_air branch, with 'y null' before the two inputs.
	    exec = exec + shellQuote(name_warp_comb[ii]) + " " + "y null ";
	    exec = exec + shellQuote(name_warp2) + " ";
	    exec = exec + shellQuote(name_warp1[ii]) + " ";
	    
	    try{
                out = new FileOutputStream(directory_input_file + "batch_combine_warp");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_combine_warp";
	    
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
  }
 } 
  
  // Applies each combined transform to produce output_file_name[ii], e.g. /d/s1_2_Avg.img.
  if(warp2 <= 15){
   for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "reslice ";
	    
	    exec = exec + shellQuote(name_warp_comb[ii]) + " ";
	    exec = exec + shellQuote(output_file_name[ii]) + " -o -n 1 -k ";
	    
	    try{
                out = new FileOutputStream(directory_input_file + "batch_warp2");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_warp2";
	    
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       }
      } 
     else {
       for(ii = 0; ii < TotNumVol; ii++) {
	    exec = air_dir + "reslice_warp ";
	    exec = exec + shellQuote(name_warp_comb[ii]) + " ";
	    // reslice_warp is called without the -k option that reslice gets.
	    exec = exec + shellQuote(output_file_name[ii]) + " -o -n 1 ";
	    try{
                out = new FileOutputStream(directory_input_file + "batch_reslice_warp");
                Writer writer = new BufferedWriter(new OutputStreamWriter(out));
   	        exec = "#\n" + exec;
		exec = exec + "\n#\ndate\n#\nexit\n";
		char[] cbuf = exec.toCharArray();
                try{
                    writer.write(cbuf, 0, exec.length()-1);
		    writer.flush();
                    writer.close();
                }
               catch (IOException e) {System.out.println(e); return;};
            } 
            catch (IOException e) {System.out.println(e); return;};
    	    exec = "csh " + directory_input_file + "batch_reslice_warp";
	    
            System.out.println("Executing: "+exec);
	    try{
               Process process = startCsh(exec);
               try {
        	    returncode = process.waitFor();
    	       }
    	       catch(InterruptedException e) {
        	    System.out.println("Error executing: "+exec); 
    	       }
    	       System.out.println("Return Code: "+returncode);	
               
    	    }
    	    catch(IOException e) {
        	System.out.println("Error executing: "+exec);
    	    }
       }
     } 
    System.out.print("Done Reslicing all data in AD ASVPA Space!\n");
    new Warning1("Done Reslicing all data in AD ASVPA  Space!\n", 460, 100).show();
}
// Starts "csh <script>" split at the first space only, so the script path stays one argument even
// with spaces in it. The tools' output goes to this program's output as they run.
static Process startCsh(String exec) throws IOException {
    // Inheriting both streams means no output pipe can fill up, so the callers' waitFor is not
    // held up by unread output.
    return new ProcessBuilder(exec.split(" ", 2)).redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
}
// Wraps a file name as a single csh word in single quotes
private static String shellQuote(String s) {
    // String.valueOf turns a null name into the text 'null' rather than throwing.
    String str = String.valueOf(s);
    StringBuffer buf = new StringBuffer("'");
    for (int k = 0; k < str.length(); k++) {
        char c = str.charAt(k);
        // NULs are dropped because names built from the fixed char buffers carry NUL padding.
        if (c == '\0') continue;
        // A quote closes the quoted word, adds an escaped quote and reopens it: a'b becomes
        // 'a'\''b'.
        if (c == '\'') buf.append("'\\''");
        else buf.append(c);
    }
    buf.append('\'');
    return buf.toString();
}
/**
 * Dumps the header beside analyze_file into a file under /tmp and parses it, returning
 * readAnalyzeHeader's 0 or -1. The command uses '>', so it must run in a shell, which runExecLine
 * provides. Example: './A_bar.img' loses its last three characters and gains 'hdr', giving
 * './A_bar.hdr'.
 */
int get_Step_sizes(String analyze_file)
{
    int return_code;
    String command;
    long now = (new Date()).getTime();
    // Dump file name built from the current time in milliseconds.
    String temp_stats_file = "/tmp/" + String.valueOf(now) + "_bdp.txt";
    
    // The scanheader path is a fixed directory, not air_dir.
    command = "/data/warp/AIR3.0/scanheader "+analyze_file.substring(0,analyze_file.length()-3)+"hdr"+" > "+temp_stats_file;
    return_code = runExecLine(command);
    System.out.println("Ran: " + command + "\n" +" Return Code: "+return_code+"!!!\n");
    return readAnalyzeHeader(temp_stats_file);
}
/**
 * Runs one command line through csh by writing it to ./.batch_temp in the working directory, and
 * returns the shell's exit code, or -111 if the script cannot be written.
 */
public int runExecLine(String cmd)
{
    // execute command line 
    int exit_code = -111;
    String tmp = "./.batch_temp";
    
    try{
	Runtime runtime = Runtime.getRuntime();
        // Removes any script left from an earlier call before writing a new one.
        String rm = "rm -rf " + tmp;
	try{
	    Process process = runtime.exec (rm);
	    try {
		exit_code = process.waitFor();
		}
		catch(InterruptedException e) {}
	   }
	catch(IOException e) {
		System.err.println("RunExecLine1::systemRunExec1: NOT 3 " +
			       " Completed..." + rm);
	    }
        }
    catch (Exception e) {}

    try {
	BufferedWriter batch = new BufferedWriter(
				   new OutputStreamWriter(
				   new FileOutputStream(tmp)));
 	
 	// Script is a comment line, the command, another comment and exit; unlike the warp scripts it
 	// keeps its final newline.
 	batch.write("#\n" + cmd + "\n#\nexit\n");
 	batch.close();

     	// Runtime.exec splits on whitespace, so the trailing newline disappears and csh gets the
     	// script path as one argument because that path has no spaces.
     	String command = "csh " + tmp + "\n";

	Runtime runtime = Runtime.getRuntime();
	try{
	   // The child's output is piped and not read; the command's own '>' sends the dump to a file
	   // instead.
	   Process process = runtime.exec (command);
	   try {
		exit_code = process.waitFor();
		}
		catch(InterruptedException e) {}
	   }
	catch(IOException e) {
		System.err.println("RunExecLine1::systemRunExec1: NOT 2 " +
			       " Completed..." + command);
	    }
	// If starting csh failed, the value returned is the one left by the rm step, or -111 if that
	// also failed.
	return exit_code;
    }    
    catch (IOException e) {
	System.err.println("runExecLine::systemRunExec1: Can't write in temp file: "+tmp);
	return -111;
    }
}

/**
 * Scans a header dump for lines starting 'x_size=', 'y_size=' and 'z_size=' and stores the text
 * after the first '=' in X_step, Y_step and Z_step. Returns -1 if the file cannot be opened or
 * read, otherwise 0; a missing line leaves that step unchanged and a later matching line overrides
 * an earlier one.
 */
public int readAnalyzeHeader(String path)
   {
   String str;
      
    try (FileReader fr = new FileReader(path); BufferedReader br = new BufferedReader(fr))
      {
      String value_str=null;
      
           try
	      {
    	      while((str = br.readLine()) != null)
	        {
		if (str.startsWith("x_size="))
	  	  {
		  int j=str.indexOf('=');
		  value_str = str.substring(j+1, str.length());
		  // A value that will not parse becomes 1, e.g. 'x_size=abc' sets X_step to 1;
		  // Double.valueOf ignores surrounding spaces, so 'x_size= 2.5' gives 2.5.
		  double dbl_temp=1;
		  try
		    {dbl_temp = Double.valueOf(value_str).doubleValue();}
		  catch(Exception ne)
 		    {System.out.println("Can't convert-to-double\n BAD News!!! Exit NOW!!!\n");}
  		  X_step=dbl_temp; 
  		  System.out.println("X-STEP-SIZE="+X_step+"!!!!");
		  }
		else if (str.startsWith("y_size="))
		  {
		  int j=str.indexOf('=');
		  value_str = str.substring(j+1, str.length());
		  double dbl_temp=1;
		  try
		    {dbl_temp = Double.valueOf(value_str).doubleValue();}
		  catch(Exception ne)
 		    {System.out.println("Can't convert-to-double\n BAD News!!! Exit NOW!!!\n");}
  		  Y_step=dbl_temp; 
  		  System.out.println("Y-STEP-SIZE="+Y_step+"!!!!");
		  }		else if (str.startsWith("z_size="))
		  {
		  int j=str.indexOf('=');
		  value_str = str.substring(j+1, str.length());
		  double dbl_temp=1;
		  try
		    {dbl_temp = Double.valueOf(value_str).doubleValue();}
		  catch(Exception ne)
 		    {System.out.println("Can't convert-to-double\n BAD News!!! Exit NOW!!!\n");}
  		  Z_step=dbl_temp; 
  		  System.out.println("Z-STEP-SIZE="+Z_step+"!!!!");
		  }
                }
              }
           catch(IOException ioe2)
	      {return -1;}
        }
	      
    catch(IOException fnf)
      {
      return -1;
      }
   return 0;
   }
}
