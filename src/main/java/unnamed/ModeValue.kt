/*
 * Wraps an Int as a mode value, with constants for 0 and 1.
 */
package unnamed

inline class ModeValue(private val value: Int) {
    companion object {
        val Zero = ModeValue(0)
        val One = ModeValue(1)
    }
}
