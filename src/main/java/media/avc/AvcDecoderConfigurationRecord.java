/*
 * Holds an H.264 decoder configuration record and converts it to and from bytes: the ByteBuffer
 * constructor parses one, write serializes it, and size predicts how many bytes write produces.
 * All three walk the same layout: four single-byte fields, a byte of padding plus length size, a
 * byte of padding plus SPS count, length-prefixed SPS units, a PPS count byte with length-prefixed
 * PPS units, then, for profiles 100, 110, 122 and 144 with extensions on, three packed chroma and
 * bit-depth bytes and length-prefixed SPS extension units. Padding bits are kept as fields so a
 * parsed record writes back the same bits.
 */
package media.avc;

import db.BitReader;
import db.BitWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import bytes.ByteReader;
import bytes.ByteWriter;

public class AvcDecoderConfigurationRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * Stored in two bits, giving the range 0 to 3.
     */
    public int lengthSizeMinusOne;
    public List<byte[]> sequenceParameterSets = new ArrayList<byte[]>();
    public List<byte[]> pictureParameterSets = new ArrayList<byte[]>();
    /**
     * Starts true; only the parsing constructor clears it, when fewer than four bytes follow the
     * PPS units. Even when true, the extension block is used only for the four listed profiles.
     */
    public boolean hasExtensions = true;

    /**
     * Defaults used when a record is built by hand; parsing sets all three to -1 when no extension
     * block is read.
     */
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExtensions = new ArrayList<byte[]>();

    /**
     * Default padding values are all ones for their widths: 63 fills six bits, 7 fills three and
     * 31 fills five.
     */
    public int lengthSizeMinusOnePaddingBits = 63;
    public int numOfSequenceParameterSetsPaddingBits = 7;
    public int chromaFormatPaddingBits = 31;
    public int bitDepthLumaMinus8PaddingBits = 31;
    public int bitDepthChromaMinus8PaddingBits = 31;


    public AvcDecoderConfigurationRecord() {
    }

    /**
     * The buffer must have at least size() bytes remaining; ByteBuffer.put throws
     * BufferOverflowException otherwise.
     */
    public void write(ByteBuffer stream) {
        ByteWriter.writeUInt8(stream, configurationVersion);
        ByteWriter.writeUInt8(stream, avcProfileIndication);
        ByteWriter.writeUInt8(stream, profileCompatibility);
        ByteWriter.writeUInt8(stream, avcLevelIndication);

        // A fresh BitWriter packs the 6+2 and 3+5 bit pairs into two bytes, which size() counts
        // among its base six.
        BitWriter bitwriterBuffer = new BitWriter(stream);
        bitwriterBuffer.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bitwriterBuffer.writeBits(lengthSizeMinusOne, 2);

        bitwriterBuffer.writeBits(numOfSequenceParameterSetsPaddingBits, 3);
        // The SPS count gets five bits, so lists of up to 31 fit; the PPS count below gets a whole
        // byte.
        bitwriterBuffer.writeBits(sequenceParameterSets.size(), 5);

        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            // Each unit is prefixed by its length as 16 bits, so a unit can be at most 65535
            // bytes.
            ByteWriter.writeUInt16(stream, sequenceParameterSetNALUnit.length);
            stream.put(sequenceParameterSetNALUnit);
        }

        ByteWriter.writeUInt8(stream, pictureParameterSets.size());
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            ByteWriter.writeUInt16(stream, pictureParameterSetNALUnit.length);
            stream.put(pictureParameterSetNALUnit);
        }

        // The same condition appears in size() and the parsing constructor; all three must change
        // together or size and layout drift apart.
        if (hasExtensions && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitWriter bitwriterBuffer2 = new BitWriter(stream);
            bitwriterBuffer2.writeBits(chromaFormatPaddingBits, 6);
            bitwriterBuffer2.writeBits(chromaFormat, 2);

            bitwriterBuffer2.writeBits(bitDepthLumaMinus8PaddingBits, 5);
            bitwriterBuffer2.writeBits(bitDepthLumaMinus8, 3);

            bitwriterBuffer2.writeBits(bitDepthChromaMinus8PaddingBits, 5);
            bitwriterBuffer2.writeBits(bitDepthChromaMinus8, 3);

            ByteWriter.writeUInt8(stream, sequenceParameterSetExtensions.size());
            for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExtensions) {
                ByteWriter.writeUInt16(stream, sequenceParameterSetExtNALUnit.length);
                stream.put(sequenceParameterSetExtNALUnit);
            }
        }
    }

    /**
     * Counts bytes without writing. Example: one 10-byte SPS, one 4-byte PPS, profile 66 gives 6 +
     * (2 + 10) + 1 + (2 + 4) = 25 bytes; at profile 100 with extensions on and no SPS extensions,
     * 4 more give 29.
     */
    public long size() {
        long avcDecConfSize = 6;
        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            avcDecConfSize += 2 + sequenceParameterSetNALUnit.length; // 16bit size + sps
        }
        avcDecConfSize += 1; // numOfPictureParameterSetsPadding, numOfPictureParameterSets
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            avcDecConfSize += 2 + pictureParameterSetNALUnit.length;
        }
        if (hasExtensions && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // Three packed chroma and bit-depth bytes plus the extension count byte.
            avcDecConfSize += 4;
            for (byte[] sequenceParameterSetNALUnit : sequenceParameterSetExtensions) {
                avcDecConfSize += 2 + sequenceParameterSetNALUnit.length;
            }

        }

        return avcDecConfSize;
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExtensions +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }

    /**
     * Reads from the buffer's current position and advances it past the record; a truncated unit
     * makes ByteBuffer.get throw BufferUnderflowException.
     */
    public AvcDecoderConfigurationRecord(ByteBuffer data) {
        configurationVersion = ByteReader.readUInt8(data);
        avcProfileIndication = ByteReader.readUInt8(data);
        profileCompatibility = ByteReader.readUInt8(data);
        avcLevelIndication = ByteReader.readUInt8(data);
        BitReader bvr = new BitReader(data);
        lengthSizeMinusOnePaddingBits = bvr.readBits(6);
        lengthSizeMinusOne = bvr.readBits(2);

        numOfSequenceParameterSetsPaddingBits = bvr.readBits(3);
        int numOfSequenceParameterSets = bvr.readBits(5);
        for (int i = 0; i < numOfSequenceParameterSets; i++) {
            byte[] nal = new byte[ByteReader.readUInt16(data)];
            data.get(nal);
            sequenceParameterSets.add(nal);
        }
        long numOfPictureParameterSets = ByteReader.readUInt8(data);
        for (int i = 0; i < numOfPictureParameterSets; i++) {
            byte[] nal = new byte[ByteReader.readUInt16(data)];
            data.get(nal);
            pictureParameterSets.add(nal);
        }
        // Records that end right after the PPS units carry no extension block; four bytes is the
        // smallest block, three packed bytes and a zero count.
        if (data.remaining() < 4) {
            hasExtensions = false;
        }

        if (hasExtensions && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitReader bitReaderBuffer2 = new BitReader(data);
            chromaFormatPaddingBits = bitReaderBuffer2.readBits(6);
            chromaFormat = bitReaderBuffer2.readBits(2);

            bitDepthLumaMinus8PaddingBits = bitReaderBuffer2.readBits(5);
            bitDepthLumaMinus8 = bitReaderBuffer2.readBits(3);

            bitDepthChromaMinus8PaddingBits = bitReaderBuffer2.readBits(5);
            bitDepthChromaMinus8 = bitReaderBuffer2.readBits(3);

            long numOfSequenceParameterSetExt = ByteReader.readUInt8(data);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] nal = new byte[ByteReader.readUInt16(data)];
                data.get(nal);
                sequenceParameterSetExtensions.add(nal);
            }
        } else {
            // -1 marks that no chroma or bit-depth values were read, either for another profile or
            // a missing block.
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }
    }
}
