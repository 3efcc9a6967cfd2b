package unnamed;

/** Handles the events an {@link EventService} is given. */
public interface Handler {

    /**
     * Takes Object, so each handler has to check the event's type itself.
     */
    void handle(Object event);
}
