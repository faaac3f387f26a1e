/*
 * Builds a fixed-layout AWT window for a two-group statistical analysis of image volumes. The user
 * sets the group size and FWHM, picks the input files slot by slot and the positive, negative and
 * log outputs through file dialogs, then presses one analysis button. Presses reach action, or
 * through handleEvent one of the *_Clicked methods; these read the text fields, warn about
 * inconsistent counts, and pass an executable name plus a trailing command string to
 * call_SVT_source, which writes a csh batch script and runs it, blocking until it ends. The chosen
 * names, slot indices and last dialog directory are fields shared by all handlers, so the data,
 * positive, negative and log files must be chosen before an analysis button is pressed.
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
 * Uses the AWT 1.0 event model: action and handleEvent are overridden and receive every event;
 * only window closing goes through a listener.
 */
public class SVT_5_3_StatAnal_GUI extends Frame {
  /**
   * Sizes input_file_name1 and input_file_name2, so index1, index2 and the group size in
   * input_text0 must stay below 200 or the array writes and reads throw
   * ArrayIndexOutOfBoundsException.
   */
  int Max_Num_Files=200;//Max Num of Volumes Accepted as Inpt
  int Max_Num_Char=2000;//Max Num of Characters per File Name
  public PrintStream exec_out;
  /**
   * Prefix for the analysis executables, the logo and the correction-factor file named in the 111
   * warning; it ends in a slash because names are appended to it directly.
   */
  String SVT_exec_dir="/Applications/SVT_5_3.dir/SVT5_3.dir/";
  String air_dir="/Applications/AIR5.0/";
  String MINC_exec_dir="/usr/local/mni/bin/";
  /**
   * Directory of the atlas files; call_SVT_source appends "SVPA_20_lin_" to it and passes the
   * result to the executable as one argument.
   */
  String SVT_ASVPA_dir="/Applications/SVT_5_3.dir/SVT5_3.dir/AD_SVPA.dir/";
  /**
   * Prefixed to rawtominc in convert2minc so the converter is called by full path rather than
   * found on the search path.
   */
  String MNI_dir="/usr/local/mni/bin/";
  String command, exec;
  /**
   * index1 and index2 are the next 0-based slots the Group 1 and Group 2 buttons fill. The file
   * buttons advance them, and the *_Clicked methods overwrite them with the field value minus one,
   * which after normal picking is the last filled slot.
   */
  int index1=0;
  int index2=0;

  /**
   * Taken from the last data dialog and handed to the next one, so a filter set in one selection
   * carries over to the next.
   */
  FilenameFilter file_dialog_filter;//filter for the file dialog, kept between selections
  String string1;
  String input_string;
  String str_temp;

  Label Label0, Label01, Label02, Label_Group1, Label_Group2, Label_numVols,
    Label_FWHM, Label1, Label_data_numVols, Label_DataThresh, Label_RefThresh;
  Button File_Input1, File_Input2, File_Pos, File_Neg, File_Log, SVT_4_2,
    SVT_5_2,  SVT_5_3,  SVT_Simple, SVT_Bootstrap, Quit, Help, Bootstrap,
    Simple_SVT, Button_IMG2MINC;
  List ListBox0;
  TextField TextBox0;
  TextArea input_text0, input_text01, input_text1, input_text2;

  /**
   * Built during field initialization, after Max_Num_Files is set, so each array gets 200 slots.
   * Each slot holds a full path (directory plus name), and call_SVT_source reads slots 0 through
   * group size minus one of both arrays.
   */
  String[] input_file_name1= new String[Max_Num_Files];
  String[] input_file_name2= new String[Max_Num_Files];
  /**
   * Full paths, or the defaults set when the dialog is cancelled. pos_file_name, neg_file_name and
   * log_file_name stay null until their buttons are used; directory_input_file records the
   * directory of the last data or conversion file.
   */
  String pos_file_name, neg_file_name, log_file_name,
    directory_input_file,//needed for saving out the log-file
    pos_file_name_minc, neg_file_name_minc;

  /**
   * Shared by call_SVT_source and convert2minc_exec. When a process cannot be started, the value
   * from the previous run remains.
   */
  int returncode;
  /**
   * TotNumVol is re-parsed from input_text0 by every handler that uses it, so the field, not this
   * value, is what counts. i is not used in the shown code.
   */
  int TotNumVol,i; //number of volumes to be "SPM"ed
  String temp_str,str_index1,str_index2,str_TotNumVol;
  char[][] ch_input_file_name1=new char[Max_Num_Files][Max_Num_Char];
  char[][] ch_input_file_name2=new char[Max_Num_Files] [Max_Num_Char];
  char[] ch_file_SVT_Pos=new char[Max_Num_Char];
  char[] ch_file_SVT_Neg=new char[Max_Num_Char];
  char[] ch_log_file_name=new char[Max_Num_Char];
  Image LONI_logo,SVT_logo;
  /**
   * Built once during field initialization from the initial SVT_exec_dir, so later changes to
   * SVT_exec_dir do not move the logo.
   */
  final  String fileSVT_logo= SVT_exec_dir+"SVT_SSS.gif";
  /**
   * Starts empty, so the first dialog opens in the platform default. Every dialog then stores the
   * directory it returned here, so the next dialog opens where the user last was.
   */
  String file_dialog_directory= "";//keep track of where you are...
  int ii;
  /**
   * Parent frame passed to every FileDialog the handlers create.
   */
  Frame thisForm = this;

