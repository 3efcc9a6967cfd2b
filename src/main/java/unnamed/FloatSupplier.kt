package unnamed

import java.util.function.Supplier

/**
 * Extends a Supplier of nullable Float with a getter for a float value.
 */
interface FloatSupplier : Supplier<Float?> {
    /**
     * Get a float value.
     *
     * @return float value
     */
    fun getFloat(): Float
}
