/*
 * Exercises bundled library pieces: future chains built through a factory and watched by a
 * tracker, listener tasks that compute into a future, a signal supplier, HMAC key registration, a
 * binder listener stub and proxy, topics consent handling, provider-based factories, a parcelable
 * binder holder and an activity lifecycle tracker. The future tests share one single-thread
 * scheduler, which drives timeouts and the signal supplier, and a factory that runs its steps on
 * the shared default executor. Failures are read back through failureOf, which unwraps the cause.
 * The private classes at the end adapt lambdas and lists to the abstract types under test.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The bundled library pieces: futures, ads internals, factories, binder. */
@RunWith(RobolectricTestRunner.class)
public class FuturesAndBindersTest {

    /**
     * One thread serves timeouts and delayed signals; it is created per test instance and stopped
     * after each test.
     */
    private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    private final FutureChainFactory factory =
            new FutureChainFactory(new ChainExecutor(SharedExecutors.DEFAULT), scheduler);

    @After
    public void stopScheduler() {
        // shutdownNow also drops any pending timeout tasks, so no scheduled work outlives its
        // test.
        scheduler.shutdownNow();
    }

    /**
     * Waits up to 2 seconds and returns the cause of the failure; a future still running or one
     * that succeeds turns into an AssertionError, while a cancelled one throws
     * CancellationException out of get.
     */
    private static Throwable failureOf(ChainableFuture future) throws InterruptedException {
        try {
            future.get(2, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause();
        } catch (TimeoutException e) {
            throw new AssertionError("not done");
        }
        throw new AssertionError("did not fail");
    }

    @Test
    public void aChainMapsItsSourceAndIsTrackedUntilItFinishes() throws Exception {
        FutureResult source = new FutureResult();
        // With source set to 1, mapResult gives 2 and transform gives 4.
        ChainTask task = factory.newChain("input", source)
                .mapResult(value -> (Integer) value + 1)
                .transform(value -> FutureUtils.immediate((Integer) value * 2))
                .build();
        FutureChainFactory.Tracker tracker = FutureChainFactory.tracker(factory);
        assertEquals("input", task.tag);
        // The task stays listed as pending, and not started, while its source is unset.
        assertEquals(Collections.singletonList(task), tracker.pending());
        assertFalse(tracker.isStarted(task));

        // Setting the source runs the whole chain; once done, the task leaves the pending list and
        // has no recorded failure.
        source.set(1);
        assertEquals(4, task.get(2, TimeUnit.SECONDS));
        assertTrue(tracker.pending().isEmpty());
        assertNull(tracker.failureOf(task));

        // chainFuture replaces the result with other whatever the source gave, and withTag
        // replaces the tag c.
        ChainTask constant = factory.newChain("c", FutureUtils.immediate(1))
                .chainFuture(FutureUtils.immediate("other")).withTag("tagged").build();
        assertEquals("other", constant.get());
        assertEquals("tagged", constant.tag);
    }

    @Test
    public void withInputBuildsThisChainAndStartsTheNextFromItsTask() throws Exception {
        // withInput builds the chain so far into a task tagged first and returns a new builder
        // whose source is that task, whose input is second, and whose only dependency is the same
        // task.
        FutureChainBuilder next = factory.newChain("first", FutureUtils.immediate(3)).withInput("second");
        assertEquals("second", next.input);
        ChainTask first = (ChainTask) next.source;
        assertEquals("first", first.tag);
        assertEquals(Collections.singletonList(first), next.dependencies);
        // The source gives 3, and the new step maps it to 30.
        assertEquals(30, next.mapResult(value -> (Integer) value * 10).build().get());
    }

    @Test
    public void catchingRecoversOnlyTheGivenFailureWhichArrivesUnwrapped() throws Exception {
        FutureResult failed = new FutureResult();
        failed.setException(new IllegalStateException("boom"));
        List<Object> seen = new ArrayList<>();
        // The handler receives the IllegalStateException itself rather than an ExecutionException
        // wrapping it, and its future replaces the failure.
        ChainTask recovered = factory.newChain("a", failed)
                .catching(IllegalStateException.class, failure -> {
                    seen.add(failure);
                    return FutureUtils.immediate("fallback");
                }).build();
        assertEquals("fallback", recovered.get());
        assertTrue(seen.get(0) instanceof IllegalStateException);

        // A handler for another type leaves the failure untouched, and the tracker records the
        // very same throwable object.
        ChainTask unrecovered = factory.newChain("b", failed)
                .catching(ArithmeticException.class, failure -> FutureUtils.immediate("never")).build();
        Throwable failure = failureOf(unrecovered);
        assertTrue(failure instanceof IllegalStateException);
        assertSame(failure, FutureChainFactory.tracker(factory).failureOf(unrecovered));
    }

    @Test
    public void aTimeoutFailsTheChainAndCancelsTheLateFuture() throws Exception {
        FutureResult never = new FutureResult();
        // The source never completes, so after 50 ms the scheduler fails the chain with a
        // TimeoutException and cancels the source.
        ChainTask task = factory.newChain("slow", never).timeout(50, TimeUnit.MILLISECONDS).build();
        assertTrue(failureOf(task) instanceof TimeoutException);
        assertThrows(CancellationException.class, () -> never.get(2, TimeUnit.SECONDS));

        // A result that is already there beats the 5-second limit and passes through unchanged.
        ChainTask inTime = factory.newChain("fast", FutureUtils.immediate(5)).timeout(5, TimeUnit.SECONDS).build();
        assertEquals(5, inTime.get());
    }

    @Test
    public void listenerTaskSetsItsFutureUnwrapsFailuresAndReportsRejection() throws Exception {
        FutureResult result = new FutureResult();
        // submitTask runs compute on the executor and hands its value to handleResult, which sets
        // the future.
        new ComputingTask(result, SharedExecutors.DEFAULT, () -> "value").submitTask();
        assertEquals("value", result.get());

        FutureResult failed = new FutureResult();
        // An ExecutionException thrown by compute is unwrapped, so the future fails with its
        // ArithmeticException cause.
        new ComputingTask(failed, SharedExecutors.DEFAULT, () -> {
            throw new ExecutionException(new ArithmeticException());
        }).submitTask();
        assertTrue(failureOf(failed) instanceof ArithmeticException);

        FutureResult cancelled = new FutureResult();
        // A CancellationException from compute cancels the future rather than failing it.
        new ComputingTask(cancelled, SharedExecutors.DEFAULT, () -> {
            throw new CancellationException();
        }).submitTask();
        assertTrue(cancelled.isCancelled());

        FutureResult rejected = new FutureResult();
        // An executor that rejects every command; the task then fails its future with the
        // rejection instead of letting it escape from submitTask.
        Executor full = command -> {
            throw new RejectedExecutionException("full");
        };
        new ComputingTask(rejected, full, () -> "never").submitTask();
        assertTrue(failureOf(rejected) instanceof RejectedExecutionException);

        List<String> runs = new ArrayList<>();
        // result already holds value from the first task, so this task must not call compute.
        new ComputingTask(result, SharedExecutors.DEFAULT, () -> runs.add("ran")).submitTask();
        assertTrue("a done future is not computed again", runs.isEmpty());
    }

    @Test
    public void timedSignalSupplierGivesAnEmptyBundleSignalOfType49() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first constructor argument is null here; the supplier still answers using only the
        // scheduler and context.
        TimedSignalSupplier supplier = new TimedSignalSupplier(null, scheduler, context);
        assertEquals(49, supplier.getSignalType());
        // The signal future resolves within 2 seconds to a BundleSignal whose bundle is empty.
        Object signal = supplier.getSignals().get(2, TimeUnit.SECONDS);
        assertTrue(((BundleSignal) signal).bundle.isEmpty());
    }

