/*
 * Registers an HmacKeyManager for HMAC-SHA256 under the HMAC_SHA256 type name, with 32-byte keys,
 * passing newKeyAllowed to the registry unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Registers the HMAC-SHA256 key type. */
public final class KeyTypeRegistration {

    public static final String HMAC_SHA256 = "HmacSha256Key";

    private KeyTypeRegistration() {
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        CoreRegistration.registerKeyManager(
                HMAC_SHA256, new HmacKeyManager(HMAC_SHA256, "HmacSHA256", 32), newKeyAllowed);
    }
}
