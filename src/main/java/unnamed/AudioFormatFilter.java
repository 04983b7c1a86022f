/*
 * Decides, under the selector's lock, whether an audio track format is acceptable. A format always
 * passes when channel-count constraints are off, when the channel check was skipped, or when it
 * has at most two channels. Any other format passes only on API level 32 or later, and only when
 * the session's spatializer helper is supported, available and enabled, and can spatialize the
 * format with the session's audio attributes. Dolby-family formats also pass when there is no
 * supported spatializer helper.
 */
package unnamed;

public final class AudioFormatFilter implements Condition
{
    public final AudioTrackSelector session;
    
    public AudioFormatFilter(final AudioTrackSelector session) {
        this.session = session;
    }
    
    @Override
    public final boolean apply(final Object o) {
        final AudioTrackSelector session = this.session;
        final TrackFormat format = (TrackFormat)o;
        boolean matches;
        // The parameters and the spatializer state are read while holding session.lock, so they
        // stay consistent with any other code that locks the same object.
        synchronized (session.lock) {
            matches = true;
            // Each break check leaves matches true, which accepts the format without the
            // spatializer test below.
            check: {
                if (session.parameters.constrainChannelCount && !session.channelCheckSkipped && format.channelCount > 2) {
                    final String mimeType = format.sampleMimeType;
                    boolean dolby = false;
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                dolby = true;
                                break;
                            default:
                                break;
                        }
                    }
                    // Dolby formats pass when spatialization is unsupported
                    if (dolby) {
                        // Example: "audio/ac3" with six channels on API 31 is accepted here, while
                        // a non-Dolby six-channel format on API 31 falls through and is rejected.
                        if (Util.sdkVersion < 32) {
                            break check;
                        }
                        final SpatializerHelper helper = session.spatializer;
                        if (helper == null || !helper.supported) {
                            break check;
                        }
                    }
                    final SpatializerHelper helper;
                    // All of these conditions must hold for acceptance, and they short-circuit in
                    // order, so the spatializer is only queried once the helper is known to be
                    // non-null and supported.
                    if (Util.sdkVersion < 32 || (helper = session.spatializer) == null || !helper.supported
                            || !helper.spatializer.isAvailable() || !session.spatializer.spatializer.isEnabled()
                            || !session.spatializer.canSpatialize(session.audioAttributes, format)) {
                        matches = false;
                    }
                }
            }
        }
        return matches;
    }
}