    @Test
    public void cryptoConfigsRegisterHmacKeyTypesWhoseKeysMakeMacs() throws Exception {
        // Both config fields point to one object.
        assertSame(CryptoConfigs.primaryConfig, CryptoConfigs.fallbackConfig);
        PrimitiveKeyManager manager = CoreRegistration.getKeyManager(KeyTypeRegistration.HMAC_SHA256);
        assertSame(Mac.class, manager.getPrimitiveClass());
        // The key data keeps the requested type URL, and its value then yields a working Mac.
        KeyData keyData = CoreRegistration.newKeyData(KeyTypeRegistration.HMAC_SHA256, ByteString.EMPTY);
        assertEquals(KeyTypeRegistration.HMAC_SHA256, keyData.getTypeUrl());
        Mac mac = (Mac) manager.getPrimitive(keyData.getValue());
        // HMAC-SHA256 output is 32 bytes; HMAC-SHA512 output, checked below, is 64.
        assertEquals(32, mac.doFinal(new byte[] {1, 2, 3}).length);
        assertEquals(64, ((Mac) CoreRegistration.getKeyManager(ExtraKeyTypeRegistration.HMAC_SHA512)
                .getPrimitive(ByteString.copyFrom(new byte[64]))).getMacLength());

        // A 3-byte key and an unregistered type URL are both refused with
        // GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> manager.getPrimitive(ByteString.copyFrom(new byte[3])));
        assertThrows(GeneralSecurityException.class, () -> CoreRegistration.getKeyManager("Unknown"));
        // register(false) leaves newKeyData refusing the SHA-256 type; register(true) runs after
        // it so later tests see the type registered again.
        KeyTypeRegistration.register(false);
        assertThrows(GeneralSecurityException.class,
                () -> CoreRegistration.newKeyData(KeyTypeRegistration.HMAC_SHA256, ByteString.EMPTY));
        KeyTypeRegistration.register(true);
    }

