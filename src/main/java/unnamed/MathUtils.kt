@file:JvmName("MathUtils")

package unnamed

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/**
 * Rounds a number to the nearest multiple of the provided step size.
 */
fun roundToStep(value: Float, step: Int): Float {
    // Kotlin's round sends ties to the even integer, so roundToStep(7.5f, 5) = 5 * round(1.5) = 10
    // but roundToStep(12.5f, 5) = 5 * round(2.5) = 10. A step of 0 gives NaN.
    return step * round(value / step)
}

/**
 * Floors a number to the nearest multiple of the provided step size.
 */
fun floorToStep(value: Float, step: Int): Float {
    // Rounds toward negative infinity, so floorToStep(-3f, 5) = 5 * floor(-0.6) = -5.
    return step * floor(value / step)
}

/**
 * Ceils a number to the nearest multiple of the provided step size.
 */
fun ceilToStep(value: Float, step: Int): Float {
    // Rounds toward positive infinity, so ceilToStep(6f, 5) = 5 * ceil(1.2) = 10.
    return step * ceil(value / step)
}

/**
 * Normalize angles in interval (-180..180]
 *
 * @param angle angle in degrees
 * @return normalize angle
 */
fun normalizeAngle(angle: Int): Int {
    // Kotlin's % keeps the sign of the dividend, so 360 is added before the second %. For example,
    // -190 gives 170.
    val modulo = (angle % 360 + 360) % 360
    // Maps 181..359 to -179..-1, while 180 itself stays 180.
    return if (modulo > 180) modulo - 360 else modulo
}

/**
 * Symmetric in a and b. NaN on either side gives false.
 */
fun nearlyEqual(a: Float, b: Float): Boolean {
    // The tolerance is 1/4096, and the bound is inclusive.
    return abs(b - a) <= 1f / 4096f
}

fun isNearlyZero(value: Float): Boolean {
    return abs(value) <= 1f / 4096f
}

/**
 * Interpolate angle degrees taking the shortest path.
 *
 * @param startAngle start angle
 * @param endAngle   end angle
 * @param value      interpolation progress value
 * @return interpolated angle
 */
fun interpolateAngle(startAngle: Int, endAngle: Int, value: Float): Int {
    // % keeps the dividend's sign, so delta lies in -359..359.
    val delta = (endAngle - startAngle) % 360
    // Turns delta into the shortest signed path. For example, start 10 and end 350 give delta 340,
    // then 680 % 360 - 340 = -20.
    val shortestDelta = (delta * 2 % 360 - delta).toFloat()
    // The result is not normalized: start 10, end 350 and value 1 give -10, not 350.
    return FloatMath.toInt(startAngle + value * shortestDelta)
}

/**
 * Rotates an angle clockwise by 90 degrees.
 *
 * @param rotationDegrees The angle to be rotated.
 * @return The rotated angle.
 */
fun rotateClockwise(rotationDegrees: Int): Int {
    // Normalizing keeps the result in (-180..180], so 135 gives -135.
    return normalizeAngle(rotationDegrees + 90)
}

/**
 * -135 - 90 = -225, which normalizes to 135.
 */
fun rotateCounterclockwise(rotationDegrees: Int): Int {
    return normalizeAngle(rotationDegrees - 90)
}
