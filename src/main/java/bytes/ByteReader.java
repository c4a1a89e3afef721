package bytes;

import java.nio.ByteBuffer;

/**
 * Reads unsigned big-endian integers from a buffer, moving its position past them.
 */
public final class ByteReader {

    private ByteReader() {
    }

    public static int readUInt8(ByteBuffer buffer) {
        // The mask drops sign extension, so byte -1 reads as 255.
        return buffer.get() & 0xFF;
    }

    public static int readUInt16(ByteBuffer buffer) {
        // Operands evaluate left to right, so the first byte is the high one: 0x12, 0x34 gives
        // 0x1234.
        return (readUInt8(buffer) << 8) | readUInt8(buffer);
    }
}
