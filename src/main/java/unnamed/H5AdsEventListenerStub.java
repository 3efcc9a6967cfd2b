/*
 * Turns a binder into an H5AdsEventListener. Null gives null, a local object implementing the
 * interface is returned directly, and anything else is wrapped in an H5AdsEventListenerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class H5AdsEventListenerStub extends BinderBase implements H5AdsEventListener {
    protected H5AdsEventListenerStub() {
        super(null);
    }

    public static H5AdsEventListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface h5AdsEventListener = obj.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
        if (h5AdsEventListener instanceof H5AdsEventListener) {
            return (H5AdsEventListener) h5AdsEventListener;
        }
        return new H5AdsEventListenerProxy(obj);
    }
}
