// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public enum ProtoEnum {
    UNRECOGNIZED;

    public static ProtoEnum forNumber(int number) {
        return null;
    }
}
