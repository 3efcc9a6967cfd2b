package unnamed;

/**
 * A task that computes a value for a future and reports it through {@link #onSuccess} or
 * {@link #onFailure}; it does nothing once the future is done.
 */
public abstract class AbstractCallback implements Runnable {

    private volatile Thread runner;

    @Override
    public final void run() {
        if (isFutureDone()) {
            return;
        }
        runner = Thread.currentThread();
        Object result;
        try {
            result = compute();
        } catch (Throwable failure) {
            onFailure(failure);
            return;
        } finally {
            runner = null;
        }
        onSuccess(result);
    }

    /** Interrupts the thread computing the value, if one is. */
    public final void interruptTask() {
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public abstract Object compute() throws Exception;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Throwable failure);

    public abstract boolean isFutureDone();
}
