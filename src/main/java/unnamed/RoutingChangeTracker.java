/*
 * Forwards audio routing changes of one AudioTrack to a RoutedDeviceListener. The constructor
 * registers a RoutingCallback on a Handler for the calling thread's Looper, and the static
 * onRoutingChanged hands each new routing to the tracker. detachRoutingCallback unregisters the
 * callback and clears the field.
 */
package unnamed;

import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class RoutingChangeTracker {
    public final RoutedDeviceListener listener;
    public RoutingCallback routingCallback;
    public final AudioTrack track;

    public RoutingChangeTracker(AudioTrack audioTrack, RoutedDeviceListener listener) {
        this.track = audioTrack;
        this.listener = listener;
        this.routingCallback = new RoutingCallback(this);
        audioTrack.addOnRoutingChangedListener(this.routingCallback, new Handler(Looper.myLooper()));
    }

    public static void onRoutingChanged(RoutingChangeTracker tracker, AudioRouting audioRouting) {
        tracker.notifyRoutedDevice(audioRouting);
    }

    private void notifyRoutedDevice(AudioRouting audioRouting) {
        // A null routingCallback means detach has already run, so late notifications are dropped;
        // routings that report no routed device are skipped too.
        if (this.routingCallback != null && audioRouting.getRoutedDevice() != null) {
            this.listener.onRoutedDeviceChanged(audioRouting.getRoutedDevice());
        }
    }

    /**
     * Must run at most once after construction: a second call finds routingCallback null and
     * throws NullPointerException from requireNonNull.
     */
    public void detachRoutingCallback() {
        RoutingCallback callback = this.routingCallback;
        Objects.requireNonNull(callback);
        this.track.removeOnRoutingChangedListener(callback);
        this.routingCallback = null;
    }
}
