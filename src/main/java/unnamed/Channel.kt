package unnamed

import java.util.concurrent.CancellationException

/** A channel of elements between coroutines. */
interface Channel<E> {
    /** Sends without suspending; the result tells whether the element was taken. */
    fun offer(element: E): Any?

    suspend fun send(element: E)

    suspend fun receive(): E

    /** Receives without suspending; the result holds the element, or tells why there is none. */
    fun poll(): Any?

    operator fun iterator(): ChannelIterator<E>

    fun close(cause: Throwable?): Boolean

    fun cancel(cause: CancellationException?)
}
