// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzahr;

public interface FlagProvider {
    int apply(int value);

    Object convert(Object value);

    long elapsedRealtimeMs();

    zzahr zzc();
}
