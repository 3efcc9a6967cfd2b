/*
 * Reads a FlatBuffers table whose slot 0 holds an int and whose slot 1 holds a vector of tables,
 * each element read through a FlatBufferElement.
 */
package unnamed;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 描述一个FlatBuffer表
 */
public final class FlatBufferTable extends Table {
    public static FlatBufferTable getRootAsFlatBufferTable(ByteBuffer byteBuffer) {
        return FlatBufferTable.getRootAsFlatBufferTable(byteBuffer,
                new FlatBufferTable()
        );
    }

    public static FlatBufferTable getRootAsFlatBufferTable(
            ByteBuffer byteBuffer,
            FlatBufferTable flatBufferTable
    ) {
        // Switches the caller's buffer to little-endian; the int at the current position is the
        // root table's offset from that position.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return flatBufferTable.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public FlatBufferTable init(int i, ByteBuffer byteBuffer) {
        initTable(i, byteBuffer);
        return this;
    }

    public void initTable(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public FlatBufferElement getElement(FlatBufferElement flatBufferElement, int index) {
        int o = __offset(6);
        // Each vector entry is a 4-byte offset, so index 2 follows the offset stored 8 bytes past
        // the vector start; null means the field is absent.
        return o != 0 ?
                flatBufferElement.init(__indirect(__vector(o) + index * 4), bb)
                : null;
    }

    public int getLength() {
        int o = __offset(6);
        return o != 0 ? __vector_len(o) : 0;
    }

    public int getValue() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
