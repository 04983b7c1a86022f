// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package playback;

import media.MediaTimeline;
import mediasource.PeriodId;

public class PlaybackState {
    public long lastPositionUs;

    public PeriodId periodId;

    public long positionUs;

    public MediaTimeline timeline;
}
