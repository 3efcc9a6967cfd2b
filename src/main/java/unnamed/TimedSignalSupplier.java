/*
 * Produces signals asynchronously by wrapping an already-completed empty Bundle future in a
 * timeout, then mapping the bundle into a BundleSignal.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedSignalSupplier implements SignalSource {
    public final DependencyProvider provider;
    public final ScheduledExecutorService scheduler;
    public final Context context;

    public TimedSignalSupplier(DependencyProvider provider, ScheduledExecutorService scheduler, Context context) {
        this.provider = provider;
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public final FutureResult getSignals() {
        // Starts from an empty bundle, bounded by the configured timeout in milliseconds.
        final FutureResult bundleFuture = FutureUtils.immediate(new Bundle());
        // The timeout comes from ConfigRegistry and is cast to Long, so SIGNAL_TIMEOUT must hold a
        // Long; the scheduler enforces the deadline.
        FutureResult timedFuture = FutureUtils.withTimeout(bundleFuture, (Long) ConfigRegistry.getInstance().get(ConfigFlags.SIGNAL_TIMEOUT), TimeUnit.MILLISECONDS, scheduler);
        // The mapping runs on ExecutorPool.DEFAULT, not on the scheduler.
        return FutureUtils.transform(timedFuture, (ResultMapper<Bundle, BundleSignal>) BundleSignal::new, ExecutorPool.DEFAULT);
    }

    @Override
    public final int getSignalType() {
        // Every call returns the same fixed type code.
        return 49;
    }
}
