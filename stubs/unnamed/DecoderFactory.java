// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import java.io.IOException;

public interface DecoderFactory {
    CodecAdapter configureCodec(CodecRequest request) throws IOException;
}
