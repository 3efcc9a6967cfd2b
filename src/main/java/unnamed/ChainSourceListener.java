package unnamed;

/** Marks a chain's task as started once the chain's source future is done. */
public final class ChainSourceListener implements Runnable {

    private final FutureChainBuilder chain;
    private final ChainTask task;

    public ChainSourceListener(FutureChainBuilder chain, ChainTask task) {
        this.chain = chain;
        this.task = task;
    }

    @Override
    public void run() {
        FutureChainFactory.tracker(chain.builder).started(task);
    }
}
