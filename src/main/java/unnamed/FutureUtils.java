package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Builds futures from other futures. */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static FutureResult immediate(Object value) {
        FutureResult result = new FutureResult();
        result.set(value);
        return result;
    }

    /** Calls the callback on {@code executor} when the future is done: its value, or its failure unwrapped. */
    public static void addCallback(ChainableFuture future, ChainCompletionCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = getDone(future);
            } catch (Throwable failure) {
                callback.onFailure(failure);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A future that continues with the future {@code function} makes of the input's value, run on {@code executor}. */
    public static FutureResult transform(ChainableFuture input, FutureFunction function, Executor executor) {
        FutureResult result = new FutureResult();
        input.addListener(() -> {
            Object value;
            try {
                value = getDone(input);
            } catch (Throwable failure) {
                fail(result, failure);
                return;
            }
            runOn(executor, result, () -> forward(function.apply(value), result));
        }, SharedExecutors.DEFAULT);
        return result;
    }

    /** A future holding what {@code mapper} makes of the input's value, run on {@code executor}. */
    @SuppressWarnings("unchecked")
    public static FutureResult transform(ChainableFuture input, ResultMapper mapper, Executor executor) {
        return transform(input, new MapperFunctionAdapter(mapper), executor);
    }

    /**
     * A future with the input's outcome, except that a failure of {@code exceptionClass} is handed to
     * {@code fallback}, whose future then gives the outcome.
     */
    public static FutureResult catching(
            ChainableFuture input, Class exceptionClass, FutureFunction fallback, Executor executor) {
        FutureResult result = new FutureResult();
        input.addListener(() -> {
            try {
                result.set(getDone(input));
            } catch (Throwable failure) {
                if (!exceptionClass.isInstance(failure)) {
                    fail(result, failure);
                    return;
                }
                runOn(executor, result, () -> forward(fallback.apply(failure), result));
            }
        }, SharedExecutors.DEFAULT);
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
            if (result.setException(new TimeoutException("Timed out after " + amount + " " + unit))) {
                input.cancel(true);
            }
        }, amount, unit);
        forward(input, result);
        result.addListener(() -> timer.cancel(false), SharedExecutors.DEFAULT);
        return result;
    }

    /** The value of a done future; its failure is thrown unwrapped. */
    private static Object getDone(ChainableFuture future) throws Throwable {
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    private static void fail(FutureResult result, Throwable failure) {
        if (failure instanceof CancellationException) {
            result.cancel(false);
        } else {
            result.setException(failure);
        }
    }

    /** Completes {@code result} as {@code source} completes. */
    private static void forward(ChainableFuture source, FutureResult result) {
        source.addListener(() -> {
            try {
                result.set(getDone(source));
            } catch (Throwable failure) {
                fail(result, failure);
            }
        }, SharedExecutors.DEFAULT);
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void runOn(Executor executor, FutureResult result, Step step) {
        try {
            executor.execute(() -> {
                try {
                    step.run();
                } catch (Throwable failure) {
                    result.setException(failure);
                }
            });
        } catch (RuntimeException rejected) {
            result.setException(rejected);
        }
    }
}
