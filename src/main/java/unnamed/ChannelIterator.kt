package unnamed

/** Iterates over the elements received from a [Channel] until it is closed. */
interface ChannelIterator<out E> {
    suspend operator fun hasNext(): Boolean

    operator fun next(): E
}
