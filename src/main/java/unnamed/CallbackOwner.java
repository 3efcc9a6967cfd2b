package unnamed;

/** Owns the callbacks that receive {@link CallbackPayload}s, by key. */
public interface CallbackOwner {

    void onCallback(String key, CallbackPayload payload);
}
