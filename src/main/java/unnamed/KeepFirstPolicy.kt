/*
 * Merge function that returns the first value unchanged, even null, and ignores the second.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object KeepFirstPolicy : Lambda<Boolean?>(2), Function2<Boolean?, Boolean, Boolean?> {
    fun keepFirst(v1: Boolean?, v2: Boolean): Boolean? = v1

    override fun invoke(first: Boolean?, second: Boolean): Boolean? = keepFirst(first, second)
}
