package db;

import java.nio.ByteBuffer;

/**
 * Reads fields of a few bits, most significant bit first. Bytes are taken from the buffer as the
 * fields need them, so the buffer's position ends after the last byte touched.
 */
public class BitReader {

    private final ByteBuffer buffer;
    private int current;
    private int bitsLeft;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Reads an unsigned value of the given number of bits (at most 31).
     */
    public int readBits(int count) {
        // The bits of a byte left over from the last call are used before a new byte is read.
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (bitsLeft == 0) {
                // The mask keeps current within 0..255. Running out of bytes throws
                // BufferUnderflowException.
                current = buffer.get() & 0xFF;
                bitsLeft = 8;
            }
            bitsLeft--;
            // With a byte of 0xB4, readBits(3) gives 5 and a following readBits(5) gives 20.
            value = (value << 1) | ((current >> bitsLeft) & 1);
        }
        return value;
    }
}
