package unnamed;

import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;

/** Registers the crypto configurations and holds the shared config instance. */
public final class CryptoConfigs {

  /**
   * Primary config.
   *
   * @deprecated the other configs refer to the same instance
   */
  @Deprecated
  public static final RegistryConfig primaryConfig =
    RegistryConfig.getDefaultInstance();

  /**
   * Same instance as {@link #primaryConfig}.
   *
   * @deprecated Use {@link #primaryConfig}
   */
  @Deprecated
  public static final RegistryConfig legacyConfig = primaryConfig;

  /**
   * Same instance as {@link #primaryConfig}.
   *
   * @deprecated Use {@link #primaryConfig}
   */
  @Deprecated
  public static final RegistryConfig fallbackConfig = legacyConfig;

  static {
    try {
      // A registration failure here makes class initialization fail, so later use of the class
      // throws NoClassDefFoundError.
      registerConfigs();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void registerConfigs() throws GeneralSecurityException {
    // Core and wrapper registrations run before the key types are registered.
    CoreRegistration.register();
    WrapperRegistration.register();
    KeyTypeRegistration.register(true);
    // The extra key types are registered only when the registration policy is not restricted.
    if (!RegistrationPolicy.isRestricted()) {
      ExtraKeyTypeRegistration.register(true);
    }
  }
}
