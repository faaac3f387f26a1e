/*
 * Collects histogram settings from an AWT form and runs external tools that turn a chosen image
 * volume into a plotted histogram. Clicks arrive through the AWT 1.0 event methods: handleEvent
 * sends Compute, Plot and Dump to their own methods, and passes everything else to super, which
 * calls action for the file choice, dimension entry, Quit and Help. The steps share fields. action
 * stores the input path, the dimension count and each dimension size; Comp_Hist_Clicked derives
 * the raw image and histogram file names from that path; PlotHist_Clicked reads the ASCII
 * histogram name it left behind. The file must therefore be chosen and every dimension entered
 * before Compute, and Compute must finish before Plot. Shell steps are written as small csh
 * scripts beside the input file and run one after another, each waited for.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

    //##########
    // Computes and plots the histogram of an SVT result volume
    // (IMG, MNC, Z or GZ input), using external shell tools.
    //#########
public class SVT_Histogram_GUI extends Frame {

    /**
     * Loop counter kept as a field; Comp_Hist_Clicked uses it when copying the input name without
     * its suffix.
     */
    int ii;            //general purpose LCV
    /**
     * Capacity of str_ds, str_dim_size and dim_size. Enter Dimension stores at the typed index
     * minus one, so typed indexes 1 through 10 land in slots 0 through 9.
     */
    int MaxNumDims = 10;// maximal number of spatial data dimensions
    /**
     * Length of the char buffers that Comp_Hist_Clicked fills with the input name minus its
     * suffix; the arrays below are sized from it when the frame is created.
     */
    int Max_Num_Char = 2000;        //Max.Characters for Input File Name
    int Max_Num_Points = 100;
    /**
     * Set by Enter Dimension to the Index box value minus one, so a typed 1 becomes 0. It may then
     * be pulled back to num_data_dims - 1 when it runs past the dimension count.
     */
    int index = 0;// index of the dimension currently being entered
    int index_total = 0;
    int index1 = 0;
    int index2 = 0;
    /**
     * Reset from the Number of Data Dimensions text by both Enter Dimension and Compute Histogram.
     * It bounds the loop that prints the data matrix and the loop that passes sizes to the
     * histogram tool.
     */
    int num_data_dims = 3;// number of spatial dimensions in the image
    public     PrintStream exec_out;        //input/output vars
    /**
     * Holds first the histogram tool call and then the csh line that runs its script; the Help
     * branch also reuses it for the browser command.
     */
    String command;                         //shell command
    /**
     * Shared text for the decompress, convert, compress and dump steps, and for the gnuplot
     * script. Each step overwrites it completely before use, so nothing carries over between
     * steps.
     */
    String exec;                            //used in Runtime().exec
    /**
     * Used only by the binary-to-ASCII step, first for the tool call and then for the csh line
     * that runs its script.
     */
    String exec1;                            //used in Runtime().exec
    String string1;
    String input_string;
    String str_temp;
    /**
     * Directory of the histogram and readBin_writeAscii.out tools and of the logo. Every path
     * built from it is plain string concatenation, so it has to end with a slash.
     */
    String SVT_exec_dir = "/data/warp/svt_user_warp/SVT5_2.dir/";

    String air_dir = "/data/warp/AIR3.0/";
    /**
     * Prefix for the minctoraw call, joined to the tool name with no separator, so it also ends
     * with a slash.
     */
    String MINC_exec_dir = "/data/icbm/home/users/icbm/MNI/bin.sgi/";

    Label Label0, Label01, Label02;
    Label Label_Group1, Label_Group2;
    Label Label_numVols;
    Label Label1;
    Label Label_data_numVols;
    Label Label_DataThresh;
    Label Label_RefThresh;

    Button File_Input1, DumpHist;
    Button Enter;
    Button SVT_4_2;
    Button SVT_5_2;
    Button SVT_Simple;
    Button File_Hist;
    Button Comp_Hist, PlotHist;
    Button Quit;
    Button Help;
    Button Histogram;
    Button Simple_SVT, Reset_Points, ResetLineWidth;

    List ListBox0;
                        
    TextField TextBox0;    
    
    TextArea input_text_dt;
    TextArea input_text1;
    TextArea input_text2;
    TextArea input_text3a;
    TextArea input_text8;
    TextArea input_text3;
    TextArea input_text4;
    TextArea input_text5;
    TextArea input_text6;
    TextArea input_text7;
    TextArea input_text_ds,input_text_ndd,input_text_le, input_text_re;    
    TextArea input_text_nd;
    TextArea input_text_hr,input_text_hl,input_text_i,input_text_nb;    
    /**
     * Full path of the chosen volume, set by Choose Input File. Compute Histogram strips .gz or .Z
     * from it after decompressing a MINC file, and the plot title shows its current value.
     */
    String input_file_name = "";        //the actual image file                             
    /**
     * Binary histogram written by the histogram tool and read by the ASCII conversion; named as
     * the input prefix plus _bin_hist.img.
     */
    String bin_hist_file_name = "";        //binary histogram output file                             
    /**
     * Text histogram that gnuplot plots. It stays empty until Compute Histogram runs and is
     * cleared again whenever a new input file is chosen.
     */
    String ascii_hist_file_name = "";        //ASCII histogram output file                             
    String str_dt,str_ndd,str_le,str_re;
    String str_nb,str_hr,str_hl,str_i;
    String str_nd;
    /**
     * Raw image handed to the histogram tool: the input prefix plus .img. For a plain .img input
     * this equals the input path itself, so no conversion is needed.
     */
    String img_file_name = "";
    /**
     * Dimension sizes exactly as typed, stored per 0-based index by Enter Dimension and passed
     * quoted to the histogram tool in index order.
     */
    String[]  str_ds = new String[MaxNumDims];
    /**
     * Directory returned by the file dialog; every csh script is written here and csh is pointed
     * at it by full path.
     */
    String directory_input_file;
    int int_dt,int_nb,int_ndd,int_le,int_re,int_hr,int_hl;

    /**
     * Bytes per voxel parsed from the Data Type box in Compute Histogram. It selects the minctoraw
     * output: 1 gives unsigned bytes, 2 unsigned shorts, 4 signed floats.
     */
    int data_type;
    /**
     * Scratch buffers for the suffix-free prefix; Compute Histogram replaces them with fresh
     * arrays on every run and reads back only the copied prefix.
     */
    char[] ch_input_file_name = new char[Max_Num_Char]; 
    char[] ch_bin_hist_file_name = new char[Max_Num_Char]; 
    char[] ch_ascii_hist_file_name = new char[Max_Num_Char]; 
    char[] ch_img_file_name = new char[Max_Num_Char];
    /**
     * One-letter code for the input kind: M .mnc, G .mnc.gz, Z .mnc.Z, i .img, g .img.gz, z
     * .img.Z, and a space when no suffix matches. Upper case marks MINC inputs that go through
     * minctoraw; lower case marks compressed raw images.
     */
    char[] file_type = new char[1];
    /**
     * Exit status of the most recently waited-for process. Every step writes it and it is only
     * printed, so a failing tool does not stop the later steps.
     */
    int returncode;
    /**
     * i drives the matrix print in Enter Dimension and the size loop of the histogram command.
     */
    int TotNumVol, Dim_Number=3, i;
    String temp_str, str1, str2;
    String str_TotNumVol;

    Image LONI_logo;
    Image SVT_logo;

    /**
     * Instance fields initialize in declaration order, so SVT_exec_dir is already set when this
     * logo path is built from it.
     */
    final String fileSVT_logo = SVT_exec_dir + "GUI_SVT_5_2.dir/" + "SVT_SSS.gif";
    String str_index ="";
    String[] str_dim_size = new String[MaxNumDims];
    String str_num_dims;
    /**
     * Numeric copy of each dimension size, filled by Enter Dimension; the shell commands built
     * here use the string forms in str_ds instead.
     */
    int[] dim_size = new int[MaxNumDims];// array storing the size of each dimension

    /**
     * Parent frame handed to the modal file dialog in action.
     */
    Frame thisForm = this;
        
    //END declarations

