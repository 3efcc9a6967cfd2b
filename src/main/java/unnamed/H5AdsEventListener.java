package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Receives the events of an HTML5 ad. */
public interface H5AdsEventListener extends IInterface {

    /** Call code of {@link #onH5AdsEvent} in a binder transaction. */
    int TRANSACTION_ON_EVENT = 1;

    /**
     * Crosses a binder, so it can throw RemoteException when the other side is gone.
     */
    void onH5AdsEvent(String event) throws RemoteException;
}
