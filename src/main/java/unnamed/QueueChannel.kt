/*
 * Adapts a kotlinx.coroutines channel to the Channel interface by forwarding each call. offer and
 * poll return the ChannelResult of trySend and tryReceive as an untyped value, and they neither
 * suspend nor throw on a full or empty channel.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel as CoroutineChannel

/**
 * A [Channel] over a kotlinx.coroutines channel of the given capacity: [offer] and [poll] give its
 * ChannelResult.
 */
class QueueChannel<E>(capacity: Int) : Channel<E> {
    private val channel = CoroutineChannel<E>(capacity)

    /**
     * Never suspends. When a bounded buffer is full, the result is a failed ChannelResult rather
     * than an exception.
     */
    override fun offer(element: E): Any? = channel.trySend(element)

    override suspend fun send(element: E) = channel.send(element)

    override suspend fun receive(): E = channel.receive()

    override fun poll(): Any? = channel.tryReceive()

    override fun iterator(): ChannelIterator<E> {
        // Wraps the coroutine iterator so that hasNext keeps its suspending behaviour. next must
        // follow a hasNext that returned true.
        val iterator = channel.iterator()
        return object : ChannelIterator<E> {
            override suspend fun hasNext(): Boolean = iterator.hasNext()

            override fun next(): E = iterator.next()
        }
    }

    override fun close(cause: Throwable?): Boolean = channel.close(cause)

    override fun cancel(cause: CancellationException?) = channel.cancel(cause)
}