    @Test
    public void h5ListenerAsInterfaceGivesTheLocalObjectAProxyOrNull() throws RemoteException {
        // A null binder gives a null listener.
        assertNull(H5AdsEventListenerStub.asInterface(null));

        RecordingListener stub = new RecordingListener();
        // The stub has no local interface attached, so asInterface wraps it in a proxy; the call
        // travels as a transaction into RecordingListener.dispatchTransaction, which records the
        // event.
        H5AdsEventListener proxy = H5AdsEventListenerStub.asInterface(stub);
        assertTrue(proxy instanceof H5AdsEventListenerProxy);
        proxy.onH5AdsEvent("loaded");
        assertEquals(Collections.singletonList("loaded"), stub.events);

        Binder local = new Binder();
        // Once the stub is attached under that descriptor, asInterface returns it directly with no
        // proxy in between.
        local.attachInterface(stub, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
        assertSame(stub, H5AdsEventListenerStub.asInterface(local));
    }

    @Test
    public void topicsConsentIsPassedOnOnlyWhenEnabledAndGiven() {
        // The topics manager comes from a shared runtime singleton, so its state lasts beyond this
        // test.
        TopicsManager topics = AdsRuntime.getInstance().getTopicsManager();
        Map<String, String> consent = new HashMap<>();
        consent.put("is_topics_ad_personalization_allowed", "false");
        TopicsConsentListener listener = new TopicsConsentListener();
        try {
            // With the flag off the listener ignores consent, so personalization stays allowed
            // even for false.
            listener.onUpdate(consent);
            assertTrue("flag off", topics.isPersonalizationAllowed());
            ClientConfig.getInstance().set(Flags.TOPICS_ENABLED, true);
            listener.onUpdate(consent);
            assertFalse(topics.isPersonalizationAllowed());
            // An empty value leaves the earlier false in place, and upper-case TRUE turns
            // personalization back on.
            consent.put("is_topics_ad_personalization_allowed", "");
            listener.onUpdate(consent);
            assertFalse("an empty value changes nothing", topics.isPersonalizationAllowed());
            consent.put("is_topics_ad_personalization_allowed", "TRUE");
            listener.onUpdate(consent);
            assertTrue(topics.isPersonalizationAllowed());
        } finally {
            // Resets the shared flag so that other tests see it off.
            ClientConfig.getInstance().set(Flags.TOPICS_ENABLED, false);
        }
    }

    @Test
    public void factoriesBuildNewServicesHandlersSetsAndPairs() {
        Context context = RuntimeEnvironment.getApplication();
        // create takes the context from the third provider and the default handler, and makes a
        // new event bus on every call.
        ServiceFactory serviceFactory = new ServiceFactory(null, null, new ContextProvider(context));
        EventService service = serviceFactory.create();
        assertSame(context, service.context);
        assertSame(Handlers.DEFAULT, service.handler);
        assertNotSame(service.eventBus, serviceFactory.create().eventBus);
        // A provider that is not a ContextProvider fails with ClassCastException, because create
        // casts its provider.
        assertThrows(ClassCastException.class,
                () -> new ServiceFactory(null, null, () -> context).create());
        List<Object> events = new ArrayList<>();
        service.eventBus.subscribe(events::add);
        // send delivers the event to every subscriber of the service's bus.
        service.send("shown");
        assertEquals(Collections.singletonList("shown"), events);

        ObjectProvider handlers = new ObjectProvider();
        assertNotSame(handlers.create(), handlers.create());

        InstanceProvider one = () -> "one";
        InstanceProvider two = () -> "two";
        // The duplicate provider collapses into one element, and the set that comes back refuses
        // additions.
        Object set = new SetSupplier(new SetProvider(Arrays.asList(one, two, one))).get();
        assertEquals(new HashSet<>(Arrays.asList("one", "two")), set);
        assertThrows(UnsupportedOperationException.class, () -> ((SetWrapper) set).add("three"));
        assertThrows(ClassCastException.class, () -> new SetSupplier(one).get());

        PrimaryComponentProvider first = new PrimaryComponentProvider("a");
        // The pair's first element is the same object that first.get() returns, and its second
        // element keeps the name b.
        ComponentPair pair = (ComponentPair) new PairSupplier(first, new SecondaryComponentProvider("b")).get();
        assertSame(first.get(), pair.first);
        assertEquals("b", pair.second.name);
        assertThrows(ClassCastException.class, () -> new PairSupplier(one, two).get());

        // accept casts its argument to CallbackPayload, so any other type fails with
        // ClassCastException.
        ObjectConsumer consumer = new ObjectConsumer((key, payload) -> { }, "key");
        consumer.accept(new CallbackPayload("data"));
        assertThrows(ClassCastException.class, () -> consumer.accept("not a payload"));
    }

    @Test
    public void binderHolderTravelsThroughAParcel() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        new BinderHolder(binder).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing did; without it the read would begin
        // at the end of the data.
        parcel.setDataPosition(0);
        BinderHolder read = (BinderHolder) BinderHolder.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Within one process the parcel gives back the very same binder object.
        assertSame(binder, read.binder);
        assertEquals(3, BinderHolder.CREATOR.newArray(3).length);
        assertTrue(BinderHolder.CREATOR.newArray(1) instanceof BinderHolder[]);
    }

