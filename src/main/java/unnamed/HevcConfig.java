/*
 * Parses an HEVC decoder configuration record into one NAL unit buffer plus video properties.
 * parse reads the arrays twice: the first pass only sums lengths to size the output. The position
 * is then rewound, and the second pass copies each unit behind a four-byte start code while
 * decoding the first SPS.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {

    /**
     * Holds at most one element: the whole start-code-prefixed buffer, or nothing when no NAL
     * units exist.
     */
    public final List nalUnits;
    public final int nalUnitLengthFieldLength;
    /**
     * Bit depths, colour fields and maxNumReorderPics stay -1, pixelWidthHeightRatio 1.0 and
     * codecs null when no leading SPS unit is found.
     */
    public final int bitDepthLuma;
    public final int bitDepthChroma;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final float pixelWidthHeightRatio;
    public final int maxNumReorderPics;
    public final String codecs;

    public HevcConfig(List nalUnits, int nalUnitLengthFieldLength, int bitDepthLuma, int bitDepthChroma, int colorSpace, int colorRange, int colorTransfer, float pixelWidthHeightRatio, int maxNumReorderPics, String codecs) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.bitDepthLuma = bitDepthLuma;
        this.bitDepthChroma = bitDepthChroma;
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.maxNumReorderPics = maxNumReorderPics;
        this.codecs = codecs;
    }

    public static HevcConfig parse(ParsableByteArray parsableByteArray) throws ParsingException {
        try {
            parsableByteArray.skipBytes(21);
            // Only the low two bits count: a byte of 255 gives 3, so the stored length field size
            // is 4.
            int lengthSizeMinusOne = parsableByteArray.readUnsignedByte() & 3;
            int numberOfArrays = parsableByteArray.readUnsignedByte();
            int startPosition = parsableByteArray.position;
            int totalLength = 0;
            // First pass: measure the size needed for all NAL units with start codes
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                parsableByteArray.skipBytes(1);
                int nalUnitCount = parsableByteArray.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < nalUnitCount; nalIndex++) {
                    int nalLength = parsableByteArray.readUnsignedShort();
                    // Each unit needs four extra bytes for its start code; units of 10 and 20
                    // bytes need 38.
                    totalLength += nalLength + 4;
                    parsableByteArray.skipBytes(nalLength);
                }
            }
            // Rewinds so the second pass rereads the same arrays instead of running past them.
            parsableByteArray.setPosition(startPosition);
            byte[] buffer = new byte[totalLength];
            int bitDepthLuma = -1;
            int bitDepthChroma = -1;
            int colorSpace = -1;
            int colorRange = -1;
            int colorTransfer = -1;
            int maxNumReorderPics = -1;
            float pixelWidthHeightRatio = 1.0f;
            String codecs = null;
            int bufferPosition = 0;
            // Second pass: copy the NAL units and parse the first SPS
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                int nalUnitType = parsableByteArray.readUnsignedByte() & 63;
                int nalUnitCount = parsableByteArray.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < nalUnitCount; nalIndex++) {
                    int nalLength = parsableByteArray.readUnsignedShort();
                    System.arraycopy(NalUnitParser.START_CODE, 0, buffer, bufferPosition, 4);
                    bufferPosition += 4;
                    // Copies straight from the backing array, so the skip below is what advances
                    // the reader past the unit.
                    System.arraycopy(parsableByteArray.data, parsableByteArray.position, buffer, bufferPosition, nalLength);
                    // 33 is the SPS NAL unit type
                    if (nalUnitType == 33 && nalIndex == 0) {
                        HevcSpsInfo sps = NalUnitParser.parseHevcSps(buffer, bufferPosition, bufferPosition + nalLength);
                        // Depths are stored minus eight, so a stored 2 means 10-bit.
                        bitDepthLuma = sps.bitDepthLumaMinus8 + 8;
                        bitDepthChroma = sps.bitDepthChromaMinus8 + 8;
                        colorSpace = sps.colorSpace;
                        colorRange = sps.colorRange;
                        colorTransfer = sps.colorTransfer;
                        pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
                        maxNumReorderPics = sps.maxNumReorderPics;
                        codecs = CodecStrings.buildHevc(sps.generalProfileSpace, sps.generalTierFlag, sps.generalProfileIdc, sps.generalProfileCompatibilityFlags, sps.constraintBytes, sps.generalLevelIdc);
                    }
                    bufferPosition += nalLength;
                    parsableByteArray.skipBytes(nalLength);
                }
            }
            // An empty record yields an empty list rather than a zero-length buffer.
            List nalUnits = totalLength == 0 ? Collections.EMPTY_LIST : Collections.singletonList(buffer);
            return new HevcConfig(nalUnits, lengthSizeMinusOne + 1, bitDepthLuma, bitDepthChroma, colorSpace, colorRange, colorTransfer, pixelWidthHeightRatio, maxNumReorderPics, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index overrun from truncated input becomes a malformed-input ParsingException.
            throw ParsingException.malformed(e, "Error parsing HEVC config");
        }
    }
}
