package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The crypto registry: the primitive classes that may be built and the key manager of each key
 * type. {@link #register()} adds the core primitive, {@link javax.crypto.Mac}.
 */
public final class CoreRegistration {

    private static final Set<Class> PRIMITIVES = new HashSet<>();
    private static final Map<String, PrimitiveKeyManager> KEY_MANAGERS = new HashMap<>();
    private static final Set<String> NEW_KEY_ALLOWED = new HashSet<>();

    private CoreRegistration() {
    }

    public static void register() {
        registerPrimitive(javax.crypto.Mac.class);
    }

    public static synchronized void registerPrimitive(Class primitiveClass) {
        PRIMITIVES.add(primitiveClass);
    }

    /** Registers {@code manager} for {@code typeUrl}; a key type keeps the manager it was first given. */
    public static synchronized void registerKeyManager(
            String typeUrl, PrimitiveKeyManager manager, boolean newKeyAllowed) throws GeneralSecurityException {
        if (!PRIMITIVES.contains(manager.getPrimitiveClass())) {
            throw new GeneralSecurityException("No primitive registered for " + manager.getPrimitiveClass());
        }
        PrimitiveKeyManager existing = KEY_MANAGERS.get(typeUrl);
        if (existing != null && existing.getClass() != manager.getClass()) {
            throw new GeneralSecurityException(typeUrl + " is already registered with another key manager");
        }
        if (existing == null) {
            KEY_MANAGERS.put(typeUrl, manager);
        }
        if (newKeyAllowed) {
            NEW_KEY_ALLOWED.add(typeUrl);
        } else {
            NEW_KEY_ALLOWED.remove(typeUrl);
        }
    }

    public static synchronized PrimitiveKeyManager getKeyManager(String typeUrl) throws GeneralSecurityException {
        PrimitiveKeyManager manager = KEY_MANAGERS.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager for " + typeUrl);
        }
        return manager;
    }

    public static synchronized KeyData newKeyData(String typeUrl, ByteString keyFormat) throws GeneralSecurityException {
        PrimitiveKeyManager manager = getKeyManager(typeUrl);
        if (!NEW_KEY_ALLOWED.contains(typeUrl)) {
            throw new GeneralSecurityException("New keys are not allowed for " + typeUrl);
        }
        return manager.newKeyData(keyFormat);
    }
}
