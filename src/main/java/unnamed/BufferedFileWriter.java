/*
 * Accumulates bytes in a reusable array and, on flush, writes them to a FileOutputStream through a
 * ProtoEncoder built over that array.
 */
package unnamed;

import java.io.FileOutputStream;

public final class BufferedFileWriter {

    public final int bufferSize;
    public final FileOutputStream out;
    /**
     * position counts the bytes in use, and remaining is reset to bufferSize on each flush.
     */
    public byte[] buffer;
    public int position = 0;
    public int remaining;

    public BufferedFileWriter(FileOutputStream out, int bufferSize) {
        this.out = out;
        // Non-positive sizes fall back to 32768 bytes.
        if (bufferSize <= 0) {
            bufferSize = 32768;
        }

        this.bufferSize = bufferSize;
        this.buffer = new byte[bufferSize];
        this.remaining = bufferSize;
    }

    // Writes the buffered bytes to the stream and resets the buffer.
    public final void flush() {
        // An empty buffer writes nothing, and after a write the same array is reused from index 0.
        if (position > 0 && position >= 1) {
            ProtoEncoder encoder = new ProtoEncoder(position, false, EncodingKind.DEFAULT);
            encoder.data = buffer;
            encoder.writeTo(out);
            position = 0;
            this.remaining = bufferSize;
        }
    }
}
