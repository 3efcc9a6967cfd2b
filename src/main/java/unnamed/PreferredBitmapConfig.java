package unnamed;

/** Preferred bitmap configurations. */
public enum PreferredBitmapConfig {
  /** ARGB_8888. */
  PREFER_ARGB_8888,

  /** RGB_565. */
  PREFER_RGB_565;

  /**
   * Configuration used when none is requested.
   */
  public static final PreferredBitmapConfig DEFAULT = PREFER_ARGB_8888;
}
