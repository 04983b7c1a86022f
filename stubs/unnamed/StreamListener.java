// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import java.io.Serializable;

public interface StreamListener {
    void logResult(int tag, Serializable data);

    void logCompressed();
}
