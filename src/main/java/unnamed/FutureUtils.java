package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/** Builds futures from other futures. */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static FutureResult immediate(Object value) {
        FutureResult result = new FutureResult();
        // The value is set before the future is handed out, so no caller sees it pending.
        result.set(value);
        return result;
    }

    /** Calls the callback on {@code executor} when the future is done: its value, or its failure unwrapped. */
    public static void addCallback(ChainableFuture future, ChainCompletionCallback callback, Executor executor) {
        whenDone(future, executor, callback::onSuccess, callback::onFailure);
    }

    /** A future that continues with the future {@code function} makes of the input's value, run on {@code executor}. */
    public static FutureResult transform(ChainableFuture input, FutureFunction function, Executor executor) {
        FutureResult result = new FutureResult();
        // Completion is observed on SharedExecutors.DEFAULT. Only function.apply runs on executor,
        // and the future it returns is then forwarded into result.
        whenDone(input, SharedExecutors.DEFAULT,
                value -> runOn(executor, result, () -> forward(function.apply(value), result)),
                failure -> fail(result, failure));
        return result;
    }

    /** A future holding what {@code mapper} makes of the input's value, run on {@code executor}. */
    @SuppressWarnings("unchecked")
    public static FutureResult transform(ChainableFuture input, ResultMapper mapper, Executor executor) {
        // The mapper is adapted to a FutureFunction, so both overloads share one path.
        return transform(input, new MapperFunctionAdapter(mapper), executor);
    }

    /**
     * A future with the input's outcome, except that a failure of {@code exceptionClass} is handed to
     * {@code fallback}, whose future then gives the outcome.
     */
    public static FutureResult catching(
            ChainableFuture input, Class exceptionClass, FutureFunction fallback, Executor executor) {
        FutureResult result = new FutureResult();
        whenDone(input, SharedExecutors.DEFAULT, result::set, failure -> {
            // The unwrapped cause is tested, and isInstance also matches subclasses. A cancelled
            // input arrives as CancellationException, so it is caught too when exceptionClass
            // covers it.
            if (exceptionClass.isInstance(failure)) {
                runOn(executor, result, () -> forward(fallback.apply(failure), result));
            } else {
                fail(result, failure);
            }
        });
        return result;
    }

    /**
     * A future with the input's outcome, or a {@link TimeoutException} if the input is not done
     * within the time given; the input is then cancelled.
     */
    public static FutureResult withTimeout(
            ChainableFuture input, long amount, TimeUnit unit, ScheduledExecutorService scheduler) {
        FutureResult result = new FutureResult();
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // The input is cancelled only when setException reports that the timeout is what
            // completed result.
            if (result.setException(new TimeoutException("Timed out after " + amount + " " + unit))) {
                input.cancel(true);
            }
        }, amount, unit);
        // Forwarded after the timer is scheduled, so a timeout shorter than the input's completion
        // is still caught.
        forward(input, result);
        // Stops the timer once result is done either way. false lets a timer task already running
        // finish.
        result.addListener(() -> timer.cancel(false), SharedExecutors.DEFAULT);
        return result;
    }

    /** Once the future is done, hands its value, or its failure unwrapped, to one of the two on {@code executor}. */
    private static void whenDone(
            ChainableFuture future, Executor executor, Consumer<Object> onValue, Consumer<Throwable> onFailure) {
        future.addListener(() -> {
            Object value;
            try {
                // get does not block here, because the listener runs only once the future is done.
                value = future.get();
            } catch (ExecutionException e) {
                // Unwrapped so callers see the task's own failure, not the ExecutionException
                // around it.
                onFailure.accept(e.getCause());
                return;
            } catch (Throwable failure) {
                // Covers CancellationException from a cancelled future and any other failure of
                // get.
                onFailure.accept(failure);
                return;
            }
            // Called outside the try, so an exception thrown by onValue is not taken for the
            // future's failure.
            onValue.accept(value);
        }, executor);
    }

    private static void fail(FutureResult result, Throwable failure) {
        // A cancelled source cancels result instead of failing it with the exception.
        if (failure instanceof CancellationException) {
            result.cancel(false);
        } else {
            result.setException(failure);
        }
    }

    /** Completes {@code result} as {@code source} completes. */
    private static void forward(ChainableFuture source, FutureResult result) {
        whenDone(source, SharedExecutors.DEFAULT, result::set, failure -> fail(result, failure));
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void runOn(Executor executor, FutureResult result, Step step) {
        try {
            // An exception from the step fails result rather than being lost on the executor's
            // thread.
            executor.execute(() -> {
                try {
                    step.run();
                } catch (Throwable failure) {
                    result.setException(failure);
                }
            });
        } catch (RuntimeException rejected) {
            // A RuntimeException from execute, such as a rejection, also fails result instead of
            // escaping into the listener.
            result.setException(rejected);
        }
    }
}
