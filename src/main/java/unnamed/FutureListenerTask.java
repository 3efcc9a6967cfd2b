/*
 * Runs itself on a given executor and routes the outcome into an AbstractFuture. Success detaches
 * the task from the future and hands the result to the subclass. Failure completes the future with
 * an exception or cancels it.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Future执行者
 */
public abstract class FutureListenerTask extends AbstractCallback {

    /** Future */
    public final AbstractFuture future;

    /** executor */
    public final Executor executor;

    /**
     * Construction method
     *
     * @param future   future
     * @param executor executor
     */
    public FutureListenerTask(AbstractFuture future, Executor executor) {
        this.future = future;
        // A null executor fails here at construction rather than later in submitTask.
        this.executor = Objects.requireNonNull(executor);
    }

    @Override
    public final void onSuccess(Object result) {
        AbstractFuture.setTask(future, null);
        handleResult(result);
    }

    @Override
    public final void onFailure(Throwable failure) {
        AbstractFuture.setTask(future, null);
        if (failure instanceof ExecutionException) {
            // An ExecutionException is unwrapped so the future carries the underlying cause, not
            // the wrapper.
            future.setException(((ExecutionException) failure).getCause());
        } else if (failure instanceof CancellationException) {
            future.cancel(false);
        } else {
            future.setException(failure);
        }
    }

    @Override
    public final boolean isFutureDone() {

        return future.isDone();
    }

    /**
     * Submit task
     */
    public final void submitTask() {
        try {
            executor.execute(this);
        } catch (RejectedExecutionException e) {
            // If the executor refuses the task, the future fails with that rejection instead of
            // being left pending.
            future.setException(e);
        }
    }



    /**
     * 处理结果
     *
     * @param value 结果
     */
    public abstract void handleResult(Object value);
}
