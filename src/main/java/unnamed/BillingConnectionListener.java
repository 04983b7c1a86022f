/*
 * Reacts to billing connection events and to an activity result for MainActivity, retrying lost
 * connections on a timer and handing results to the UI thread. It reads and writes the activity's
 * billingStarted flag and spareCount retry counter.
 */
package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import de.seltelin.imagesize.MainActivity;

public final class BillingConnectionListener implements ActivityResultCallback<ActivityResult>, BillingClientStateListener {
    public final MainActivity activity;

    public BillingConnectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Forwards the result to the UI thread wrapped in ActionRunnable mode 7.
        this.activity.runOnUiThread(new ActionRunnable((byte) 7, this, result, false));
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
        this.activity.billingStarted = false;
        Log.d("", "onBillingServiceDisconnected");
        // spareCount counts retries since the last successful setup; once 30 retries have been
        // scheduled, later disconnects stop retrying.
        if (this.activity.spareCount >= 30) {
            Log.d("", "Max reconnect attempts reached");
            return;
        }
        this.activity.spareCount = this.activity.spareCount + 1;
        // The next attempt runs 2000 ms later on the activity's main handler rather than at once.
        this.activity.mainHandler.postDelayed(new DispatchRunnable(this, (byte) 18), 2000L);
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        this.activity.billingStarted = false;
        // Response code 0 is the billing library's OK, so only a successful setup resets the retry
        // budget; the result reaches the UI thread either way.
        if (billingResult.getResponseCode() == 0) {
            this.activity.spareCount = 0;
        }
        this.activity.runOnUiThread(new ActionRunnable((byte) 8, this, billingResult, false));
    }
}
