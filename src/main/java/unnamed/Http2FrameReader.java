package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads one header block that spans a frame and the CONTINUATION frames following it.
 */
public final class Http2FrameReader implements ByteSource {
    public final BufferedByteSource source;
    public int length;

    public byte flags;

    public int streamId;

    /**
     * left counts payload bytes still unread in the current frame.
     */
    public int left;

    public short padding;

    public Http2FrameReader(BufferedByteSource source) {
        this.source = source;
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.upstream.timeout();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        while (true) {
            int remaining = this.left;
            BufferedByteSource upstreamSource = this.source;
            if (remaining == 0) {
                // Padding after a payload must be consumed before the next frame header can be
                // read.
                upstreamSource.skip(this.padding);
                this.padding = 0;
                // END_HEADERS flag
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                int previousStreamId = this.streamId;
                // The frame length is a 24-bit field.
                this.length = this.left = Http2ReaderSupport.readMedium(upstreamSource);
                byte type = (byte) (upstreamSource.readByte() & 0xff);
                this.flags = (byte) (upstreamSource.readByte() & 0xff);
                Logger logger = Http2ReaderSupport.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(Http2Support.frameLog(true, this.streamId, this.length, type, this.flags));
                }
                // Masking clears the reserved high bit of the stream id.
                int newStreamId = upstreamSource.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                // Only CONTINUATION frames (type 9) on the same stream may continue a header
                // block.
                if (type != 9) {
                    Http2Support.ioError("%s != TYPE_CONTINUATION", type);
                    throw null;
                } else if (newStreamId != previousStreamId) {
                    Http2Support.ioError("TYPE_CONTINUATION streamId changed");
                    throw null;
                }
            } else {
                // Capped at the frame's remaining bytes so a read never runs into the next frame
                // header.
                long read = upstreamSource.read(sink, Math.min(8192L, remaining));
                if (read == -1) {
                    return -1;
                }
                this.left = (int) (this.left - read);
                return read;
            }
        }
    }
}
