import java.io.PipedInputStream;

/**
 * The end of a pipe: a Runnable that reads what its source writes into its piped input stream.
 */
interface PipeSink extends Runnable {
    PipedInputStream getPipedInputStream();
    void connectInputTo(PipeSource source);
}
