package unnamed

internal object KeepFirstPolicy : wl1<Boolean?>(2), n51<Boolean?, Boolean, Boolean?> {
    /**
     * Returns v1 unchanged, even when it is null and v2 is set.
     */
    fun keepFirst(v1: Boolean?, v2: Boolean): Boolean? = v1

    override fun p0(first: Boolean?, second: Boolean): Boolean? = keepFirst(first, second)
}
