/*
 * Receives Custom Tabs engagement signals on the binder side and reposts each one to the main
 * thread, so the listener's tasks always run there. Each callback wraps its arguments and a kind
 * byte in a task object. Scroll percentage uses IntBundleTask with kind 2. Session end and
 * vertical scroll share FlagBundleTask, with kinds 0 and 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.IEngagementSignalsCallback;

public final class EngagementSignalsForwarder extends IEngagementSignalsCallback.Stub {
    public final com.inmobi.media.h80 listener;
    public final Handler handler;

    public EngagementSignalsForwarder(com.inmobi.media.h80 listener) {
        super();
        // The Handler is bound to the main looper explicitly, so the forwarder can be constructed
        // on any thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public final void onGreatestScrollPercentageIncreased(int i, Bundle bundle) {
        IntBundleTask task = new IntBundleTask(listener, i, bundle, (byte) 2);
        handler.post(task);
    }

    @Override
    public final void onSessionEnded(boolean value, Bundle bundle) {
        // Kind 0 marks a session end and kind 1 a vertical scroll event; both take a boolean and a
        // Bundle.
        FlagBundleTask task = new FlagBundleTask(listener, value, bundle, (byte) 0);
        handler.post(task);
    }

    @Override
    public final void onVerticalScrollEvent(boolean value, Bundle bundle) {
        FlagBundleTask task = new FlagBundleTask(listener, value, bundle, (byte) 1);
        handler.post(task);
    }
}
