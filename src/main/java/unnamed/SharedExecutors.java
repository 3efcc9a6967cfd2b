package unnamed;

import java.util.concurrent.Executor;

/** Executors shared by the future chains. */
public final class SharedExecutors {

    /** Runs each task at once on the calling thread. */
    public static final Executor DEFAULT = Runnable::run;

    /**
     * DEFAULT runs tasks inline, so an exception from a task reaches whoever called execute.
     */
    private SharedExecutors() {
    }
}
