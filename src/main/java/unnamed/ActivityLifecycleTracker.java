package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registered on the Application; passes activity stops on to its own callbacks. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();

    public void addCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        callbacks.add(activityLifecycleCallbacks);
    }

    private void dispatch(LifecycleCallbackAction action) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : callbacks) {
            action.notifyStopped(activityLifecycleCallbacks);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(new ActivityStopCallback(this, activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
