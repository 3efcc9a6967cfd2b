package unnamed;

import android.os.Bundle;

/** A signal carried as a Bundle. */
public final class BundleSignal {

    public final Bundle bundle;

    public BundleSignal(Bundle bundle) {
        this.bundle = bundle;
    }
}
