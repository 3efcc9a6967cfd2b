package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

/** Creates an [AnimationState] for a float [value] with the given [velocity]. */
internal fun createState(
  value: Float,
  velocity: Float = 0f,
  lastFrameTimeNanos: Long = Long.MIN_VALUE,
  finishedTimeNanos: Long = Long.MIN_VALUE,
  isFinished: Boolean = false,
): AnimationState<Float, AnimationVector1D> = AnimationState(
  typeConverter = Float.VectorConverter,
  initialValue = value,
  initialVelocityVector = AnimationVector(velocity),
  lastFrameTimeNanos = lastFrameTimeNanos,
  finishedTimeNanos = finishedTimeNanos,
  isRunning = isFinished,
)

/**
 * Copies all values from [this] [AnimationState] to a new [AnimationState], replacing the ones
 * that are given.
 */
internal fun <T, V : AnimationVector> AnimationState<T, V>.copyState(
  value: T = this.value,
  velocityVector: V = copyVector(this.velocityVector),
  lastFrameTimeNanos: Long = this.lastFrameTimeNanos,
  finishedTimeNanos: Long = this.finishedTimeNanos,
  isFinished: Boolean = this.isRunning,
): AnimationState<T, V> = AnimationState(
  typeConverter = this.typeConverter,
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
internal inline fun <T, V : AnimationVector> TwoWayConverter<T, V>.valueAt(value: T): V =
  convertToVector(value)

/** A new vector with the values of [vector] (Compose's own copy is internal to it). */
@Suppress("UNCHECKED_CAST")
private fun <V : AnimationVector> copyVector(vector: V): V = when (vector) {
  is AnimationVector1D -> AnimationVector(vector.value)
  is AnimationVector2D -> AnimationVector(vector.v1, vector.v2)
  is AnimationVector3D -> AnimationVector(vector.v1, vector.v2, vector.v3)
  is AnimationVector4D -> AnimationVector(vector.v1, vector.v2, vector.v3, vector.v4)
  else -> vector
} as V
