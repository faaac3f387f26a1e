/*
 * Prints the names in the current directory one per line, or only the names containing the first
 * argument as a substring.
 */
import java.io.File;
import java.io.FilenameFilter;

public class testFileList {

    static public FilenameFilter filter(final String pattern) {
	return new FilenameFilter() {
	    String fn = pattern;
	    public boolean accept(File dir, String name) {
		// getName keeps just the last path component before the substring test.
		return (new File(name).getName().indexOf(fn)!=-1);
	    }
	};
    }

    static public void main(String args[]) {
	try {
	    File path = new File(".");

            String[] list = (args.length==0) ? path.list() : path.list(filter(args[0]));
	    for(int i=0; i<list.length; ++i) {
		System.out.println(list[i]);
	    }
        } catch (Exception e) {e.printStackTrace();}
    }
}
