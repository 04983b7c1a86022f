// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public class ProfileCompressionConfig {
    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder();
    }

    public void setMaxDurationMs(int value) {
    }

    public void setInitialDelayMs(int value) {
    }

    public void setJitter(float value) {
    }

    public void setDefaultMode() {
    }

    public void setMaxDelayMs(int value) {
    }

    public void setMultiplier(float value) {
    }
}
