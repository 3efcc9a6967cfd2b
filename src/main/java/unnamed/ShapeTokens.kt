package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes of the shape scale, from extra small to extra large. */
internal object ShapeTokens {
    /**
     * Each shape rounds all four corners by the same radius.
     */
    val cornerExtraSmall = RoundedCornerShape(4.dp)
    val cornerSmall = RoundedCornerShape(8.dp)
    val cornerMedium = RoundedCornerShape(12.dp)
    val cornerLarge = RoundedCornerShape(16.dp)
    val cornerExtraLarge = RoundedCornerShape(28.dp)
}
