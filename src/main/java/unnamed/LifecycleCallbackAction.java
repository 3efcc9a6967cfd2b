package unnamed;

import android.app.Application;

/** An activity event to hand to each registered lifecycle callback. */
public interface LifecycleCallbackAction {

    /**
     * Called with each registered callback in turn.
     */
    void notifyStopped(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
