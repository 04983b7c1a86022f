// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public class ProfileTimeoutConfig {
    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder();
    }

    public void setConnectTimeoutMs(int value) {
    }

    public void setReadTimeoutMs(int value) {
    }

    public void setWriteTimeoutMs(int value) {
    }

    public void setTotalTimeoutMs(int value) {
    }
}
