package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/** Starts future chains and tracks their tasks from registration until they finish. */
public final class FutureChainFactory {

    private final ChainExecutor executor;
    private final ScheduledExecutorService scheduler;
    private final Tracker tracker = new Tracker();

    public FutureChainFactory(ChainExecutor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    public static Tracker tracker(FutureChainFactory factory) {
        return factory.tracker;
    }

    public static ChainExecutor executor(FutureChainFactory factory) {
        return factory.executor;
    }

    public static ScheduledExecutorService scheduler(FutureChainFactory factory) {
        return factory.scheduler;
    }

    /** The tag of a chain built with none: the input's string form. */
    public String defaultTag(Object input) {
        // String.valueOf gives "null" for a null input rather than throwing.
        return String.valueOf(input);
    }

    /** Starts a chain for {@code input} that begins when {@code source} is done, with its value. */
    public FutureChainBuilder newChain(Object input, ChainableFuture source) {
        // source is passed three times: as what the chain starts from, in an immutable one-element
        // list, and once more.
        return new FutureChainBuilder(this, input, null, source, Collections.singletonList(source), source);
    }

    /** The tasks of the chains built by a factory: registered, started, finished. */
    public static final class Tracker {
        private final List<ChainTask> pending = new ArrayList<>();
        private final List<ChainTask> started = new ArrayList<>();
        /**
         * Insertion-ordered. A task that fails twice keeps its first position and only its latest
         * failure.
         */
        private final Map<ChainTask, Throwable> failures = new LinkedHashMap<>();

        /**
         * Every method synchronizes on the tracker, so the three collections change together. A
         * task registered twice is listed twice.
         */
        public synchronized void register(ChainTask task) {
            pending.add(task);
        }

        public synchronized void started(ChainTask task) {
            // A task is marked started once, and only while it is registered. Starts of unknown or
            // already finished tasks are ignored.
            if (pending.contains(task) && !started.contains(task)) {
                started.add(task);
            }
        }

        public synchronized void finished(ChainTask task, Throwable failure) {
            // List.remove drops one occurrence, so a task registered twice stays pending until it
            // finishes twice.
            pending.remove(task);
            started.remove(task);
            // A null failure means success. Only failures are recorded, and nothing here ever
            // clears them.
            if (failure != null) {
                failures.put(task, failure);
            }
        }

        public synchronized List<ChainTask> pending() {
            // Returns a copy, so callers can iterate while other threads register or finish tasks.
            return new ArrayList<>(pending);
        }

        public synchronized boolean isStarted(ChainTask task) {
            return started.contains(task);
        }

        public synchronized Throwable failureOf(ChainTask task) {
            return failures.get(task);
        }
    }
}
