package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers each posted event to every subscriber, in the order they subscribed. */
public final class EventBus {

    private final List<Handler> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Handler subscriber) {
        subscribers.add(subscriber);
    }

    public void post(Object event) {
        for (Handler subscriber : subscribers) {
            subscriber.handle(event);
        }
    }
}
