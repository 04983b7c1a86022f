/*
 * Listener event carrying new video dimensions. Mode 1, from the one-argument constructor,
 * forwards them to onVideoSizeChanged. Mode 0, from the constructor whose event info is not
 * stored, treats the listener as a metrics collector and fills the size into its pending format.
 */
package unnamed;

public final class VideoSizeDispatcher implements ListenerEvent
{
    public final VideoDimensions format;
    public final byte mode;
    
    public VideoSizeDispatcher(final EventInfo eventInfo, final VideoDimensions format) {
        this.mode = 0;
        this.format = format;
    }
    
    public VideoSizeDispatcher(final VideoDimensions format) {
        this.mode = 1;
        this.format = format;
    }
    
    @Override
    public final void invoke(final Object o) {
        switch (this.mode) {
            default: {
                ((VideoSizeListener)o).onVideoSizeChanged(this.format);
                return;
            }
            case 0: {
                final MetricsCollector collector = (MetricsCollector)o;
                final EsByteSource pending = collector.pendingFormat;
                // Nothing changes when the collector has no pending format.
                if (pending != null) {
                    final TrackFormat trackFormat = (TrackFormat)pending.format;
                    // Fill in the video size when the pending format has no width yet
                    if (trackFormat.width == -1) {
                        final TrackFormatBuilder builder = trackFormat.buildUpon();
                        final VideoDimensions format = this.format;
                        builder.width = format.width;
                        builder.height = format.height;
                        // A new pending entry replaces the old one and keeps its id, since only
                        // the builder copy carries the new size.
                        collector.pendingFormat = new EsByteSource(new TrackFormat(builder), (String)pending.id, (byte)16);
                    }
                }
                final int width = this.format.width;
                return;
            }
        }
    }
}
