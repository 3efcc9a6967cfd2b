package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Background threads for work that must not run on the caller's thread. */
public final class ExecutorPool {

    public static final Executor DEFAULT = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ExecutorPool");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorPool() {
    }
}
