package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A coroutine with its own job, a child of the context's job. It is active from the start when
 * [activeByDefault], else once [start] is called. When its body returns, the job completes if
 * [onCompleteActive], else stays active until cancelled; a body that fails cancels it.
 */
abstract class AbstractChannel<in T>(
    context: CoroutineContext,
    private val activeByDefault: Boolean,
    private val onCompleteActive: Boolean,
) : Continuation<T>, CoroutineScope {
    private val job: CompletableJob = Job(context[Job])

    @Volatile
    private var started = activeByDefault

    final override val context: CoroutineContext = context + job

    override val coroutineContext: CoroutineContext get() = context

    val isActive: Boolean get() = started && job.isActive

    fun start() {
        started = true
    }

    fun isCancelled(): Boolean = job.isCancelled

    open fun cancel(cause: CancellationException?) {
        cancelInternal(cause ?: JobCancellationException(defaultCancellationMessage(), null, this))
    }

    open fun cancelInternal(cause: Throwable) {
        cancelImpl(cause)
    }

    fun defaultCancellationMessage(): String = "${javaClass.simpleName} was cancelled"

    fun toCancellationException(cause: Throwable): CancellationException =
        cause as? CancellationException
            ?: JobCancellationException(cause.message ?: defaultCancellationMessage(), cause, this)

    /** Cancels the job; false when it was already cancelled. */
    fun cancelImpl(cause: Throwable): Boolean {
        if (job.isCancelled) return false
        job.cancel(toCancellationException(cause))
        return true
    }

    override fun resumeWith(result: Result<T>) {
        val failure = result.exceptionOrNull()
        if (failure != null) {
            cancelImpl(failure)
        } else if (onCompleteActive) {
            job.complete()
        }
    }
}
