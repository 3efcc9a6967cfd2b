package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Key manager of an HMAC key type: its primitive is a {@link Mac} keyed with the serialized key. */
public final class HmacKeyManager implements PrimitiveKeyManager {

    public final String typeUrl;
    private final String algorithm;
    private final int keySize;

    public HmacKeyManager(String typeUrl, String algorithm, int keySize) {
        this.typeUrl = typeUrl;
        this.algorithm = algorithm;
        this.keySize = keySize;
    }

    @Override
    public Class getPrimitiveClass() {
        return Mac.class;
    }

    @Override
    public Object getPrimitive(ByteString key) throws GeneralSecurityException {
        // Rejects any other length before building the Mac. For example, 31 or 33 bytes fail for a
        // 32-byte type.
        if (key.size() != keySize) {
            throw new GeneralSecurityException("A " + typeUrl + " key has " + keySize + " bytes, not " + key.size());
        }
        // A new Mac on each call, because a Mac holds state between updates and is not
        // thread-safe.
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key.toByteArray(), algorithm));
        return mac;
    }

    /** A new random key; {@code keyFormat} is ignored, the key type fixes the size. */
    @Override
    public KeyData newKeyData(ByteString keyFormat) {
        byte[] key = new byte[keySize];
        // SecureRandom, because key bytes must not be predictable.
        new SecureRandom().nextBytes(key);
        return KeyData.newBuilder().setTypeUrl(typeUrl).setValue(ByteString.copyFrom(key)).build();
    }
}
