package unnamed;

/** Encodes, decodes and validates UTF-8. */
public abstract class Utf8Processor {

    /**
     * Writes {@code in} as UTF-8 into {@code out} from {@code offset}, using at most {@code length}
     * bytes; returns the index just past the last byte written.
     */
    public abstract int encodeUtf8(String in, byte[] out, int offset, int length);

    /** Decodes {@code length} bytes from {@code index}. */
    public abstract String decodeUtf8(byte[] bytes, int index, int length) throws InvalidDataException;

    /** Whether the bytes from {@code index} up to {@code limit} are well-formed UTF-8. */
    public abstract boolean isValidUtf8(byte[] bytes, int index, int limit);
}
