/*
 * Zero-argument factory that gives the composition local's default, the shared lazily created
 * overlay.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object OverlayStateFactory : Lambda<CropOverlay>(0),
  Function0<CropOverlay> {
  public override fun invoke(): CropOverlay = defaultOverlay
}
