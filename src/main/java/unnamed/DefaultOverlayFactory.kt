/*
 * Zero-argument function, used by the lazy default overlay, that builds an overlay from all
 * default settings.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object DefaultOverlayFactory : Lambda<CropOverlay>(0),
  Function0<CropOverlay> {
  public override fun invoke(): CropOverlay = createCropOverlay()
}
