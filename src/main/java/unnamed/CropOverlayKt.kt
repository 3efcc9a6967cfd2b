package unnamed

/**
 * Default [CropOverlay], created on first use.
 */
internal val defaultOverlay: CropOverlay by zn1.a(DefaultOverlayFactory)

/**
 * Holds the current overlay; its default comes from [defaultOverlay].
 */
internal val overlayState: cs2<CropOverlay> = w50.d(OverlayStateFactory)

/**
 * Fractions of the content rect: x is scaled by width and y by height.
 */
internal val cornerPoints = listOf(
  kc2.d(mc2.a(0f, 0f)),
  kc2.d(mc2.a(1f, 1f)),
  kc2.d(mc2.a(1f, 0f)),
  kc2.d(mc2.a(0f, 1f)),
)
internal val edgeMidpoints = listOf(
  kc2.d(mc2.a(0.5f, 0f)),
  kc2.d(mc2.a(1f, 0.5f)),
  kc2.d(mc2.a(0.5f, 1f)),
  kc2.d(mc2.a(0f, 0.5f)),
)
/**
 * Corners come first, then edge midpoints. Only midpoints contain a 0.5 coordinate.
 */
internal val gridPoints: List<kc2> = cornerPoints + edgeMidpoints
internal val aspectRatios = listOf(AspectRatio(1, 1), AspectRatio(16, 9), AspectRatio(4, 3))

/**
 * Custom function to customize overlay
 *
 * @param overlayColor - returned by overlayColor(), default: [qz.a]
 * @param gridColor - color of the frame and the handles, default: [qz.f]
 * @param strokeWidth - stroke width of the frame, default: [fn0.n] of 2
 * @param handleSize - size of the handles, default: [fn0.n] of 20
 * @param innerGuides - guide lines drawn inside the frame, null for none
 * @param gridEnabled - true for corner and edge handles, false for corner handles only, default: true
 * @param dimColor - returned by dimColor(), default: [overlayColor] default with alpha 0.5
 * @param excludedAreas - returned by excludedAreas() unless null or empty
 * @param aspects - the list of items which user can select to set ratio, default: listOf[(1,1),(16,9),(4,3)]
 * @param aspectLocked - returned by aspectLocked()
 */
internal fun createCropOverlay(
  overlayColor: Long = qz.a.a(),
  gridColor: Long = qz.a.f(),
  strokeWidth: Float = fn0.n(2f),
  handleSize: Float = fn0.n(20f),
  innerGuides: InnerGuides? = InnerGuides(),
  gridEnabled: Boolean = true,
  dimColor: Long = qz.o(qz.a.a(), 0.5f),
  excludedAreas: List<ExcludedArea>? = ExcludedAreaDefaults.areas(),
  aspects: List<AspectRatio> = aspectRatios,
  aspectLocked: Boolean = true,
): CropOverlay = object : CropOverlay {

  /**
   * Corner and edge handles if [gridEnabled] is true, otherwise corner handles only.
   */
  private val points = if (gridEnabled.not()) cornerPoints else gridPoints

  override fun handleSize(): Float = handleSize
  override fun overlayColor(): Long = overlayColor
  override fun dimColor(): Long = dimColor
  // An empty list is reported as null, so callers only have to handle null for "no areas".
  override fun excludedAreas(): List<ExcludedArea>? = excludedAreas.takeUnless { it.isNullOrEmpty() }
  override fun aspectRatios(): List<AspectRatio> = aspects
  override fun aspectLocked(): Boolean = aspectLocked

  /**
   * Draws the inner guides, the frame and the handles inside [region].
   */
  override fun ho0.draw(region: jx2) {
    val actualStrokeWidth = this.W0(strokeWidth)
    // region adjusted by half the stroke width
    val content = region.s(offset = actualStrokeWidth / 2)
    if (content.u()) return

    // Draw inner guides first (under the frame)
    innerGuides?.let { guides ->
      if (guides.lines() > 0) drawGuides(this, guides, content)
    }
    // 1) Draw the bounding frame
    go0.j(
      scope = this,
      color = gridColor,
      topLeft = content.q(),
      size = content.o(),
      style = bo3(
        width = actualStrokeWidth
      )
    )

    // 2) Draw handles according to grid or hints
    drawHandles(this, content)
  }

  override fun points(): List<kc2> = points

  fun drawGuides(scope: ho0, guides: InnerGuides, rect: jx2) {
    // keep drawing inside the frame rect only
    val c = scope.X0()
    val previousSize = c.b()
    val left = rect.l()
    val top = rect.p()
    val right = rect.n()
    val bottom = rect.h()
    c.c().h()
    c.d().b(
      left = left,
      top = top,
      right = right,
      bottom = bottom,
      clipOp = cy.a.b()
    )
    val strokePx = scope.W0(guides.strokeWidth())

    val lines = guides.lines()
    // place lines evenly inside rect
    val cols = rect.r() / (lines + 1)
    val rows = rect.k() / (lines + 1)

    for (i in 1..lines) {
      // vertical line
      val x = rect.l() + i * cols
      // The line spans the whole scope height. Only the clip set above keeps it inside rect.
      go0.f(
        scope = scope,
        color = guides.color(),
        p0 = mc2.a(x, 0f),
        p1 = mc2.a(x, lh3.g(scope.b())),
        strokeWidth = strokePx
      )

      // horizontal line
      val y = rect.p() + i * rows
      go0.f(
        color = guides.color(),
        scope = scope,
        p0 = mc2.a(0f, y),
        p1 = mc2.a(lh3.i(scope.b()), y),
        strokeWidth = strokePx
      )
    }


    c.c().o()
    // Puts back the value read before clipping, so later drawing is not limited to rect.
    c.a(previousSize)
  }

  fun drawHandles(scope: ho0, content: jx2) {
    // Handles are three times thicker than the frame. For example, stroke 2 gives 6.
    val handleStrokeWidth = fn0.n(strokeWidth * 3)
    val hStroke = scope.W0(handleStrokeWidth)
    // Used as the corner circle radius and as half the length of a side handle.
    val half = scope.W0(handleSize) / 2
    val handleStrokeCap = co3.a.b()
    points().forEach { p ->
      val relX = kc2.e(p.x())
      val relY = kc2.f(p.x())
      val x = content.l() + content.r() * relX
      val y = content.p() + content.k() * relY

      when {
        // 1. Side handles
        (relX == 0.5f || relY == 0.5f) -> {
          when {
            // A midpoint on the left or right edge has relX 0 or 1, so it gets a vertical bar.
            relX == 0f || relX == 1f -> {
              // vertical line handle (left/right edges)
              if (content.k() > half * 4) {
                go0.f(
                  scope = scope,
                  color = gridColor,
                  p0 = mc2.a(x, y - half),
                  p1 = mc2.a(x, y + half),
                  strokeWidth = hStroke,
                  cap = handleStrokeCap
                )
              }
            }

            relY == 0f || relY == 1f -> {
              // horizontal line handle (top/bottom edges)
              if (content.r() > half * 4) {
                go0.f(
                  scope = scope,
                  color = gridColor,

                  p0 = mc2.a(x - half, y),
                  p1 = mc2.a(x + half, y),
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
          go0.d(
            scope = scope,
            color = gridColor,
            radius = half,
            center = mc2.a(x, y),
          )
        }
      }
    }
  }
}
