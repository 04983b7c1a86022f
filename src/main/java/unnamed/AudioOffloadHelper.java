/*
 * Reports offload support for a format and attribute pair.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class AudioOffloadHelper {
    public static OffloadSupport getOffloadMode(AudioFormat format, AudioAttributes attributes, boolean isVorbisStripped) {
        // If the platform refuses offloaded playback, UNSUPPORTED is returned; otherwise the built
        // result marks the format supported and carries isVorbisStripped.
        if (!AudioManager.isOffloadedPlaybackSupported(format, attributes)) {
            return OffloadSupport.UNSUPPORTED;
        }

        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        builder.formatSupported = true;
        builder.vorbisStripped = isVorbisStripped;
        return builder.build();
    }
}
