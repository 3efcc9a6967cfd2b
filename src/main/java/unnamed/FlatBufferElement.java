package unnamed;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** An element of a {@link FlatBufferTable}'s vector: a table whose first field is an int. */
public final class FlatBufferElement extends Table {

    /**
     * Points this object at the table at offset i in byteBuffer, so one instance can be reused
     * across a whole vector.
     */
    public FlatBufferElement init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public int getValue() {
        // Vtable slot 4 is the first field; an offset of 0 means the field is absent, so the
        // default 0 is returned.
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
