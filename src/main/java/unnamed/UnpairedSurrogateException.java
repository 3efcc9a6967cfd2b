package unnamed;

/** Thrown when a string to encode as UTF-8 holds a surrogate that is not part of a pair. */
public class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        // Unchecked, as an IllegalArgumentException. index and length appear only in the message.
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
