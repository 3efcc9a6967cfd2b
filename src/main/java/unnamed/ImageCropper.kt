package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** What a crop ends with. */
sealed interface CropResult {
  data class Success(val bitmap: ImageBitmap) : CropResult
  object Cancelled : CropResult
}

/** The image could not be loaded. */
data class CropFailure(val reason: String) : CropResult

/** A crop ratio, width to height. */
data class AspectRatio(val x: Int, val y: Int)

/** Guide lines drawn inside the frame. */
class InnerGuides(
  private val lines: Int = 2,
  private val strokeWidth: Dp = 1.dp,
  private val color: Color = Color.White.copy(alpha = 0.6f),
) {
  fun lines(): Int = lines
  fun strokeWidth(): Dp = strokeWidth
  fun color(): Color = color
}

/** An area of the view, in fractions of its size, kept dimmed over the image. */
data class ExcludedArea(val region: Rect)

object ExcludedAreaDefaults {
  /**
   * null means there are no excluded areas; the Canvas then draws none.
   */
  fun areas(): List<ExcludedArea>? = null
}

/** How the crop frame, its handles and its guides are drawn, and the aspect choices it offers. */
interface CropOverlay {
  /**
   * Also used as the touch reach, in view pixels, around each handle point.
   */
  fun handleSize(): Dp
  fun overlayColor(): Color
  fun dimColor(): Color
  fun excludedAreas(): List<ExcludedArea>?
  fun aspectRatios(): List<AspectRatio>
  /**
   * When true, the first ratio applies from the start and no Free choice is shown.
   */
  fun aspectLocked(): Boolean
  fun DrawScope.draw(region: Rect)
  /** Handle positions as fractions of the frame: corners first, then edge midpoints. */
  fun points(): List<Offset>
}

/**
 * Of these, ImageCropper reads only dismissOnBackPress.
 */
data class CropProperties(
  val dismissOnBackPress: Boolean = true,
  val dismissOnClickOutside: Boolean = false,
  val usePlatformDefaultWidth: Boolean = false,
)

/** guidelines replace the overlay's guides when given; autoZoom fits the image to the frame. */
data class CropStyle(val guidelines: InnerGuides? = null, val autoZoom: Boolean = false)

/** Takes an image and suspends until the user ends the crop. */
interface Cropper {
  suspend fun crop(maxResultSize: IntSize?, createSrc: suspend () -> ImageBitmap?): CropResult
}

/** A loaded image with its crop region (in image pixels) and the way to end the crop. */
class CropSession(val image: ImageBitmap, private val onEnd: (CropResult) -> Unit) {
  /**
   * Starts as the whole image, in image pixels.
   */
  var region by mutableStateOf(Rect(0f, 0f, image.width.toFloat(), image.height.toFloat()))

  fun confirm() {
    // Clamped to the image first, so createBitmap gets a rectangle inside the bitmap.
    val r = CropRegion.clamp(region, bounds())
    val src = image.asAndroidBitmap()
    // toInt truncates. Sizes are kept at least 1 because createBitmap rejects a width or height of
    // 0.
    val out = Bitmap.createBitmap(src, r.left.toInt(), r.top.toInt(), r.width.toInt().coerceAtLeast(1), r.height.toInt().coerceAtLeast(1))
    onEnd(CropResult.Success(out.asImageBitmap()))
  }

  fun cancel() = onEnd(CropResult.Cancelled)

  fun bounds() = Rect(0f, 0f, image.width.toFloat(), image.height.toFloat())
}

/** Holds the crop in progress as Compose state; bitmap is null when none is in progress. */
class ImageCropState : Cropper {
  var bitmap: CropSession? by mutableStateOf(null)
    private set

  override suspend fun crop(maxResultSize: IntSize?, createSrc: suspend () -> ImageBitmap?): CropResult {
    // A null image ends at once with CropFailure, and no session is shown.
    val src = createSrc() ?: return CropFailure("The image could not be loaded")
    return suspendCancellableCoroutine { cont ->
      bitmap = CropSession(src) { result ->
        bitmap = null
        // Guards against a second end, or an end after the coroutine was cancelled, resuming it
        // again.
        if (cont.isActive) cont.resume(result)
      }
    }
  }
}

fun createImageCropState(): ImageCropState = ImageCropState()

/** Loads the image at uri (through a cache copy) and suspends until the user ends the crop. */
suspend fun cropImage(state: ImageCropState, uri: Uri, context: Context): CropResult =
  state.crop(uri, context, null, true)

fun loadImageSrc(uri: Uri, context: Context): ImageBitmap? =
  context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()

fun ImageBitmap.toAndroidBitmap(): Bitmap = asAndroidBitmap()

