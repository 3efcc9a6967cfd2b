/*
 * Unparcels BinderHolder objects by reading one strong binder each from a Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new BinderHolder(binder);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements start null; callers fill them in.
        return new BinderHolder[i];
    }
}
