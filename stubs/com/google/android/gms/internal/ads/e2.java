// Stand-in for the ads SDK's crypto key data: the key type and the serialized key.
package com.google.android.gms.internal.ads;

import unnamed.SerializedKey;

public final class e2 {
    public final String typeUrl;
    public final SerializedKey value;

    public e2(String typeUrl, SerializedKey value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
