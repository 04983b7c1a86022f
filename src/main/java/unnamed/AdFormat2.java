/*
 * Five ad formats, sharing one static FormatConverter instance.
 */
package unnamed;

public enum AdFormat2 {
    BANNER,
    MREC,
    INTERSTITIAL,
    REWARDED,
    NATIVE;

    public static final FormatConverter converter = new FormatConverter();

    AdFormat2() {
    }
}
