/*
 * Contract for turning serialized key bytes into a primitive object or Tink KeyData; both calls
 * may throw GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

public interface PrimitiveKeyManager {
    Class getPrimitiveClass();

    Object getPrimitive(ByteString byteString) throws GeneralSecurityException;

    KeyData newKeyData(ByteString byteString) throws GeneralSecurityException;
}
