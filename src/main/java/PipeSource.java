/**
 * The start of a pipe: a Runnable that writes into the sink it is connected to.
 */
interface PipeSource extends Runnable {
}
