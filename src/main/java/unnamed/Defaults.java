/*
 * Two shared static instances, each built once with a fixed byte argument.
 */
package unnamed;

public final class Defaults {
    public static final DefaultConfig DEFAULT_CONFIG = new DefaultConfig((byte)14);
    public static final MediaCodecHelper DEFAULT_RESULT = new MediaCodecHelper((byte)15);
}
