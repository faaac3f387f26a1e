/**
 * A sink that passes what it reads on down the pipe, and so starts its own downstream chain.
 */
interface PipeFilter extends PipeSink {
    void start();
}
