package unnamed

/**
 * Returns the same 48 by 48 value whatever size is passed in.
 */
internal object SizeDefaults {
    /**
     * Default size, 48 by 48.
     */
    @JvmStatic
    fun defaultSize(size: xa4): Long = hn0.b(
        fn0.n(48f), fn0.n(48f)
    )
}
