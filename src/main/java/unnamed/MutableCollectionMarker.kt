/*
 * Marker interface that adds nothing to Collection beyond a distinct type.
 */
package unnamed

interface MutableCollectionMarker<E> : Collection<E>
