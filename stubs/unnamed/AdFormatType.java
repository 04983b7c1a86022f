// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

public enum AdFormatType {
    AD_FORMAT_UNSPECIFIED,
    AD_FORMAT_INTERSTITIAL,
    AD_FORMAT_REWARDED,
    AD_FORMAT_BANNER,
    AD_FORMAT_MREC,
    AD_FORMAT_NATIVE,
    UNRECOGNIZED
}
