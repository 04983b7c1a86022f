/*
 * Holds a packed SDK version code and compares, hashes and tests equality by that integer alone,
 * while toString returns fixed text.
 */
package unnamed;

public final class SdkVersion implements Comparable {
    public static final SdkVersion CURRENT = new SdkVersion();
    public final int code;

    public final int hashCode() {
        return this.code;
    }

    public SdkVersion() {
        /* 2.2.20 packed as (major << 16) | (minor << 8) | patch */
        this.code = 131604;
    }

    /**
     * Every instance is built with the same code, so this always returns 0 between instances; an
     * argument that is not an SdkVersion throws ClassCastException.
     */
    public final int compareTo(Object obj) {
        SdkVersion sdkVersion = (SdkVersion) obj;
        return this.code - sdkVersion.code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test makes null and other types return false before the second cast is
        // reached.
        return (obj instanceof SdkVersion ? (SdkVersion) obj : null) != null && this.code == ((SdkVersion) obj).code;
    }

    public final String toString() {
        return "2.2.20";
    }
}
