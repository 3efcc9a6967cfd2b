package unnamed

/**
 * This contains the default shape values.
 */
object ShapeDefaults {
    /**
     * Each size takes the matching ShapeTokens corner, from extraSmall to extraLarge.
     */
    val extraSmall = ShapeTokens.cornerExtraSmall
    val small = ShapeTokens.cornerSmall
    val medium = ShapeTokens.cornerMedium
    val large = ShapeTokens.cornerLarge
    val extraLarge = ShapeTokens.cornerExtraLarge
}
