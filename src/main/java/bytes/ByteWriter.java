package bytes;

import java.nio.ByteBuffer;

/**
 * Writes unsigned big-endian integers into a buffer; only the low bits of the value are kept.
 */
public final class ByteWriter {

    private ByteWriter() {
    }

    public static void writeUInt8(ByteBuffer buffer, int value) {
        buffer.put((byte) (value & 0xFF));
    }

    public static void writeUInt16(ByteBuffer buffer, int value) {
        // High byte first, matching ByteReader: 0x1234 writes 0x12 then 0x34, and bits above the
        // low 16 are dropped.
        writeUInt8(buffer, value >> 8);
        writeUInt8(buffer, value);
    }
}
