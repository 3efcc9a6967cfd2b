package unnamed;

/** The data a callback receives. */
public final class CallbackPayload {

    public final Object data;

    public CallbackPayload(Object data) {
        this.data = data;
    }
}
