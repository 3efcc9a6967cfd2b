package unnamed

/** Float conversions. */
object FloatMath {
    /** Truncates toward zero, as a cast does (NaN gives 0, out-of-range values clamp). */
    @JvmStatic
    fun toInt(value: Float): Int = value.toInt()
}
