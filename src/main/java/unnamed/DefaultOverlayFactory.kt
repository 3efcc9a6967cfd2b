package unnamed

/**
 * Builds an overlay with every createCropOverlay default.
 */
internal object DefaultOverlayFactory : wl1<CropOverlay>(0),
  x41<CropOverlay> {
  public override fun A(): CropOverlay = createCropOverlay()
}
