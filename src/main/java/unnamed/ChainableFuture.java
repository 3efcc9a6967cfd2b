package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future whose completion runs listeners. */
public interface ChainableFuture extends Future<Object> {

    /** Runs {@code listener} on {@code executor} once the future is done (at once if it already is). */
    void addListener(Runnable listener, Executor executor);
}
