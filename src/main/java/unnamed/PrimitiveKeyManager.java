package unnamed;

import java.security.GeneralSecurityException;

/**
 * Builds primitives and new key data from serialized keys; both may throw
 * GeneralSecurityException.
 */
public interface PrimitiveKeyManager {
    Class getPrimitiveClass();

    Object getPrimitive(SerializedKey byteString) throws GeneralSecurityException;

    com.google.android.gms.internal.ads.e2 newKeyData(SerializedKey byteString) throws GeneralSecurityException;
}