//######################
//  GUI Constructor
//######################
        // constructor operations for GUI layout
public SVT_Histogram_GUI() {
    // Builds the whole form at fixed pixel positions. The default texts give a working first run:
    // 4-byte data, three dimensions with 181 in the size box, histogram range 1 to 256 in 256
    // bins, and plot range 1 to 10.
    super("SVT Histogram Plotting (Step 6)");
    // With no layout manager, each component below needs its own setLocation and setSize, or it
    // keeps a zero size and does not appear.
    setLayout(null);
    setLocation(250, 160);
    setSize(640, 760);
    // Teal background with white text; the labels repeat these colours so they blend into the
    // frame.
    setBackground(new Color(19,94,94));
    setForeground(new Color(255,255,255));
    setFont(new Font("Times New Roman", Font.BOLD, 12));
    setEnabled(true); 
    setVisible(true); 
    // One variable reused for every decorative label and ruler that no handler needs to reach
    // again; the boxes and buttons keep their own fields because the handlers read them.
    Component component; 
        
    Label0 = new Label("Sub-Volume Thresholding (SVT)",Label.CENTER);
    Label0.setLocation(150, 40); Label0.setSize(320, 25);
    Label0.setBackground(new Color(19,94,94));
    Label0.setForeground(new Color(255,255,255));
    Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label0.setEnabled(true); Label0.setVisible(true); 
    add(Label0);
        
    Label01 = new Label("Following Statistical Mapping: SVT5.2, SVT4.2 or SVT_Simple",Label.CENTER);
    Label01.setLocation( 20, 65); Label01.setSize(580, 30);
    Label01.setBackground(new Color(19,94,94));
    Label01.setForeground(new Color(255,255,255));
    Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label01.setEnabled(true); Label01.setVisible(true); 
    add(Label01);
        
    Label02 = new Label("Plot Histogram of the SVT Results",Label.CENTER);
    Label02.setLocation( 125, 90); Label02.setSize(350, 30);
    Label02.setBackground(new Color(19,94,94));
    Label02.setForeground(new Color(255,255,255));
    Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label02.setEnabled(true); Label02.setVisible(true); 
    add(Label02);
        
    component = new Label("________________________________________________________________",Label.CENTER);
    component.setLocation(20, 100);
    component.setSize(550, 35);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    component = new Label("Data Type: 1/4 Bytes",Label.CENTER);
    component.setLocation(20, 150);
    component.setSize(200, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    //DataType = 1/4 Bytes
    input_text_dt = new TextArea("4", 1, 20, TextArea.SCROLLBARS_NONE);
    // Data Type box. Compute Histogram parses it into data_type to choose the minctoraw output
    // type, and passes the same text to the histogram tool.
    input_text_dt.setLocation(90, 180);
    input_text_dt.setSize(40, 35);
    input_text_dt.setBackground(new Color(192,192,192));
    input_text_dt.setForeground(new Color(0,0,0));
    input_text_dt.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_dt.setEnabled(true); 
    input_text_dt.setVisible(true); 
    add(input_text_dt);
        
    //Enter the Number of Data Dimensions: num_data_dims
    component = new Label("Number of Data Dimensions",Label.CENTER);
    component.setLocation(340, 150);
    component.setSize(260, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Dimension count box. Enter Dimension uses it to spot the last index, and Compute Histogram
    // uses it for how many sizes it passes.
    input_text_ndd = new TextArea("3", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_ndd.setLocation(400, 180);
    input_text_ndd.setSize(40, 35);
    input_text_ndd.setBackground(new Color(192,192,192));
    input_text_ndd.setForeground(new Color(0,0,0));
    input_text_ndd.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_ndd.setEnabled(true); 
    input_text_ndd.setVisible(true); 
    add(input_text_ndd);
        
    //Data Dimension Size
    component = new Label("________________________________________________________________",Label.CENTER);
    component.setLocation(20, 210);
    component.setSize(560, 35);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    Label_Group1 = new Label("For Each Dimension Index Enter Dimension Size",Label.CENTER);
    Label_Group1.setLocation(80, 240);
    Label_Group1.setSize(450, 30);
    Label_Group1.setBackground(new Color(19,94,94));
    Label_Group1.setForeground(new Color(255,255,255));
    Label_Group1.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label_Group1.setEnabled(true); Label_Group1.setVisible(true); 
    add(Label_Group1);
        
    component = new Label("Index",Label.CENTER);
    component.setLocation(50, 270);
    component.setSize(60, 25);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 12));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Index box, counted from 1. Enter Dimension subtracts one, and a value below 1 shows a
    // warning and stores nothing.
    input_text_i = new TextArea("1", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_i.setLocation(60, 300);
    input_text_i.setSize(40, 35);
    input_text_i.setBackground(new Color(192,192,192));
    input_text_i.setForeground(new Color(0,0,0));
    input_text_i.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_i.setEnabled(true); 
    input_text_i.setVisible(true); 
    add(input_text_i);
        
    component = new Label("Dimension Size (181x217y181z?)",Label.CENTER);
    component.setLocation(150, 270);
    component.setSize(260, 25);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 12));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Size for the index beside it. Each Enter Dimension press copies this text into str_ds, so
    // the user edits index and size and presses Enter once per dimension.
    input_text_ds = new TextArea("181", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_ds.setLocation(185, 300);
    input_text_ds.setSize(60, 35);
    input_text_ds.setBackground(new Color(192,192,192));
    input_text_ds.setForeground(new Color(0,0,0));
    input_text_ds.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_ds.setEnabled(true); 
    input_text_ds.setVisible(true); 
    add(input_text_ds);
        
    // Handled in action and not in handleEvent, since handleEvent routes only Compute, Plot and
    // Dump by name.
    Enter = new Button("Enter Dimension");
    Enter.setLocation( 260, 305);
    Enter.setSize(120, 25);
    Enter.setBackground(new Color(192,192,192));
    Enter.setForeground(new Color(0,0,0));
    Enter.setFont(new Font("Dialog", Font.BOLD, 11));
    Enter.setEnabled(true); Enter.setVisible(true); 
    add(Enter);
    
    // Opens the file dialog in action; choosing a file also clears every name derived from the
    // previous input.
    File_Input1 = new Button("Choose Input File");
    File_Input1.setLocation( 400, 300);
    File_Input1.setSize(180, 35);
    File_Input1.setBackground(new Color(192,192,192));
    File_Input1.setForeground(new Color(0,0,0));
    File_Input1.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Input1.setEnabled(true); 
    File_Input1.setVisible(true); 
    add(File_Input1);

    component = new Label("________________________________________________________________",Label.CENTER);
    component.setLocation(20, 330);
    component.setSize(560, 35);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    component = new Label("Hist LEFT End",Label.CENTER);
    component.setLocation(30, 380);
    component.setSize(140, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Left edge of the histogram range, passed to the histogram tool just after the list of
    // dimension sizes.
    input_text_hl = new TextArea("1", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_hl.setLocation(65, 410);
    input_text_hl.setSize(40, 35);
    input_text_hl.setBackground(new Color(192,192,192));
    input_text_hl.setForeground(new Color(0,0,0));
    input_text_hl.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_hl.setEnabled(true); 
    input_text_hl.setVisible(true); 
    add(input_text_hl);
        
    component = new Label("Hist RIGHT End",Label.CENTER);
    component.setLocation(190, 380);
    component.setSize(140, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Right edge of the histogram range, passed right after the left edge.
    input_text_hr = new TextArea("256", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_hr.setLocation(250, 410);
    input_text_hr.setSize(40, 35);
    input_text_hr.setBackground(new Color(192,192,192));
    input_text_hr.setForeground(new Color(0,0,0));
    input_text_hr.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_hr.setEnabled(true); 
    input_text_hr.setVisible(true); 
    add(input_text_hr);
        
    component = new Label("Number of Bins",Label.CENTER);
    component.setLocation(380, 380);
    component.setSize(140, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Bin count. It goes to the histogram tool as typed and, parsed as int_nb, to the
    // binary-to-ASCII converter.
    input_text_nb = new TextArea("256", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_nb.setLocation(420, 410);
    input_text_nb.setSize(40, 35);
    input_text_nb.setBackground(new Color(192,192,192));
    input_text_nb.setForeground(new Color(0,0,0));
    input_text_nb.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_nb.setEnabled(true); 
    input_text_nb.setVisible(true); 
    add(input_text_nb);

    // Routed by handleEvent to Comp_Hist_Clicked, which runs the full chain of decompress,
    // convert, histogram, ASCII conversion and recompress.
    Comp_Hist = new Button("Compute Histogram");
    Comp_Hist.setLocation( 360, 450);
    Comp_Hist.setSize(210, 35);
    Comp_Hist.setBackground(new Color(192,192,192));
    Comp_Hist.setForeground(new Color(0,0,0));
    Comp_Hist.setFont(new Font("Dialog", Font.BOLD, 12));
    Comp_Hist.setEnabled(true); Comp_Hist.setVisible(true); 
    add(Comp_Hist);

    component = new Label("________________________________________________________________",Label.CENTER);
    component.setLocation(20, 470);
    component.setSize(560, 35);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    component = new Label("Plot Hist on Domain",Label.CENTER);
    component.setLocation(20, 520);
    component.setSize(180, 30);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 14));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // No branch in handleEvent or action names this button, so its click reaches the final else in
    // action, which returns false.
    ResetLineWidth = new Button("Reset Line Width");
    ResetLineWidth.setLocation( 20, 550);
    ResetLineWidth.setSize(170, 25);
    ResetLineWidth.setBackground(new Color(192,192,192));
    ResetLineWidth.setForeground(new Color(0,0,0));
    ResetLineWidth.setFont(new Font("Dialog", Font.BOLD, 12));
    ResetLineWidth.setEnabled(true); ResetLineWidth.setVisible(true); 
    add(ResetLineWidth);

    component = new Label("Left End",Label.CENTER);
    component.setLocation(200, 500);
    component.setSize(100, 25);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 12));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Lower x bound of the gnuplot plot, written into the script text exactly as typed.
    input_text_le = new TextArea("1", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_le.setLocation(230, 530);
    input_text_le.setSize(40, 35);
    input_text_le.setBackground(new Color(192,192,192));
    input_text_le.setForeground(new Color(0,0,0));
    input_text_le.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_le.setEnabled(true); 
    input_text_le.setVisible(true); 
    add(input_text_le);
        
    component = new Label("Right End",Label.CENTER);
    component.setLocation(310, 500);
    component.setSize(100, 25);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setFont(new Font("Times New Roman", Font.BOLD, 12));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Upper x bound of the plot. The default of 10 shows only the first part of a histogram that
    // runs from 1 to 256.
    input_text_re = new TextArea("10", 1, 20, TextArea.SCROLLBARS_NONE);
    input_text_re.setLocation(340, 530);
    input_text_re.setSize(40, 35);
    input_text_re.setBackground(new Color(192,192,192));
    input_text_re.setForeground(new Color(0,0,0));
    input_text_re.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text_re.setEnabled(true); 
    input_text_re.setVisible(true); 
    add(input_text_re);
        
    // Routed by handleEvent to PlotHist_Clicked, which needs the ASCII file left by an earlier
    // Compute Histogram.
    PlotHist = new Button("Plot Histogram");
    PlotHist.setLocation( 420, 500);
    PlotHist.setSize(160, 30);
    PlotHist.setBackground(new Color(192,192,192));
    PlotHist.setForeground(new Color(0,0,0));
    PlotHist.setFont(new Font("Dialog", Font.BOLD, 12));
    PlotHist.setEnabled(true); PlotHist.setVisible(true); 
    add(PlotHist);
        
    // Routed by handleEvent to DumpHist_Clicked, which runs xwd to save a window image.
    DumpHist = new Button("Dump Histogram to PS");
    DumpHist.setLocation( 410, 540);
    DumpHist.setSize(220, 36);
    DumpHist.setBackground(new Color(192,192,192));
    DumpHist.setForeground(new Color(0,0,0));
    DumpHist.setFont(new Font("Dialog", Font.BOLD, 12));
    DumpHist.setEnabled(true); DumpHist.setVisible(true); 
    add(DumpHist);

    component = new Label("________________________________________________________________",Label.CENTER);
    component.setLocation(20, 560);
    component.setSize(560, 35);
    component.setBackground(new Color(19,94,94));
    component.setForeground(new Color(255,255,255));
    component.setEnabled(true); 
    component.setVisible(true); 
    add(component);
        
    // Quit only disposes this frame, whereas the window close box set up below ends the whole JVM.
    Quit = new Button("Quit Histogram");
    Quit.setLocation(220, 640);
    Quit.setSize(170, 36);
    Quit.setBackground(new Color(192,192,192));
    Quit.setForeground(new Color(0,0,0));
    Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Quit.setEnabled(true); 
    Quit.setVisible(true); 
    add(Quit);

    // Prints a help banner to the console and starts a browser on the manual page.
    Help = new Button("SVT Help");
    Help.setLocation( 450, 640);
    Help.setSize(120, 36);
    Help.setBackground(new Color(192,192,192));
    Help.setForeground(new Color(0,0,0));
    Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Help.setEnabled(true); 
    Help.setVisible(true); 
    add(Help);

    // getImage returns at once and loads in the background; paint draws whatever has arrived, and
    // the frame, acting as ImageObserver, is repainted as more loads.
    SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
        
    // Closing the window calls System.exit, unlike the Quit button, which only disposes the frame.
    addWindowListener(new WindowAdapter() {  
   public void windowClosing(WindowEvent windowevent) {  
       System.exit(0);   
   }  
    });  
} //END GUI constructor

//###########################
//Paint Method of the GUI-frame
//###########################
public void paint(Graphics g)  { 
    // Passing this as the observer lets AWT repaint once the logo finishes loading; the catch
    // absorbs a NullPointerException from a null image or graphics.
    try {
        g.drawImage(SVT_logo, 20, 590,this);
    } 
    catch (NullPointerException e) { 
    }         

} //END paint

//###########################
//BUTTONS ROUTINES
//###########################
public boolean action(Event event, Object obj)  { 

    // OPENING A NEW INPUT FILE
    //-------------------------
    if (event.target == File_Input1) {
        //1)Reinitialize the output file names
        ascii_hist_file_name = "";
        // Clearing the derived names means a plot made before the next Compute Histogram has no
        // ASCII file name to read.
        bin_hist_file_name = "";
        input_file_name = "";
        img_file_name = "";

        // show() on a modal dialog blocks until the user picks a file or cancels, so the lines
        // below see the final choice.
        FileDialog file_dialog = new FileDialog(thisForm, "Select Input File", FileDialog.LOAD);            file_dialog.show(); 
            
        String str_directory = file_dialog.getDirectory();
        input_file_name = file_dialog.getFile(); 
        // Directory and file name are joined with nothing between them, and the directory is kept
        // by itself for the script paths built later.
        input_file_name = str_directory + input_file_name; 
        directory_input_file = str_directory;
        // Accepts names ending in img, mnc, Z or gz by testing their last characters only. The
        // warning does not clear the name, so the chosen path is kept either way.
        if ( ! ((  (input_file_name.charAt(input_file_name.length() - 3) == 'i') 
               && (input_file_name.charAt(input_file_name.length() - 2) == 'm') 
               && (input_file_name.charAt(input_file_name.length() - 1) == 'g') 
               ) 
               || 
               (  (input_file_name.charAt(input_file_name.length() - 3) == 'm') 
               && (input_file_name.charAt(input_file_name.length() - 2) == 'n') 
               && (input_file_name.charAt(input_file_name.length() - 1) == 'c') 
               )
               ||
               (   (input_file_name.charAt(input_file_name.length() - 1) == 'Z')
                   )
               ||
               (   (input_file_name.charAt(input_file_name.length() - 2) == 'g') 
                   && (input_file_name.charAt(input_file_name.length() - 1) == 'z') 
                   )
               )
            ) {
            
            new Warning1("Your Input Data File needs to have suffix: IMG. MNC, Z, GZ",460,100).show();
        }
            // Echoes the chosen path to the console.
            System.out.println("\n Your Input File (" + (index1+1) + ") is "+ input_file_name + "!\n");
        }
        // This if starts a new chain, so after the file branch above control also reaches it; with
        // the file button as target the chain ends in the else that returns false.
        if (event.target == Enter ) {
            // Enter Dimension reads data type, bin count, index and dimension count, then stores
            // one dimension size per press.
            str_dt = input_text_dt.getText();
            str_nb = input_text_nb.getText();//number of bins
            str_i = input_text_i.getText();//dimension index
            str_ndd = input_text_ndd.getText();//number of dimensions
            // A trailing newline only shows a warning; the text is still parsed afterwards exactly
            // as it stands.
            if (str_dt.charAt(str_dt.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            try {
                // Only NullPointerException is caught here, so non-numeric text leaves action as a
                // NumberFormatException.
                int_dt = Integer.parseInt(str_dt);
            }
            catch (NullPointerException e) {//do nothing, if no string
            }

            if (str_nb.charAt(str_nb.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            try {
                int_nb = Integer.parseInt(str_nb);
            }
            catch (NullPointerException e) {//do nothing, if no string
            }
            if (str_ndd.charAt(str_ndd.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            try {
                int_ndd = Integer.parseInt(str_ndd);
            }
            catch (NullPointerException e) {//do nothing, if no string
            }
                if (str_i.charAt(str_i.length()-1) == '\n') {
                    new Warning1("Can't Have Newline and Tab Characters",360,100).show();
                }
                try {
                    // index becomes 0-based. A value below 1 warns and stores nothing.
                    index = Integer.parseInt(str_i) - 1;//index starts at 0!
                    if (index < 0) {
                        new Warning1("Indexing: [1, ..., Tot_Num_Dims]! ",360,100).show();
                        return true;
                    }
                }
                catch (NullPointerException e) {
                    System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");
                }
                // num_data_dims is refreshed on every press, so changing the count between presses
                // changes the last-index test below.
                num_data_dims = Integer.parseInt(str_ndd);
                
                // The size is stored before the clamp below, so an index past the count still
                // writes its own slot.
                str_ds[index] = input_text_ds.getText();
                if (str_ds[index].charAt(str_ds[index].length()-1) == '\n') {
                    new Warning1("Can't Have Newline and Tab Characters",360,100).show();
                }

                // The raw text goes to parseInt, so the newline warning above does not keep a
                // trailing newline from reaching the parse.
                dim_size[index] = Integer.parseInt(str_ds[index]);
                // AN INDEX BEYOND THE NUMBER OF DIMENSIONS IS CLAMPED TO THE LAST ONE
                //-------------------------------------------------------------------
                if (num_data_dims-1 < index) {
                    new Warning1("Be Careful: 1 <= File_Index <= Total Number of Dimensions!",560,100).show();
                    // Example: with 3 dimensions and an index of 5 typed, the size goes to slot 4,
                    // then index becomes 2 and the matrix is printed.
                    index = num_data_dims - 1;
                }
                // after the last dimension, print the whole data matrix
                if (num_data_dims-1 == index) {
                    System.out.print("Data matrix: (");
                    // Prints slots 0 to num_data_dims - 2 followed by commas, then the last slot;
                    // with 181, 217 and 181 entered the line reads Data matrix: (181,217,181)!
                    for (i=0; i<num_data_dims-1;i++) {
                        System.out.print(str_ds[i]+",");
                    }
                    System.out.print(str_ds[index]+")!\n");
                }
                else {
                    // Not yet the last index, so nothing is printed and the user goes on to the
                    // next dimension.
                    return true;
                }
                return true;
        }
        else if (event.target == Quit) {
            System.out.println("Exiting SVT Histogram GUI ...");
            // dispose releases the frame without calling System.exit.
            dispose();
        }
        else if (event.target == Help) {
            // Prints a banner with the manual location and a contact address, then launches a
            // browser on that page.
            System.out.print("\n**************************************************************\n");
            System.out.print("                ___ __    __ _____                            \n");
            System.out.print("               / __)\\ \\  / /(__ __)                           \n"); 
            System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
            System.out.print("               (___/  \\__/    |_|                             \n");
            System.out.print("\n");
            System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
            System.out.print("\t\t http://svt.example/SVT.html\n");
            System.out.print("If this does not help please send e-mail to:\n");
            System.out.print("\t\t svt-help@svt.example\n");
            System.out.print("... Auto loading SVT homepage ...\n");
            System.out.print("\n**************************************************************\n");
            command = "netscape http://svt.example/SVT.html";
            System.out.println("Executing: "+ command);
            Runtime rt = Runtime.getRuntime();
            try {
                // exec is not waited for, so the browser runs on its own and action returns at
                // once.
                rt.exec(command);
            }
            catch (IOException e) {
                System.out.println("Error executing: "+ command);
            }
        }
        else {
            // Returning false tells AWT this event was not handled here.
            return false;
        }
        // Reached after Quit and Help, and marks the event as handled.
        return true;
} 


/**
 * Only action events from Compute, Dump and Plot are handled here. Everything else goes to
 * super.handleEvent, which in the AWT 1.0 model passes action events on to action.
 */
public boolean handleEvent(Event event) {
    if ( (event.target == Comp_Hist) && (event.id == Event.ACTION_EVENT) ) {
        Comp_Hist_Clicked(event);
        return true;
    }
    else if ( (event.target == DumpHist) && (event.id == Event.ACTION_EVENT) ) {
        DumpHist_Clicked(event);
        return true;
    }
    else if ( (event.target == PlotHist) && (event.id == Event.ACTION_EVENT) ) {
        PlotHist_Clicked(event);
        return true;
    }
    else {
        return super.handleEvent(event);
    }
}

//###########################
    //BUTTONS ROUTINES
    //###########################
void DumpHist_Clicked(Event event) {
    // dump the screen window to an XWD file
    exec = "xwd -nobdrs -out gnuplot_SVT_Hist.xwd";
    // The dump file name is relative, so it lands in the program's working directory rather than
    // next to the input.
    System.out.println("Executing: "+exec);
    Runtime rt = Runtime.getRuntime();
    Process proc;
    try {
        // Runs directly through Runtime.exec, not through a csh script as the Compute steps do.
        proc = rt.exec(exec);                
        try {
            // waitFor holds this handler until xwd finishes.
            returncode = proc.waitFor();
        }
        catch (InterruptedException e) {
            System.out.println("Error executing: " + exec);
        }
        System.out.println("Return Code: " + returncode);
    }
    catch (IOException e) {
        System.out.println("Error executing: " + exec);
    }

} //END DumpHist_Clicked 

// quote one word for a line of a csh batch file
private static String cshArg(String s) {
    // Each single quote becomes the sequence quote, backslash, quote, quote, so a'b turns into
    // 'a'\''b'. A newline gets a backslash in front so the word can span lines inside the script.
    // A null argument comes out as the word null.
    return "'" + String.valueOf(s).replace("'", "'\\''").replace("\n", "\\\n") + "'";
}


/**
 * Runs in order: read the boxes, classify the suffix and derive names, decompress and convert to
 * raw if needed, run the histogram tool, convert its output to ASCII, then recompress the raw
 * image. Every external step is waited for, so the event thread is busy until all of them finish.
 */
void Comp_Hist_Clicked(Event event) {// compute the histogram of the input file

    // Stays 0 when no suffix matches, and the derived names then keep the whole input path, for
    // example a.dat giving a.dat.img.
    int suffix_len = 0;
    Process proc;

            // Left edge, data type, right edge and bin count are read again here; the dimension
            // count and sizes still come from the last Enter Dimension presses.
            str_hl = input_text_hl.getText();
            if (str_hl.charAt(str_hl.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            // Non-integer text throws NumberFormatException here, before any file is touched or
            // any tool runs.
            int_hl = Integer.parseInt(str_hl);

            str_dt = input_text_dt.getText();
            if (str_dt.charAt(str_dt.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            // data_type picks the minctoraw branch below, and str_dt itself is passed to the
            // histogram tool.
            data_type = Integer.parseInt(str_dt);

            str_hr = input_text_hr.getText();
            if (str_hr.charAt(str_hr.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            int_hr = Integer.parseInt(str_hr);

            str_nb = input_text_nb.getText();
            if (str_nb.charAt(str_nb.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            // int_nb is the parsed bin count, given unquoted to the ASCII converter.
            int_nb = Integer.parseInt(str_nb);

    //validate for SUFFIX and produce output FILE-NAMES according to input file name
                            file_type[0] = ' '; // no type of an earlier input carries over
            //-------------------------------------
                            if  (   (input_file_name.charAt(input_file_name.length() - 3) == 'm')
                                    && (input_file_name.charAt(input_file_name.length() - 2) == 'n')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'c')
                                    )
                            {
                                // Plain .mnc: the four characters .mnc are dropped, and minctoraw
                                // converts the file without any decompression first.
                                file_type[0] = 'M';
                                suffix_len = 4;
                            }
                            else if  (   (input_file_name.charAt(input_file_name.length() - 4) == 'c')
                                    && (input_file_name.charAt(input_file_name.length() - 2) == 'g')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'z')
                                    )
                            {
                                // Tests c, g and z at the tail to match .mnc.gz, and drops seven
                                // characters. Example: /d/run1.mnc.gz gives the prefix /d/run1.
                                file_type[0] = 'G';
                                suffix_len = 7;
                            }
                            else if  (   (input_file_name.charAt(input_file_name.length() - 3) == 'c')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'Z')
                                    )
                            {
                                // Matches .mnc.Z by c third from the end and Z last, and drops six
                                // characters.
                                file_type[0] = 'Z';
                                suffix_len = 6;
                            }
                            else if  (   (input_file_name.charAt(input_file_name.length() - 3) == 'i')
                                    && (input_file_name.charAt(input_file_name.length() - 2) == 'm')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'g')
                                    )
                            {
                                // Plain .img is already raw, so no conversion runs and
                                // img_file_name equals the input path.
                                file_type[0] = 'i';
                                suffix_len = 4;
                            }
                            else if  (   (input_file_name.charAt(input_file_name.length() - 4) == 'g')
                                    && (input_file_name.charAt(input_file_name.length() - 2) == 'g')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'z')
                                    )
                            {
                                // Matches .img.gz by g, g and z; it comes after the MINC cases,
                                // which have already claimed names with c in those places.
                                file_type[0] = 'g';
                                suffix_len = 7;
                            }
                            else if  (   (input_file_name.charAt(input_file_name.length() - 3) == 'g')
                                    && (input_file_name.charAt(input_file_name.length() - 1) == 'Z')
                                    )
                            {
                                // Matches .img.Z by g third from the end and Z last, and drops six
                                // characters.
                                file_type[0] = 'z';
                                suffix_len = 6;
                            }

    // copy the input file name without its suffix
                            ch_bin_hist_file_name = new char[Max_Num_Char];
                            ch_ascii_hist_file_name = new char[Max_Num_Char];
                            ch_img_file_name = new char[Max_Num_Char];
                            // Copies the first length - suffix_len characters; for /d/run1.mnc.gz
                            // that is 14 - 7 = 7 characters, /d/run1.
                            for (ii = 0; ii < (input_file_name.length() - suffix_len); ii++) {
                                    char c = input_file_name.charAt(ii);
                                    ch_bin_hist_file_name[ii] = c;
                                    ch_ascii_hist_file_name[ii] = c;
                                    ch_img_file_name[ii] = c;
                            }
                            StringBuffer str_ch_buf = new StringBuffer("");
                            // Only the prefix copied above is appended, not the whole array.
                            str_ch_buf.append(ch_bin_hist_file_name, 0, input_file_name.length() - suffix_len);
                            bin_hist_file_name = str_ch_buf.toString();
                            // Example: the prefix /d/run1 gives /d/run1_bin_hist.img.
                            bin_hist_file_name = bin_hist_file_name + "_bin_hist.img";

                            StringBuffer str_ch_buf_1 = new StringBuffer("");
                            str_ch_buf_1.append(ch_ascii_hist_file_name, 0, input_file_name.length() - suffix_len);
                            ascii_hist_file_name = str_ch_buf_1.toString();
                            // Example: /d/run1_ascii_hist.dat, which the plot step reads later.
                            ascii_hist_file_name = ascii_hist_file_name + "_ascii_hist.dat";

                            StringBuffer str_ch_buf_2 = new StringBuffer("");
                            str_ch_buf_2.append(ch_img_file_name, 0, input_file_name.length() - suffix_len);
                            img_file_name = str_ch_buf_2.toString();
                            // Example: /d/run1.img, which minctoraw writes for MINC inputs and
                            // which decompression yields for compressed raw inputs.
                            img_file_name = img_file_name + ".img";

    //---------------------------------------------------------------------------------------------
    //-----------------------------------------MINC DECOMPRESS-SECTION-----------------------------------
    //---------------------------------------------------------------------------------------------
            //-----------------------------------------MINC DECOMPRESS-----------------------------------

            if (( file_type[0] == 'G') || ( file_type[0] == 'M') || ( file_type[0] == 'Z')) {
                    //DECOMPRESS THE INPUT FILE
                        if (file_type[0] == 'G') {                        //gunzip
                            // gunzip replaces run1.mnc.gz with run1.mnc in the same directory.
                            exec = "gunzip " + cshArg(input_file_name) + " ";

                            try {
                                // batch_blah is rewritten by every single-command step; each
                                // writes it and runs it before the next one overwrites it, so the
                                // steps must stay in this order.
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                // Every script has the same shape: a comment line, the command,
                                // then date and exit, so each run logs a timestamp.
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    // Writing length - 1 characters drops the final newline, so
                                    // the script ends with the word exit.
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            // The path is plain concatenation, so directory_input_file must end
                            // with a separator.
                            exec = "csh " + directory_input_file + "batch_blah";
                            System.out.println("Executing: " + exec);
                            try {
                                // A failed write above returns from the method, but a failed start
                                // or wait here only prints, and the next step still runs.
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }//if (file_type[0] == 'G') ;; compressed
                        else if (file_type[0] == 'Z') {                        //uncompress
                            // uncompress replaces run1.mnc.Z with run1.mnc.
                            exec = "uncompress " + cshArg(input_file_name) + " ";

                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";
                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }//elseif (file_type[0] == 'Z') ;; compressed
                        // minctoraw reads the file just decompressed, named without its .gz or .Z
                        if (file_type[0] != 'M') input_file_name = input_file_name.substring(0, input_file_name.lastIndexOf('.'));

                        // data_type picks the minctoraw output: 1 unsigned byte, 4 signed float, 2
                        // unsigned short. Any other value converts nothing, so no raw image is
                        // made for the histogram.
                        if (data_type == 1) {
                            // The csh redirect inside the script sends minctoraw's output into
                            // img_file_name.
                            exec = MINC_exec_dir + "minctoraw " + "-byte " + "-unsigned " + "-normalize " + cshArg(input_file_name) + " > " + cshArg(img_file_name) ;
                            
                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";

                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }
                        else if (data_type == 4) {
                            // Four-byte case: signed float output into the same raw image name.
                            exec = MINC_exec_dir + "minctoraw " + "-float " + "-signed " + "-normalize " + cshArg(input_file_name) + " > " + cshArg(img_file_name);

                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";

                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }
                        else if (data_type == 2 ) {
                            // Two-byte case: unsigned short output; the Data Type label itself
                            // offers only 1 and 4.
                            exec = MINC_exec_dir + "minctoraw " + "-short " + "-unsigned " + "-normalize " + cshArg(input_file_name) + " > " + cshArg(img_file_name);
                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";

                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }

            }// if minc-file
            // Compressed raw images only need decompressing, and the result is already named
            // img_file_name: removing .gz or .Z leaves the prefix plus .img.
            if (( file_type[0] == 'g') || ( file_type[0] == 'z')) {
                    //DECOMPRESS THE INPUT FILE
                        if (file_type[0] == 'g') {                        //gunzip
                            // input_file_name keeps its .gz here, unlike the MINC branch, which
                            // strips it.
                            exec = "gunzip " + cshArg(input_file_name) + " ";

                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";
                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }//if (file_type[0] == 'g') ;; compressed
                        else if (file_type[0] == 'z') {                        //uncompress
                            // uncompress replaces run1.img.Z with run1.img.
                            exec = "uncompress " + cshArg(input_file_name) + " ";

                            try {
                                FileOutputStream fo_alg_air = 
                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                exec = "#\n" + exec;
                                exec += "\n#\ndate\n#\nexit\n";
                                char[] char_exec = exec.toCharArray();
                                try {
                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                    out_alg_air.flush();
                                    out_alg_air.close();
                                }
                                catch (IOException e) { System.out.println(e); return;

                                }
                            }

                            catch (IOException e) { System.out.println(e); return;
                            }

                            exec = "csh " + directory_input_file + "batch_blah";
                            System.out.println("Executing: " + exec);
                            try {
                                proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                try {
                                    returncode = proc.waitFor();
                                }
                                catch (InterruptedException e) {
                                    System.out.println("Error executing: "+exec);
                                }
                                System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                System.out.println("Error executing: "+exec);
                            }
                        }//elseif (file_type[0] == 'z') ;; compressed
            }// endif img-gz
            //Compute the Histogram
            try {
                // str_ndd comes from the last Enter Dimension press. If none happened it is null,
                // parseInt throws NumberFormatException, and the catch below skips the histogram
                // while later steps still run.
                num_data_dims = Integer.parseInt(str_ndd);              // string containing "3"

                // Argument order: data type, dimension count, each size, left edge, right edge,
                // bins, raw image, binary output.
                command = SVT_exec_dir + "histogram " + cshArg(str_dt) + " " + cshArg(str_ndd) + " ";
                // One size per dimension from str_ds; with sizes 181, 217 and 181 entered and the
                // defaults kept, the call carries '4' '3' '181' '217' '181' '1' '256' '256'.
                for(i=0;i<num_data_dims;i++) {
                    command += cshArg(str_ds[i]) + " ";
                }
                command += cshArg(str_hl) + " " + cshArg(str_hr) + " " + cshArg(str_nb) + " " + cshArg(img_file_name) + " " ;
                // The extra leading space only widens the gap between csh words.
                command += " " + cshArg(bin_hist_file_name) + " "  ;

            //histogram command batch file
            //--------------------------
            try {
                // Has its own script name, separate from batch_blah, so the histogram call stays
                // in the input directory after the run.
                FileOutputStream fo_alg_air = 
                    new FileOutputStream(directory_input_file + "batch_csh_hist"); 
                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                command = "#\n" + command;
                command += "\n#\ndate\n#\nexit\n";
                char[] char_exec = command.toCharArray();
                try {
                    // Drops the final newline, as in the other scripts.
                    out_alg_air.write(char_exec, 0, command.length()-1);//check the last, Newline character
                    out_alg_air.flush();
                    out_alg_air.close();
                }
                catch (IOException e) { System.out.println(e); return;

                }
            }
            catch (IOException e) { System.out.println(e); return;
            }

            command = "csh " + directory_input_file + "batch_csh_hist";
            System.out.println("Executing: " + command);
            try {
                // Waited for so the binary histogram exists before the conversion step reads it.
                proc = SVT_5_3_Warps_GUI.startCsh(command);
                try {
                    returncode = proc.waitFor();
                }
                catch (InterruptedException e) {
                    System.out.println("Error executing: "+command);
                }
                System.out.println("Return Code: " + returncode);
            }
            catch (IOException e) {
                System.out.println("Error executing: "+command);
            }
           
            }
            catch (NullPointerException | NumberFormatException e) {
                // Catches a null or non-numeric dimension count; the method still goes on to the
                // ASCII step.
                System.out.println("Bad News: SOMETHING'S WRONG IN 'command' string");
            }

            //convert the binary histogram to ASCII
            exec1 = SVT_exec_dir + "readBin_writeAscii.out " + int_nb + " " + cshArg(bin_hist_file_name) ;
            exec1 += " " + cshArg(ascii_hist_file_name) + " ";

            //binary-to-ASCII batch file
            //--------------------------
            try {
                // Has its own script file, batch_csh_bin2ascii, in the input directory.
                FileOutputStream fo_alg_air = 
                    new FileOutputStream(directory_input_file + "batch_csh_bin2ascii"); 
                OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                exec1 = "#\n" + exec1;
                exec1 += "\n#\ndate\n#\nexit\n";
                char[] char_exec1 = exec1.toCharArray();
                try {
                    out_alg_air.write(char_exec1, 0, exec1.length()-1);//check the last, Newline character
                    out_alg_air.flush();
                    out_alg_air.close();
                }
                catch (IOException e) { System.out.println(e); return;

                }
            }
            catch (IOException e) { System.out.println(e); return;
            }

            exec1 = "csh " + directory_input_file + "batch_csh_bin2ascii";
            System.out.println("Executing: " + exec1);
            try {
                // Waited for, so the ASCII file is complete when Compute Histogram returns.
                proc = SVT_5_3_Warps_GUI.startCsh(exec1);
                try {
                    returncode = proc.waitFor();
                }
                catch (InterruptedException e) {
                    System.out.println("Error executing: "+exec1);
                }
                System.out.println("Return Code: " + returncode);
            }
            catch (IOException e) {
                System.out.println("Error executing: "+exec1);
            }

            //---------------------------
            //COMPRESS AFTER FINISHED!!!-------------------
            //---------------------------
                            if (( file_type[0] == 'G') || ( file_type[0] == 'M') || ( file_type[0] == 'Z')) {
                        //COMPRESS THE RAW IMAGE FILE
                            if (file_type[0] == 'G') {                        //gzip
                                                    // Recompresses the raw image made for MINC inputs;
                                                    // the decompressed .mnc itself is left uncompressed.
                                                    // Type M has no branch here, so its raw image stays
                                                    // as it is.
                                                    exec = "gzip " + cshArg(img_file_name) + " ";

                                                    try {
                                                            FileOutputStream fo_alg_air = 
                                                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                                            OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                                            exec = "#\n" + exec;
                                                            exec += "\n#\ndate\n#\nexit\n";
                                                            char[] char_exec = exec.toCharArray();
                                                            try {
                                                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                                                    out_alg_air.flush();
                                                                    out_alg_air.close();
                                                            }
                                                            catch (IOException e) { System.out.println(e); return;

                                                            }
                                                    }

                                                    catch (IOException e) { System.out.println(e); return;
                                                    }

                                                    exec = "csh " + directory_input_file + "batch_blah";
                                                    System.out.println("Executing: " + exec);
                                                    try {
                                                            proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                                            try {
                                                                    returncode = proc.waitFor();
                                                            }
                                                            catch (InterruptedException e) {
                                                                    System.out.println("Error executing: "+exec);
                                                            }
                                                            System.out.println("Return Code: " + returncode);
                                                    }
                                                    catch (IOException e) {
                                                            System.out.println("Error executing: "+exec);
                                                    }
                        }//if (file_type[0] == 'G') ;; compressed
                        else if (file_type[0] == 'Z') {                        //compress
                                                    // compress turns img_file_name into img_file_name.Z.
                                                    exec = "compress " + cshArg(img_file_name) + " ";

                                                    try {
                                                            FileOutputStream fo_alg_air = 
                                                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                                            OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                                            exec = "#\n" + exec;
                                                            exec += "\n#\ndate\n#\nexit\n";
                                                            char[] char_exec = exec.toCharArray();
                                                            try {
                                                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                                                    out_alg_air.flush();
                                                                    out_alg_air.close();
                                                            }
                                                            catch (IOException e) { System.out.println(e); return;

                                                            }
                                                    }

                                                    catch (IOException e) { System.out.println(e); return;
                                                    }

                                                    exec = "csh " + directory_input_file + "batch_blah";
                                                    System.out.println("Executing: " + exec);
                                                    try {
                                                            proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                                            try {
                                                                    returncode = proc.waitFor();
                                                            }
                                                            catch (InterruptedException e) {
                                                                    System.out.println("Error executing: "+exec);
                                                            }
                                                            System.out.println("Return Code: " + returncode);
                                                    }
                                                    catch (IOException e) {
                                                            System.out.println("Error executing: "+exec);
                                                    }
                        }//elseif (file_type[0] == 'Z') ;; compressed
            }// if minc-file
            // For compressed raw inputs this restores the original .img.gz or .img.Z.
            if (( file_type[0] == 'g') || ( file_type[0] == 'z')) {
                        //COMPRESS THE RAW IMAGE FILE
                            if (file_type[0] == 'g') {                        //gzip
                                                    // gzip of run1.img gives run1.img.gz back.
                                                    exec = "gzip " + cshArg(img_file_name) + " ";

                                                    try {
                                                            FileOutputStream fo_alg_air = 
                                                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                                            OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                                            exec = "#\n" + exec;
                                                            exec += "\n#\ndate\n#\nexit\n";
                                                            char[] char_exec = exec.toCharArray();
                                                            try {
                                                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                                                    out_alg_air.flush();
                                                                    out_alg_air.close();
                                                            }
                                                            catch (IOException e) { System.out.println(e); return;

                                                            }
                                                    }

                                                    catch (IOException e) { System.out.println(e); return;
                                                    }

                                                    exec = "csh " + directory_input_file + "batch_blah";
                                                    System.out.println("Executing: " + exec);
                                                    try {
                                                            proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                                            try {
                                                                    returncode = proc.waitFor();
                                                            }
                                                            catch (InterruptedException e) {
                                                                    System.out.println("Error executing: "+exec);
                                                            }
                                                            System.out.println("Return Code: " + returncode);
                                                    }
                                                    catch (IOException e) {
                                                            System.out.println("Error executing: "+exec);
                                                    }
                        }//if (file_type[0] == 'g') ;; compressed
                        else if (file_type[0] == 'z') {                        //compress
                                                    // compress of run1.img gives run1.img.Z back.
                                                    exec = "compress " + cshArg(img_file_name) + " ";

                                                    try {
                                                            FileOutputStream fo_alg_air = 
                                                                    new FileOutputStream(directory_input_file + "batch_blah"); 
                                                            OutputStreamWriter out_alg_air = new OutputStreamWriter(fo_alg_air);
                                                            exec = "#\n" + exec;
                                                            exec += "\n#\ndate\n#\nexit\n";
                                                            char[] char_exec = exec.toCharArray();
                                                            try {
                                                                    out_alg_air.write(char_exec, 0, exec.length()-1);//check the last, Newline character
                                                                    out_alg_air.flush();
                                                                    out_alg_air.close();
                                                            }
                                                            catch (IOException e) { System.out.println(e); return;

                                                            }
                                                    }

                                                    catch (IOException e) { System.out.println(e); return;
                                                    }

                                                    exec = "csh " + directory_input_file + "batch_blah";
                                                    System.out.println("Executing: " + exec);
                                                    try {
                                                            proc = SVT_5_3_Warps_GUI.startCsh(exec);
                                                            try {
                                                                    returncode = proc.waitFor();
                                                            }
                                                            catch (InterruptedException e) {
                                                                    System.out.println("Error executing: "+exec);
                                                            }
                                                            System.out.println("Return Code: " + returncode);
                                                    }
                                                    catch (IOException e) {
                                                            System.out.println("Error executing: "+exec);
                                                    }
                        }//elseif (file_type[0] == 'z') ;; compressed
 
            }// endif img-gz

} //END Comp_Hist_Clicked

/**
 * Builds a gnuplot script over the ASCII histogram and feeds it to a gnuplot process; it relies on
 * ascii_hist_file_name from the last Compute Histogram.
 */
void PlotHist_Clicked(Event event) {

    // Clearing exec keeps nothing from the earlier shell steps in the script text.
    exec = "";

                    
            // Both bounds are parsed only to reject non-integers: a NumberFormatException leaves
            // the method before gnuplot starts, while the script uses the strings as typed.
            str_re = input_text_re.getText();
            if (str_re.charAt(str_re.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            int_re = Integer.parseInt(str_re);

            str_le = input_text_le.getText();
            if (str_le.charAt(str_le.length()-1) == '\n') {
                new Warning1("Can't Have Newline and Tab Characters",360,100).show();
            }
            int_le = Integer.parseInt(str_le);

            // Fixed line width of 1, written into the plot command.
            int Auto_Line_Width = 1;
                    // PLOT: gnuplot script for the histogram
                    //---------------------------------------------------------
                            exec = "\n # Gnuplot graph\nset title \"SVT Histogram plot for '";
                            // The title is the current input path in single quotes inside the
                            // double-quoted gnuplot string; after Compute on a .mnc.gz or .mnc.Z
                            // input it is the path without that suffix.
                            exec += input_file_name + "' \" \n";
                            // plot [le:re] limits the x range; with the defaults this is plot
                            // [1:10].
                            exec += "plot [" + str_le + ":" + str_re + "] \"";

                            // Example line: plot [1:10] "/d/run1_ascii_hist.dat" with lines lw 1.
                            exec += ascii_hist_file_name + "\" with lines lw " + Auto_Line_Width ;
                            // The trailing lines start with #, so gnuplot treats them as comments
                            // and the xwd call in them does not run.
                            exec += "\n#xwd -nobdrs -out blah.xwd\n#\n";

                            System.out.println("Executing: " + exec);
                            Runtime rt = Runtime.getRuntime();
                            Process proc;
                            try {
                                    // gnuplot reads the script on its input and leaves the plot window open
                                    proc = rt.exec("gnuplot -persist");
                                    // getBytes encodes the script in the platform default charset.
                                    proc.getOutputStream().write(exec.getBytes());
                                    // Closing stdin gives gnuplot end of input, so it exits after
                                    // drawing while -persist keeps the plot window open; only then
                                    // does waitFor return.
                                    proc.getOutputStream().close();
                                    try {
                                            returncode = proc.waitFor();
                                    }
                                    catch (InterruptedException e) {
                                            System.out.println("Error executing: " + exec);
                                    }
                                    System.out.println("Return Code: " + returncode);
                            }
                            catch (IOException e) {
                                    System.out.println("Error executing: " + exec);
                            }

} //END PlotHist_Clicked 

 }  //END SVT_Hist
