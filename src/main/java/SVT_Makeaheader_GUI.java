/*
 * Builds a fixed-layout AWT window that collects a data type, three volume sizes, three step
 * values and an input file, then runs the external makeaheader program with them as arguments and
 * prints its exit code. The file chosen through the file dialog is kept in input_file_name, which
 * the make-header handler later reads, so a file must be picked before the header button does
 * anything. Clicks on the make-header button are caught in handleEvent before the default
 * dispatch, while the other three buttons reach action through super.handleEvent. Closing the
 * window ends the JVM, but the Quit button only disposes the frame.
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
import java.io.IOException;
import java.io.PrintStream;

public class SVT_Makeaheader_GUI extends Frame {

   public PrintStream exec_out;
   /**
    * command is rebuilt from scratch by the Help and make-header handlers; Help runs it, while the
    * make-header handler only prints it.
    */
   String command,string1, input_string, str_temp;

    /**
     * Joined directly to a file name, so it must keep its trailing slash; fileSVT_logo below is
     * computed from it during field initialization, which works only because this field is
     * declared first.
     */
    String SVT_exec_dir=
            "/Applications/SVT_5_3.dir/SVT5_3.dir/";

    /**
     * Directory holding the makeaheader executable; the program path is this plus the name with no
     * separator added, so the trailing slash is required.
     */
    String air_dir=
            "/Applications/AIR5.0/";

    Label      Label0, Label01, Label02, Label1;
    Button     File_Input, Button_Makeaheader, Quit, Help;
    List       ListBox0;
   // SVT specific gui elements begin
   TextField  TextBox0;
   /**
    * Seven one-row text areas read by Button_Makeaheader_Clicked: input_text0 is the data type, 1
    * to 3 the X, Y and Z sizes, 4 to 6 the X, Y and Z steps; being TextAreas, pressing Enter adds
    * a newline to the text instead of firing an action.
    */
   TextArea   input_text0, input_text1, input_text2,
           input_text3, input_text4, input_text5, input_text6;
   /**
    * Full path of the chosen input file, set in the File_Input branch of action and read when the
    * header is made; null until a file is chosen.
    */
   String      input_file_name;
   /**
    * Exit status of the last makeaheader run; it is not reset between runs, so if a wait is
    * interrupted the value printed is whatever it held before, 0 at start.
    */
   int         returncode;
   Image      LONI_logo, SVT_logo;

   // File names of Images  begin
   final String fileSVT_logo= SVT_exec_dir + "SVT_SSS.gif";
   // File names of Images end

   Frame thisForm=this;
   // SVT specific gui elements end


   public SVT_Makeaheader_GUI(){

      super( "SVT Make Analyze Header (Step 2)" );

        // With no layout manager, each component's setLocation and setSize inside the 700 by 550
        // frame are its final geometry, so any new field needs explicit coordinates that avoid the
        // existing ones.
        setLayout( null );

        setLocation( 215, 120 );

        setSize( 700, 550 );

        // RGB teal that every label also uses as its background, so labels blend into the frame.
        setBackground( new Color( 19,94,94 ) );

        setForeground( new Color( 255,255,255 ) );

        setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        setEnabled( true  );

        setVisible( true  );


        Label0 = new Label( "Sub-Volume Thresholding (SVT)" );

        Label0.setAlignment(Label.CENTER);

        Label0.setLocation( 170, 40 );

        Label0.setSize( 320, 25 );

        Label0.setBackground( new Color( 19,94,94 ) );

        Label0.setForeground( new Color( 255,255,255 ) );

        Label0.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );

        Label0.setEnabled( true  );

        Label0.setVisible( true  );
        
        this.add( Label0 );



        Label01 = new Label( "This Part Creates ANALYZE Type Header Files" );

        Label01.setAlignment( Label.CENTER );

        Label01.setLocation( 120, 65 );

        Label01.setSize( 450, 30 );

        Label01.setBackground( new Color( 19,94,94 ) );

        Label01.setForeground( new Color( 255,255,255 ) );

        Label01.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );

        Label01.setEnabled( true  );

        Label01.setVisible( true  );

        this.add( Label01 );



        Label02 = new Label( "(MAYO Clinic Format) Needed for 'AIR' registration" );

        Label02.setAlignment( Label.CENTER );

        Label02.setLocation( 100, 90 );

        Label02.setSize( 520, 30 );

        Label02.setBackground( new Color( 19,94,94 ) );

        Label02.setForeground( new Color( 255,255,255 ) );

        Label02.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );

        Label02.setEnabled( true  );

        Label02.setVisible( true  );

      this.add( Label02 );


        // An underscore-filled label serves as a horizontal rule under the headings; a second one
        // at y 350 separates the buttons from the bottom row.
        Label Label0_separator = new Label( "________________________________________________________________" );

        Label0_separator.setAlignment( Label.CENTER );

        Label0_separator.setLocation( 20, 120 );

        Label0_separator.setSize( 660, 35 );

        Label0_separator.setBackground( new Color( 19,94,94 ) );

        Label0_separator.setForeground( new Color( 255,255,255 ) );

        Label0_separator.setEnabled( true  );

        Label0_separator.setVisible( true  );

        this.add( Label0_separator ); // separator0





        Label Label_type = new Label( "Data Type (8/16 Bits)" );

        Label_type.setAlignment( Label.CENTER );

        Label_type.setLocation( 20, 150 );

        Label_type.setSize( 200, 30 );

        Label_type.setBackground( new Color( 19,94,94 ) );

        Label_type.setForeground( new Color( 255,255,255 ) );

        Label_type.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );

        Label_type.setEnabled( true  );

        Label_type.setVisible( true  );

        this.add( Label_type ); // Label_type



        // One row by 20 columns is only the preferred size; with the null layout the 40 by 35
        // pixel size set next decides what is shown.
        input_text0 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text0.setLocation( 100, 190 );

        input_text0.setSize( 40, 35 );

        input_text0.setBackground( new Color( 192,192,192 ) );

        input_text0.setForeground( new Color( 0,0,0 ) );

        input_text0.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text0.setEnabled( true  );

        input_text0.setVisible( true  );

        this.add( input_text0 );  // data type field


        // Size labels sit at x 250, 350 and 450 with their fields 10 pixels further right at y
        // 190; the step row below repeats the same columns at y 230 and 260.
        Label Label_Xsize = new Label( "X Size" );

        Label_Xsize.setAlignment(Label.CENTER);

        Label_Xsize.setLocation( 250, 150 );

        Label_Xsize.setSize( 60, 30 );

        Label_Xsize.setBackground( new Color( 19,94,94 ) );

        Label_Xsize.setForeground( new Color( 255,255,255 ) );

        Label_Xsize.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Xsize.setEnabled( true  );

        Label_Xsize.setVisible( true  );

        this.add( Label_Xsize ); // Label_Xsize

        input_text1 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text1.setLocation( 260, 190 );

        input_text1.setSize( 50, 35 );

        input_text1.setBackground( new Color( 192,192,192 ) );

        input_text1.setForeground( new Color( 0,0,0 ) );

        input_text1.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text1.setEnabled( true  );

        input_text1.setVisible( true  );

        this.add( input_text1 );  // X size field


        Label Label_Ysize = new Label( "Y Size" );

        Label_Ysize.setAlignment(Label.CENTER);

        Label_Ysize.setLocation( 350, 150 );

        Label_Ysize.setSize( 60, 30 );

        Label_Ysize.setBackground( new Color( 19,94,94 ) );

        Label_Ysize.setForeground( new Color( 255,255,255 ) );

        Label_Ysize.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Ysize.setEnabled( true  );

        Label_Ysize.setVisible( true  );

        this.add( Label_Ysize ); // Label_Ysize

        input_text2 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text2.setLocation( 360, 190 );

        input_text2.setSize( 50, 35 );

        input_text2.setBackground( new Color( 192,192,192 ) );

        input_text2.setForeground( new Color( 0,0,0 ) );

        input_text2.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text2.setEnabled( true  );

        input_text2.setVisible( true  );

        this.add( input_text2 );  // Y size field


        Label Label_Zsize = new Label( "Z Size" );

        Label_Zsize.setAlignment(Label.CENTER);

        Label_Zsize.setLocation( 450, 150 );

        Label_Zsize.setSize( 60, 30 );

        Label_Zsize.setBackground( new Color( 19,94,94 ) );

        Label_Zsize.setForeground( new Color( 255,255,255 ) );

        Label_Zsize.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Zsize.setEnabled( true  );

        Label_Zsize.setVisible( true  );

        this.add( Label_Zsize ); // Label_Zsize


        input_text3 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text3.setLocation( 460, 190 );

        input_text3.setSize( 50, 35 );

        input_text3.setBackground( new Color( 192,192,192 ) );

        input_text3.setForeground( new Color( 0,0,0 ) );

        input_text3.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text3.setEnabled( true  );

        input_text3.setVisible( true  );

        this.add( input_text3 );  // Z size field




        Label Label_Xstep = new Label( "X Step" );

        Label_Xstep.setAlignment(Label.CENTER);

        Label_Xstep.setLocation( 250, 230 );

        Label_Xstep.setSize( 60, 30 );

        Label_Xstep.setBackground( new Color( 19,94,94 ) );

        Label_Xstep.setForeground( new Color( 255,255,255 ) );

        Label_Xstep.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Xstep.setEnabled( true  );

        Label_Xstep.setVisible( true  );

        this.add( Label_Xstep ); // Label_Xstep

        input_text4 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text4.setLocation( 260, 260 );

        input_text4.setSize( 50, 35 );

        input_text4.setBackground( new Color( 192,192,192 ) );

        input_text4.setForeground( new Color( 0,0,0 ) );

        input_text4.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text4.setEnabled( true  );

        input_text4.setVisible( true  );

        this.add(input_text4);  // X step field


        Label Label_Ystep = new Label( "Y Step" );

        Label_Ystep.setAlignment(Label.CENTER);

        Label_Ystep.setLocation( 350, 230 );

        Label_Ystep.setSize( 60, 30 );

        Label_Ystep.setBackground( new Color( 19,94,94 ) );

        Label_Ystep.setForeground( new Color( 255,255,255 ) );

        Label_Ystep.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Ystep.setEnabled( true  );

        Label_Ystep.setVisible( true  );

        this.add( Label_Ystep ); // Label_Ystep

        input_text5 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text5.setLocation( 360, 260 );

        input_text5.setSize( 50, 35 );

        input_text5.setBackground( new Color( 192,192,192 ) );

        input_text5.setForeground( new Color( 0,0,0 ) );

        input_text5.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text5.setEnabled( true  );

        input_text5.setVisible( true  );

        this.add( input_text5 );  // Y step field


        Label Label_Zstep = new Label( "Z Step" );

        Label_Zstep.setAlignment(Label.CENTER);

        Label_Zstep.setLocation( 450, 230 );

        Label_Zstep.setSize( 60, 30 );

        Label_Zstep.setBackground( new Color( 19,94,94 ) );

        Label_Zstep.setForeground( new Color( 255,255,255 ) );

        Label_Zstep.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

        Label_Zstep.setEnabled( true  );

        Label_Zstep.setVisible( true  );

        this.add( Label_Zstep ); // Label_Zstep


        input_text6 = new TextArea( "", 1, 20, TextArea.SCROLLBARS_NONE );

        input_text6.setLocation( 460, 260 );

        input_text6.setSize( 50, 35 );

        input_text6.setBackground( new Color( 192,192,192 ) );

        input_text6.setForeground( new Color( 0,0,0 ) );

        input_text6.setFont( new Font( "Times New Roman", Font.BOLD, 10 ) );

        input_text6.setEnabled( true  );

        input_text6.setVisible( true  );

      this.add( input_text6 );  // Z step field






      // Handled in action, which opens the file dialog; it has to be used before the header
      // button, whose handler refuses to build a command while input_file_name is null.
      File_Input = new Button( "Select Input Binary Data" );

      File_Input.setLocation( 50, 320 );

      File_Input.setSize( 280, 36 );

      File_Input.setBackground( new Color( 192,192,192 ) );

      File_Input.setForeground( new Color( 0,0,0 ) );
      File_Input.setFont( new Font( "Dialog", Font.BOLD, 12 ) );

      File_Input.setEnabled( true  );

      File_Input.setVisible( true  );

      this.add( File_Input );

      //  Make header button

      Button_Makeaheader = new Button( "Make the Header File" );

       Button_Makeaheader.setLocation( 370, 320 );

       Button_Makeaheader.setSize( 280, 36 );

       Button_Makeaheader.setBackground( new Color( 192,192,192 ) );

       Button_Makeaheader.setForeground( new Color( 0,0,0 ) );

       Button_Makeaheader.setFont( new Font( "Dialog", Font.BOLD, 12 ) );

       Button_Makeaheader.setEnabled( true  );

       Button_Makeaheader.setVisible( true  );

       this.add( Button_Makeaheader );



       // new separator2

       Label Label_separator = new Label( "________________________________________________________________" );



       Label_separator.setAlignment( Label.CENTER );

       Label_separator.setLocation( 20, 350 );

       Label_separator.setSize( 660, 35 );

       Label_separator.setBackground( new Color( 19,94,94 ) );

       Label_separator.setForeground( new Color( 255,255,255 ) );

       Label_separator.setEnabled( true  );

       Label_separator.setVisible( true  );


       this.add( Label_separator ); // separator


       // separator2 DONE

      // Quit button

      Quit = new Button( "Quit Makeaheader" );

      // Quit and Help share the bottom row to the right of the logo that paint draws at x 20, y
      // 390.
      Quit.setLocation( 450, 470 );

      Quit.setSize( 180, 36 );

      Quit.setBackground( new Color( 192,192,192 ) );

      Quit.setForeground( new Color( 0,0,0 ) );

      Quit.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

      Quit.setEnabled( true  );

      Quit.setVisible( true  );

      this.add( Quit );

      // Quit button DONE



      // SVT HELP BUTTON

      Help = new Button( "SVT Help" );

      Help.setLocation( 300, 470 );

      Help.setSize( 100, 36 );

      Help.setBackground( new Color( 192,192,192 ) );

      Help.setForeground( new Color( 0,0,0 ) );

      Help.setFont( new Font( "Times New Roman", Font.BOLD, 12 ) );

      Help.setEnabled( true  );

      Help.setVisible( true  );

      this.add( Help );

      // SVT HELP BUTTON DONE


      SVT_logo = Toolkit.getDefaultToolkit().getImage( fileSVT_logo );



      // The title-bar close ends the whole program with status 0, unlike Quit, which only disposes
      // this frame.
      addWindowListener( new WindowAdapter() {

         public void windowClosing( WindowEvent e ) {

            System.exit( 0 );

         } // end windowClosing

      }

      ); // end addWindowListener

   } // End SVT_Makeaheader_GUI



     /**
      * Draws the logo on every repaint; Toolkit.getImage returns before the image is loaded, so
      * passing this as the ImageObserver makes AWT repaint the frame as image data arrives, and a
      * NullPointerException while drawing is swallowed so painting carries on.
      */
     public void paint(Graphics g) {

       // first draw SVT logo

         try {

            g.drawImage(SVT_logo, 20, 390, this);

         } // end try to SVT_logo
         catch (NullPointerException npe) {};

     }  // END PAINT



     /**
      * AWT 1.0 style handler reached through super.handleEvent for the File_Input, Quit and Help
      * buttons; returning true marks the event consumed, and false for any other target leaves it
      * to the default handling.
      */
     public boolean action( Event evt, Object arg ) {

      if ( 	evt.target == File_Input) {

         // A LOAD FileDialog is modal, so show blocks until the user picks a file or cancels.
         FileDialog  fd = new FileDialog(thisForm, "Input File Name",
                 FileDialog.LOAD);

         fd.show();

         String fdir = fd.getDirectory();

         // getFile returns null on cancel, and because the result is stored straight into the
         // field, cancelling also clears any earlier choice.
         input_file_name = fd.getFile();

         if(input_file_name != null) {

            // The directory is joined with no separator added, relying on getDirectory ending in
            // one, so /data/ and scan.img give /data/scan.img.
            input_file_name = fdir + input_file_name;

            try {

               System.out.print("You entered Input file: "+
                       input_file_name);

            }

            catch ( Exception e ) { System.out.println( e ); }

         } // input_file_name != null

      }  // END  evt.target == File_Input

      else if ( evt.target == Quit ) {
         System.out.println( "Exiting SVT Makeaheader GUI ..." );

         // Does not call System.exit, so unlike closing the window it does not force the process
         // to end.
         this.dispose();

      }

      else if ( evt.target == Help ) {

         System.out.print("\n**************************************************************\n");
         System.out.print("                ___ __    __ _____                            \n");
         System.out.print("               / __)\\ \\  / /(__ __)                           \n");
         System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
         System.out.print("               (___/  \\__/    |_|                             \n");
         System.out.print( "\n" );
         System.out.print( "For help on executing SVT5.2 refer to the SVT's manual page:\n" );
         System.out.print( "\t\t http://svt.example/SVT.html\n" );
         System.out.print( "If this does not help please send e-mail to:\n" );
         System.out.print( "\t\t svt-support@svt.example\n" );
         System.out.print( "... Auto loading SVT homepage ...\n");
         System.out.print("\n**************************************************************\n");


         // Runtime.exec with a single string splits it on whitespace into program and argument;
         // the call does not wait for the process, and only a failure to start it reaches the
         // catch.
         command =  "netscape http://svt.example/SVT.html";

         System.out.println( "Executing: " + command );
         Runtime runtime = Runtime.getRuntime();
         try {
            runtime.exec(command);
         }
         catch ( IOException ioex ) {
            System.out.println( "Error executing: " + command );
         }

      }

      else {

         // Events from other targets are reported as unhandled so the default AWT processing still
         // sees them.
         return false;

      }

      return true;

   } // END action


   /**
    * Intercepts only ACTION_EVENT from the make-header button; everything else, including clicks
    * on the other buttons, goes to super.handleEvent, which in the AWT 1.0 model forwards action
    * events to action.
    */
   public boolean handleEvent(Event event) {

      // Make header button clicked
      if( event.target == Button_Makeaheader && event.id == Event.ACTION_EVENT)  {

           Button_Makeaheader_Clicked(event);

           return true;

      }

      else { return super.handleEvent(event); }


   } // handleEvent(Event event)









   /**
    * Reads all seven fields, warns about a trailing newline in each, then parses the type and
    * sizes, checks that a file was chosen and that the type is 8 or 16, and runs makeaheader to
    * completion. The newline warnings do not stop the method: a type or size ending in a newline
    * then fails Integer.parseInt and lands in the final catch, while the step fields are passed on
    * as raw text.
    */
   void Button_Makeaheader_Clicked(Event event) {

      int dataType=8;

      // warning about newlines
      String xsize=  input_text1.getText();

      String ysize=  input_text2.getText();

      String zsize=  input_text3.getText();

      String xstep=  input_text4.getText();

      String ystep=  input_text5.getText();

      String zstep=  input_text6.getText();

      String typeFieldStr=  input_text0.getText();



      // Only the last character of a non-empty field is examined. Warning1 is modal, so show()
      // blocks until OK or Cancel is pressed.
      if(typeFieldStr.length()>0 && typeFieldStr.charAt(typeFieldStr.length()-1) == '\n') {

         // The dialog's OK or Cancel result is not read here, so either button simply lets the
         // method continue.
         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      if(xsize.length()>0 && xsize.charAt(xsize.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      if(ysize.length()>0 && ysize.charAt(ysize.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      if(zsize.length()>0 && zsize.charAt(zsize.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }


      if(xstep.length()>0 && xstep.charAt(xstep.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      if(ystep.length()>0 && ystep.charAt(ystep.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      if(zstep.length()>0 && zstep.charAt(zstep.length()-1) == '\n') {

         new Warning1( "Can't Have Newline and Tab Characters",
                 360, 100 ).show();

      }

      // warning about newlines DONE



      try {

         // cast fields

         int typeFld = Integer.parseInt( typeFieldStr );
         // Any of these parses throwing NumberFormatException, for empty text, a trailing newline
         // or non-digits, jumps to the outer catch before any command is built; leading zeros
         // vanish, so 0256 is passed as 256.
         int int_x   = Integer.parseInt( xsize );
         int int_y   = Integer.parseInt( ysize );
         int int_z  = Integer.parseInt(  zsize );

          command = air_dir + "makeaheader ";
         // Checked after parsing, so bad numbers are reported on the console before a missing file
         // is warned about.
         if (input_file_name == null) { new Warning1( "Choose the Input File First", 360, 100 ).show(); return; }
         command = command + input_file_name + " ";

      // data type code: 0 for 8 bits, 1 for 16 bits
      if ( typeFld==8 ) {
          // These appends only feed the logged command text; the process arguments are built
          // separately in the array below.
          command = command + " 0 ";
      }

      if ( typeFld==16 ) {
         command = command + " 1 ";
      }

      // Rejects every other type before the process starts, which is what lets the array below map
      // every non-8 value to code 1.
      if ( typeFld!=8 && typeFld!=16 ) {
         new Warning1( "Data Type Choices are 8 and 16", 360, 100 ).show();
         return;
      }

         // Sizes are appended as parsed ints, whereas the steps go in exactly as typed.
         command = command + int_x      + " ";
         command = command + int_y      + " ";
         command = command + int_z      + " ";
         command = command + xstep + " ";
         command = command + ystep + " ";
         command = command + zstep + " ";

         System.out.println( "Executing: " + command );

         Runtime runtime = Runtime.getRuntime();

         // Example: type 16, sizes 256, 256 and 124, steps 0.94, 0.94 and 1.5 with file
         // /data/scan.img run air_dir plus makeaheader with the arguments /data/scan.img 1 256 256
         // 124 0.94 0.94 1.5, each one a separate argv entry.
         try {

            // The file name is one argument, even with spaces in it.
            Process process = runtime.exec(new String[] {air_dir + "makeaheader", input_file_name,
                typeFld==8 ? "0" : "1", ""+int_x, ""+int_y, ""+int_z, xstep, ystep, zstep});


            try {

               // Blocks the AWT event thread until makeaheader exits, so the window neither
               // repaints nor responds during the run.
               returncode = process.waitFor();

            } // try waitFor
            catch ( InterruptedException ioex2 ) {

               // On interruption returncode is left as it was before this run.
               System.out.println( "Error executing: " + command );

            }

            System.out.println( "Return Code: " + returncode );

         }

        catch ( IOException ioex ) {

            // Reached when the executable cannot be started, for example when it is not found
            // under air_dir.
            System.out.println( "Error executing: " + command );

        } // end catch

      } // end NULL POINTER TRY

      catch ( java.lang.NullPointerException | NumberFormatException ex_null )

      { System.out.println( "Bad News: SOMETHING'S WRONG IN RAW_2_MINC! 5 " ); }

   }






 }
