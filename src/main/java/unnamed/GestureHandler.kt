package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

/**
 * Scrolls and flings both pass the proposed value through a caller-supplied block that returns the
 * value to apply.
 */
interface GestureHandler {
    /**
     * A [Modifier] that enables the scrolling to be performed by this scrollable.
     */
    val modifier: Modifier

    /**
     * Allows to update content scroll value
     *
     * @param source scroll source
     * @param block a lambda which allow to represent updated scroll value
     */
    fun dispatchScroll(
        delta: Long,
        source: Int,
        block: (Offset) -> Offset,
    ): Long

    /**
     * Flings content by the given [velocity].
     *
     * @param block a lambda allowing to set target value for fling
     */
    suspend fun animateScroll(
        velocity: Long,
        block: suspend (Velocity) -> Velocity,
    )

    val isEnabled: Boolean
}
