/*
 * Forwards each onH5AdsEvent call across a binder: the event string goes into a parcel sent under
 * TRANSACTION_ON_EVENT, and the same remote binder is what asBinder returns.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends {@link H5AdsEventListener} calls through a binder that lives elsewhere. */
public final class H5AdsEventListenerProxy implements H5AdsEventListener {

    private final IBinder remote;

    public H5AdsEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onH5AdsEvent(String event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(event);
            remote.transact(TRANSACTION_ON_EVENT, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply; the finally block
            // recycles both parcels either way.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
