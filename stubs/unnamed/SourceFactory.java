// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzagf;

public interface SourceFactory {
    ExtractorSource createExtractor(PathHandler handler);

    long getDurationUs(zzagf input);
}
