/*
 * Collects a model, options, listeners and optional thumbnail and error builders, and turns them
 * into a tree of requests bound to a Target. A mutator called on a locked builder works on a clone
 * and returns it, so callers must keep the returned builder. into checks that load was called and
 * then builds the tree. buildRequestRecursive puts the main request and the error builder's
 * requests under an ErrorRequestCoordinator, buildRequestInternal puts full and thumbnail requests
 * under a ThumbnailRequestCoordinator, and obtainRequest makes each leaf SingleRequest. All
 * requests of one tree share a single lock object.
 */
package com.bumptech.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.ErrorRequestCoordinator;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Builds a load request for a model and starts it in a {@link Target}.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the target if the load
 *                        succeeds.
 */
public class RequestBuilder<TranscodeType>
        extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    /**
     * Preset options: data-only disk caching, LOW priority and no memory cache.
     */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
            .priority(Priority.LOW)
            .skipMemoryCache(true);

    public final Context context;
    public final RequestManager requestManager;
    public final Class<TranscodeType> transcodeClass;
    public final Glide glide;
    public final GlideContext glideContext;

    public TransitionOptions<?, ? super TranscodeType> transitionOptions;
    /**
     * May be null after load(null); isModelSet, not this value, records whether load was called.
     */
    public Object model;
    /**
     * Stays null until the first non-null listener is added, and keeps listeners in the order they
     * were added.
     */
    public List<RequestListener<TranscodeType>> requestListeners;
    /**
     * When non-null, buildRequestInternal nests this builder's requests as a thumbnail under a
     * ThumbnailRequestCoordinator.
     */
    public RequestBuilder<TranscodeType> thumbnailBuilder;
    /**
     * When non-null, buildRequestRecursive adds this builder's requests as the fallback under an
     * ErrorRequestCoordinator.
     */
    public RequestBuilder<TranscodeType> errorBuilder;
    /**
     * Null means no size-scaled thumbnail; a value set through thumbnail(float) lies between 0 and
     * 1.
     */
    public Float sizeMultiplier;
    public boolean transitionEnabled = true;
    public boolean isModelSet;
    /**
     * True only while this builder builds its thumbnail chain, so the builder can be detected if
     * it turns up again inside that chain.
     */
    public boolean isThumbnailRunning;

    @SuppressLint("CheckResult")
    public RequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        // Transitions start from the manager's default for this transcode class.
        this.transitionOptions = requestManager.getDefaultTransitionOptions(transcodeClass);
        this.glideContext = glide.getGlideContext();

        // Manager-wide listeners go into the list first, so listeners added later run after them.
        // listener drops them along with any others.
        addListeners(requestManager.getDefaultRequestListeners());
        // Default options are applied at construction, so options set later on the builder
        // override them.
        apply(requestManager.getDefaultRequestOptions());
    }

    /**
     * Replaces all previously added {@link RequestListener}s with the given one.
     *
     * @return This request builder.
     */
    public RequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        // A locked builder is left as it is; the change goes to a clone, which is returned and
        // must be used by the caller.
        if (isLocked()) {
            return clone().listener(requestListener);
        }
        // With a null argument the list stays null, so listener(null) removes every listener.
        this.requestListeners = null;
        return addListener(requestListener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        if (isLocked()) {
            return clone().addListener(requestListener);
        }
        // Null listeners are skipped, the list is created on first use, and duplicates are kept.
        if (requestListener != null) {
            if (requestListeners == null) {
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(requestListener);
        }
        return (RequestBuilder<TranscodeType>) selfOrThrowIfLocked();
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Null options fail here before they reach the superclass.
        Preconditions.checkNotNull(requestOptions);
        return (RequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        // A Drawable model is not written to the disk cache. The strategy is applied to whatever
        // builder loadGeneric returned, which may be a clone.
        return loadGeneric(drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        // Resource ids get the context's theme and a signature obtained from the context, so the
        // result depends on both.
        return applyResourceThemeAndSignature(loadGeneric(resourceId));
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return loadGeneric(model);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return loadGeneric(string);
    }

    public final RequestBuilder<TranscodeType> loadGeneric(Object model) {
        if (isLocked()) {
            return clone().loadGeneric(model);
        }
        this.model = model;
        // Set even for a null model, so load(null) still passes the check in into.
        isModelSet = true;
        return (RequestBuilder<TranscodeType>) selfOrThrowIfLocked();
    }

    public final RequestBuilder<TranscodeType> applyResourceThemeAndSignature(
            RequestBuilder<TranscodeType> requestBuilder) {
        return requestBuilder.theme(context.getTheme()).signature(AndroidResourceSignature.obtain(context));
    }

    @Deprecated
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        if (isLocked()) {
            return clone().thumbnail(sizeMultiplier);
        }
        // Both bounds are inclusive. For example, 0.5 later yields a thumbnail request at half the
        // size through buildRequestInternal.
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        this.sizeMultiplier = sizeMultiplier;
        return (RequestBuilder<TranscodeType>) selfOrThrowIfLocked();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RequestBuilder) {
            RequestBuilder<?> that = (RequestBuilder<?>) o;
            // Compares the configuration that shapes requests; context, manager, glide and
            // isThumbnailRunning take no part.
            return super.equals(that)
                    && Objects.equals(transcodeClass, that.transcodeClass)
                    && transitionOptions.equals(that.transitionOptions)
                    && Objects.equals(model, that.model)
                    && Objects.equals(requestListeners, that.requestListeners)
                    && Objects.equals(thumbnailBuilder, that.thumbnailBuilder)
                    && Objects.equals(errorBuilder, that.errorBuilder)
                    && Objects.equals(sizeMultiplier, that.sizeMultiplier)
                    && transitionEnabled == that.transitionEnabled
                    && isModelSet == that.isModelSet;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, so equal builders give equal hash codes.
        int hashCode = super.hashCode();
        hashCode = Util.hashCode(transcodeClass, hashCode);
        hashCode = Util.hashCode(transitionOptions, hashCode);
        hashCode = Util.hashCode(model, hashCode);
        hashCode = Util.hashCode(requestListeners, hashCode);
        hashCode = Util.hashCode(thumbnailBuilder, hashCode);
        hashCode = Util.hashCode(errorBuilder, hashCode);
        hashCode = Util.hashCode(sizeMultiplier, hashCode);
        hashCode = Util.hashCode(transitionEnabled, hashCode);
        return Util.hashCode(isModelSet, hashCode);
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        // No per-target listener, and callbacks run on the main thread.
        return into(target, /*targetListener=*/ null, Executors.mainThreadExecutor());
    }

    public <Y extends Target<TranscodeType>> Y into(
            Y target,
            RequestListener<TranscodeType> targetListener,
            Executor callbackExecutor) {
        // This builder serves as its own options.
        return into(target, targetListener, /*options=*/ this, callbackExecutor);
    }

    public final <Y extends Target<TranscodeType>> Y into(
            Y target,
            RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> options,
            Executor callbackExecutor) {
        Preconditions.checkNotNull(target);
        // load must have been called, even with null; otherwise the method throws before the
        // target is touched.
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }

        // The new request is built first so it can be compared with the one already on the target.
        Request request = buildRequest(target, targetListener, options, callbackExecutor);

        Request previous = target.getRequest();
        // An equivalent previous request is reused, except when memory caching is off and that
        // request has finished. In that case a new request replaces it, so the load runs again
        // instead of keeping the completed result.
        if (request.isEquivalentTo(previous)
                && !isSkipMemoryCacheWithCompletePreviousRequest(options, previous)) {
            // Keep the equivalent previous request and restart it unless it is still running.
            if (!Preconditions.checkNotNull(previous).isRunning()) {
                previous.begin();
            }
            return target;
        }

        // The old request is cleared from the target before the new one is attached and handed to
        // the manager to track.
        requestManager.clear(target);
        target.setRequest(request);
        requestManager.track(target, request);
        return target;
    }

    public final boolean isSkipMemoryCacheWithCompletePreviousRequest(
            BaseRequestOptions<?> options, Request previous) {
        return !options.isMemoryCacheable() && previous.isComplete();
    }

    public final Request buildRequest(
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {
        // Each build gets a fresh lock object, shared by every request and coordinator of the
        // tree. Priority and override size come from the given options, which may be a clone made
        // for an ImageView's scale type rather than this builder.
        return buildRequestRecursive(
                /*requestLock=*/ new Object(),
                target,
                targetListener,
                /*parentCoordinator=*/ null,
                transitionOptions,
                requestOptions.getPriority(),
                requestOptions.getOverrideWidth(),
                requestOptions.getOverrideHeight(),
                requestOptions,
                callbackExecutor);
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> result = (RequestBuilder<TranscodeType>) super.clone();
        // Transition options, the listener list and nested builders are copied, so changing the
        // clone leaves the original untouched; the model is shared.
        result.transitionOptions = result.transitionOptions.clone();
        if (result.requestListeners != null) {
            result.requestListeners = new ArrayList<>(result.requestListeners);
        }
        if (result.thumbnailBuilder != null) {
            result.thumbnailBuilder = result.thumbnailBuilder.clone();
        }
        if (result.errorBuilder != null) {
            result.errorBuilder = result.errorBuilder.clone();
        }
        return result;
    }

    public final Priority getNextPriority(Priority current) {
        // Raises the priority by one step: LOW becomes NORMAL, NORMAL becomes HIGH, and HIGH or
        // IMMEDIATE become IMMEDIATE.
        return switch (current) {
            case LOW -> Priority.NORMAL;
            case NORMAL -> Priority.HIGH;
            case HIGH, IMMEDIATE -> Priority.IMMEDIATE;
            default -> throw new IllegalArgumentException("unknown priority: " + getPriority());
        };
    }

    @SuppressLint("CheckResult")
    public final void addListeners(List<RequestListener<Object>> listeners) {
        // Listeners are added in list order through addListener, so nulls are skipped; the cast to
        // this builder's type is unchecked.
        for (RequestListener<Object> listener : listeners) {
            addListener((RequestListener<TranscodeType>) listener);
        }
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        // Calls from other threads fail here; the view is read on this thread and callbacks later
        // run on the main thread.
        Util.assertMainThread();
        Preconditions.checkNotNull(view);

        BaseRequestOptions<?> requestOptions;
        // A scale-type transformation is derived only when none is set and transformations are
        // allowed. For example, a CENTER_CROP view gets a clone with optionalCenterCrop, while
        // CENTER, MATRIX or a null scale type load with this builder unchanged.
        if (!isTransformationSet()
                && isTransformationAllowed()
                && view.getScaleType() != null) {
            // Clone per scale type so that if we use this RequestBuilder to load into a View and then
            // into a different target, we don't retain the transformation applied based on the previous
            // View's scale type.
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions = clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = clone().optionalFitCenter();
                    break;
                case FIT_XY:
                    requestOptions = clone().optionalCenterInside();
                    break;
                case CENTER:
                case MATRIX:
                default:
                    requestOptions = this;
            }
        } else {
            requestOptions = this;
        }

        // The view is wrapped in a target for the transcode class, and the chosen options, which
        // are not necessarily this builder, drive the request.
        return into(
                glideContext.buildImageViewTarget(view, transcodeClass),
                /*targetListener=*/ null,
                requestOptions,
                Executors.mainThreadExecutor());
    }

    public final Request obtainRequest(
            Object requestLock,
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> requestOptions,
            RequestCoordinator requestCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            Executor callbackExecutor) {
        // Every leaf request takes the builder's model, transcode class and listener list, plus
        // the engine and a transition factory from the given transition options.
        return SingleRequest.obtain(
                context,
                glideContext,
                requestLock,
                model,
                transcodeClass,
                requestOptions,
                overrideWidth,
                overrideHeight,
                priority,
                target,
                targetListener,
                requestListeners,
                requestCoordinator,
                glideContext.getEngine(),
                transitionOptions.getTransitionFactory(),
                callbackExecutor);
    }

    /**
     * Builds the main request and, if an error builder is set, wraps it together with the error
     * request in an {@link ErrorRequestCoordinator}.
     *
     * @return The main request, or the coordinator covering the main and error requests.
     */
    public final Request buildRequestRecursive(
            Object requestLock,
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {

        // Build the ErrorRequestCoordinator that will cover the error request if needed.
        ErrorRequestCoordinator errorRequestCoordinator = null;
        // The error coordinator becomes the parent of the main request tree and itself sits under
        // the outer parent.
        if (errorBuilder != null) {
            errorRequestCoordinator = new ErrorRequestCoordinator(requestLock, parentCoordinator);
            parentCoordinator = errorRequestCoordinator;
        }

        Request mainRequest = buildRequestInternal(requestLock, target, targetListener,
                parentCoordinator,
                transitionOptions, priority, overrideWidth, overrideHeight, requestOptions,
                callbackExecutor);

        // Without an error builder the main request is returned as it is, with no extra
        // coordinator.
        if (errorRequestCoordinator == null) {
            return mainRequest;
        }

        int errorOverrideWidth = errorBuilder.getOverrideWidth();
        int errorOverrideHeight = errorBuilder.getOverrideHeight();
        // The error request inherits the main override size when it has no valid size of its own.
        // For example, a 200 by 100 main override with none set on the error builder gives the
        // error request 200 by 100.
        if (Util.isValidDimensions(overrideWidth, overrideHeight) && !errorBuilder.isValidOverride()) {
            errorOverrideWidth = requestOptions.getOverrideWidth();
            errorOverrideHeight = requestOptions.getOverrideHeight();
        }

        RequestBuilder<TranscodeType> errorBuilder = this.errorBuilder;
        // The error builder recurses with its own options, priority and transition, so it may
        // carry its own thumbnail or error builders.
        Request errorRequest = errorBuilder.buildRequestRecursive(
                requestLock,
                target,
                targetListener,
                errorRequestCoordinator,
                errorBuilder.transitionOptions,
                errorBuilder.getPriority(),
                errorOverrideWidth,
                errorOverrideHeight,
                errorBuilder,
                callbackExecutor);
        // The coordinator is returned in place of the main request and covers both.
        errorRequestCoordinator.setRequests(mainRequest, errorRequest);
        return errorRequestCoordinator;

    }

    public final Request buildRequestInternal(
            Object requestLock,
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {
        // Build the ThumbnailRequestCoordinator that will cover the thumbnail and full requests if
        // needed.
        ThumbnailRequestCoordinator coordinator = null;
        if (thumbnailBuilder != null) {
            // Reaching a builder that is already building its thumbnail chain means it appears
            // inside that chain, which would otherwise recurse without end.
            if (isThumbnailRunning) {
                throw new IllegalStateException(
                        "You cannot use a request as both the main request and a "
                                + "thumbnail, consider using clone() on the request(s) passed to thumbnail()");
            }
            TransitionOptions<?, ? super TranscodeType> thumbTransitionOptions =
                    thumbnailBuilder.transitionOptions;

            // While the thumbnail builder has transitionEnabled set, it uses this request's transition.
            if (thumbnailBuilder.transitionEnabled) {
                thumbTransitionOptions = transitionOptions;
            }

            // The thumbnail keeps an explicitly set priority; otherwise it goes one step above the
            // full request, so a NORMAL full request gives a HIGH thumbnail.
            Priority thumbPriority =
                    thumbnailBuilder.isPrioritySet()
                            ? thumbnailBuilder.getPriority()
                            : getNextPriority(priority);

            int thumbOverrideWidth = thumbnailBuilder.getOverrideWidth();
            int thumbOverrideHeight = thumbnailBuilder.getOverrideHeight();
            // Same size inheritance as for the error request: the thumbnail takes the full
            // request's override only when it has no valid one.
            if (Util.isValidDimensions(overrideWidth, overrideHeight)) {
                if (!thumbnailBuilder.isValidOverride()) {
                    thumbOverrideWidth = requestOptions.getOverrideWidth();
                    thumbOverrideHeight = requestOptions.getOverrideHeight();
                }
            }

            // Its parent is the error coordinator when one exists, otherwise the caller's parent,
            // which may be null at the top of the tree.
            coordinator = new ThumbnailRequestCoordinator(requestLock, parentCoordinator);
            Request fullRequest =
                    obtainRequest(
                            requestLock,
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);

            // Set around the recursive call so the check above can detect this builder within its
            // own thumbnail chain.
            isThumbnailRunning = true;
            // Recursively generate thumbnail requests.
            RequestBuilder<TranscodeType> thumbnailBuilder = this.thumbnailBuilder;
            Request thumbRequest =
                    thumbnailBuilder.buildRequestRecursive(
                            requestLock,
                            target,
                            targetListener,
                            coordinator,
                            thumbTransitionOptions,
                            thumbPriority,
                            thumbOverrideWidth,
                            thumbOverrideHeight,
                            thumbnailBuilder,
                            callbackExecutor);
            isThumbnailRunning = false;
            coordinator.setRequests(fullRequest, thumbRequest);
            return coordinator;
        } else if (sizeMultiplier != null) {
            // The multiplier path makes both requests from this builder: the full one, and a
            // thumbnail with scaled options one priority step higher.
            coordinator = new ThumbnailRequestCoordinator(requestLock, parentCoordinator);

            Request fullRequest =
                    obtainRequest(
                            requestLock,
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);
            // A clone keeps the full request's options unscaled. With a multiplier of 0.25, only
            // the thumbnail loads at a quarter of the size.
            BaseRequestOptions<?> thumbnailOptions =
                    requestOptions.clone().sizeMultiplier(sizeMultiplier);

            Request thumbnailRequest =
                    obtainRequest(
                            requestLock,
                            target,
                            targetListener,
                            thumbnailOptions,
                            coordinator,
                            transitionOptions,
                            getNextPriority(priority),
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);

            coordinator.setRequests(fullRequest, thumbnailRequest);
            return coordinator;
        } else {
            // Base case: no thumbnail.
            return obtainRequest(
                    requestLock,
                    target,
                    targetListener,
                    requestOptions,
                    parentCoordinator,
                    transitionOptions,
                    priority,
                    overrideWidth,
                    overrideHeight,
                    callbackExecutor);
        }
    }
}
