/*
 * Maps playback time to byte offsets for a stream at a fixed bitrate, measuring bytes from the
 * first frame and rounding seek targets down to whole blocks. Duration and data size are derived
 * once in the constructor; getSeekPoints turns a time into one or two bracketing points.
 */
package unnamed;

/**
 * A {@link SeekMap} to handle a constant bitrate seeking in a stream.
 */
public class ConstantBitrateSeekMap implements SeekMap {

  public final long inputLength;
  public final long firstFrameBytes;
  public final int blockSize;
  public final int bitrate;
  public final long durationUs;
  public final long dataSize;
  public final boolean allowUnbounded;

  /**
   * @param inputLength The length of the media in bytes, or -1 if unknown.
   * @param firstFrameBytes Byte offset of the first frame in the file.
   * @param bitrate Bitrate of the stream.
   * @param averageBlockSize Average block size of the stream, in bytes.
   * @param allowUnbounded Whether the seek map is allowed to be unbounded or not.
   */
  public ConstantBitrateSeekMap(
      long inputLength,
      long firstFrameBytes,
      int bitrate,
      int averageBlockSize,
      boolean allowUnbounded) {
    this.inputLength = inputLength;
    this.firstFrameBytes = firstFrameBytes;
    // An unknown block size of -1 becomes 1, so the block rounding below cannot divide by -1.
    this.blockSize = averageBlockSize == -1 ? 1 : averageBlockSize;
    this.bitrate = bitrate;
    this.allowUnbounded = allowUnbounded;
    if (inputLength == -1) {
      dataSize = -1;
      // With unknown length the data size stays -1 and the duration gets a sentinel value.
      durationUs = -9223372036854775807L;
    } else {
      dataSize = inputLength - firstFrameBytes;
      // Duration is bytes times 8 times one million over bitrate; 1,000,000 bytes at 128,000 bits
      // per second gives 62,500,000 microseconds.
      durationUs = Math.max(0, dataSize) * 8 * 1000000L / bitrate;
    }
  }

  @Override
  public boolean isSeekable() {
    return dataSize != -1 || allowUnbounded;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // An unknown-length stream that may not be unbounded can only seek to its first frame.
    if (dataSize == -1 && !allowUnbounded) {
      SeekPoint startPoint = new SeekPoint(0, firstFrameBytes);
      return new SeekPoints(startPoint, startPoint);
    }

    // The byte offset is bitrate times time over 8,000,000, rounded down to a block: 10 seconds at
    // 128,000 bits per second is 160,000 bytes, which becomes 159,711 with 417-byte blocks.
    long targetSample = (bitrate * timeUs) / 8000000L;
    targetSample = (targetSample / blockSize) * blockSize;
    if (dataSize != -1) {
      // Avoid seeking to an EOF.
      targetSample = Math.min(targetSample, dataSize - blockSize);
    }
    // The clamp to zero covers negative times and data shorter than one block.
    targetSample = Math.max(targetSample, 0);

    long seekPosition = targetSample + firstFrameBytes;
    long seekTimeUs = Math.max(0, seekPosition - firstFrameBytes) * 8 * 1000000L / bitrate;
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);

    // When the chosen point falls before the requested time and the next block still lies inside
    // the input, a second point one block later is returned so the two bracket the target.
    if (dataSize != -1 && seekTimeUs < timeUs && (seekPosition + blockSize) < inputLength) {
      long secondSeekPosition = seekPosition + blockSize;
      long secondSeekTimeUs = Math.max(0, secondSeekPosition - firstFrameBytes) * 8 * 1000000L / bitrate;
      return new SeekPoints(
          seekPoint,
          new SeekPoint(secondSeekTimeUs, secondSeekPosition));
    } else {
      return new SeekPoints(seekPoint, seekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
