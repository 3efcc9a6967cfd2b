package unnamed;

/** Whether only the core key types may be registered (set by system property crypto.restricted). */
public final class RegistrationPolicy {

    private RegistrationPolicy() {
    }

    public static boolean isRestricted() {
        // Read on every call. Only the value "true", in any case, restricts.
        return Boolean.getBoolean("crypto.restricted");
    }
}
