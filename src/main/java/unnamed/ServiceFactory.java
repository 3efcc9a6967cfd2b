/*
 * Builds an EventService from a fresh EventBus, the shared Handlers.DEFAULT handler and a context
 * taken from the context provider. Each create call makes a new bus and a new service.
 */
package unnamed;

import android.content.Context;

/**
 * {@link EventService}的工厂类
 */
public final class ServiceFactory implements Factory {

    /**
     * 事件总线提供者
     */
    public final Provider eventBusProvider;

    /**
     * 处理器提供者
     */
    public final Provider handlerProvider;

    /** 上下文提供者 */
    public final Provider contextProvider;

    /**
     * 构造函数
     *
     * @param eventBusProvider 事件总线提供者
     * @param handlerProvider  处理器提供者
     * @param contextProvider  上下文提供者
     */
    public ServiceFactory(
            Provider eventBusProvider,
            Provider handlerProvider,
            Provider contextProvider
    ) {
        this.eventBusProvider = eventBusProvider;
        this.handlerProvider = handlerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final EventService create() {
        EventBus eventBus = new EventBus();
        Handler handler = Handlers.DEFAULT;
        // Fails fast if the default handler is null.
        Checks.checkNotNull(handler);
        // The provider must be a ContextProvider, or this cast throws ClassCastException.
        Context context = ((ContextProvider) contextProvider).getContext();
        return new EventService(eventBus,handler,context);
    }
}
