package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.SettingsActivity;

/**
 * Receiver of the app's "VSNotificationCenter" broadcasts (purchase state, preset rename and
 * delete). For MainActivity (kind 3) the message is handled on the UI thread by ActionRunnable 9,
 * for SettingsActivity (kind 5) by ActionRunnable 11.
 */
public final class ReceiverHolder extends BroadcastReceiver {
    public final Object owner;
    public final byte kind;

    public ReceiverHolder(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            ((MainActivity) owner).runOnUiThread(new ActionRunnable((byte) 9, this, intent, false));
        } else if (kind == 5) {
            ((SettingsActivity) owner).runOnUiThread(new ActionRunnable((byte) 11, this, intent, false));
        }
    }
}
