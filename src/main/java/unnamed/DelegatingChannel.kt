/*
 * Exposes a Channel as a coroutine whose send, receive, offer, poll, iteration and close calls go
 * straight to delegate, while cancellation is shared between the two.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that forwards all channel operations to [delegate].
 */
open class DelegatingChannel<E>(
    context: CoroutineContext,
    val delegate: Channel<E>,
    activeByDefault: Boolean,
    onCompleteActive: Boolean,
) : AbstractChannel<Unit>(
    context = context,
    activeByDefault = activeByDefault,
    onCompleteActive = onCompleteActive,
), Channel<E> {
    final override fun cancel(cause: CancellationException?) {
        if (isCancelled()) return
        // A null cause becomes a default JobCancellationException that names this coroutine as its
        // job.
        val exception = cause ?: JobCancellationException(defaultCancellationMessage(), null, this)
        cancelInternal(exception)
    }

    override fun cancelInternal(cause: Throwable) {
        // The cause is converted to a CancellationException, and the delegate is cancelled before
        // this coroutine's own cancellation runs.
        val exception = toCancellationException(cause)
        delegate.cancel(exception)
        cancelImpl(exception)
    }

    override fun offer(element: E): Any? {
        return delegate.offer(element)
    }

    override suspend fun send(element: E): Unit = delegate.send(element)
    override suspend fun receive(): E = delegate.receive()
    override fun poll(): Any? = delegate.poll()
    override fun iterator(): ChannelIterator<E> = delegate.iterator()
    override fun close(cause: Throwable?): Boolean = delegate.close(cause)
}
