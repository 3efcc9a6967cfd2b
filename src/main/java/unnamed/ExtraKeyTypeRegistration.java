package unnamed;

import java.security.GeneralSecurityException;

/** Registers the HMAC-SHA512 key type, left out when registration is restricted. */
public final class ExtraKeyTypeRegistration {

    public static final String HMAC_SHA512 = "HmacSha512Key";

    private ExtraKeyTypeRegistration() {
    }

    /**
     * Keys of this type are 64 bytes, the output size of SHA-512; newKeyAllowed is passed on as
     * given.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        CoreRegistration.registerKeyManager(
                HMAC_SHA512, new HmacKeyManager(HMAC_SHA512, "HmacSHA512", 64), newKeyAllowed);
    }
}
