/*
 * Checks the bundled Compose and coroutine pieces one at a time: animation state creation and
 * copying, a semantics key's merge rule, a provided composition value's key matching, trace
 * sections, and a channel that forwards to a delegate. Each test builds its objects directly and
 * shares no state with the others.
 */
package unnamed

import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.compositionLocalOf
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

/** The bundled Compose and coroutine pieces. */
@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {

    @Test
    fun animationStatesAreCreatedAndCopiedWithTheirOwnVelocity() {
        // A new state keeps the velocity and frame time it was given and does not start out
        // running.
        val state = createState(1f, velocity = 2f, lastFrameTimeNanos = 5L)
        assertEquals(1f, state.value)
        assertEquals(2f, state.velocityVector.value)
        assertEquals(5L, state.lastFrameTimeNanos)
        assertFalse(state.isRunning)

        // The copy takes the new value but keeps velocity 2 and time 5, in a velocity vector of
        // its own, so changing one state's vector leaves the other's alone.
        val copy = state.copyState(value = 3f)
        assertEquals(3f, copy.value)
        assertEquals(2f, copy.velocityVector.value)
        assertNotSame(state.velocityVector, copy.velocityVector)
        assertEquals(5L, copy.lastFrameTimeNanos)
        assertEquals(4f, Float.VectorConverter.valueAt(4f).value)
    }

    @Test
    fun testTagsPropertyMergeKeepsTheFirstValue() {
        val key = FeatureFlags.testTagsAsResourceId
        assertEquals("TestTagsAsResourceId", key.name)
        // Merge keeps the first value, so true merged with false stays true, and a null first
        // value stays null instead of taking the second.
        assertEquals(true, key.merge(true, false))
        assertNull(key.merge(null, true))
    }

    @Test
    fun providedValueAnswersOnlyForItsOwnKey() {
        val key = compositionLocalOf { 0 }
        val other = compositionLocalOf { 0 }
        // The value is bound to key alone: set with key makes get and lookup give 7, while another
        // key gives null from lookup and an IllegalStateException from get.
        val provided = ProvidedValue(key)
        provided.set(key, 7)
        assertTrue(provided.matches(key))
        assertFalse(provided.matches(other))
        assertEquals(7, provided.get(key))
        assertEquals(7, provided.lookup(key))
        assertNull(provided.lookup(other))
        assertThrows(IllegalStateException::class.java) { provided.get(other) }
    }

    @Test
    fun traceSectionsBeginAndEnd() {
        // beginSection returns null, and the section shows in the shadow trace stack until
        // endSection pops it.
        assertNull(TraceHelper.beginSection("draw"))
        assertEquals(listOf("draw"), ShadowTrace.getCurrentSections().toList())
        TraceHelper.endSection(null)
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }

    @Test
    fun delegatingChannelForwardsToItsDelegateAndCancelsItWithItself() = runBlocking {
        // Unlimited capacity means no send suspends, which matters because runBlocking runs
        // everything on this one thread.
        val delegate = QueueChannel<Int>(UNLIMITED)
        val channel = DelegatingChannel(EmptyCoroutineContext, delegate, true, true)
        channel.send(1)
        assertEquals(1, delegate.receive())
        delegate.send(2)
        assertEquals(2, channel.receive())
        // offer and poll return a ChannelResult here, hence the casts.
        assertTrue((channel.offer(3) as ChannelResult<*>).isSuccess)
        assertEquals(3, (channel.poll() as ChannelResult<*>).getOrNull())

        // Cancelling the channel also cancels its delegate, so a receive on the delegate fails
        // with a CancellationException whose cause chain holds a JobCancellationException naming
        // the channel as its job.
        channel.cancel(null)
        assertTrue(channel.isCancelled())
        val failure = runCatching { delegate.receive() }.exceptionOrNull()
        assertTrue(failure is CancellationException)
        val cancellation = generateSequence(failure) { it.cause }.first { it is JobCancellationException }
        assertSame(channel, (cancellation as JobCancellationException).job)
        // A second cancel, this time with a cause, throws nothing and leaves the channel
        // cancelled.
        channel.cancel(CancellationException("again"))
        assertTrue(channel.isCancelled())
    }
}
