/*
 * Copies bytes from a given InputStream into a PipedOutputStream, which connectOutputTo joins to
 * the sink's piped input, on a thread of its own. connectOutputTo must run before start, which
 * launches this copier and then the sink, through the sink's own start when it is a PipeFilter.
 */
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;

class StreamPipeSource implements PipeSource {
    protected PipedOutputStream out = new PipedOutputStream();
    protected InputStream in;
    protected PipeSink sink;

    public StreamPipeSource(InputStream in) {
	this.in = in;
    }

    public PipedOutputStream getPipedOutputStream() {
	return out;
    }

    public PipeSink getSink() {
	return sink;
    }

    public void connectOutputTo(PipeSink sink) throws IOException {
	this.sink = sink;
	out.connect(sink.getPipedInputStream());
	sink.connectInputTo(this);
    }

    public void start() {
	new Thread(this).start();
	if (sink instanceof PipeFilter) {
	    ((PipeFilter)sink).start();
	} else {
	    new Thread(sink).start();
	}
    }

    public void run() {
	byte buf[] = new byte[512];
	int i;
	try {
	    while((i = in.read(buf)) != -1) {
		out.write(buf,0,i);
	    }
	} catch(IOException e) {
	    if (!(e instanceof EOFException))
		System.out.println(e);
	} finally {
	    try {
		// Closing signals end of stream to the connected reader.
		out.close();
	    } catch(IOException ex) {
		// can't do much about it
	    }
	}
    }
}
