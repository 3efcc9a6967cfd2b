package unnamed;

import android.content.Context;

/** Sends events to its handler, then to its bus's subscribers. */
public final class EventService {

    public final EventBus eventBus;
    public final Handler handler;
    public final Context context;

    public EventService(EventBus eventBus, Handler handler, Context context) {
        this.eventBus = eventBus;
        this.handler = handler;
        this.context = context;
    }

    public void send(Object event) {
        handler.handle(event);
        eventBus.post(event);
    }
}
