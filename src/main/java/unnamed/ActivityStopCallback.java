package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Notifies a lifecycle callback that the activity passed to the constructor was stopped.
 */
public final class ActivityStopCallback implements LifecycleCallbackAction {
    public final Activity activity;

    /**
     * The tracker is accepted but not kept; only the activity is used.
     */
    public ActivityStopCallback(ActivityLifecycleTracker tracker, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyStopped(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStopped(this.activity);
    }
}
