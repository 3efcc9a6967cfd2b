package unnamed

internal object OverlayStateFactory : wl1<CropOverlay>(0),
  x41<CropOverlay> {
  /**
   * Returns the shared defaultOverlay rather than building a new overlay.
   */
  public override fun A(): CropOverlay = defaultOverlay
}
