/*
 * Builds an IntRect from a top-left offset and a size.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/**
 * Offset (2,3) with size 4x5 gives right 6 and bottom 8.
 */
fun fromOffsetAndSize(offset: IntOffset, size: IntSize) = IntRect(
    left = offset.x,
    top = offset.y,
    right = offset.x + size.width,
    bottom = offset.y + size.height
)
