package unnamed;

import java.util.Arrays;

/** Immutable bytes of a serialized key or key format. */
public final class SerializedKey {

    private final byte[] bytes;

    public SerializedKey(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SerializedKey && Arrays.equals(bytes, ((SerializedKey) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
