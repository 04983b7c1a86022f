// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public class PolicyConfig {
    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder();
    }

    public void setCompressionConfig(ProfileCompressionConfig config) {
    }

    public void setTimeoutConfig(ProfileTimeoutConfig config) {
    }
}
