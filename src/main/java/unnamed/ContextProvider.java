package unnamed;

import android.content.Context;

/** Provides the application context. */
public final class ContextProvider implements Provider {

    private final Context context;

    public ContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
