package unnamed;

/** Registers the primitive that wraps raw key material, {@link javax.crypto.SecretKey}. */
public final class WrapperRegistration {

    private WrapperRegistration() {
    }

    public static void register() {
        // Registers the SecretKey class itself, not an instance.
        CoreRegistration.registerPrimitive(javax.crypto.SecretKey.class);
    }
}