  public SVT_5_3_StatAnal_GUI () {
    //----------------------------------------------------------------//
    super("SVT 5.3 Statistical Analysis (Step 5), Using AD ASVPA Atlas");
    // With no layout manager, every component below is placed only by its own setLocation and
    // setSize, in pixels from the frame's top left.
    setLayout(null);

    setLocation(235, 140);
    setSize(640, 720);
    setBackground(new Color(19, 94, 94));
    setForeground(new Color(255, 255, 255));
    setFont(new Font("Times New Roman", Font.BOLD, 12));
    setEnabled(true);
    setVisible(true);

    Label0 = new Label("Sub-Volume Thresholding (SVT) 5.3", Label.CENTER);
    Label0.setLocation(140, 40);
    Label0.setSize(340, 25);
    Label0.setBackground(new Color(19, 94, 94));
    Label0.setForeground(new Color(255, 255, 255));
    Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label0.setEnabled(true);
    Label0.setVisible(true);
    add(Label0);
    //---------------------------------------------------------------//
    Label01 = new Label("Following Volume Registration and Intensity Normalization",
                        Label.CENTER);
    Label01.setLocation(20, 65);
    Label01.setSize(580, 30);
    Label01.setBackground(new Color(19, 94, 94));
    Label01.setForeground(new Color(255, 255, 255));
    Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label01.setEnabled(true);
    Label01.setVisible(true);
    add(Label01);
    //---------------------------------------------------------------//
    Label02 = new Label("Statistical Analysis of Subtraction Studies",
                        Label.CENTER);
    Label02.setLocation(25, 90);
    Label02.setSize(580, 30);
    Label02.setBackground(new Color(19, 94, 94));
    Label02.setForeground(new Color(255, 255, 255));
    Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label02.setEnabled(true);
    Label02.setVisible(true);
    add(Label02);
    //---------------------------------------------------------------//
    Label Label_Chech_ON = new Label("________________________________________________________________",Label.CENTER);
    Label_Chech_ON.setLocation(20, 100);
    Label_Chech_ON.setSize(550, 35);
    Label_Chech_ON.setBackground(new Color(19, 94, 94));
    Label_Chech_ON.setForeground(new Color(255, 255, 255));
    Label_Chech_ON.setEnabled(true);
    Label_Chech_ON.setVisible(true);
    add(Label_Chech_ON);
    //---------------------------------------------------------------//
    Label_numVols = new Label("Num of Vols in 1 Grp", Label.CENTER);
    Label_numVols.setLocation(15, 150);
    Label_numVols.setSize(200, 30);
    Label_numVols.setBackground(new Color(19, 94, 94));
    Label_numVols.setForeground(new Color(255, 255, 255));
    Label_numVols.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label_numVols.setEnabled(true);
    Label_numVols.setVisible(true);
    add(Label_numVols);
    //---------------------------------------------------------------//
    input_text0 = new TextArea("", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
    input_text0.setLocation(230, 150);
    input_text0.setSize(30, 35);
    input_text0.setBackground(new Color(192, 192, 192));
    input_text0.setForeground(new Color(0, 0, 0));
    input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text0.setEnabled(true);
    input_text0.setVisible(true);
    add(input_text0);
    //---------------------------------------------------------------//
    Label_FWHM = new Label("FWHM [mm*10]", Label.CENTER);
    Label_FWHM.setLocation(45, 180);
    Label_FWHM.setSize(140, 30);
    Label_FWHM.setBackground(new Color(19, 94, 94));
    Label_FWHM.setForeground(new Color(255, 255, 255));
    Label_FWHM.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label_FWHM.setEnabled(true);
    Label_FWHM.setVisible(true);
    add(Label_FWHM);
    //---------------------------------------------------------------//
    input_text01 = new TextArea("60", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
    input_text01.setLocation(230, 180);
    input_text01.setSize(30, 35);
    input_text01.setBackground(new Color(192, 192, 192));
    input_text01.setForeground(new Color(0, 0, 0));
    input_text01.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text01.setEnabled(true);
    input_text01.setVisible(true);
    add(input_text01);
    //---------------------------------------------------------------//
    Label_Group1 = new Label("For Each Index Choose 1 Volume in", Label.CENTER);
    Label_Group1.setLocation(250, 150);
    Label_Group1.setSize(350, 30);
    Label_Group1.setBackground(new Color(19, 94, 94));
    Label_Group1.setForeground(new Color(255, 255, 255));
    Label_Group1.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label_Group1.setEnabled(true);
    Label_Group1.setVisible(true);
    add(Label_Group1);
    //---------------------------------------------------------------//
    Label Label_Index1 = new Label("Index", Label.CENTER);
    Label_Index1.setLocation(280, 180);
    Label_Index1.setSize(60, 25);
    Label_Index1.setBackground(new Color(19, 94, 94));
    Label_Index1.setForeground(new Color(255, 255, 255));
    Label_Index1.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Label_Index1.setEnabled(true);
    Label_Index1.setVisible(true);
    add(Label_Index1);
    //---------------------------------------------------------------//
    input_text1 = new TextArea("", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
    input_text1.setLocation(350, 180);
    input_text1.setSize(40, 35);
    input_text1.setBackground(new Color(192, 192, 192));
    input_text1.setForeground(new Color(0, 0, 0));
    input_text1.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text1.setEnabled(true);
    input_text1.setVisible(true);
    add(input_text1);
    //---------------------------------------------------------------//
    File_Input1 = new Button("Group 1 Data");
    File_Input1.setLocation(410, 180);
    File_Input1.setSize(160, 35);
    File_Input1.setBackground(new Color(192, 192, 192));
    File_Input1.setForeground(new Color(0, 0, 0));
    File_Input1.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Input1.setEnabled(true);
    File_Input1.setVisible(true);
    add(File_Input1);
    //---------------------------------------------------------------//
    Label_Group2 = new Label("For Each Index Choose 1 Volume in", Label.CENTER);
    Label_Group2.setLocation(250, 220);
    Label_Group2.setSize(350, 30);
    Label_Group2.setBackground(new Color(19, 94, 94));
    Label_Group2.setForeground(new Color(255, 255, 255));
    Label_Group2.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label_Group2.setEnabled(true);
    Label_Group2.setVisible(true);
    add(Label_Group2);
    //---------------------------------------------------------------//
    Label Label_Index2 = new Label("Index", Label.CENTER);
    Label_Index2.setLocation(280, 250);
    Label_Index2.setSize(60, 25);
    Label_Index2.setBackground(new Color(19, 94, 94));
    Label_Index2.setForeground(new Color(255, 255, 255));
    Label_Index2.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Label_Index2.setEnabled(true);
    Label_Index2.setVisible(true);
    add(Label_Index2);
    //---------------------------------------------------------------//
    input_text2 = new TextArea("", 1, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
    input_text2.setLocation(350, 250);
    input_text2.setSize(40, 35);
    input_text2.setBackground(new Color(192, 192, 192));
    input_text2.setForeground(new Color(0, 0, 0));
    input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text2.setEnabled(true);
    input_text2.setVisible(true);
    add(input_text2);
    //---------------------------------------------------------------//
    File_Input2 = new Button("Group 2 Data");
    File_Input2.setLocation(410, 250);
    File_Input2.setSize(160, 36);
    File_Input2.setBackground(new Color(192, 192, 192));
    File_Input2.setForeground(new Color(0, 0, 0));
    File_Input2.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Input2.setEnabled(true);
    File_Input2.setVisible(true);
    add(File_Input2);
    //---------------------------------------------------------------//
    Label Label_Pos = new Label("Positive SVT Contrast", Label.CENTER);
    Label_Pos.setLocation(80, 310);
    Label_Pos.setSize(190, 25);
    Label_Pos.setBackground(new Color(19, 94, 94));
    Label_Pos.setForeground(new Color(255, 255, 255));
    Label_Pos.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Label_Pos.setEnabled(true);
    Label_Pos.setVisible(true);
    add(Label_Pos);
    //---------------------------------------------------------------//
    File_Pos = new Button("Select Positive SVT Volume");
    File_Pos.setLocation(30, 340);
    File_Pos.setSize(280, 36);
    File_Pos.setBackground(new Color(192, 192, 192));
    File_Pos.setForeground(new Color(0, 0, 0));
    File_Pos.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Pos.setEnabled(true);
    File_Pos.setVisible(true);
    add(File_Pos);
    //--------------------------------------------------------------------//
    File_Log = new Button("LOG File");
    File_Log.setLocation(60, 260);
    File_Log.setSize(140, 36);
    File_Log.setBackground(new Color(192, 192, 192));
    File_Log.setForeground(new Color(0, 0, 0));
    File_Log.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Log.setEnabled(true);
    File_Log.setVisible(true);
    add(File_Log);
    //---------------------------------------------------------------//
    Label Label_Neg = new Label("Negative SVT Contrast", Label.CENTER);
    Label_Neg.setLocation(390, 310);
    Label_Neg.setSize(190, 25);
    Label_Neg.setBackground(new Color(19, 94, 94));
    Label_Neg.setForeground(new Color(255, 255, 255));
    Label_Neg.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Label_Neg.setEnabled(true);
    Label_Neg.setVisible(true);
    add(Label_Neg);
    //--------------------------------------------------------------------//
    File_Neg = new Button("Select Negative SVT Volume");
    File_Neg.setLocation(330, 340);
    File_Neg.setSize(280, 36);
    File_Neg.setBackground(new Color(192, 192, 192));
    File_Neg.setForeground(new Color(0, 0, 0));
    File_Neg.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Neg.setEnabled(true);
    File_Neg.setVisible(true);
    add(File_Neg);
    //---------------------------------------------------------------//
    Label Label_Chech_OFF = new Label("________________________________________________________________",Label.CENTER);
    Label_Chech_OFF.setLocation(20, 370);
    Label_Chech_OFF.setSize(560, 35);
    Label_Chech_OFF.setBackground(new Color(19, 94, 94));
    Label_Chech_OFF.setForeground(new Color(255, 255, 255));
    Label_Chech_OFF.setEnabled(true);
    Label_Chech_OFF.setVisible(true);
    add(Label_Chech_OFF);
    //---------------------------------------------------------------//
    Label scroll_list_dialog=new Label("Select ONE of the following Types of Data Analysis", Label.CENTER);
    scroll_list_dialog.setLocation(60, 400);
    scroll_list_dialog.setSize(460, 25);
    scroll_list_dialog.setBackground(new Color(19, 94, 94));
    scroll_list_dialog.setForeground(new Color(255, 255, 255));
    scroll_list_dialog.setFont(new Font("Times New Roman", Font.BOLD, 12));
    scroll_list_dialog.setEnabled(true);
    scroll_list_dialog.setVisible(true);
    add(scroll_list_dialog);
    //---------------------------------------------------------------//
    Label SMMC_rsrInput = new Label("NO ROI or mult test corr.", Label.CENTER);
    SMMC_rsrInput.setLocation(20, 450);
    SMMC_rsrInput.setSize(210, 25);
    SMMC_rsrInput.setBackground(new Color(19, 94, 94));
    SMMC_rsrInput.setForeground(new Color(255, 255, 255));
    SMMC_rsrInput.setFont(new Font("Times New Roman", Font.BOLD, 12));
    SMMC_rsrInput.setEnabled(true);
    SMMC_rsrInput.setVisible(true);
    add(SMMC_rsrInput);
    //---------------------------------------------------------------//
    Label MMC_rsrInput = new Label("NO mult test corr.", Label.CENTER);
    MMC_rsrInput.setLocation(250, 450);
    MMC_rsrInput.setSize(140, 25);
    MMC_rsrInput.setBackground(new Color(19, 94, 94));
    MMC_rsrInput.setForeground(new Color(255, 255, 255));
    MMC_rsrInput.setFont(new Font("Times New Roman", Font.BOLD, 12));
    MMC_rsrInput.setEnabled(true);
    MMC_rsrInput.setVisible(true);
    add(MMC_rsrInput);
    //---------------------------------------------------------------//
    Label Set_Sel = new Label("Complete Analysis", Label.CENTER);
    Set_Sel.setLocation(430, 450);
    Set_Sel.setSize(150, 25);
    Set_Sel.setBackground(new Color(19, 94, 94));
    Set_Sel.setForeground(new Color(255, 255, 255));
    Set_Sel.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Set_Sel.setEnabled(true);
    Set_Sel.setVisible(true);
    add(Set_Sel);
    //---------------------------------------------------------------//
    SVT_5_2 = new Button("S V T  5.2");
    SVT_5_2.setLocation(30, 480);
    SVT_5_2.setSize(110, 36);
    SVT_5_2.setBackground(new Color(192, 192, 192));
    SVT_5_2.setForeground(new Color(0, 0, 0));
    SVT_5_2.setFont(new Font("Dialog", Font.BOLD, 12));
    SVT_5_2.setEnabled(true);
    SVT_5_2.setVisible(true);
    //---------------------------------------------------------------//
    SVT_5_3 = new Button("S V T  5.3");
    SVT_5_3.setLocation(430, 480);
    SVT_5_3.setSize(150, 40);
    SVT_5_3.setBackground(new Color(192, 192, 192));
    SVT_5_3.setForeground(new Color(0, 0, 0));
    SVT_5_3.setFont(new Font("Dialog", Font.BOLD, 18));
    SVT_5_3.setEnabled(true);
    SVT_5_3.setVisible(true);
    add(SVT_5_3);
    //---------------------------------------------------------------//
    SVT_4_2 = new Button("S V T  4.2");
    SVT_4_2.setLocation(270, 480);
    SVT_4_2.setSize(110, 36);
    SVT_4_2.setBackground(new Color(192, 192, 192));
    SVT_4_2.setForeground(new Color(0, 0, 0));
    SVT_4_2.setFont(new Font("Dialog", Font.BOLD, 12));
    SVT_4_2.setEnabled(true);
    SVT_4_2.setVisible(true);
    add(SVT_4_2);
    //---------------------------------------------------------------//
    SVT_Simple = new Button("Simple SVT");
    SVT_Simple.setLocation(50, 480);
    SVT_Simple.setSize(150, 36);
    SVT_Simple.setBackground(new Color(192, 192, 192));
    SVT_Simple.setForeground(new Color(0, 0, 0));
    SVT_Simple.setFont(new Font("Dialog", Font.BOLD, 12));
    SVT_Simple.setEnabled(true);
    SVT_Simple.setVisible(true);
    add(SVT_Simple);
    //---------------------------------------------------------------//
    SVT_Bootstrap = new Button("SVT Bootstrap");
    SVT_Bootstrap.setLocation(400, 540);
    SVT_Bootstrap.setSize(180, 36);
    SVT_Bootstrap.setBackground(new Color(192, 192, 192));
    SVT_Bootstrap.setForeground(new Color(0, 0, 0));
    SVT_Bootstrap.setFont(new Font("Dialog", Font.BOLD, 12));
    SVT_Bootstrap.setEnabled(true);
    SVT_Bootstrap.setVisible(true);
    //---------------------------------------------------------------//
    Label Label_Check = new Label("________________________________________________________________",Label.CENTER);
    Label_Check.setLocation(20, 500);
    Label_Check.setSize(560, 35);
    Label_Check.setBackground(new Color(19, 94, 94));
    Label_Check.setForeground(new Color(255, 255, 255));
    Label_Check.setEnabled(true);
    Label_Check.setVisible(true);
    add(Label_Check);
    //---------------------------------------------------------------//
    Quit = new Button("Quit Stat Analysis");
    Quit.setLocation(220, 630);
    Quit.setSize(200, 36);
    Quit.setBackground(new Color(192, 192, 192));
    Quit.setForeground(new Color(0, 0, 0));
    Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Quit.setEnabled(true);
    Quit.setVisible(true);
    add(Quit);
    //---------------------------------------------------------------//
    Help = new Button("SVT Help");
    Help.setLocation(430, 630);
    Help.setSize(120, 36);
    Help.setBackground(new Color(192, 192, 192));
    Help.setForeground(new Color(0, 0, 0));
    Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Help.setEnabled(true);
    Help.setVisible(true);
    add( Help);
    //----------------------------------------------------------------//

    Button_IMG2MINC = new Button("Convert IMG to MINC");
    Button_IMG2MINC.setLocation(280, 570);
    Button_IMG2MINC.setSize(200, 36);
    Button_IMG2MINC.setBackground(new Color(192, 192, 192));
    Button_IMG2MINC.setForeground(new Color(0, 0, 0));
    Button_IMG2MINC.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Button_IMG2MINC.setEnabled(true);
    Button_IMG2MINC.setVisible(true);
    add(Button_IMG2MINC);

    // getImage returns at once and loads the file lazily; paint passes the frame as the
    // ImageObserver, so AWT repaints as the image data arrives.
    SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
    //--------------------------------------------------------------------//
    this.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      }
      );
    //---------------------------------------------------------------//
  }
  //---------------------------------------------------------------//


  public void paint(Graphics g) {
      try {
        // Draws the logo in the lower left at (20, 550); if the file could not be read, nothing
        // appears and no error is reported.
        g.drawImage(SVT_logo, 20, 550, this);
      }
      catch (NullPointerException e) {
      }
    }

  /**
   * Receives the ACTION_EVENTs that handleEvent passes on through super.handleEvent. Each block
   * tests evt.target against one button; since an event has a single target, at most one block
   * does work.
   */
  public boolean action(Event evt, Object arg) {
      char null_char[] = {
        '\0'};
      if (evt.target == File_Log) {

        FileDialog choose_title = new FileDialog(thisForm,
          "Input LOG File Name", FileDialog.SAVE);
        // Skips setDirectory when no directory is remembered, so the dialog falls back to its
        // default location.
        if (file_dialog_directory != null) choose_title.setDirectory(
          file_dialog_directory);
        choose_title.show();
        // Stored even for a cancelled dialog, so every later dialog of any kind opens in this
        // directory.
        file_dialog_directory = choose_title.getDirectory();
        log_file_name = choose_title.getFile(); //!!!namefile includes dir
        // getFile returns only the name, so the chosen directory is prepended. It is null on Cancel.
        if (log_file_name != null) log_file_name = file_dialog_directory + log_file_name;
        if (log_file_name == null) { //user clicked Cancel
          // Default after Cancel: the log goes beside the last data or conversion file, because
          // directory_input_file is set by those dialogs.
          log_file_name = directory_input_file + "SVT_StatAnal.log";
        } else try {
            System.out.println("You entered LOG file: " + log_file_name);
          } catch (Exception ex) {
            System.out.println(ex);
          }
      }

      if (evt.target == Button_IMG2MINC) {
        FileDialog choose_title= new  FileDialog (thisForm, "Input SVT File For Conversion",FileDialog.LOAD);
        if (file_dialog_directory!=null) choose_title.setDirectory(file_dialog_directory);
        choose_title.show();
        file_dialog_directory=choose_title.getDirectory();
        String curr_file=choose_title.getFile(),
          svt_file=file_dialog_directory+ curr_file;//!!!namefile includes dir
         // Set before the Cancel test, so even a cancelled conversion dialog changes where the
         // default log and the gzip script go.
         directory_input_file=file_dialog_directory;
        // On Cancel, no conversion runs. svt_file was built above by string concatenation, so it
        // exists even then, but it is used only in the else branch.
        if (curr_file == null) {//user clicked Cancel
          String default_svt_file="./SVT_pos.img";
        }
        else {
          try {
            System.out.println("You entered SVT file: "+ svt_file);
            System.out.println("\n\tConverting to MINC!\n");
          }
          catch (Exception ex) {
            System.out.println(ex);
          }

          // Drops the last three characters and appends "mnc", for example "/d/scan.img" becomes
          // "/d/scan." and then "/d/scan.mnc". Any three-character suffix is replaced this way.
          String tmp_svt_file=svt_file.substring(0,svt_file.length()-3),//!!!remove suffix
            nsvt_file=tmp_svt_file+"mnc";//Always name out file as *.mnc to avoid confusion!

          // Runs the conversion and then gzip synchronously on the event thread, so the window
          // does not respond until both csh runs end.
          convert2minc_exec(svt_file, nsvt_file);
        }
      }


      if (evt.target == File_Pos) {
        // SAVE mode lets the user type a name that does not exist yet, since the analysis writes
        // this file.
        FileDialog choose_title = new FileDialog(thisForm, "Input Positive SVT File Name", FileDialog.SAVE);
        if (file_dialog_directory != null) choose_title.setDirectory(file_dialog_directory);
        choose_title.show();
        file_dialog_directory = choose_title.getDirectory();
        pos_file_name = choose_title.getFile(); //!!!namefile includes dir
        if (pos_file_name != null) pos_file_name = file_dialog_directory + pos_file_name;
        if (pos_file_name == null) { //user clicked Cancel
          // Default relative to the working directory of the JVM. The analysis handlers turn it
          // into "./SVT_pos.mnc" for the conversion step.
          pos_file_name = "./SVT_pos.log";
        } else try {
            System.out.println("You entered POS file: " + pos_file_name);
          } catch (Exception ex) {
            System.out.println(ex);
          }
      }
      if (evt.target == File_Neg) {
        FileDialog choose_title = new FileDialog(thisForm,
          "Input Negative SVT File Name", FileDialog.SAVE);
        if (file_dialog_directory != null) choose_title.setDirectory(
          file_dialog_directory);
        choose_title.show();
        file_dialog_directory = choose_title.getDirectory();
        neg_file_name = choose_title.getFile(); //!!!namefile includes dir
        if (neg_file_name != null) neg_file_name = file_dialog_directory + neg_file_name;
        if (neg_file_name == null) { //user clicked Cancel
          neg_file_name = "./SVT_neg.log";
        } else try {
            System.out.println("You entered NEG file: " + neg_file_name);
          } catch (Exception ex) {
            System.out.println(ex);
          }
      }
      //-----------------------------------------------------------------//
      if (evt.target == File_Input1) {
        str_index1=input_text1.getText();
        try {
          // On the first press, or when the field is empty, only the displayed number changes;
          // index1 keeps its value, so the pick goes to the current slot.
          if ( (str_index1.length()==0) || (index1==0)) input_text1.setText(String.
            valueOf(index1 + 1));
          else if (str_index1.length()>0 && str_index1.charAt(str_index1.length()-1) == '\n') {
            Warning1 warning = new Warning1(
              "Can't Have Newline and Tab Characters", 360, 100);
            warning.show();
          }
          else if ( (str_index1.length()>0) && (index1>0)) {
            // The field's 1-based number of the last filled slot equals the 0-based number of the
            // next one, so parsing it gives the slot to fill. The field is then advanced to match.
            index1=Integer.parseInt(str_index1);
            input_text1.setText(String.valueOf(index1 + 1));
            if (index1 < 0) {
              Warning1 warning = new Warning1("Indexing: [0, ..., Tot_Num_Vols-1]! ",
                                          360, 100);
              warning.show();
              // Combined with the "1" shown below, a negative entry restarts filling at slot 0.
              index1 = 0; // like the upper bound below, a negative slot goes to the first
              input_text1.setText("1");
            }
          }
        }
        catch (NullPointerException npe) {
          System.out.println(
            "SOMETHING'S WRONG IN 'INDEX'ing!\n\t AUTO indexing ....");
          // If a field is null, the handler skips the parse and moves on one slot instead.
          index1=index1+1;
        }
        str_TotNumVol=input_text0.getText();
        if (str_TotNumVol.length() > 0 &&
            str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
          Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                      360, 100);
          warning.show();
        }
        // An empty or non-numeric group size throws NumberFormatException here, which ends the
        // handler before any dialog opens. The newline warning above does not stop execution, so a
        // trailing newline also reaches this parse.
        TotNumVol = Integer.parseInt(str_TotNumVol);
        // Clamps to the last slot. For example, with a group size of 3 and index1 of 3, the pick
        // overwrites slot 2 and index1 then goes back to 3.
        if ( (TotNumVol - 1) < index1) {
          Warning1 warning = new Warning1(
            "Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100);
          warning.show();
          index1 = TotNumVol - 1;
        }
        FileDialog choose_user_title = new FileDialog(thisForm,
          "Group 1, Input File (" + index1 + ") Name", FileDialog.LOAD);
        if (file_dialog_directory != null) {
          choose_user_title.setDirectory(file_dialog_directory);
          // The saved filter is applied only when a directory is remembered.
          choose_user_title.setFilenameFilter(file_dialog_filter);
        }
        choose_user_title.show();
        // Cancel picks nothing: the slot, the index and its field stay as they were.
        if (choose_user_title.getFile() == null) {input_text1.setText(str_index1); return true;}
        file_dialog_directory = choose_user_title.getDirectory();
        file_dialog_filter = choose_user_title.getFilenameFilter();
        input_file_name1[index1] = choose_user_title.getFile();
        // getFile returns only the name, so the directory is prepended; call_SVT_source passes
        // these full paths to the executable.
        input_file_name1[index1] = file_dialog_directory + input_file_name1[index1]; //!!!namefile includes dir
        directory_input_file=file_dialog_directory;

        // Compares only the last three characters and only in lower case, so ".IMG" also warns.
        // The name is stored whatever the suffix is; the warning does not block the pick.
        if (!
            ( (input_file_name1[index1].charAt(input_file_name1[index1].length() -
                                               3) == 'i') &&
              (input_file_name1[index1].charAt(input_file_name1[index1].length() -
                                               2) == 'm') &&
              (input_file_name1[index1].charAt(input_file_name1[index1].length() -
                                               1) == 'g'))
          ) {
          Warning1 warning = new Warning1(
            "Your Input Data Files need to have suffices: IMG",
            460, 100);
          warning.show();
        }
        System.out.println("\nGroup 1! Input File (" + index1 + ") is " +
                           input_file_name1[index1] + "!\n");
        // Advances to the next slot, so the next press fills the following slot unless the field
        // has been edited.
        index1++;
      } //end File_Input Button action, Group1
      // Same steps as Group 1, using index2, input_text2 and input_file_name2. The else-if chain
      // that follows belongs to this test, so the chain below is reached only when the target is
      // not File_Input2.
      if (evt.target == File_Input2) {
        str_index2=input_text2.getText();

        try {
          if ( (str_index2.length()==0) || (index2==0)) input_text2.setText(String.
            valueOf(index2 + 1));
          else if (str_index2.length()>0 && str_index2.charAt(str_index2.length()-1) == '\n') {
            Warning1 warning = new Warning1(
              "Can't Have Newline and Tab Characters", 360, 100);
            warning.show();
          }
          else if ( (str_index2.length()>0) && (index2>0)) {
            index2=Integer.parseInt(str_index2);
            input_text2.setText(String.valueOf(index2 + 1));

            if (index2 < 0) {
              Warning1 warning = new Warning1("Indexing: [0, ..., Tot_Num_Vols-1]! ",
                                          360, 100);
              warning.show();
              index2 = 0; // like the upper bound below, a negative slot goes to the first
              input_text2.setText("1");
            }
          }
        }
        catch (NullPointerException npe) {

          System.out.println(
            "SOMETHING'S WRONG IN 'INDEX'ing!\n\t AUTO indexing ....");
          index2=index2 + 1;
        }
        str_TotNumVol=input_text0.getText();
        if (str_TotNumVol.length() > 0 &&
            str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
          Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                      360, 100);
          warning.show();
        }
        TotNumVol = Integer.parseInt(str_TotNumVol);
        // The same clamp as in Group 1: presses beyond the group size keep overwriting the last
        // Group 2 slot.
        if ( (TotNumVol - 1) < index2) {
          Warning1 warning = new Warning1(
            "Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100);
          warning.show();
          index2= TotNumVol - 1;
        }
        FileDialog choose_user_title = new FileDialog(thisForm,
          "Group 2, Input File (" + index2 + ") Name", FileDialog.LOAD);
        if (file_dialog_directory != null) {
          choose_user_title.setDirectory(file_dialog_directory);
          choose_user_title.setFilenameFilter(file_dialog_filter);
        }
        choose_user_title.show();
        // Cancel restores the field text and returns before the directory, filter or slot is
        // touched.
        if (choose_user_title.getFile() == null) {input_text2.setText(str_index2); return true;}
        file_dialog_directory = choose_user_title.getDirectory();
        file_dialog_filter = choose_user_title.getFilenameFilter();
        input_file_name2[index2] = choose_user_title.getFile();
        input_file_name2[index2] = file_dialog_directory + input_file_name2[index2]; //!!!namefile includes dir
        directory_input_file=file_dialog_directory;

        if (!
            ( (input_file_name2[index2].charAt(input_file_name2[index2].length() -
                                               3) == 'i') &&
              (input_file_name2[index2].charAt(input_file_name2[index2].length() -
                                               2) == 'm') &&
              (input_file_name2[index2].charAt(input_file_name2[index2].length() -
                                               1) == 'g'))
          ) {
          Warning1 warning = new Warning1(
            "Your Input Data Files need to have suffices: IMG",
            460, 100);
          warning.show();
        }
        System.out.println("\nGroup 2! Input File (" + index2 + ") is " +
                           input_file_name2[index2] + "!\n");
        index2++;
      }//end Group 2: File_Input Button action

      else if (evt.target == Quit) {
        System.out.println("Exiting SVT Statistical Analysis GUI ...");
        this.dispose();
      }

      else if (evt.target == Help) {
        System.out.print(
          "\n**************************************************************\n");
        System.out.print(
          "                ___ __    __ _____                            \n");
        System.out.print(
          "               / __)\\ \\  / /(__ __)                           \n");
        System.out.print(
          "               \\__ \\ \\ \\/ /   | |                             \n");
        System.out.print(
          "               (___/  \\__/    |_|                             \n");
        System.out.print("\n");
        System.out.print(
          "For help on executing SVT5.2 refer to the SVT's manual page:\n");
        System.out.print("\t\t http://svt-docs.example/SVT.html\n");
        System.out.print("If this does not help please send e-mail to:\n");
        System.out.print("\t\t svt-support@lab.example\n");
        System.out.print("... Auto loading SVT homepage ...\n");
        System.out.print(
          "\n**************************************************************\n");
        // Starts an external browser command on the manual page. The process is not waited on, so
        // the GUI stays responsive; if the command cannot be started, only an error line is
        // printed.
        command = "netscape http://svt-docs.example/SVT.html";
        System.out.println("Executing: " + command);
        Runtime runtime = Runtime.getRuntime();
        try {
          Process process = runtime.exec(command);
        } catch (IOException ioe) {
          System.out.println("Error executing: " + command);
        }
      }
      else return false; //event.target did not match anything
      return true;
    } //end action

  /**
   * Routes ACTION_EVENTs from the four analysis buttons straight to their methods and returns
   * true, so those events never reach action.
   */
  public boolean handleEvent(Event evt) {
    if (evt.target == SVT_5_2 &&
        evt.id == Event.ACTION_EVENT) {
      SVT_5_2_Clicked(evt);
      return true;
    }
    else if (evt.target == SVT_5_3 &&
             evt.id == Event.ACTION_EVENT) {
      SVT_5_3_Clicked(evt);
      return true;
    }
    else if (evt.target == SVT_4_2 &&
             evt.id == Event.ACTION_EVENT) {
      SVT_4_2_Clicked(evt);
      return true;
    }
    else if (evt.target == SVT_Simple &&
             evt.id == Event.ACTION_EVENT) {
      SVT_Simple_Clicked(evt);
      return true;
    }
    // Component.handleEvent forwards ACTION_EVENTs to action, which is how the file, Quit and Help
    // buttons get handled.
    return super.handleEvent(evt);
  } //end handleEvent


  /**
   * Checks the fields and runs the 5.3 executable with no conversion step afterwards. This button
   * is routed in handleEvent, but the constructor never adds it to the frame.
   */
  void SVT_5_2_Clicked(Event evt) {

    str_index1=input_text1.getText(); //index for Group1
    str_index2=input_text2.getText(); //index for Group2
    str_TotNumVol=input_text0.getText(); //Total number of vols

    // charAt(length - 1) throws StringIndexOutOfBoundsException on an empty field. A trailing
    // newline only raises a warning; execution continues to the parse, which throws on the
    // newline.
    if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    if (str_index1.charAt(str_index1.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    // The field holds a 1-based count, so subtracting one gives the last filled 0-based slot. For
    // example, "4" gives index1 = 3.
    index1=Integer.parseInt(str_index1)-1;
    TotNumVol = Integer.parseInt(str_TotNumVol);

    if (str_index2.charAt(str_index2.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index2=Integer.parseInt(str_index2)-1;

    // With a group size of 4, both fields must read "4" (index 3) to avoid the warning. The
    // warning does not stop the run, so unfilled slots still reach call_SVT_source.
    if ( (index1!= (TotNumVol - 1)) || (index2!= (TotNumVol - 1))) {
      Warning1 warning = new Warning1(
        "Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780,
        100);
      warning.show();
    }

    // A one-character command string means the script has nothing to run between wait and the
    // closing date.
    if (TotNumVol == 1) call_SVT_source("SVT_ADSVPA_5_3_SS_flt", " "); //single-volume groups
    // A group size of 1 selects the SS executable and any larger size selects MS; zero or negative
    // sizes only warn and run nothing.
    if (TotNumVol > 1) call_SVT_source("SVT_ADSVPA_5_3_MS_flt", " "); //multi-volume groups
    if (TotNumVol < 1) {
      System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
      Warning1 warning = new Warning1("Number of volumes must be >= 1\n", 260, 100);
      warning.show();
    }

  } //end SVT_5_2_Clicked

  /**
   * Like SVT_5_2_Clicked, but after the analysis the script converts the positive and negative
   * outputs to MINC files; they are not compressed.
   */
  void SVT_5_3_Clicked(Event evt) {
    double ROI_thr=1;
    String str_ROI_thr;
    String ROI_thr_out;
    str_index1=input_text1.getText(); //index for Group1
    str_index2=input_text2.getText(); //index for Group2
    str_TotNumVol=input_text0.getText(); //Total number of vols

    ROI_thr_out="ENTER THE FULL-WIDTH-AT-HALF-MAXIMUM in mm";
    String ROI_thr_label="Enter the FWHM for your data in the RANGE[0.1, 20.0] with a STEP-SIZE of 0.1!\n";
    str_ROI_thr=input_text01.getText();
    if (str_ROI_thr.charAt(str_ROI_thr.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    // The parsed value is not used later, but the parse makes a non-integer FWHM throw here,
    // before any script is written.
    ROI_thr=Integer.parseInt(str_ROI_thr);

    if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }

    if (str_index1.charAt(str_index1.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index1=Integer.parseInt(str_index1)-1;
    TotNumVol = Integer.parseInt(str_TotNumVol);

    if (str_index2.charAt(str_index2.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index2=Integer.parseInt(str_index2)-1;

    if ( (index1!= (TotNumVol - 1)) || (index2!= (TotNumVol - 1))) {
      Warning1 warning = new Warning1(
        "Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780,
        100);
      warning.show();
    }


    // Needs File_Pos and File_Neg to have been used, even if only cancelled, because pos_file_name
    // and neg_file_name start null. Example: "./SVT_pos.log" becomes "./SVT_pos.mnc".
    pos_file_name_minc=pos_file_name.substring(0,pos_file_name.length()-3);
    pos_file_name_minc=pos_file_name_minc+"mnc";
    neg_file_name_minc=neg_file_name.substring(0,neg_file_name.length()-3);
    neg_file_name_minc=neg_file_name_minc+"mnc";


    // Builds one rawtominc line per contrast, each followed by a "#" line. call_SVT_source places
    // them after wait, so they run only once the analysis has written its outputs.
    String command_str=convert2minc(pos_file_name, pos_file_name_minc)+"\n"+"#\n";
    command_str=command_str+convert2minc(neg_file_name, neg_file_name_minc)+"\n"+"#\n";

    if (TotNumVol == 1) call_SVT_source("SVT_ADSVPA_5_3_SS_flt",command_str); //single-volume groups
    if (TotNumVol > 1) call_SVT_source("SVT_ADSVPA_5_3_MS_flt",command_str); //multi-volume groups
    if (TotNumVol < 1) {
      System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
      Warning1 warning = new Warning1("Number of volumes must be >= 1\n", 260, 100);
      warning.show();
    }


  } //end SVT_5_3_Clicked


  /**
   * Same checks as SVT_5_3_Clicked, but uses the 4.2 executables and also gzips each converted
   * file.
   */
  void SVT_4_2_Clicked(Event evt) {
    str_index1=input_text1.getText(); //index for Group1
    str_index2=input_text2.getText(); //index for Group2
    str_TotNumVol=input_text0.getText(); //Total number of vols

    if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }

    if (str_index1.charAt(str_index1.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index1=Integer.parseInt(str_index1)-1;
    TotNumVol = Integer.parseInt(str_TotNumVol);

    if (str_index2.charAt(str_index2.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index2=Integer.parseInt(str_index2)-1;

    if ( (index1!= (TotNumVol - 1)) || (index2!= (TotNumVol - 1))) {
      Warning1 warning = new Warning1(
        "Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780,
        100);
      warning.show();
    }

    pos_file_name_minc=pos_file_name.substring(0,pos_file_name.length()-3);
    pos_file_name_minc=pos_file_name_minc+"mnc";
    neg_file_name_minc=neg_file_name.substring(0,neg_file_name.length()-3);
    neg_file_name_minc=neg_file_name_minc+"mnc";

    String command_str=convert2minc(pos_file_name, pos_file_name_minc)+"\n"+"#\n";
    // gzip replaces the .mnc file with a .mnc.gz file. It appears after the conversion line, so it
    // compresses the file that line has just written.
    command_str=command_str+"gzip "+SVT_FnI_GUI.cshQuote(pos_file_name_minc)+"\n"+"#\n";

    command_str=command_str+convert2minc(neg_file_name, neg_file_name_minc)+"\n"+"#\n";
    command_str=command_str+"gzip "+SVT_FnI_GUI.cshQuote(neg_file_name_minc)+"\n"+"#\n";

    if (TotNumVol == 1) call_SVT_source("SVT_ADSVPA_4_2_SS_flt",command_str); //single-volume groups
    if (TotNumVol > 1) call_SVT_source("SVT_ADSVPA_4_2_MS_flt",command_str); //multi-volume groups
    if (TotNumVol < 1) {
      System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
      Warning1 warning = new Warning1("Number of volumes must be >= 1\n", 260, 100);
      warning.show();
    }


  } //end SVT_4_2_Clicked


  /**
   * Identical to SVT_4_2_Clicked apart from the executable names, which use the simple variants.
   */
  void SVT_Simple_Clicked(Event evt) {
    str_index1=input_text1.getText(); //index for Group1
    str_index2=input_text2.getText(); //index for Group2
    str_TotNumVol=input_text0.getText(); //Total number of vols

    if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }

    if (str_index1.charAt(str_index1.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index1=Integer.parseInt(str_index1)-1;
    TotNumVol = Integer.parseInt(str_TotNumVol);

    if (str_index2.charAt(str_index2.length() - 1) == '\n') {
      Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                  360, 100);
      warning.show();
    }
    index2=Integer.parseInt(str_index2)-1;

    if ( (index1!= (TotNumVol - 1)) || (index2!= (TotNumVol - 1))) {
      Warning1 warning = new Warning1(
        "Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780,
        100);
      warning.show();
    }
    pos_file_name_minc=pos_file_name.substring(0,pos_file_name.length()-3);
    pos_file_name_minc=pos_file_name_minc+"mnc";
    neg_file_name_minc=neg_file_name.substring(0,neg_file_name.length()-3);
    neg_file_name_minc=neg_file_name_minc+"mnc";

    String command_str=convert2minc(pos_file_name, pos_file_name_minc)+"\n"+"#\n";
    command_str=command_str+"gzip "+SVT_FnI_GUI.cshQuote(pos_file_name_minc)+"\n"+"#\n";

    command_str=command_str+convert2minc(neg_file_name, neg_file_name_minc)+"\n"+"#\n";
    command_str=command_str+"gzip "+SVT_FnI_GUI.cshQuote(neg_file_name_minc)+"\n"+"#\n";

    if (TotNumVol == 1) call_SVT_source("SVT_ADSVPA_simple_SS_flt",command_str); //single-volume groups
    if (TotNumVol > 1) call_SVT_source("SVT_ADSVPA_simple_MS_flt",command_str); //multi-volume groups
    if (TotNumVol < 1) {
      System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
      Warning1 warning = new Warning1("Number of volumes must be >= 1\n", 260, 100);
      warning.show();
    }


  } //end SVT_simple_Clicked


  void SVT_Bootstrap_Clicked(Event evt) {
  }


  // Writes the batch script for the given SVT executable and runs it with csh
  void call_SVT_source(String exec,String command_str) {
    // Written into the last dialog directory, for example "/data/" plus
    // "batch_SVT_ADSVPA_5_3_MS_flt", so each executable has its own script file there and reruns
    // overwrite it.
    String batch_file=file_dialog_directory+ "batch_"+exec;//Write the Correct executable
    String long_command="";
    // The try-with-resources closes the stream even if a write throws; an IOException from opening
    // or writing is printed and nothing is run.
    try (FileOutputStream fos= new FileOutputStream(batch_file)) {
      Writer output= new BufferedWriter(new OutputStreamWriter(fos)); // Declaring the "output" - a buffer

      // FWHM is read again here rather than taken from the caller, so the value in the field at
      // the moment of pressing is what the script gets.
      int ROI_thr_int=Integer.parseInt(input_text01.getText());
      String str_num_vols=input_text0.getText();
      int num_vols = Integer.parseInt(str_num_vols);
      // The check comes after the parse above, which has already thrown on a trailing newline, so
      // it never triggers.
      if (str_num_vols.charAt(str_num_vols.length() - 1) == '\n') {
        Warning1 warning = new Warning1("Can't Have Newline and Tab Characters",
                                    360, 100);
        warning.show();
      }

      // The script starts with a csh shebang and prints the date, so the output shows when each
      // run began.
      long_command="#!/bin/csh\ndate\n#\n";
      // Example with FWHM 60 and a group size of 2: the executable path, then "60 2", then the two
      // Group 1 paths, the two Group 2 paths, the atlas prefix, the positive and negative names,
      // and "> log".
      long_command=long_command + SVT_exec_dir+exec+" "+ROI_thr_int+" "+num_vols+" ";

      // Reads slots 0 through num_vols minus one, so any slot never picked goes to
      // SVT_FnI_GUI.cshQuote as null.
      for (int n1=0; n1<num_vols;n1++)
        long_command=long_command + SVT_FnI_GUI.cshQuote(input_file_name1[n1])+" ";

      // The loop counter is the field ii, so after the call it holds num_vols.
      for (ii=0; ii<num_vols;ii++)
        long_command=long_command + SVT_FnI_GUI.cshQuote(input_file_name2[ii])+" ";

      long_command=long_command+ " "+SVT_ASVPA_dir+ "SVPA_20_lin_ ";
      // The analysis output goes to the log file; log_file_name is set only by the LOG File
      // button, so press it first.
      long_command=long_command+SVT_FnI_GUI.cshQuote(pos_file_name)+" "+SVT_FnI_GUI.cshQuote(neg_file_name)+" > "+SVT_FnI_GUI.cshQuote(log_file_name);
      // The & puts the analysis in the background inside the script; wait holds the script until
      // it ends, and then command_str converts (and compresses) the outputs it wrote.
      long_command=long_command+" & \n# \n";

      // After wait come the caller's conversion lines, then a final date and exit, so the script's
      // start and end times appear in its output.
      long_command=long_command+"wait\n# \n"+command_str;
      long_command=long_command+"date\nexit\n";

      // Writes the whole script, unlike convert2minc_exec, which leaves out the final character.
      output.write(long_command, 0, long_command.length());//write the command-line: write TO Output FILE!
      output.flush();
      output.close();//Flush and Close

      // The script path is passed to csh as one argument, so a directory name with spaces stays
      // whole. waitFor then blocks the event thread until csh ends.
      exec="csh "+batch_file+" & ";
      System.out.print("Look at '"+exec+"' and see if the RIGHT script was created\n Calling:\n"+exec+"\n");

      // The script's own output and errors go to this JVM's console. waitFor makes the GUI wait
      // until csh returns.
      try {Process process = new ProcessBuilder("csh", batch_file).redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try {returncode = process.waitFor(); }
        catch (InterruptedException exin) {System.out.println("Error executing: " + exec);}
        System.out.println("Return Code: " + returncode);
      } //end try
      catch (IOException exout) {System.out.println("Error executing: " + exec);}

      // Exit code 111 is shown as a missing correction-factor file for this FWHM, named
      // CF<FWHM>_SVT5_3.img, for example CF60_SVT5_3.img. If csh could not be started, returncode
      // still holds the previous run's value.
      if (returncode==111){
        new Warning1("HASH-TABLE-FILE: "+ SVT_exec_dir+"/variousAutoCorrMOdels.dir/allRho_values.dir/CF"+
                     ROI_thr_int+
                     "_SVT5_3.img - NOT found! Can't compute "+
                     " the SVT Statistical Maps without the Variance "+
                     "Correction Factors (CF), in this file!"+
                     " Check the file and contact 'svt-support@lab.example'!\n",260,100).show();
      }


    } //end try
    catch(IOException ioe) {System.out.println(ioe); }
  }

  /**
   * Only builds and returns a rawtominc command line with the input and output paths passed
   * through SVT_FnI_GUI.cshQuote; it runs nothing. The parameter exec is the raw input file.
   */
  String convert2minc(String exec, String out_minc_file){
    String command_line="rawtominc -float -sag -scan_range -clobber ";
    command_line=MNI_dir+command_line;//use explicit call
    command_line=command_line+"-xstep 1 -ystep 1 -zstep 1 ";
    // With 1 mm steps, the 192 x 128 x 192 grid spans x from -96 to 95, y from -112.5 to 14.5, and
    // z from -48 to 143.
    command_line=command_line+"-xstart -96 -ystart -112.5 -zstart -48 ";
    command_line=command_line+"-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
    command_line=command_line+"-input "+SVT_FnI_GUI.cshQuote(exec)+" ";
    // The three sizes follow the output name; their order has to match the -sag layout and the
    // start values above.
    command_line=command_line+SVT_FnI_GUI.cshQuote(out_minc_file)+" 192 128 192 ";

    return command_line;
  }


  /**
   * Runs the command from convert2minc through a csh script, then gzips the
   * result in a second script, so the .mnc ends up as .mnc.gz.
   */
  void convert2minc_exec(String exec, String out_minc_file){
    // Converts one file at once, outside any analysis script: the rawtominc command is written to
    // batch_rawtominc, and the gzip command later goes to batch_gzip.
    String command_line=convert2minc(exec, out_minc_file);


    try{
      // Written into file_dialog_directory but run below from directory_input_file; the IMG to
      // MINC button sets both to the same directory just before calling this.
      FileOutputStream fos= new FileOutputStream(file_dialog_directory+ "batch_rawtominc");
      Writer output= new BufferedWriter(new OutputStreamWriter(fos)); // Declaring the "output" - a buffer

      String long_command="#\n"+command_line;

      long_command=long_command+"\n#\ndate\n#\nexit\n";

      try {
        // Leaves out the last character, the newline after "exit", so the file ends in "exit" with
        // no newline.
        output.write(long_command, 0, long_command.length()-1);//write the command-line: write TO Output FILE!
        output.flush();
        output.close();//Flush and Close
      }//END TRY-CATCH
      catch(IOException ioe) {System.out.println(ioe); return; }
    }
    catch(IOException ioe) {System.out.println(ioe); return; }

    // The script is run by path through csh, so it needs no shebang line.
    exec="csh "+directory_input_file+ "batch_rawtominc";
    System.out.println("Executing: " + exec);

    try {Process process_rawtominc = SVT_5_3_Warps_GUI.startCsh(exec);
      // Waits for the conversion to finish, so gzip below only runs once the .mnc file is
      // complete.
      try {returncode = process_rawtominc.waitFor(); }
      catch (InterruptedException exin_S) {System.out.println("Error executing: " + exec);}
      System.out.println("Return Code: " + returncode);
    } //end try
    catch (IOException exout_S) {System.out.println("Error executing: " + exec);}


    //gzip the OUT-MINC-FILE
    command_line="gzip "+SVT_FnI_GUI.cshQuote(out_minc_file)+" ";
    // The gzip script is written and run from directory_input_file with the same header and footer
    // as the conversion script; an IOException here returns without compressing.
    try{
      FileOutputStream fos= new FileOutputStream(directory_input_file+ "batch_gzip");
      Writer output= new BufferedWriter(new OutputStreamWriter(fos)); // Declaring the "output" - a buffer

      String long_command="#\n"+command_line;

      long_command=long_command+"\n#\ndate\n#\nexit\n";

      try {
        output.write(long_command, 0, long_command.length()-1);//write the command-line: write TO Output FILE!
        output.flush();
        output.close();//Flush and Close
      }//END TRY-CATCH
      catch(IOException ioe) {System.out.println(ioe); return; }
    }
    catch(IOException ioe) {System.out.println(ioe); return; }

    exec="csh "+directory_input_file+ "batch_gzip";
    System.out.println("Executing: " + exec);

    // The returncode printed is the gzip run's; it replaces the conversion's code in the shared
    // field.
    try {Process process_gzip = SVT_5_3_Warps_GUI.startCsh(exec);
      try {returncode = process_gzip.waitFor(); }
      catch (InterruptedException exin_S) {System.out.println("Error executing: " + exec);}
      System.out.println("Return Code: " + returncode);
    } //end try
    catch (IOException exout_S) {System.out.println("Error executing: " + exec);}


  }

} //end SVT_5_3_StatAnal_GUI class
