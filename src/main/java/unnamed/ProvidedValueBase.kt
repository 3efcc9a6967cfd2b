package unnamed

import androidx.compose.runtime.CompositionLocal

/**
 * A value provided for a [CompositionLocal], linked to the ones provided outside it; [lookup]
 * finds the innermost value for a key.
 */
internal abstract class ProvidedValueBase(val next: ProvidedValueBase?) {

    abstract fun matches(key: CompositionLocal<*>): Boolean

    abstract fun <T> get(key: CompositionLocal<T>): T?

    fun <T> lookup(key: CompositionLocal<T>): T? =
        if (matches(key)) get(key) else next?.lookup(key)
}
