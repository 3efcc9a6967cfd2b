/*
 * Holds the provided value for exactly one CompositionLocal key in Compose snapshot state, so
 * reads see writes made through set or value.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ProvidedValue(val key: CompositionLocal<*>) : ProvidedValueBase(null) {
    private val state: MutableState<Any?> = mutableStateOf(null)
    var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun matches(key: CompositionLocal<*>): Boolean = key === this.key

    override fun <T> get(key: CompositionLocal<T>): T? {
        // Keys are compared by identity, so any other key fails the check with
        // IllegalStateException.
        check(key === this.key)
        @Suppress("UNCHECKED_CAST")
        return value as T?
    }

    fun <T> set(key: CompositionLocal<T>, value: T) {
        check(key === this.key)
        this.value = value
    }
}