/** The crop region rules: handle drags, frame moves, bounds and aspect. */
object CropRegion {
  // The smallest width and height, in image pixels, that a handle drag can leave.
  const val MIN_SIZE = 16f

  /** The region moved by delta, kept whole inside bounds. */
  fun move(region: Rect, delta: Offset, bounds: Rect): Rect {
    // The region must fit in bounds, or coerceIn gets an empty range and throws. With left 10 and
    // bounds from 0, dx can go down to -10.
    val dx = delta.x.coerceIn(bounds.left - region.left, bounds.right - region.right)
    val dy = delta.y.coerceIn(bounds.top - region.top, bounds.bottom - region.bottom)
    return region.translate(dx, dy)
  }

  /** The region with the handle at fraction [handle] dragged by delta, inside bounds, at the aspect when given. */
  fun drag(region: Rect, handle: Offset, delta: Offset, bounds: Rect, aspect: AspectRatio?): Rect {
    var l = region.left; var t = region.top; var r = region.right; var b = region.bottom
    // A handle at x 0 or 1 moves the left or right edge, and one at 0.5 leaves both. Each edge
    // stays MIN_SIZE from the opposite one.
    if (handle.x == 0f) l = (l + delta.x).coerceIn(bounds.left, r - MIN_SIZE)
    if (handle.x == 1f) r = (r + delta.x).coerceIn(l + MIN_SIZE, bounds.right)
    if (handle.y == 0f) t = (t + delta.y).coerceIn(bounds.top, b - MIN_SIZE)
    if (handle.y == 1f) b = (b + delta.y).coerceIn(t + MIN_SIZE, bounds.bottom)
    val dragged = Rect(l, t, r, b)
    if (aspect == null) return dragged
    // Keep the side the user moved, fit the other to the ratio, anchored at the opposite edge.
    val ratio = aspect.x.toFloat() / aspect.y
    var w = dragged.width; var h = dragged.height
    // Top and bottom midpoints (x 0.5) keep the height and derive the width; every other handle
    // keeps the width. At 4:3, a width of 200 gives a height of 150.
    if (handle.x == 0.5f) w = h * ratio else h = w / ratio
    // Shrinks to fit while keeping the ratio. For 4:3 in 300x200 bounds, w 300 gives h 225, which
    // is too tall, so h becomes 200 and w about 266.7.
    if (w > bounds.width) { w = bounds.width; h = w / ratio }
    if (h > bounds.height) { h = bounds.height; w = h * ratio }
    // Anchored at the edge opposite the dragged handle. For midpoints and right or bottom handles,
    // the left or top edge stays.
    val left = if (handle.x == 0f) dragged.right - w else dragged.left
    val top = if (handle.y == 0f) dragged.bottom - h else dragged.top
    // A zero move only pushes the rectangle back inside bounds.
    return move(Rect(left, top, left + w, top + h), Offset.Zero, bounds)
  }

  /** The largest region of the ratio centred in bounds. */
  fun fit(bounds: Rect, aspect: AspectRatio): Rect {
    // For 16:9 in 1000x1000 bounds, w is 1000, h is 562.5 and t is 218.75.
    val ratio = aspect.x.toFloat() / aspect.y
    var w = bounds.width; var h = w / ratio
    if (h > bounds.height) { h = bounds.height; w = h * ratio }
    val l = bounds.left + (bounds.width - w) / 2; val t = bounds.top + (bounds.height - h) / 2
    return Rect(l, t, l + w, t + h)
  }

  // Only the part of the region inside bounds is kept.
  fun clamp(region: Rect, bounds: Rect): Rect = region.intersect(bounds)
}

/**
 * Shows the image with the crop frame, guides and handles of the overlay in overlayState; a drag
 * near a handle moves it, a drag inside the frame moves the frame; aspect choices, confirm, cancel.
 */
