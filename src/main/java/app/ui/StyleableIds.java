/*
 * Holds fixed lookup data for the UI package: int arrays of attribute identifiers, and int
 * constants that act as zero-based positions into such arrays. Every member is a public static
 * final field, and the class has no methods, so the only operation on this data is indexing an
 * array with an int. No field ties an index constant to a particular array, so callers choose the
 * pairing, and a position is meaningful only for the array it was worked out against. Index
 * constants are compile-time constants copied into each caller's compiled code, while each array
 * is a single shared object read at run time.
 */
package app.ui;

// Styleable attribute arrays and the attribute indices into them.
public final class StyleableIds {
    /**
     * Twenty-nine entries, so the valid positions run 0 to 28, and the values ascend from first to
     * last. The final modifier fixes only the reference. Any code that can reach the field can
     * still assign elements, and because there is one shared array, such a write would be seen by
     * every other reader. Treat the contents as read-only and change them only in this
     * initializer.
     */
    public static final int[] STYLEABLE_LOWER_A = new int[] {
            0x7f04004c, 0x7f040053, 0x7f040054, 0x7f04015d,
            0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161,
            0x7f040162, 0x7f040190, 0x7f0401a6, 0x7f0401a7,
            0x7f0401d9, 0x7f040256, 0x7f04025e, 0x7f040266,
            0x7f040267, 0x7f04026b, 0x7f04027e, 0x7f0402ba,
            0x7f04033c, 0x7f0403c8, 0x7f0403fe, 0x7f040406,
            0x7f040407, 0x7f0404bf, 0x7f0404c3, 0x7f040548,
            0x7f040556
    };
    /**
     * 0x14 is 20. Against STYLEABLE_LOWER_A, whose rows hold four entries each, 20 is 5 × 4, so it
     * selects the first entry of the sixth row, 0x7f04033c. A static final int with a constant
     * initializer is inlined where it is used, so a caller compiled against an older value keeps
     * that value until it is recompiled.
     */
    public static final int ATTR_LOWER_A0 = 0x14;
    /**
     * 0x11 is 17; against STYLEABLE_LOWER_A it reaches 0x7f04026b, the second entry of the fifth
     * row (16 + 1). The ATTR_LOWER_*1 values step by one per letter, from 0x11 for A to 0x25 for
     * U, then jump to 0x27 for V, so none of them holds 0x26. No code derives one value from
     * another, so each is set by hand.
     */
    public static final int ATTR_LOWER_A1 = 0x11;
    public static final int ATTR_LOWER_A2 = 0x12;
    /**
     * Values within a lettered series are not monotonic. ATTR_LOWER_*4 runs 4, 6, 7, 8, 9 for A to
     * E, restarts at 0 for G and again at 0 for R, and ends at 0x0b for Z. As a result, A4, K4 and
     * V4 all hold 4, and any of them selects the same slot of whatever array it is applied to.
     */
    public static final int ATTR_LOWER_A4 = 0x04;
    /**
     * Zero is the first slot of any non-empty array. Applied to STYLEABLE_LOWER_D or
     * STYLEABLE_LOWER_Z, which have length 0, even this index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_LOWER_A5 = 0x00;
    public static final int ATTR_LOWER_A6 = 0x1f;
    /**
     * ATTR_LOWER_*8 climbs by one per letter from 0 for A to 0x19 (25) for Z. The uppercase
     * ATTR_*8 run further down continues from 0x1a (26) for A to 0x33 (51) for Z, and
     * ATTR_LOWER_A9 picks up at 0x34 (52). These runs line up only because each literal was
     * written that way, so keeping them contiguous is up to whoever edits them.
     */
    public static final int ATTR_LOWER_A8 = 0x00;
    /**
     * A read throws ArrayIndexOutOfBoundsException unless the index is below the array's length.
     * 0x34 is 52, which fits only arrays of 53 or more entries. Among the arrays here, these
     * include STYLEABLE_E (127), STYLEABLE_L2 (124), STYLEABLE_O2 (122), STYLEABLE_M2 (115),
     * STYLEABLE_I3 (76) and STYLEABLE_Z7 (72).
     */
    public static final int ATTR_LOWER_A9 = 0x34;
    public static final int ATTR_LOWER_B0 = 0x15;
    public static final int ATTR_LOWER_B1 = 0x12;
    public static final int ATTR_LOWER_B2 = 0x13;
    public static final int ATTR_LOWER_B4 = 0x06;
    public static final int ATTR_LOWER_B5 = 0x01;
    public static final int ATTR_LOWER_B6 = 0x20;
    public static final int ATTR_LOWER_B8 = 0x01;
    public static final int ATTR_LOWER_B9 = 0x35;
    public static final int ATTR_LOWER_C1 = 0x13;
    public static final int ATTR_LOWER_C2 = 0x14;
    public static final int ATTR_LOWER_C4 = 0x07;
    public static final int ATTR_LOWER_C5 = 0x02;
    public static final int ATTR_LOWER_C6 = 0x21;
    public static final int ATTR_LOWER_C8 = 0x02;
    public static final int ATTR_LOWER_C9 = 0x36;
    public static final int ATTR_LOWER_D1 = 0x14;
    public static final int ATTR_LOWER_D2 = 0x15;
    public static final int ATTR_LOWER_D4 = 0x08;
    public static final int ATTR_LOWER_D6 = 0x22;
    public static final int ATTR_LOWER_D8 = 0x03;
    public static final int ATTR_LOWER_D9 = 0x37;
    public static final int ATTR_LOWER_E1 = 0x15;
    public static final int ATTR_LOWER_E2 = 0x16;
    public static final int ATTR_LOWER_E4 = 0x09;
    public static final int ATTR_LOWER_E8 = 0x04;
    public static final int ATTR_LOWER_E9 = 0x38;
    public static final int ATTR_LOWER_F1 = 0x16;
    public static final int ATTR_LOWER_F2 = 0x17;
    public static final int ATTR_LOWER_F5 = 0x00;
    public static final int ATTR_LOWER_F8 = 0x05;
    public static final int ATTR_LOWER_F9 = 0x39;
    public static final int ATTR_LOWER_G0 = 0x00;
    public static final int ATTR_LOWER_G1 = 0x17;
    public static final int ATTR_LOWER_G4 = 0x00;
    public static final int ATTR_LOWER_G5 = 0x01;
    public static final int ATTR_LOWER_G8 = 0x06;
    public static final int ATTR_LOWER_G9 = 0x3a;
    public static final int ATTR_LOWER_H0 = 0x01;
    public static final int ATTR_LOWER_H1 = 0x18;
    public static final int ATTR_LOWER_H2 = 0x00;
    public static final int ATTR_LOWER_H4 = 0x01;
    public static final int ATTR_LOWER_H5 = 0x02;
    public static final int ATTR_LOWER_H8 = 0x07;
    public static final int ATTR_LOWER_H9 = 0x3b;
    public static final int ATTR_LOWER_I0 = 0x02;
    public static final int ATTR_LOWER_I1 = 0x19;
    public static final int ATTR_LOWER_I2 = 0x01;
    public static final int ATTR_LOWER_I4 = 0x02;
    public static final int ATTR_LOWER_I5 = 0x03;
    public static final int ATTR_LOWER_I7 = 0x00;
    public static final int ATTR_LOWER_I8 = 0x08;
    /**
     * The ATTR_LOWER_*9 run steps by one from 0x34 (52) for A to 0x3b (59) for H, then skips to
     * 0x3e (62) for I, so no *9 constant holds 60 or 61.
     */
    public static final int ATTR_LOWER_I9 = 0x3e;
    public static final int ATTR_LOWER_J0 = 0x03;
    public static final int ATTR_LOWER_J1 = 0x1a;
    public static final int ATTR_LOWER_J4 = 0x03;
    public static final int ATTR_LOWER_J5 = 0x04;
    public static final int ATTR_LOWER_J7 = 0x01;
    public static final int ATTR_LOWER_J8 = 0x09;
    public static final int ATTR_LOWER_J9 = 0x3f;
    public static final int ATTR_LOWER_K0 = 0x04;
    public static final int ATTR_LOWER_K1 = 0x1b;
    public static final int ATTR_LOWER_K4 = 0x04;
    public static final int ATTR_LOWER_K6 = 0x00;
    public static final int ATTR_LOWER_K7 = 0x02;
    public static final int ATTR_LOWER_K8 = 0x0a;
    public static final int ATTR_LOWER_K9 = 0x40;
    public static final int ATTR_LOWER_L = 0x00;
    public static final int ATTR_LOWER_L0 = 0x05;
    public static final int ATTR_LOWER_L1 = 0x1c;
    public static final int ATTR_LOWER_L4 = 0x05;
    public static final int ATTR_LOWER_L7 = 0x03;
    public static final int ATTR_LOWER_L8 = 0x0b;
    public static final int ATTR_LOWER_L9 = 0x41;
    public static final int ATTR_LOWER_M = 0x01;
    public static final int ATTR_LOWER_M0 = 0x06;
    public static final int ATTR_LOWER_M1 = 0x1d;
    public static final int ATTR_LOWER_M4 = 0x06;
    public static final int ATTR_LOWER_M7 = 0x04;
    public static final int ATTR_LOWER_M8 = 0x0c;
    public static final int ATTR_LOWER_M9 = 0x42;
    public static final int ATTR_LOWER_N = 0x02;
    public static final int ATTR_LOWER_N0 = 0x07;
    public static final int ATTR_LOWER_N1 = 0x1e;
    public static final int ATTR_LOWER_N4 = 0x07;
    public static final int ATTR_LOWER_N7 = 0x05;
    public static final int ATTR_LOWER_N8 = 0x0d;
    public static final int ATTR_LOWER_N9 = 0x43;
    public static final int ATTR_LOWER_O = 0x03;
    public static final int ATTR_LOWER_O0 = 0x08;
    public static final int ATTR_LOWER_O1 = 0x1f;
    public static final int ATTR_LOWER_O4 = 0x08;
    public static final int ATTR_LOWER_O7 = 0x06;
    public static final int ATTR_LOWER_O8 = 0x0e;
    public static final int ATTR_LOWER_O9 = 0x44;
    public static final int ATTR_LOWER_P = 0x04;
    public static final int ATTR_LOWER_P0 = 0x09;
    public static final int ATTR_LOWER_P1 = 0x20;
    public static final int ATTR_LOWER_P4 = 0x09;
    public static final int ATTR_LOWER_P6 = 0x00;
    public static final int ATTR_LOWER_P7 = 0x07;
    public static final int ATTR_LOWER_P8 = 0x0f;
    public static final int ATTR_LOWER_P9 = 0x45;
    public static final int ATTR_LOWER_Q = 0x05;
    public static final int ATTR_LOWER_Q0 = 0x0a;
    public static final int ATTR_LOWER_Q1 = 0x21;
    public static final int ATTR_LOWER_Q3 = 0x00;
    public static final int ATTR_LOWER_Q7 = 0x08;
    public static final int ATTR_LOWER_Q8 = 0x10;
    public static final int ATTR_LOWER_Q9 = 0x46;
    public static final int ATTR_LOWER_R = 0x06;
    public static final int ATTR_LOWER_R0 = 0x0b;
    public static final int ATTR_LOWER_R1 = 0x22;
    public static final int ATTR_LOWER_R3 = 0x01;
    public static final int ATTR_LOWER_R4 = 0x00;
    public static final int ATTR_LOWER_R6 = 0x00;
    public static final int ATTR_LOWER_R7 = 0x09;
    public static final int ATTR_LOWER_R8 = 0x11;
    /**
     * 0x47 is 71, the largest index held by any constant in the class, so it needs an array of at
     * least 72 entries. STYLEABLE_Z7 has exactly 72, and there this index selects the final
     * element, 0x7f0404c6.
     */
    public static final int ATTR_LOWER_R9 = 0x47;
    public static final int ATTR_LOWER_S = 0x07;
    public static final int ATTR_LOWER_S0 = 0x0c;
    public static final int ATTR_LOWER_S1 = 0x23;
    public static final int ATTR_LOWER_S3 = 0x02;
    public static final int ATTR_LOWER_S4 = 0x01;
    public static final int ATTR_LOWER_S7 = 0x0a;
    public static final int ATTR_LOWER_S8 = 0x12;
    public static final int ATTR_LOWER_T = 0x08;
    public static final int ATTR_LOWER_T0 = 0x0d;
    public static final int ATTR_LOWER_T1 = 0x24;
    public static final int ATTR_LOWER_T3 = 0x03;
    public static final int ATTR_LOWER_T4 = 0x02;
    public static final int ATTR_LOWER_T7 = 0x0b;
    public static final int ATTR_LOWER_T8 = 0x13;
    /**
     * After R9 at 71 there is no S9, and the series restarts at 0 for T, 1 for U and 2 for V. A
     * letter's place in a series therefore does not predict its value.
     */
    public static final int ATTR_LOWER_T9 = 0x00;
    public static final int ATTR_LOWER_U0 = 0x0e;
    public static final int ATTR_LOWER_U1 = 0x25;
    public static final int ATTR_LOWER_U3 = 0x04;
    public static final int ATTR_LOWER_U4 = 0x03;
    public static final int ATTR_LOWER_U7 = 0x0c;
    public static final int ATTR_LOWER_U8 = 0x14;
    public static final int ATTR_LOWER_U9 = 0x01;
    public static final int ATTR_LOWER_V0 = 0x0f;
    public static final int ATTR_LOWER_V1 = 0x27;
    public static final int ATTR_LOWER_V3 = 0x05;
    public static final int ATTR_LOWER_V4 = 0x04;
    public static final int ATTR_LOWER_V6 = 0x00;
    public static final int ATTR_LOWER_V7 = 0x0d;
    public static final int ATTR_LOWER_V8 = 0x15;
    public static final int ATTR_LOWER_V9 = 0x02;
    /**
     * The bare-letter ATTR_LOWER_ series climbs from 0 for L to 8 for T, then restarts at 0 for W,
     * 1 for X and 2 for Y. ATTR_LOWER_L and ATTR_LOWER_W therefore share index 0 with each other
     * and with every other zero-valued constant.
     */
    public static final int ATTR_LOWER_W = 0x00;
    public static final int ATTR_LOWER_W0 = 0x10;
    public static final int ATTR_LOWER_W1 = 0x28;
    public static final int ATTR_LOWER_W2 = 0x00;
    public static final int ATTR_LOWER_W4 = 0x05;
    public static final int ATTR_LOWER_W6 = 0x01;
    public static final int ATTR_LOWER_W7 = 0x0e;
    public static final int ATTR_LOWER_W8 = 0x16;
    public static final int ATTR_LOWER_X = 0x01;
    public static final int ATTR_LOWER_X0 = 0x11;
    public static final int ATTR_LOWER_X1 = 0x29;
    public static final int ATTR_LOWER_X2 = 0x01;
    public static final int ATTR_LOWER_X3 = 0x00;
    public static final int ATTR_LOWER_X4 = 0x06;
    public static final int ATTR_LOWER_X5 = 0x00;
    public static final int ATTR_LOWER_X6 = 0x02;
    public static final int ATTR_LOWER_X7 = 0x0f;
    public static final int ATTR_LOWER_X8 = 0x17;
    public static final int ATTR_LOWER_Y = 0x02;
    public static final int ATTR_LOWER_Y0 = 0x12;
    public static final int ATTR_LOWER_Y3 = 0x01;
    public static final int ATTR_LOWER_Y4 = 0x07;
    public static final int ATTR_LOWER_Y5 = 0x01;
    public static final int ATTR_LOWER_Y6 = 0x03;
    public static final int ATTR_LOWER_Y7 = 0x10;
    public static final int ATTR_LOWER_Y8 = 0x18;
    public static final int ATTR_LOWER_Z0 = 0x13;
    public static final int ATTR_LOWER_Z2 = 0x00;
    public static final int ATTR_LOWER_Z3 = 0x02;
    /**
     * Z4 is 0x0b (11), a jump of four after Y4 at 7, whereas R4 through Y4 rise by exactly one
     * each (0 to 7). Nothing in the code enforces any step size.
     */
    public static final int ATTR_LOWER_Z4 = 0x0b;
    public static final int ATTR_LOWER_Z5 = 0x02;
    public static final int ATTR_LOWER_Z6 = 0x04;
    public static final int ATTR_LOWER_Z7 = 0x11;
    public static final int ATTR_LOWER_Z8 = 0x19;
    /**
     * One entry, so 0 is the only valid index. The same value, 0x010100b3, is also position 0 of
     * STYLEABLE_Q2, STYLEABLE_K3 and STYLEABLE_W5. Those are separate array objects, so writing to
     * one leaves the others unchanged.
     */
    public static final int[] STYLEABLE_LOWER_B = new int[] { 0x010100b3 };
    /**
     * One entry. Its value, 0x0101013f, is also the first entry of STYLEABLE_F0_2, but appears at
     * other positions in longer arrays such as STYLEABLE_L2, where it sits at position 11.
     */
    public static final int[] STYLEABLE_LOWER_C = new int[] { 0x0101013f };
    /**
     * Zero length: a loop over it runs no iterations, length reads 0, and every index, including
     * 0, throws ArrayIndexOutOfBoundsException. Each new int[] { } expression creates its own
     * object, so this array and STYLEABLE_LOWER_Z compare unequal with == even though both are
     * empty.
     */
    public static final int[] STYLEABLE_LOWER_D = new int[] { };
    /**
     * Six ascending entries, five of which also appear in STYLEABLE_LOWER_A at different
     * positions. For example, 0x7f040556 is position 5 here but position 28 there, so an index
     * worked out for one array cannot be reused on the other.
     */
    public static final int[] STYLEABLE_LOWER_E = new int[] {
            0x7f04004c, 0x7f040053, 0x7f040108, 0x7f040256,
            0x7f0404c3, 0x7f040556
    };
    /**
     * Two entries, so only indices 0 and 1 are valid; 0x7f040284 is at index 1.
     */
    public static final int[] STYLEABLE_LOWER_F = new int[] {
            0x7f0401f7, 0x7f040284
    };
    /**
     * Eight ascending entries at positions 0 to 7. Of the ATTR_G values below, 0, 2, 3, 4 and 7
     * fall in that range. 9, 0x18 (24) and 0x20 (32) would need an array of at least 10, 25 or 33
     * entries.
     */
    public static final int[] STYLEABLE_LOWER_G = new int[] {
            0x010100f2, 0x7f0400a3, 0x7f0400a6,
            0x7f040330, 0x7f040331, 0x7f0403c4, 0x7f04047c, 0x7f040488
    };
    public static final int ATTR_G = 0x00;
    public static final int ATTR_G0 = 0x03;
    public static final int ATTR_G1 = 0x02;
    public static final int ATTR_G2 = 0x07;
    /**
     * ATTR_G3 and ATTR_G5 both hold 9, so they name the same slot in any array. Java accepts equal
     * constant values, and no code here checks for duplicates.
     */
    public static final int ATTR_G3 = 0x09;
    public static final int ATTR_G4 = 0x04;
    public static final int ATTR_G5 = 0x09;
    public static final int ATTR_G7 = 0x18;
    public static final int ATTR_G8 = 0x20;
    /**
     * Six ascending entries that match STYLEABLE_B7 value for value and in the same order. They
     * are still two objects, so == between them is false while java.util.Arrays.equals returns
     * true.
     */
    public static final int[] STYLEABLE_LOWER_H = new int[] {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d
    };
    /**
     * The ATTR_H values are 1, 8, 10, 6, 10, 2, 25 and 33. ATTR_H3 and ATTR_H5 share 10, and
     * against a six-entry array such as STYLEABLE_LOWER_H only the indices below 6 (1 and 2)
     * address a slot.
     */
    public static final int ATTR_H = 0x01;
    public static final int ATTR_H2 = 0x08;
    public static final int ATTR_H3 = 0x0a;
    public static final int ATTR_H4 = 0x06;
    public static final int ATTR_H5 = 0x0a;
    public static final int ATTR_H6 = 0x02;
    public static final int ATTR_H7 = 0x19;
    public static final int ATTR_H8 = 0x21;
    /**
     * 0x01010199 is the last entry here (index 1) and the first of STYLEABLE_LOWER_J (index 0). It
     * is also the only entry of STYLEABLE_C7.
     */
    public static final int[] STYLEABLE_LOWER_I = new int[] { 0x010100d0, 0x01010199 };
    public static final int[] STYLEABLE_LOWER_J = new int[] { 0x01010199, 0x01010449, 0x0101044a, 0x0101044b };
    /**
     * Nine ascending entries, positions 0 to 8. 0x7f0401d9 sits at index 3 here and at index 12 in
     * STYLEABLE_LOWER_A.
     */
    public static final int[] STYLEABLE_LOWER_K = new int[] {
            0x010100d4, 0x0101048f, 0x01010540, 0x7f0401d9,
            0x7f0401f8, 0x7f040325, 0x7f040326, 0x7f040327, 0x7f0404b5
    };
    public static final int[] STYLEABLE_LOWER_U = new int[] { 0x7f0404ac, 0x7f0404ad, 0x7f0404b1, 0x7f0404b2 };
    public static final int[] STYLEABLE_LOWER_V = new int[] { 0x7f040321, 0x7f040322, 0x7f040323 };
    /**
     * Empty like STYLEABLE_LOWER_D: length 0, with every index out of bounds.
     */
    public static final int[] STYLEABLE_LOWER_Z = new int[] { };
    /**
     * Four entries at positions 0 to 3. Among the ATTR_A values below, ATTR_A2 (1), ATTR_A3 (3)
     * and ATTR_A5 (3) fall in range, and both 3s select the last entry, 0x7f040546.
     */
    public static final int[] STYLEABLE_A = new int[] {
            0x01010119, 0x7f04049a, 0x7f040545, 0x7f040546
    };
    public static final int ATTR_A0 = 0x14;
    public static final int ATTR_A2 = 0x01;
    public static final int ATTR_A3 = 0x03;
    public static final int ATTR_A4 = 0x0c;
    public static final int ATTR_A5 = 0x03;
    public static final int ATTR_A6 = 0x05;
    public static final int ATTR_A7 = 0x12;
    public static final int ATTR_A8 = 0x1a;
    /**
     * Four entries. Its first value, 0x01010142, also appears at index 2 of STYLEABLE_E7, so its
     * position depends on the array that holds it.
     */
    public static final int[] STYLEABLE_B = new int[] {
            0x01010142, 0x7f04053f, 0x7f040540, 0x7f040541
    };
    public static final int ATTR_B0 = 0x15;
    public static final int ATTR_B1 = 0x00;
    public static final int ATTR_B2 = 0x02;
    public static final int ATTR_B3 = 0x04;
    public static final int ATTR_B5 = 0x04;
    public static final int ATTR_B6 = 0x06;
    public static final int ATTR_B7 = 0x13;
    public static final int ATTR_B8 = 0x1b;
    /**
     * Seven entries, positions 0 to 6. STYLEABLE_D, STYLEABLE_I0, STYLEABLE_S6, STYLEABLE_T6,
     * STYLEABLE_X9, STYLEABLE_S9 and STYLEABLE_Z4 share its first value, 0x01010034, also at index
     * 0.
     */
    public static final int[] STYLEABLE_C = new int[] {
            0x01010034, 0x0101016d, 0x0101016e,
            0x0101016f, 0x01010170, 0x01010392, 0x01010393
    };
    public static final int ATTR_C0 = 0x17;
    public static final int ATTR_C1 = 0x01;
    public static final int ATTR_C2 = 0x03;
    public static final int ATTR_C3 = 0x05;
    public static final int ATTR_C4 = 0x00;
    public static final int ATTR_C5 = 0x05;
    /**
     * 7 equals the length of STYLEABLE_C, one past its last position of 6, so indexing that array
     * with this value throws. It addresses a slot only in arrays of eight or more entries.
     */
    public static final int ATTR_C6 = 0x07;
    public static final int ATTR_C7 = 0x14;
    public static final int ATTR_C8 = 0x1c;
    /**
     * Twenty-two entries, positions 0 to 21: five full rows of four, followed by a row of two.
     */
    public static final int[] STYLEABLE_D = new int[] {
            0x01010034, 0x7f040045, 0x7f040046, 0x7f040047,
            0x7f040048, 0x7f040049, 0x7f0401c6, 0x7f0401c7,
            0x7f0401c8, 0x7f0401c9, 0x7f0401cb, 0x7f0401cc,
            0x7f0401cd, 0x7f0401ce, 0x7f0401df, 0x7f040219,
            0x7f04023d, 0x7f040248, 0x7f0402d6, 0x7f040329,
            0x7f0404ee, 0x7f040525
    };
    public static final int ATTR_D2 = 0x04;
    public static final int ATTR_D3 = 0x06;
    public static final int ATTR_D4 = 0x01;
    public static final int ATTR_D5 = 0x06;
    public static final int ATTR_D6 = 0x08;
    /**
     * 0x15 is 21, the last position of the 22-entry STYLEABLE_D. Against that array it selects
     * 0x7f040525, which is 5 × 4 + 1, the second entry of the sixth row.
     */
    public static final int ATTR_D7 = 0x15;
    public static final int ATTR_D8 = 0x1d;
    /**
     * 127 entries (31 rows of four plus three), positions 0 to 126, making this the longest array
     * in the class. Reading an ATTR_ constant never initializes the class, because constant
     * variables are resolved at compile time. The first read of any STYLEABLE_ field runs the
     * static initializer, which allocates this array along with every other array.
     */
    public static final int[] STYLEABLE_E = new int[] {
            0x01010057, 0x010100ae, 0x7f040002, 0x7f040003,
            0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007,
            0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b,
            0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f040010,
            0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014,
            0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018,
            0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c,
            0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020,
            0x7f040021, 0x7f040022, 0x7f040026, 0x7f04002a,
            0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f040042,
            0x7f040087, 0x7f04009b, 0x7f04009c, 0x7f04009d,
            0x7f04009e, 0x7f04009f, 0x7f0400a8, 0x7f0400a9,
            0x7f0400cb, 0x7f0400d6, 0x7f040115, 0x7f040116,
            0x7f040117, 0x7f040119, 0x7f04011a, 0x7f04011b,
            0x7f04011c, 0x7f040135, 0x7f040137, 0x7f04014d,
            0x7f04016c, 0x7f0401a2, 0x7f0401a3, 0x7f0401a4,
            0x7f0401a9, 0x7f0401ae, 0x7f0401d2, 0x7f0401d3,
            0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f040266,
            0x7f040278, 0x7f04032c, 0x7f04032d, 0x7f04032e,
            0x7f04032f, 0x7f040332, 0x7f040333, 0x7f040334,
            0x7f040335, 0x7f040336, 0x7f040337, 0x7f040338,
            0x7f040339, 0x7f04033a, 0x7f0403e3, 0x7f0403e4,
            0x7f0403e5, 0x7f0403fd, 0x7f0403ff, 0x7f04040e,
            0x7f040410, 0x7f040411, 0x7f040412, 0x7f04044a,
            0x7f04044b, 0x7f04044c, 0x7f04044d, 0x7f040492,
            0x7f040493, 0x7f0404cb, 0x7f040505, 0x7f040507,
            0x7f040508, 0x7f040509, 0x7f04050b, 0x7f04050c,
            0x7f04050d, 0x7f04050e, 0x7f040519, 0x7f04051a,
            0x7f040559, 0x7f04055a, 0x7f04055c, 0x7f04055d,
            0x7f040590, 0x7f04059f, 0x7f0405a0, 0x7f0405a1,
            0x7f0405a2, 0x7f0405a3, 0x7f0405a4, 0x7f0405a5,
            0x7f0405a6, 0x7f0405a7, 0x7f0405a8
    };
    /**
     * The ATTR_E values are 0, 5, 7, 2, 7, 9, 22 and 30, with ATTR_E3 and ATTR_E5 sharing 7. All
     * of them are below 127, so all fit STYLEABLE_E.
     */
    public static final int ATTR_E1 = 0x00;
    public static final int ATTR_E2 = 0x05;
    public static final int ATTR_E3 = 0x07;
    public static final int ATTR_E4 = 0x02;
    public static final int ATTR_E5 = 0x07;
    public static final int ATTR_E6 = 0x09;
    public static final int ATTR_E7 = 0x16;
    public static final int ATTR_E8 = 0x1e;
    /**
     * Twenty-two entries, positions 0 to 21, with 0x7f04058e at index 21.
     */
    public static final int[] STYLEABLE_F = new int[] {
            0x7f04004d, 0x7f040058, 0x7f040059, 0x7f04005a,
            0x7f04005b, 0x7f04005c, 0x7f04005e, 0x7f04005f,
            0x7f040060, 0x7f040061, 0x7f040062, 0x7f040063,
            0x7f040064, 0x7f040065, 0x7f040066, 0x7f040268,
            0x7f040269, 0x7f040376, 0x7f0403ce, 0x7f0403d0,
            0x7f04058d, 0x7f04058e
    };
    /**
     * The ATTR_F values run 1, 6, 8, 3, 8, 23, 31. ATTR_F2, F3 and F5 fall within the 22 positions
     * of STYLEABLE_F, while 23 and 31 need longer arrays.
     */
    public static final int ATTR_F1 = 0x01;
    public static final int ATTR_F2 = 0x06;
    public static final int ATTR_F3 = 0x08;
    public static final int ATTR_F4 = 0x03;
    public static final int ATTR_F5 = 0x08;
    public static final int ATTR_F7 = 0x17;
    public static final int ATTR_F8 = 0x1f;
    /**
     * The uppercase bare-letter constants form one contiguous run, from ATTR_G at 0 and ATTR_H at
     * 1 through ATTR_I at 2 up to ATTR_Z at 0x13 (19). That gives twenty letters for twenty
     * indices, though nothing in the code keeps the run contiguous.
     */
    public static final int ATTR_I = 0x02;
    public static final int ATTR_I1 = 0x00;
    public static final int ATTR_I2 = 0x09;
    public static final int ATTR_I3 = 0x0b;
    public static final int ATTR_I4 = 0x07;
    public static final int ATTR_I5 = 0x0b;
    public static final int ATTR_I6 = 0x03;
    public static final int ATTR_I7 = 0x1a;
    public static final int ATTR_I8 = 0x22;
    public static final int ATTR_J = 0x03;
    public static final int ATTR_J0 = 0x00;
    public static final int ATTR_J1 = 0x01;
    public static final int ATTR_J2 = 0x0a;
    public static final int ATTR_J3 = 0x0c;
    public static final int ATTR_J4 = 0x08;
    public static final int ATTR_J5 = 0x0c;
    public static final int ATTR_J6 = 0x04;
    public static final int ATTR_J8 = 0x23;
    public static final int ATTR_K = 0x04;
    public static final int ATTR_K0 = 0x01;
    public static final int ATTR_K1 = 0x02;
    public static final int ATTR_K2 = 0x0b;
    public static final int ATTR_K3 = 0x0d;
    public static final int ATTR_K4 = 0x09;
    public static final int ATTR_K5 = 0x0d;
    public static final int ATTR_K6 = 0x05;
    public static final int ATTR_K7 = 0x00;
    public static final int ATTR_K8 = 0x24;
    public static final int ATTR_L = 0x05;
    public static final int ATTR_L0 = 0x02;
    public static final int ATTR_L1 = 0x03;
    public static final int ATTR_L2 = 0x0c;
    public static final int ATTR_L3 = 0x0e;
    public static final int ATTR_L4 = 0x0a;
    public static final int ATTR_L5 = 0x0e;
    public static final int ATTR_L6 = 0x06;
    public static final int ATTR_L7 = 0x01;
    public static final int ATTR_L8 = 0x25;
    public static final int ATTR_M = 0x06;
    public static final int ATTR_M0 = 0x03;
    public static final int ATTR_M1 = 0x04;
    public static final int ATTR_M2 = 0x0f;
    public static final int ATTR_M3 = 0x0f;
    public static final int ATTR_M5 = 0x0f;
    public static final int ATTR_M7 = 0x02;
    public static final int ATTR_M8 = 0x26;
    public static final int ATTR_N = 0x07;
    public static final int ATTR_N0 = 0x04;
    public static final int ATTR_N1 = 0x05;
    public static final int ATTR_N2 = 0x10;
    public static final int ATTR_N3 = 0x10;
    public static final int ATTR_N5 = 0x10;
    public static final int ATTR_N7 = 0x03;
    public static final int ATTR_N8 = 0x27;
    public static final int ATTR_O = 0x08;
    public static final int ATTR_O0 = 0x05;
    public static final int ATTR_O1 = 0x06;
    /**
     * The ATTR_*3 run rises by one from A3 at 3 to N3 at 0x10 (16), then jumps to 0x13 (19) for
     * O3. It later restarts at 0 for S3, and X3 through Z3 repeat 1, 2, 3.
     */
    public static final int ATTR_O3 = 0x13;
    public static final int ATTR_O5 = 0x11;
    public static final int ATTR_O7 = 0x04;
    public static final int ATTR_O8 = 0x28;
    public static final int ATTR_P = 0x09;
    public static final int ATTR_P0 = 0x06;
    public static final int ATTR_P1 = 0x07;
    /**
     * ATTR_P2, ATTR_P4 and ATTR_P6 all hold 0, so each selects the first slot of whichever
     * non-empty array it is used with.
     */
    public static final int ATTR_P2 = 0x00;
    public static final int ATTR_P3 = 0x14;
    public static final int ATTR_P4 = 0x00;
    public static final int ATTR_P5 = 0x12;
    public static final int ATTR_P6 = 0x00;
    public static final int ATTR_P7 = 0x05;
    public static final int ATTR_P8 = 0x29;
    public static final int ATTR_Q = 0x0a;
    public static final int ATTR_Q0 = 0x07;
    public static final int ATTR_Q1 = 0x08;
    public static final int ATTR_Q3 = 0x15;
    public static final int ATTR_Q4 = 0x01;
    public static final int ATTR_Q5 = 0x13;
    public static final int ATTR_Q6 = 0x01;
    public static final int ATTR_Q7 = 0x06;
    public static final int ATTR_Q8 = 0x2a;
    public static final int ATTR_R = 0x0b;
    public static final int ATTR_R0 = 0x08;
    public static final int ATTR_R1 = 0x09;
    public static final int ATTR_R5 = 0x14;
    public static final int ATTR_R6 = 0x02;
    public static final int ATTR_R7 = 0x07;
    public static final int ATTR_R8 = 0x2b;
    public static final int ATTR_S = 0x0c;
    public static final int ATTR_S0 = 0x09;
    public static final int ATTR_S1 = 0x0a;
    public static final int ATTR_S3 = 0x00;
    public static final int ATTR_S4 = 0x00;
    public static final int ATTR_S5 = 0x15;
    public static final int ATTR_S6 = 0x03;
    public static final int ATTR_S7 = 0x08;
    public static final int ATTR_S8 = 0x2c;
    public static final int ATTR_T = 0x0d;
    public static final int ATTR_T0 = 0x0a;
    public static final int ATTR_T1 = 0x0b;
    public static final int ATTR_T3 = 0x01;
    public static final int ATTR_T4 = 0x01;
    public static final int ATTR_T5 = 0x16;
    public static final int ATTR_T6 = 0x04;
    public static final int ATTR_T7 = 0x09;
    public static final int ATTR_T8 = 0x2d;
    public static final int ATTR_U = 0x0e;
    public static final int ATTR_U0 = 0x0b;
    public static final int ATTR_U1 = 0x0c;
    public static final int ATTR_U2 = 0x00;
    public static final int ATTR_U3 = 0x02;
    public static final int ATTR_U5 = 0x17;
    public static final int ATTR_U6 = 0x05;
    public static final int ATTR_U7 = 0x0a;
    public static final int ATTR_U8 = 0x2e;
    public static final int ATTR_V = 0x0f;
    public static final int ATTR_V0 = 0x0c;
    public static final int ATTR_V1 = 0x0d;
    public static final int ATTR_V2 = 0x01;
    public static final int ATTR_V3 = 0x03;
    public static final int ATTR_V5 = 0x18;
    public static final int ATTR_V6 = 0x06;
    /**
     * The ATTR_*7 run rises by one from K7 at 0 to U7 at 0x0a (10), then skips to 0x0c for V7 and
     * 0x0e for W7, leaving 11 and 13 unused. Y7 restarts at 0.
     */
    public static final int ATTR_V7 = 0x0c;
    public static final int ATTR_V8 = 0x2f;
    public static final int ATTR_W = 0x10;
    public static final int ATTR_W0 = 0x0d;
    public static final int ATTR_W1 = 0x0e;
    public static final int ATTR_W2 = 0x02;
    public static final int ATTR_W4 = 0x00;
    public static final int ATTR_W5 = 0x19;
    public static final int ATTR_W6 = 0x07;
    public static final int ATTR_W7 = 0x0e;
    public static final int ATTR_W8 = 0x30;
    public static final int ATTR_X = 0x11;
    public static final int ATTR_X0 = 0x0e;
    public static final int ATTR_X1 = 0x0f;
    public static final int ATTR_X3 = 0x01;
    public static final int ATTR_X4 = 0x01;
    public static final int ATTR_X5 = 0x1a;
    public static final int ATTR_X6 = 0x08;
    public static final int ATTR_X8 = 0x31;
    public static final int ATTR_Y = 0x12;
    public static final int ATTR_Y0 = 0x0f;
    public static final int ATTR_Y1 = 0x10;
    public static final int ATTR_Y3 = 0x02;
    public static final int ATTR_Y4 = 0x02;
    public static final int ATTR_Y5 = 0x1b;
    public static final int ATTR_Y6 = 0x09;
    public static final int ATTR_Y7 = 0x00;
    public static final int ATTR_Y8 = 0x32;
    public static final int ATTR_Z = 0x13;
    public static final int ATTR_Z0 = 0x10;
    public static final int ATTR_Z1 = 0x11;
    public static final int ATTR_Z3 = 0x03;
    /**
     * ATTR_*5 rises by one from A5 at 3 to Y5 at 0x1b (27), then jumps to 0x1e (30) for Z5.
     */
    public static final int ATTR_Z5 = 0x1e;
    public static final int ATTR_Z8 = 0x33;
    /**
     * Nine entries, positions 0 to 8, with 0x7f04056f at index 8.
     */
    public static final int[] STYLEABLE_C0 = new int[] {
            0x01010139, 0x7f04025b, 0x7f04027f, 0x7f04038c,
            0x7f040472, 0x7f040474, 0x7f040567, 0x7f04056a,
            0x7f04056f
    };
    /**
     * Seventeen entries, positions 0 to 16: four rows of four, then 0x7f04041c alone at index 16.
     */
    public static final int[] STYLEABLE_D0 = new int[] {
            0x7f040029, 0x7f040055, 0x7f0401d9, 0x7f04020a,
            0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e,
            0x7f04020f, 0x7f040210, 0x7f04025f, 0x7f04037e,
            0x7f0403c7, 0x7f0403dc, 0x7f0403de, 0x7f0403df,
            0x7f04041c
    };
    public static final int[] STYLEABLE_E0 = new int[] {
            0x01010140, 0x7f040153, 0x7f0402b4
    };
    /**
     * Twenty-four entries. The seven values of STYLEABLE_C3 appear here in the same order, but
     * starting at index 14 instead of 0. For example, 0x7f0403e2 is index 6 in STYLEABLE_C3 and
     * index 20 here.
     */
    public static final int[] STYLEABLE_F0 = new int[] {
            0x0101011f, 0x01010120, 0x01010440, 0x7f040055,
            0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f04007c,
            0x7f04007d, 0x7f04007f, 0x7f040080, 0x7f040081,
            0x7f040082, 0x7f04024f, 0x7f040342, 0x7f040343,
            0x7f040344, 0x7f0403dc, 0x7f0403de, 0x7f0403df,
            0x7f0403e2, 0x7f040451, 0x7f040459, 0x7f040471
    };
    /**
     * Single entry, so index 0 is the only valid one.
     */
    public static final int[] STYLEABLE_D0_2 = new int[] { 0x7f04002e };
    public static final int[] STYLEABLE_E0_2 = new int[] {
            0x7f04040d, 0x7f040470
    };
    /**
     * Thirteen entries. Its first two values, 0x0101013f and 0x01010140, are the sole entry of
     * STYLEABLE_LOWER_C and the first entry of STYLEABLE_E0, respectively.
     */
    public static final int[] STYLEABLE_F0_2 = new int[] {
            0x0101013f, 0x01010140, 0x7f0400b3, 0x7f0400b4,
            0x7f0400b5, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9,
            0x7f040163, 0x7f040164, 0x7f040166, 0x7f040167,
            0x7f040169
    };
    public static final int[] STYLEABLE_H0 = new int[] {
            0x01010108, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca
    };
    /**
     * Forty-two entries (ten rows of four plus two), positions 0 to 41.
     */
    public static final int[] STYLEABLE_I0 = new int[] {
            0x01010034, 0x01010095, 0x01010098, 0x010100ab,
            0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400ce,
            0x7f0400cf, 0x7f0400d3, 0x7f0400d4, 0x7f0400d7,
            0x7f0400d8, 0x7f0400d9, 0x7f0400db, 0x7f0400dc,
            0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0400e0,
            0x7f0400e1, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8,
            0x7f0400ea, 0x7f040101, 0x7f040102, 0x7f040103,
            0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107,
            0x7f0401ec, 0x7f04025c, 0x7f04026c, 0x7f040270,
            0x7f040421, 0x7f040451, 0x7f040459, 0x7f040478,
            0x7f04051b, 0x7f04052a
    };
    public static final int[] STYLEABLE_Y1 = new int[] {
            0x7f0400cd, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
            0x7f04044e, 0x7f040489, 0x7f04048a
    };
    public static final int[] STYLEABLE_Z1 = new int[] {
            0x7f040280, 0x7f040282, 0x7f040283
    };
    public static final int[] STYLEABLE_A1 = new int[] {
            0x7f0400fd, 0x7f040100
    };
    public static final int[] STYLEABLE_D1 = new int[] {
            0x7f0400fe, 0x7f040362, 0x7f04044f
    };
    /**
     * Twenty-four entries in eight rows of three, positions 0 to 23.
     */
    public static final int[] STYLEABLE_H1 = new int[] {
            0x7f04010c, 0x7f04010d, 0x7f04010e,
            0x7f04016a, 0x7f0401fa, 0x7f0401fb,
            0x7f0401fc, 0x7f0401fd, 0x7f0401fe,
            0x7f0401ff, 0x7f040200, 0x7f040201,
            0x7f040209, 0x7f04024a, 0x7f040379,
            0x7f04042c, 0x7f04042e, 0x7f0404b6,
            0x7f040548, 0x7f04054a, 0x7f04054b,
            0x7f040552, 0x7f040555, 0x7f040558
    };
    public static final int[] STYLEABLE_G2 = new int[] { 0x7f0402e3, 0x7f0402e4 };
    public static final int[] STYLEABLE_J2 = new int[] {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040030, 0x7f0402d2
    };
    public static final int[] STYLEABLE_K2 = new int[] {
            0x01010107, 0x7f0400a0, 0x7f0400aa, 0x7f0400ab
    };
    /**
     * 124 entries in 31 rows of four. The long run from 0x7f0402e5 to 0x7f04031c recurs in
     * STYLEABLE_M2, STYLEABLE_O2 and STYLEABLE_I3 at different offsets. For example, 0x7f0402e5 is
     * index 55 here but index 16 in STYLEABLE_I3, so positions never carry over between these
     * arrays.
     */
    public static final int[] STYLEABLE_L2 = new int[] {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x0101031f, 0x01010320, 0x01010321,
            0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5,
            0x010103b6, 0x010103fa, 0x01010440, 0x7f040034,
            0x7f040038, 0x7f040069, 0x7f04006a, 0x7f04006b,
            0x7f0400c6, 0x7f040158, 0x7f040159, 0x7f0401c5,
            0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c,
            0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230,
            0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234,
            0x7f040235, 0x7f040237, 0x7f040238, 0x7f040239,
            0x7f04023a, 0x7f04023b, 0x7f040251, 0x7f0402e5,
            0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9,
            0x7f0402ea, 0x7f0402eb, 0x7f0402ec, 0x7f0402ed,
            0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5,
            0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9,
            0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd,
            0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f040301,
            0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305,
            0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309,
            0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d,
            0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040311,
            0x7f040312, 0x7f040314, 0x7f040315, 0x7f040316,
            0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a,
            0x7f04031b, 0x7f04031c, 0x7f04031f, 0x7f040324,
            0x7f0403be, 0x7f0403bf, 0x7f0403eb, 0x7f0403f2,
            0x7f0403fb, 0x7f040408, 0x7f040409, 0x7f04040a,
            0x7f040572, 0x7f040574, 0x7f040576, 0x7f040595
    };
    /**
     * 115 entries (28 rows of four plus three). Like STYLEABLE_L2, it goes from 0x7f040312
     * straight to 0x7f040314, so 0x7f040313 has no position here.
     */
    public static final int[] STYLEABLE_M2 = new int[] {
            0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7,
            0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8,
            0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
            0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
            0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
            0x0101053c, 0x7f040069, 0x7f04006a, 0x7f04006b,
            0x7f0400c6, 0x7f0400f2, 0x7f0400f3, 0x7f0400f4,
            0x7f0400f5, 0x7f0400f6, 0x7f040155, 0x7f040158,
            0x7f040159, 0x7f040229, 0x7f04022a, 0x7f04022b,
            0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f,
            0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233,
            0x7f040234, 0x7f040235, 0x7f040237, 0x7f040238,
            0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f040251,
            0x7f0402dd, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7,
            0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402eb,
            0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef,
            0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3,
            0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7,
            0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb,
            0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff,
            0x7f040300, 0x7f040301, 0x7f040302, 0x7f040303,
            0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307,
            0x7f040308, 0x7f040309, 0x7f04030a, 0x7f04030b,
            0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f04030f,
            0x7f040310, 0x7f040311, 0x7f040312, 0x7f040314,
            0x7f040315, 0x7f040316, 0x7f040317, 0x7f040318,
            0x7f040319, 0x7f04031a, 0x7f04031b, 0x7f04031c,
            0x7f04031f, 0x7f040320, 0x7f040324
    };
    public static final int[] STYLEABLE_N2 = new int[] { 0x7f04015b, 0x7f0403f7 };
    /**
     * 122 entries (30 rows of four plus two). Unlike STYLEABLE_L2, it lacks 0x7f0402f7 and
     * 0x7f04030e, so every shared value after those gaps sits at a lower index than it does in
     * STYLEABLE_L2.
     */
    public static final int[] STYLEABLE_O2 = new int[] {
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
            0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
            0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
            0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
            0x01010440, 0x7f040034, 0x7f040038, 0x7f040069,
            0x7f04006a, 0x7f04006b, 0x7f0400c6, 0x7f040154,
            0x7f040158, 0x7f040159, 0x7f0401a1, 0x7f0401c5,
            0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c,
            0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230,
            0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234,
            0x7f040235, 0x7f040237, 0x7f040238, 0x7f040239,
            0x7f04023a, 0x7f04023b, 0x7f040251, 0x7f0402e5,
            0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9,
            0x7f0402ea, 0x7f0402eb, 0x7f0402ec, 0x7f0402ed,
            0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5,
            0x7f0402f6, 0x7f0402f8, 0x7f0402f9, 0x7f0402fa,
            0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
            0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
            0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
            0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a,
            0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030f,
            0x7f040310, 0x7f040311, 0x7f040312, 0x7f040314,
            0x7f040315, 0x7f040316, 0x7f040317, 0x7f040318,
            0x7f040319, 0x7f04031a, 0x7f04031b, 0x7f04031c,
            0x7f04031f, 0x7f040324, 0x7f0403be, 0x7f0403bf,
            0x7f0403eb, 0x7f0403f2, 0x7f0403fb, 0x7f04040a,
            0x7f040574, 0x7f040576
    };
    public static final int[] STYLEABLE_P2 = new int[] { 0x7f0402d1, 0x7f0404b4 };
    /**
     * Seven entries. 0x7f040313, at index 4, is the value that STYLEABLE_L2, STYLEABLE_M2,
     * STYLEABLE_O2 and STYLEABLE_I3 all skip.
     */
    public static final int[] STYLEABLE_Q2 = new int[] {
            0x010100b3, 0x7f0402e0, 0x7f0402e1,
            0x7f0402e2, 0x7f040313, 0x7f04031d, 0x7f04031e
    };
    public static final int[] STYLEABLE_R2 = new int[] {
            0x7f040040, 0x7f04018a, 0x7f04018b,
            0x7f04018c, 0x7f04018d, 0x7f04018e,
            0x7f04018f, 0x7f040191, 0x7f040192,
            0x7f040193, 0x7f040389
    };
    public static final int[] STYLEABLE_S2 = new int[] {
            0x7f04003d, 0x7f04003e, 0x7f040067,
            0x7f040114, 0x7f0401ca, 0x7f04024e,
            0x7f040491, 0x7f040530
    };
    /**
     * Single entry. The same value appears at index 12 of STYLEABLE_LOWER_A, index 3 of
     * STYLEABLE_LOWER_K and index 1 of STYLEABLE_U2.
     */
    public static final int[] STYLEABLE_T2 = new int[] { 0x7f0401d9 };
    public static final int[] STYLEABLE_U2 = new int[] {
            0x7f04010b, 0x7f0401d9, 0x7f040202, 0x7f040203,
            0x7f04025c, 0x7f040478, 0x7f040480
    };
    public static final int[] STYLEABLE_V2 = new int[] { 0x7f040077, 0x7f040078 };
    public static final int[] STYLEABLE_Y2 = new int[] {
            0x0101000e, 0x7f040055, 0x7f040056, 0x7f040086,
            0x7f0401d9, 0x7f0401ec, 0x7f040211, 0x7f040212,
            0x7f04025c, 0x7f04026a, 0x7f040378, 0x7f040404,
            0x7f040421, 0x7f040451, 0x7f040459, 0x7f040478,
            0x7f040586
    };
    public static final int[] STYLEABLE_O2_2 = new int[] { 0x7f040077 };
    public static final int[] STYLEABLE_Q2_2 = new int[] { 0x7f0402c5, 0x7f04032a };
    public static final int[] STYLEABLE_R2_2 = new int[] {
            0x7f04023f, 0x7f040240, 0x7f040241,
            0x7f040242, 0x7f040243, 0x7f040244,
            0x7f040245
    };
    public static final int[] STYLEABLE_S2_2 = new int[] {
            0x01010532, 0x01010533, 0x0101053f,
            0x0101056f, 0x01010570, 0x7f04023c,
            0x7f040247, 0x7f040248, 0x7f040249,
            0x7f04057b
    };
    public static final int[] STYLEABLE_T2_2 = new int[] {
            0x01010109, 0x01010200, 0x7f04024c
    };
    /**
     * Three entries. 0x010100d1 is at index 2 here but index 1 in STYLEABLE_Y2_2, which holds the
     * same values without the middle one.
     */
    public static final int[] STYLEABLE_X2 = new int[] { 0x01010003, 0x010100d0, 0x010100d1 };
    public static final int[] STYLEABLE_Y2_2 = new int[] { 0x01010003, 0x010100d1 };
    public static final int[] STYLEABLE_Z2 = new int[] {
            0x0101019d, 0x0101019e, 0x010101a1,
            0x010101a2, 0x010101a3, 0x010101a4,
            0x01010201, 0x0101020b, 0x01010510,
            0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] STYLEABLE_A3 = new int[] { 0x010101a5, 0x01010514 };
    public static final int[] STYLEABLE_B3 = new int[] {
            0x7f040032, 0x7f040083, 0x7f040099, 0x7f04016b,
            0x7f040187, 0x7f040279, 0x7f04027a, 0x7f04027b,
            0x7f04027c, 0x7f0403d9, 0x7f040423, 0x7f040424,
            0x7f040425, 0x7f040597
    };
    /**
     * Seven entries, matching in order the values at indices 14 to 20 of STYLEABLE_F0.
     */
    public static final int[] STYLEABLE_C3 = new int[] {
            0x7f040342, 0x7f040343, 0x7f040344,
            0x7f0403dc, 0x7f0403de, 0x7f0403df,
            0x7f0403e2
    };
    public static final int[] STYLEABLE_D3 = new int[] {
            0x0101031f, 0x01010320, 0x01010321, 0x01010322,
            0x01010323, 0x01010324, 0x01010325, 0x01010326,
            0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f040189, 0x7f04024d, 0x7f0403be, 0x7f0403c0,
            0x7f040572, 0x7f040574, 0x7f040576
    };
    /**
     * Twenty-one entries. It matches STYLEABLE_G3 through index 15, then ends with 0x7f04059a to
     * 0x7f04059e, whereas STYLEABLE_G3 ends with 0x7f040599 to 0x7f04059d. As a result, 0x7f04059a
     * is index 16 here and index 17 there.
     */
    public static final int[] STYLEABLE_E3 = new int[] {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f040189, 0x7f04024d,
            0x7f0403be, 0x7f0403c0, 0x7f040574, 0x7f040576,
            0x7f04059a, 0x7f04059b, 0x7f04059c, 0x7f04059d,
            0x7f04059e
    };
    public static final int[] STYLEABLE_F3 = new int[] {
            0x7f040189, 0x7f0401c5, 0x7f04024d, 0x7f0402cf,
            0x7f0403c0, 0x7f0403eb, 0x7f0403ed, 0x7f0403ee,
            0x7f0403ef, 0x7f0403f0, 0x7f04048b, 0x7f040574
    };
    /**
     * Twenty-one entries as well, so any index from 0 to 20 is in range for both this array and
     * STYLEABLE_E3, even though the values at 16 to 20 differ.
     */
    public static final int[] STYLEABLE_G3 = new int[] {
            0x0101031f, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f040189, 0x7f04024d,
            0x7f0403be, 0x7f0403c0, 0x7f040574, 0x7f040576,
            0x7f040599, 0x7f04059a, 0x7f04059b, 0x7f04059c,
            0x7f04059d
    };
    public static final int[] STYLEABLE_H3 = new int[] {
            0x7f04024d, 0x7f0403c0, 0x7f0403c1,
            0x7f0403c2, 0x7f0403d1, 0x7f0403d3,
            0x7f0403d4, 0x7f040578, 0x7f040579,
            0x7f04057a, 0x7f040592, 0x7f040593, 0x7f040594
    };
    public static final int[] STYLEABLE_I3 = new int[] {
            0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
            0x010103b6, 0x7f040069, 0x7f04006a, 0x7f04006b,
            0x7f0400c6, 0x7f040158, 0x7f040159, 0x7f040251,
            0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8,
            0x7f0402e9, 0x7f0402ea, 0x7f0402eb, 0x7f0402ec,
            0x7f0402ed, 0x7f0402ee, 0x7f0402ef, 0x7f0402f0,
            0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4,
            0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8,
            0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f0402fc,
            0x7f0402fd, 0x7f0402fe, 0x7f0402ff, 0x7f040300,
            0x7f040301, 0x7f040302, 0x7f040303, 0x7f040304,
            0x7f040305, 0x7f040306, 0x7f040308, 0x7f040309,
            0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d,
            0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040311,
            0x7f040312, 0x7f040314, 0x7f040315, 0x7f040316,
            0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a,
            0x7f04031b, 0x7f04031c, 0x7f04031f, 0x7f040324,
            0x7f040377, 0x7f04037b, 0x7f04038b, 0x7f04038f
    };
    public static final int[] STYLEABLE_J3 = new int[] {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f0401a7, 0x7f0401ac, 0x7f04037c,
            0x7f040475
    };
    public static final int[] STYLEABLE_K3 = new int[] {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] STYLEABLE_L3 = new int[] { 0x7f04027d, 0x7f040281 };
    public static final int[] STYLEABLE_M3 = new int[] { 0x010102ac, 0x010102ad };
    public static final int[] STYLEABLE_N3 = new int[] {
            0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040051
    };
    public static final int[] STYLEABLE_O3 = new int[] {
            0x7f040346, 0x7f040347, 0x7f040348,
            0x7f040349, 0x7f04034a, 0x7f04034b
    };
    public static final int[] STYLEABLE_P3 = new int[] {
            0x01010220, 0x0101048c, 0x7f040484, 0x7f040485,
            0x7f040486, 0x7f040487
    };
    public static final int[] STYLEABLE_W3 = new int[] {
            0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
            0x010101ba, 0x010101e5, 0x7f040055, 0x7f040056,
            0x7f040175, 0x7f0401d9, 0x7f04026b, 0x7f04026d,
            0x7f04026e, 0x7f04026f, 0x7f040271, 0x7f040272,
            0x7f040421, 0x7f040451, 0x7f040459, 0x7f0404b7,
            0x7f0404b8, 0x7f040557
    };
    public static final int[] STYLEABLE_R3 = new int[] {
            0x0101000e, 0x7f0400cc, 0x7f04044e, 0x7f04048a
    };
    public static final int[] STYLEABLE_W3_2 = new int[] {
            0x0101020d, 0x7f040194, 0x7f040195,
            0x7f040196, 0x7f040197, 0x7f0403cd,
            0x7f04040f, 0x7f0405a9, 0x7f0405aa,
            0x7f0405ab
    };
    public static final int[] STYLEABLE_F4 = new int[] {
            0x010101b7, 0x010101b8, 0x010101b9,
            0x010101ba, 0x7f0402b2, 0x7f0402be,
            0x7f0402bf, 0x7f0402c6, 0x7f0402c7,
            0x7f0402cb
    };
    public static final int[] STYLEABLE_Q4 = new int[] {
            0x010101e5, 0x7f0400b6, 0x7f0400ce,
            0x7f0400d0, 0x7f0400d1, 0x7f0400d2,
            0x7f0400d3, 0x7f040421, 0x7f040451,
            0x7f040459, 0x7f0404ae, 0x7f0404b7,
            0x7f0404b8
    };
    public static final int[] STYLEABLE_B4 = new int[] {
            0x01010107, 0x7f0400a0, 0x7f0400a2, 0x7f0400a4,
            0x7f0400a5, 0x7f0400aa, 0x7f0400c5, 0x7f0400d5,
            0x7f0401ed, 0x7f0401f4, 0x7f040588
    };
    public static final int[] STYLEABLE_M4 = new int[] { 0x7f0404af, 0x7f0404b0 };
    public static final int[] STYLEABLE_N4 = new int[] {
            0x7f0401a8, 0x7f0401aa, 0x7f0401ab,
            0x7f0401ad, 0x7f0402d7
    };
    public static final int[] STYLEABLE_O4 = new int[] { 0x7f0400aa, 0x7f040588 };
    public static final int[] STYLEABLE_R4 = new int[] { 0x7f040451, 0x7f040459 };
    public static final int[] STYLEABLE_U4 = new int[] {
            0x7f040533, 0x7f040534, 0x7f040535,
            0x7f04056b, 0x7f04056c, 0x7f04056d
    };
    /**
     * Three entries. It differs from STYLEABLE_Z4 only at index 0, so indices 1 and 2 read the
     * same values, 0x0101057f and 0x7f040329, in both arrays.
     */
    public static final int[] STYLEABLE_V4 = new int[] {
            0x010104b6, 0x0101057f, 0x7f040329
    };
    public static final int[] STYLEABLE_Z4 = new int[] {
            0x01010034, 0x0101057f, 0x7f040329
    };
    public static final int[] STYLEABLE_D5 = new int[] { 0x7f0400ff, 0x7f0402d0 };
    public static final int[] STYLEABLE_E5 = new int[] {
            0x7f04033d, 0x7f04033f, 0x7f0403c7,
            0x7f0404c0, 0x7f040549
    };
    public static final int[] STYLEABLE_K5 = new int[] {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    public static final int[] STYLEABLE_L5 = new int[] {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
            0x0101026f, 0x7f04000f, 0x7f040023, 0x7f040025,
            0x7f040031, 0x7f04015c, 0x7f040271, 0x7f040272,
            0x7f0403cf, 0x7f040473, 0x7f04055f
    };
    public static final int[] STYLEABLE_M5 = new int[] {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f040403,
            0x7f0404b9
    };
    public static final int[] STYLEABLE_N5 = new int[] {
            0x7f040390, 0x7f040391, 0x7f040392,
            0x7f040393, 0x7f040394, 0x7f040395
    };
    public static final int[] STYLEABLE_O5 = new int[] {
            0x7f040034, 0x7f040038, 0x7f0401c5,
            0x7f0403bd, 0x7f0403bf, 0x7f0403eb,
            0x7f040408, 0x7f040409, 0x7f04040a,
            0x7f040574
    };
    public static final int[] STYLEABLE_P5 = new int[] { 0x7f0403d2, 0x7f0403d5 };
    public static final int[] STYLEABLE_Q5 = new int[] {
            0x7f04003b, 0x7f040188, 0x7f0402dd,
            0x7f040396, 0x7f0403be, 0x7f04047a
    };
    public static final int[] STYLEABLE_R5 = new int[] { 0x7f040198, 0x7f0402de };
    public static final int[] STYLEABLE_S5 = new int[] {
            0x7f0404eb, 0x7f0404ec, 0x7f0404ed
    };
    public static final int[] STYLEABLE_T5 = new int[] {
            0x01010155, 0x01010159, 0x010101a5,
            0x7f040341, 0x7f040451
    };
    public static final int[] STYLEABLE_U5 = new int[] {
            0x7f040055, 0x7f0401d9, 0x7f0402b0,
            0x7f0402b1, 0x7f0402b6, 0x7f0402b7,
            0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
            0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
            0x7f0402d5, 0x7f04037d
    };
    public static final int[] STYLEABLE_V5 = new int[] {
            0x7f040255, 0x7f0402b9, 0x7f040383,
            0x7f0403dc, 0x7f0403e2
    };
    public static final int[] STYLEABLE_W5 = new int[] {
            0x010100b3, 0x010100d4, 0x010100dd,
            0x0101011f, 0x7f040089, 0x7f0401aa,
            0x7f0401ab, 0x7f0401d0, 0x7f0401d9,
            0x7f040255, 0x7f0402b1, 0x7f0402b3,
            0x7f0402b5, 0x7f0402b6, 0x7f0402b7,
            0x7f0402b8, 0x7f0402bd, 0x7f0402be,
            0x7f0402bf, 0x7f0402c0, 0x7f0402c1,
            0x7f0402c2, 0x7f0402c3, 0x7f0402c4,
            0x7f0402c8, 0x7f0402cb, 0x7f0402cc,
            0x7f04037d, 0x7f040451, 0x7f040459,
            0x7f0404ba, 0x7f0404bb, 0x7f0404bc,
            0x7f0404bd, 0x7f040560
    };
    public static final int[] STYLEABLE_E6 = new int[] { 0x7f0400fc, 0x7f0404ea };
    public static final int[] STYLEABLE_F6 = new int[] {
            0x7f040041, 0x7f0401c2, 0x7f0401c3,
            0x7f0401c4, 0x7f040328, 0x7f040373,
            0x7f04037a, 0x7f0403c3, 0x7f0403cb,
            0x7f0403d7, 0x7f040422, 0x7f040495,
            0x7f040496, 0x7f040497, 0x7f040498,
            0x7f040499, 0x7f040561, 0x7f040562,
            0x7f040563
    };
    public static final int[] STYLEABLE_G6 = new int[] {
            0x01010176, 0x010102c9, 0x7f0403d8
    };
    /**
     * Single entry; any index other than 0 throws.
     */
    public static final int[] STYLEABLE_H6 = new int[] { 0x7f0404ab };
    public static final int[] STYLEABLE_I6 = new int[] {
            0x010100dc, 0x0101031f, 0x7f040307,
            0x7f0403be, 0x7f040595
    };
    public static final int[] STYLEABLE_J6 = new int[] { 0x7f040362 };
    public static final int[] STYLEABLE_L6 = new int[] { 0x7f04038d, 0x7f04058c };
    public static final int[] STYLEABLE_M6 = new int[] { 0x7f0403db, 0x7f0403e1 };
    public static final int[] STYLEABLE_N6 = new int[] {
            0x010100c4, 0x010100eb, 0x010100f1,
            0x7f040213, 0x7f040214, 0x7f040215,
            0x7f040216, 0x7f040217, 0x7f0402df,
            0x7f04041f, 0x7f040490, 0x7f0404a2
    };
    public static final int[] STYLEABLE_O6 = new int[] { 0x7f040285 };
    public static final int[] STYLEABLE_Q6 = new int[] { 0x7f04007e };
    public static final int[] STYLEABLE_S6 = new int[] {
            0x01010034, 0x0101014f, 0x01010150,
            0x7f040199, 0x7f04019b, 0x7f0401d9,
            0x7f04024b, 0x7f04025d, 0x7f0403c7,
            0x7f0404b7, 0x7f0404b8, 0x7f040547
    };
    public static final int[] STYLEABLE_T6 = new int[] {
            0x01010034, 0x010100da, 0x0101011f,
            0x0101014f, 0x01010150, 0x01010220,
            0x01010264, 0x7f040036, 0x7f040037,
            0x7f040044, 0x7f040101, 0x7f040152,
            0x7f04019a, 0x7f040250, 0x7f040255,
            0x7f04025d, 0x7f040273, 0x7f0402dc,
            0x7f04040b, 0x7f04040c, 0x7f040447,
            0x7f040448, 0x7f040449, 0x7f0404be,
            0x7f0404c7, 0x7f040587, 0x7f040596
    };
    public static final int[] STYLEABLE_U6 = new int[] {
            0x7f040170, 0x7f040171, 0x7f040172,
            0x7f040173, 0x7f040174, 0x7f040176,
            0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a
    };
    public static final int[] STYLEABLE_F6_2 = new int[] {
            0x7f040163, 0x7f040164, 0x7f040165,
            0x7f040166, 0x7f040167, 0x7f040168,
            0x7f040169, 0x7f040451, 0x7f040459,
            0x7f0404b7, 0x7f0404b8
    };
    public static final int[] STYLEABLE_G6_2 = new int[] {
            0x0101011f, 0x01010120, 0x01010440,
            0x7f040055, 0x7f040079, 0x7f04016f, 0x7f040451, 0x7f040459
    };
    public static final int[] STYLEABLE_M6_2 = new int[] {
            0x0101000e, 0x01010024, 0x01010146, 0x010102de,
            0x010102df, 0x7f040252, 0x7f040253, 0x7f0402d3,
            0x7f0402d4, 0x7f04038e, 0x7f040531, 0x7f040532,
            0x7f040536, 0x7f040537, 0x7f040538, 0x7f04053c,
            0x7f04053d, 0x7f04053e, 0x7f040542, 0x7f040543,
            0x7f040544, 0x7f040567, 0x7f040568, 0x7f040569, 0x7f04056e
    };
    public static final int[] STYLEABLE_N6_2 = new int[] { 0x7f04048d, 0x7f04048e, 0x7f04048f };
    public static final int[] STYLEABLE_O6_2 = new int[] {
            0x0101011f, 0x7f040024, 0x7f040039,
            0x7f040052, 0x7f040055, 0x7f040056,
            0x7f0401d9, 0x7f040374, 0x7f040451,
            0x7f040459
    };
    public static final int[] STYLEABLE_Z6 = new int[] {
            0x010100b2, 0x01010176, 0x0101017b,
            0x01010262, 0x7f0403fe
    };
    public static final int[] STYLEABLE_A7 = new int[] { 0x010100d0, 0x7f04015a };
    /**
     * Same six values in the same order as STYLEABLE_LOWER_H, but a separate object, so changing
     * an element of one does not show in the other.
     */
    public static final int[] STYLEABLE_B7 = new int[] {
            0x0101011c, 0x01010194, 0x01010195,
            0x01010196, 0x0101030c, 0x0101030d
    };
    public static final int[] STYLEABLE_C7 = new int[] { 0x01010199 };
    public static final int[] STYLEABLE_D7 = new int[] { 0x7f04019c };
    public static final int[] STYLEABLE_E7 = new int[] {
            0x01010124, 0x01010125, 0x01010142,
            0x7f04047b, 0x7f040494, 0x7f0404c9,
            0x7f0404ca, 0x7f0404cc, 0x7f040539,
            0x7f04053a, 0x7f04053b, 0x7f040566,
            0x7f040570, 0x7f040571
    };
    public static final int[] STYLEABLE_F7 = new int[] { 0x7f040588 };
    public static final int[] STYLEABLE_G7 = new int[] {
            0x01010002, 0x010100f2, 0x0101014f
    };
    public static final int[] STYLEABLE_H7 = new int[] {
            0x7f0404cd, 0x7f0404ce, 0x7f0404cf,
            0x7f0404d0, 0x7f0404d1, 0x7f0404d2,
            0x7f0404d3, 0x7f0404d4, 0x7f0404d5,
            0x7f0404d6, 0x7f0404d7, 0x7f0404d8,
            0x7f0404d9, 0x7f0404da, 0x7f0404db,
            0x7f0404dc, 0x7f0404dd, 0x7f0404de,
            0x7f0404df, 0x7f0404e0, 0x7f0404e1,
            0x7f0404e2, 0x7f0404e4, 0x7f0404e5,
            0x7f0404e7, 0x7f0404e8, 0x7f0404e9
    };
    public static final int[] STYLEABLE_J7 = new int[] {
            0x01010095, 0x01010096, 0x01010097,
            0x01010098, 0x0101009a, 0x0101009b,
            0x01010161, 0x01010162, 0x01010163,
            0x01010164, 0x010103ac, 0x01010585,
            0x7f04023d, 0x7f040248, 0x7f0404ee,
            0x7f040525
    };
    public static final int[] STYLEABLE_X7 = new int[] { 0x7f040520 };
    /**
     * Seventy-two entries in 24 rows of three, positions 0 to 71. It is the shortest array here
     * that still admits the largest index constant, 0x47 (71).
     */
    public static final int[] STYLEABLE_Z7 = new int[] {
            0x0101000e, 0x0101009a, 0x0101011f,
            0x0101013f, 0x01010150, 0x01010157,
            0x0101015a, 0x7f04008e, 0x7f04008f,
            0x7f040090, 0x7f040091, 0x7f040092,
            0x7f040093, 0x7f040094, 0x7f040095,
            0x7f040096, 0x7f040097, 0x7f040098,
            0x7f04017c, 0x7f04017d, 0x7f04017e,
            0x7f04017f, 0x7f040180, 0x7f040181,
            0x7f0401e2, 0x7f0401e3, 0x7f0401e4,
            0x7f0401e5, 0x7f0401e6, 0x7f0401e7,
            0x7f0401e8, 0x7f0401e9, 0x7f0401ee,
            0x7f0401ef, 0x7f0401f0, 0x7f0401f1,
            0x7f0401f2, 0x7f0401f3, 0x7f0401f5,
            0x7f0401f6, 0x7f0401f9, 0x7f040257,
            0x7f040258, 0x7f040259, 0x7f04025a,
            0x7f040262, 0x7f040263, 0x7f040264,
            0x7f040265, 0x7f0403e6, 0x7f0403e7,
            0x7f0403e8, 0x7f0403e9, 0x7f0403ea,
            0x7f0403f4, 0x7f0403f5, 0x7f0403f6,
            0x7f040400, 0x7f040401, 0x7f040402,
            0x7f040451, 0x7f040459, 0x7f0404a4,
            0x7f0404a5, 0x7f0404a6, 0x7f0404a7,
            0x7f0404a8, 0x7f0404a9, 0x7f0404aa,
            0x7f0404c4, 0x7f0404c5, 0x7f0404c6
    };
    public static final int[] STYLEABLE_S9 = new int[] { 0x01010034, 0x7f0401ea, 0x7f0401eb };
    /**
     * Thirty entries (seven rows of four plus two), positions 0 to 29, with 0x7f040554 at index
     * 29.
     */
    public static final int[] STYLEABLE_W9 = new int[] {
            0x010100af, 0x01010140, 0x7f0400a1, 0x7f040109,
            0x7f04010a, 0x7f04015d, 0x7f04015e, 0x7f04015f,
            0x7f040160, 0x7f040161, 0x7f040162, 0x7f04033c,
            0x7f04033e, 0x7f040375, 0x7f04037d, 0x7f0403c5,
            0x7f0403c6, 0x7f0403fe, 0x7f0404bf, 0x7f0404c1,
            0x7f0404c2, 0x7f040548, 0x7f04054c, 0x7f04054d,
            0x7f04054e, 0x7f04054f, 0x7f040550, 0x7f040551,
            0x7f040553, 0x7f040554
    };
    public static final int[] STYLEABLE_X9 = new int[] {
            0x01010034, 0x01010098, 0x010100d5,
            0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f040055
    };
    /**
     * Twelve entries. The same values, offset by one, appear in STYLEABLE_D3, where an extra
     * 0x0101031f comes first, so 0x01010320 is index 0 here and index 1 there.
     */
    public static final int[] STYLEABLE_Y9 = new int[] {
            0x01010320, 0x01010321, 0x01010322,
            0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f040572
    };
    public static final int[] STYLEABLE_Z9 = new int[] {
            0x010100d0, 0x7f04004a, 0x7f040156,
            0x7f040157, 0x7f0401d4, 0x7f0402de,
            0x7f0403bb, 0x7f0403eb, 0x7f0404a3,
            0x7f040573, 0x7f040575
    };
    public static final int[] STYLEABLE_A9 = new int[] {
            0x7f04015a, 0x7f040418, 0x7f040419,
            0x7f04041a, 0x7f04041b
    };
    public static final int[] STYLEABLE_B9 = new int[] {
            0x01010000, 0x010100da, 0x7f0403dd,
            0x7f0403e0, 0x7f04052f
    };
    public static final int[] STYLEABLE_C9 = new int[] { 0x010100d4, 0x7f040055, 0x7f040056 };
    public static final int[] STYLEABLE_D9 = new int[] { 0x010100c4 };
    /**
     * Three ascending entries, positions 0 to 2. Its value 0x010100d0 is also found at index 1 of
     * STYLEABLE_LOWER_I and at index 0 of STYLEABLE_A7.
     */
    public static final int[] STYLEABLE_E9 = new int[] { 0x010100d0, 0x010100f2, 0x010100f3 };
}
