package db;

import java.nio.ByteBuffer;

/**
 * Writes fields of a few bits, most significant bit first. Each byte goes into the buffer as soon
 * as its eight bits are written, so fields are expected to fill whole bytes.
 */
public class BitWriter {

    private final ByteBuffer buffer;
    private int current;
    private int bitsUsed;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Writes the low count bits of the value.
     */
    public void writeBits(int value, int count) {
        // Bits above count are dropped; a count of 0 writes nothing.
        for (int i = count - 1; i >= 0; i--) {
            current = (current << 1) | ((value >> i) & 1);
            bitsUsed++;
            // An unfinished byte stays in current and never reaches the buffer until eight bits
            // are written. writeBits(5, 3) then writeBits(20, 5) puts 0xB4.
            if (bitsUsed == 8) {
                buffer.put((byte) current);
                current = 0;
                bitsUsed = 0;
            }
        }
    }
}