@Composable
fun ImageCropper(imageBitmap: CropSession, cropProperties: CropProperties, cropStyle: CropStyle) {
  val base = overlayState.current
  // Rebuilt only when guidelines change, so the overlay stays the same object across
  // recompositions.
  val overlay = remember(cropStyle.guidelines) {
    cropStyle.guidelines?.let { createCropOverlay(innerGuides = it) } ?: base
  }
  // A locked overlay starts at its first ratio. null means free cropping, which also applies when
  // a locked overlay lists no ratios.
  var aspect by remember { mutableStateOf(if (overlay.aspectLocked()) overlay.aspectRatios().firstOrNull() else null) }
  var viewSize by remember { mutableStateOf(IntSize.Zero) }
  // Back cancels the crop only when dismissOnBackPress is set.
  if (cropProperties.dismissOnBackPress) BackHandler { imageBitmap.cancel() }
  // Each ratio choice resets the region to the largest centred frame. Going back to Free keeps the
  // current region.
  LaunchedEffect(aspect) { aspect?.let { imageBitmap.region = CropRegion.fit(imageBitmap.bounds(), it) } }

  Column(Modifier.fillMaxSize().background(Color.Black)) {
    Box(
      Modifier.fillMaxWidth().weight(1f).onSizeChanged { viewSize = it }
        .pointerInput(imageBitmap, aspect) {
          // null moves the frame, Offset.Unspecified ignores the drag, and any other value is the
          // fraction of the handle being dragged.
          var handle: Offset? = null
          // A handle within reach wins even inside the frame. The first match wins, so corners,
          // listed first, take precedence over midpoints.
          detectDragGestures(
            onDragStart = { start ->
              val scale = scaleOf(imageBitmap.image, viewSize)
              val frame = toView(imageBitmap.region, scale)
              val reach = overlay.handleSize().toPx()
              handle = overlay.points().firstOrNull { p ->
                (Offset(frame.left + frame.width * p.x, frame.top + frame.height * p.y) - start).getDistance() <= reach
              } ?: if (frame.contains(start)) null else Offset.Unspecified
            },
            onDrag = { change, drag ->
              change.consume()
              val scale = scaleOf(imageBitmap.image, viewSize)
              val delta = Offset(drag.x / scale.first, drag.y / scale.first)
              val h = handle
              imageBitmap.region = when {
                // The delta is divided by the Fit scale to turn view pixels into image pixels; the
                // image offset cancels out for a delta.
                h == null -> CropRegion.move(imageBitmap.region, delta, imageBitmap.bounds())
                h == Offset.Unspecified -> imageBitmap.region
                else -> CropRegion.drag(imageBitmap.region, h, delta, imageBitmap.bounds(), aspect)
              }
            },
          )
        }
    ) {
      // ContentScale.Fit must match scaleOf, or the frame would not line up with the image.
      Image(imageBitmap.image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
      Canvas(Modifier.fillMaxSize()) {
        val scale = scaleOf(imageBitmap.image, IntSize(size.width.toInt(), size.height.toInt()))
        val frame = toView(imageBitmap.region, scale)
        val dim = overlay.dimColor()
        // These four rectangles dim everything outside the frame: above, below, then left and
        // right of it.
        drawRect(dim, Offset.Zero, Size(size.width, frame.top))
        drawRect(dim, Offset(0f, frame.bottom), Size(size.width, size.height - frame.bottom))
        drawRect(dim, Offset(0f, frame.top), Size(frame.left, frame.height))
        drawRect(dim, Offset(frame.right, frame.top), Size(size.width - frame.right, frame.height))
        // Excluded areas are fractions of the view, so they scale with the view, not with the
        // image.
        overlay.excludedAreas()?.forEach { area ->
          drawRect(dim, Offset(area.region.left * size.width, area.region.top * size.height),
            Size(area.region.width * size.width, area.region.height * size.height))
        }
        with(overlay) { draw(frame) }
      }
    }
    Row(Modifier.fillMaxWidth()) {
      // Free is offered only when the ratio is not locked.
      if (!overlay.aspectLocked()) TextButton(onClick = { aspect = null }) { Text("Free") }
      overlay.aspectRatios().forEach { a -> TextButton(onClick = { aspect = a }) { Text("${a.x}:${a.y}") } }
    }
    Row(Modifier.fillMaxWidth()) {
      TextButton(onClick = { imageBitmap.cancel() }, Modifier.weight(1f)) { Text("Cancel") }
      TextButton(onClick = { imageBitmap.confirm() }, Modifier.weight(1f)) { Text("Confirm") }
    }
  }
}

/** Image-to-view scale and the image's offset in a view of the given size (ContentScale.Fit). */
private fun scaleOf(image: ImageBitmap, view: IntSize): Pair<Float, Offset> {
  // Before the first layout the size is zero. A zero scale would make drag deltas infinite.
  if (view.width == 0 || view.height == 0) return 1f to Offset.Zero
  // Fit takes the smaller ratio. A 1000x500 image in a 400x400 view gives scale 0.4 and offset (0,
  // 100).
  val s = minOf(view.width.toFloat() / image.width, view.height.toFloat() / image.height)
  return s to Offset((view.width - image.width * s) / 2, (view.height - image.height * s) / 2)
}

/**
 * Maps a region in image pixels to view pixels.
 */
private fun toView(region: Rect, scale: Pair<Float, Offset>): Rect =
  Rect(region.left * scale.first + scale.second.x, region.top * scale.first + scale.second.y,
    region.right * scale.first + scale.second.x, region.bottom * scale.first + scale.second.y)
