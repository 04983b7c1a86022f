// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package playback;

import analytics.EventQueue;
import java.util.List;
import media.TimelinePeriod;

public class PlayerCore {
    public EventQueue analyticsQueue;

    public boolean hasPendingReason;

    public int maskIndex;

    public long maskPositionMs;

    public int pendingAcks;

    public int pendingReason;

    public TimelinePeriod period;

    public PlaybackState playbackState;

    public List<Object> sourceHolders;

    public void updateState(PlaybackState state, int reason, boolean seek, int discontinuityReason, long seekTimeUs, int mediaItemIndex) {
    }
}
