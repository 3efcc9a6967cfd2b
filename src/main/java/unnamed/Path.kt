package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect

interface Path {

    var fillType: Int

    val isConvex: Boolean

    val isEmpty: Boolean

    fun addOval(oval: Rect)

    fun addPath(path: Path, offset: Offset)

    fun addRect(rect: Rect)

    fun addRoundRect(roundRect: RoundRect)

    /**
     * Closes the last subpath, as if a straight line had been drawn
     * from the current point to the first point of the subpath.
     */
    fun close()

    /**
     * Curves from the current point to (x3, y3), with (x1, y1) and (x2, y2) as control points.
     */
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun lineTo(x: Float, y: Float)

    /**
     * Starts a new subpath at the point ([x], [y]).
     */
    fun moveTo(x: Float, y: Float)

    /**
     *  Sets this path to the result of [operation] applied to
     *  the provided [path1] and [path2].
     */
    fun op(path1: Path, path2: Path, operation: Int): Boolean


    /**
     * Starts a new subpath at the point ([dx], [dy]), relative to the previous point.
     */
    fun relativeMoveTo(dx: Float, dy: Float)

    /**
     *  Clears all path segments.
     */
    fun reset()

    fun rewind()

    /** Adds a quadratic bezier segment that curves from the current
     * point to the given point ([x2], [y2]),
     * using the control point ([x1], [y1]),
     * To specify the starting point call [moveTo]
     */
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float)

    /**
     * Relative version of [lineTo], with the point
     * being interpreted as an offset from the previous point.
     */
    fun relativeLineTo(dx: Float, dy: Float)

    /**
     * Relative version of [quadTo], with the points
     * being interpreted as offsets from the previous point.
     */
    fun relativeQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float)

    /**
     * Like cubicTo, with all three points taken as offsets from the previous point.
     */
    fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float)

    /**
     * The empty companion lets extension functions be declared as Path.name, such as factories.
     */
    companion object
}
