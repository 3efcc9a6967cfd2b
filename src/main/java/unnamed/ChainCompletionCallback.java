package unnamed;

/** Reports a chain's task as finished, with its failure if it failed. */
public final class ChainCompletionCallback {

    private final FutureChainBuilder chain;
    private final ChainTask task;

    public ChainCompletionCallback(FutureChainBuilder chain, ChainTask task) {
        this.chain = chain;
        this.task = task;
    }

    public void onSuccess(Object result) {
        FutureChainFactory.tracker(chain.builder).finished(task, null);
    }

    public void onFailure(Throwable failure) {
        FutureChainFactory.tracker(chain.builder).finished(task, failure);
    }
}