    @Test
    public void trackerTellsItsCallbacksWhichActivityStopped() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        List<Activity> stopped = new ArrayList<>();
        tracker.addCallbacks(new StopRecorder(stopped));
        // The tracker receives lifecycle events from the application and passes stops on to the
        // callbacks added to it.
        application.registerActivityLifecycleCallbacks(tracker);
        // setup runs create, start and resume only, so nothing has stopped yet.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(stopped.isEmpty());
        controller.pause().stop();
        assertEquals(Collections.singletonList(controller.get()), stopped);
        // Unregisters so later activities in other tests are not recorded.
        application.unregisterActivityLifecycleCallbacks(tracker);
    }

    /**
     * Lets the lambdas in these tests throw checked exceptions, which compute needs in order to
     * test unwrapping.
     */
    private interface Computation {
        Object compute() throws Exception;
    }

    /**
     * Adapts a Computation to the abstract listener task; the value is set on the future handed to
     * the constructor, read back through the inherited future field.
     */
    private static final class ComputingTask extends FutureListenerTask {
        private final Computation computation;

        ComputingTask(FutureResult future, Executor executor, Computation computation) {
            super(future, executor);
            this.computation = computation;
        }

        @Override
        public Object compute() throws Exception {
            return computation.compute();
        }

        @Override
        public void handleResult(Object value) {
            ((FutureResult) future).set(value);
        }
    }

    /**
     * Records each event so a test can see what came through the proxy.
     */
    private static final class RecordingListener extends H5AdsEventListenerStub {
        final List<String> events = new ArrayList<>();

        @Override
        public void onH5AdsEvent(String event) {
            events.add(event);
        }

        /**
         * Handles only the event transaction: it reads the string the proxy wrote, answers with no
         * exception and reports it handled; any other code returns false.
         */
        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            if (code != TRANSACTION_ON_EVENT) {
                return false;
            }
            onH5AdsEvent(data.readString());
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Records only stop events; the other callbacks are empty because the interface requires them.
     */
    private static final class StopRecorder implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> stopped;

        StopRecorder(List<Activity> stopped) {
            this.stopped = stopped;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stopped.add(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
