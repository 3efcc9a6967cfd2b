/*
 * Accepts a value and only casts it to CallbackPayload, so a non-null value of any other type
 * throws ClassCastException.
 */
package unnamed;

public final class ObjectConsumer implements ValueConsumer {
    public final CallbackOwner handler;
    public final String key;

    public ObjectConsumer(CallbackOwner handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        // Only checks the type of the value.
        CallbackPayload payload = (CallbackPayload) obj;
    }
}
