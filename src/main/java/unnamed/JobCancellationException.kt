package unnamed

import java.util.concurrent.CancellationException

/** The cancellation of a coroutine, naming it. */
class JobCancellationException(
    message: String,
    cause: Throwable?,
    val job: AbstractChannel<*>,
) : CancellationException(message) {
    init {
        // CancellationException has no constructor taking a cause, so the cause is set here when
        // present.
        if (cause != null) initCause(cause)
    }
}
