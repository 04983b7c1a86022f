/*
 * Static wrappers, each making exactly one Android framework call on the object passed in, with
 * fixed arguments; none of them keeps any state.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.widget.RelativeLayout;

import java.util.Collections;

public abstract class AndroidApiHelper {
    public static void setIntentIdentifier(Intent intent, String str) {
        intent.setIdentifier(str);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableOffloadedPlayback(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static void clearGestureExclusionRects(RelativeLayout relativeLayout) {
        // Passing the empty list replaces any exclusion rectangles set earlier, leaving none on
        // the layout; the CanvasView overload below does the same for that view.
        relativeLayout.setSystemGestureExclusionRects(Collections.EMPTY_LIST);
    }

    public static void clearSystemGestureExclusion(CanvasView view) {
        view.setSystemGestureExclusionRects(Collections.EMPTY_LIST);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }
}
