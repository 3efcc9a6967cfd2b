/*
 * Pairs Android trace sections; beginSection returns a null token that endSection ignores.
 */
package unnamed

import android.os.Trace

object TraceHelper {
    fun beginSection(name: String): Any? {
        Trace.beginSection(name)
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    fun endSection(data: Any?) {
        Trace.endSection()
    }
}
