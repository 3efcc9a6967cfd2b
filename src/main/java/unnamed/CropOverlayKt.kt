package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default [CropOverlay], created on first use.
 */
internal val defaultOverlay: CropOverlay by lazy(DefaultOverlayFactory)

/**
 * Holds the current overlay; its default comes from [defaultOverlay].
 */
internal val overlayState: ProvidableCompositionLocal<CropOverlay> = compositionLocalOf(defaultFactory = OverlayStateFactory)

/**
 * Fractions of the content rect: x is scaled by width and y by height.
 */
internal val cornerPoints = listOf(
  Offset(0f, 0f),
  Offset(1f, 1f),
  Offset(1f, 0f),
  Offset(0f, 1f),
)
internal val edgeMidpoints = listOf(
  Offset(0.5f, 0f),
  Offset(1f, 0.5f),
  Offset(0.5f, 1f),
  Offset(0f, 0.5f),
)
/**
 * Corners come first, then edge midpoints. Only midpoints contain a 0.5 coordinate.
 */
internal val gridPoints: List<Offset> = cornerPoints + edgeMidpoints
internal val aspectRatios = listOf(AspectRatio(1, 1), AspectRatio(16, 9), AspectRatio(4, 3))

/**
 * Custom function to customize overlay
 *
 * @param overlayColor - returned by overlayColor(), default: [Color.Black]
 * @param gridColor - color of the frame and the handles, default: [Color.White]
 * @param strokeWidth - stroke width of the frame, default: 2.dp
 * @param handleSize - size of the handles, default: 20.dp
 * @param innerGuides - guide lines drawn inside the frame, null for none
 * @param gridEnabled - true for corner and edge handles, false for corner handles only, default: true
 * @param dimColor - returned by dimColor(), default: [overlayColor] default with alpha 0.5
 * @param excludedAreas - returned by excludedAreas() unless null or empty
 * @param aspects - the list of items which user can select to set ratio, default: listOf[(1,1),(16,9),(4,3)]
 * @param aspectLocked - returned by aspectLocked()
 */
internal fun createCropOverlay(
  overlayColor: Color = Color.Black,
  gridColor: Color = Color.White,
  strokeWidth: Dp = 2.dp,
  handleSize: Dp = 20.dp,
  innerGuides: InnerGuides? = InnerGuides(),
  gridEnabled: Boolean = true,
  dimColor: Color = Color.Black.copy(alpha = 0.5f),
  excludedAreas: List<ExcludedArea>? = ExcludedAreaDefaults.areas(),
  aspects: List<AspectRatio> = aspectRatios,
  aspectLocked: Boolean = true,
): CropOverlay = object : CropOverlay {

  /**
   * Corner and edge handles if [gridEnabled] is true, otherwise corner handles only.
   */
  private val points = if (gridEnabled.not()) cornerPoints else gridPoints

  override fun handleSize(): Dp = handleSize
  override fun overlayColor(): Color = overlayColor
  override fun dimColor(): Color = dimColor
  // An empty list is reported as null, so callers only have to handle null for "no areas".
  override fun excludedAreas(): List<ExcludedArea>? = excludedAreas.takeUnless { it.isNullOrEmpty() }
  override fun aspectRatios(): List<AspectRatio> = aspects
  override fun aspectLocked(): Boolean = aspectLocked

  /**
   * Draws the inner guides, the frame and the handles inside [region].
   */
  override fun DrawScope.draw(region: Rect) {
    val actualStrokeWidth = strokeWidth.toPx()
    // region adjusted by half the stroke width
    val content = region.deflate(actualStrokeWidth / 2)
    if (content.isEmpty) return

    // Draw inner guides first (under the frame)
    innerGuides?.let { guides ->
      if (guides.lines() > 0) drawGuides(this, guides, content)
    }
    // 1) Draw the bounding frame
    drawRect(
      color = gridColor,
      topLeft = content.topLeft,
      size = content.size,
      style = Stroke(
        width = actualStrokeWidth
      )
    )

    // 2) Draw handles according to grid or hints
    drawHandles(this, content)
  }

  override fun points(): List<Offset> = points

  fun drawGuides(scope: DrawScope, guides: InnerGuides, rect: Rect) {
    // keep drawing inside the frame rect only
    val c = scope.drawContext
    val previousSize = c.size
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    c.canvas.save()
    c.transform.clipRect(
      left = left,
      top = top,
      right = right,
      bottom = bottom,
      clipOp = ClipOp.Intersect
    )
    val strokePx = with(scope) { guides.strokeWidth().toPx() }

    val lines = guides.lines()
    // place lines evenly inside rect
    val cols = rect.width / (lines + 1)
    val rows = rect.height / (lines + 1)

    for (i in 1..lines) {
      // vertical line
      val x = rect.left + i * cols
      // The line spans the whole scope height. Only the clip set above keeps it inside rect.
      scope.drawLine(
        color = guides.color(),
        start = Offset(x, 0f),
        end = Offset(x, scope.size.height),
        strokeWidth = strokePx
      )

      // horizontal line
      val y = rect.top + i * rows
      scope.drawLine(
        color = guides.color(),
        start = Offset(0f, y),
        end = Offset(scope.size.width, y),
        strokeWidth = strokePx
      )
    }


    c.canvas.restore()
    // Puts back the value read before clipping, so later drawing is not limited to rect.
    c.size = previousSize
  }

  fun drawHandles(scope: DrawScope, content: Rect) {
    // Handles are three times thicker than the frame. For example, stroke 2 gives 6.
    val handleStrokeWidth = strokeWidth * 3
    val hStroke = with(scope) { handleStrokeWidth.toPx() }
    // Used as the corner circle radius and as half the length of a side handle.
    val half = with(scope) { handleSize.toPx() } / 2
    val handleStrokeCap = StrokeCap.Round
    points().forEach { p ->
      val relX = p.x
      val relY = p.y
      val x = content.left + content.width * relX
      val y = content.top + content.height * relY

      when {
        // 1. Side handles
        (relX == 0.5f || relY == 0.5f) -> {
          when {
            // A midpoint on the left or right edge has relX 0 or 1, so it gets a vertical bar.
            relX == 0f || relX == 1f -> {
              // vertical line handle (left/right edges)
              if (content.height > half * 4) {
                scope.drawLine(
                  color = gridColor,
                  start = Offset(x, y - half),
                  end = Offset(x, y + half),
                  strokeWidth = hStroke,
                  cap = handleStrokeCap
                )
              }
            }

            relY == 0f || relY == 1f -> {
              // horizontal line handle (top/bottom edges)
              if (content.width > half * 4) {
                scope.drawLine(
                  color = gridColor,

                  start = Offset(x - half, y),
                  end = Offset(x + half, y),
                  strokeWidth = hStroke,
                  cap = handleStrokeCap
                )
              }
            }
          }
        }

        // 2. Corner handles
        else -> {
          // filled circle on the corner
          scope.drawCircle(
            color = gridColor,
            radius = half,
            center = Offset(x, y),
          )
        }
      }
    }
  }
}
