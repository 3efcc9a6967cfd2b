package unnamed

/** Creates a [vc] for a float [value] with the given [velocity]. */
internal fun createState(
  value: Float,
  velocity: Float = 0f,
  lastFrameTimeNanos: Long = Long.MIN_VALUE,
  finishedTimeNanos: Long = Long.MIN_VALUE,
  isFinished: Boolean = false,
): vc<Float, zc> = vc(
  typeConverter = m74.d(sz0.a),
  initialValue = value,
  initialVelocityVector = dd.a(velocity),
  lastFrameTimeNanos = lastFrameTimeNanos,
  finishedTimeNanos = finishedTimeNanos,
  isRunning = isFinished,
)

/**
 * Copies all values from [this] [vc] to a new [vc], replacing the ones that are given.
 */
internal fun <T, V : cd> vc<T, V>.copyState(
  value: T = this.getValue(),
  velocityVector: V = dd.b(this.p()),
  lastFrameTimeNanos: Long = this.j(),
  finishedTimeNanos: Long = this.g(),
  isFinished: Boolean = this.r(),
): vc<T, V> = vc(
  typeConverter = this.l(),
  initialValue = value,
  initialVelocityVector = velocityVector,
  lastFrameTimeNanos = lastFrameTimeNanos,
  finishedTimeNanos = finishedTimeNanos,
  isRunning = isFinished,
)

/**
 * Converts [value] to a vector of type [V] with the receiver's converter.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T, V : cd> l14<T, V>.valueAt(value: T): V =
  dd.d(b().c0(value)) as V
