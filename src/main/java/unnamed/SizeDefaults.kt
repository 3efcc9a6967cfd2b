/*
 * Returns a fixed 48 by 48 dp size, whatever size is passed in.
 */
package unnamed

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object SizeDefaults {
    /**
     * Default size, 48 by 48.
     */
    @JvmStatic
    fun defaultSize(size: DpSize): DpSize = DpSize(
        48f.dp, 48f.dp
    )
}
