/*
 * Reacts to billing-service connection events and to activity results for MainActivity, and passes
 * each follow-up to the UI thread. The mode fixed at construction decides which runnable wraps an
 * activity result. Both connection callbacks work on state held by the activity: billingConnecting
 * is cleared on each callback, and billingReconnectAttempts counts retries, capped at 30 and reset
 * to zero after a successful setup.
 */
package app.imagesize.tasks;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.zz;

import de.seltelin.imagesize.MainActivity;

public final class BillingListener implements f.b_2, BillingClientStateListener {
    public final MainActivity activity;
    public final int mode;

    public BillingListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Mode 0 forwards the cast result together with this listener; every other mode posts a
        // runnable built only from this listener and a fixed code.
        switch (mode) {
            case 0: {
                f.a_2 result = (f.a_2) obj;
                bk task = new bk(16, this, result, false);
                activity.runOnUiThread(task);
                break;
            }

            default: {
                f.a_2 result = (f.a_2) obj;
                zz task = new zz(this, 10);
                activity.runOnUiThread(task);
                break;
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        MainActivity mainActivity = this.activity;
        mainActivity.billingConnecting = false;
        Log.d("Iab", "onBillingServiceDisconnected");
        int i = mainActivity.billingReconnectAttempts;
        // Retries stop after 30 disconnects with no successful setup in between; with the 2000 ms
        // delay that is about a minute of retrying.
        if (i >= 30) {
            Log.d("Iab", "Max reconnect attempts reached");
        } else {
            // The counter goes up before the retry is posted, so when i is 29 it becomes 30 and
            // one last retry is scheduled, giving 30 retries in all.
            mainActivity.billingReconnectAttempts = i + 1;
            mainActivity.handler.postDelayed(new androidx.emoji2.text.t_2(this, 19), 2000L);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        mainActivity.billingConnecting = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only an OK setup restores the retry budget; any other response code keeps the count
            // from earlier disconnects.
            mainActivity.billingReconnectAttempts = 0;
        }
        // The result is passed on whatever its response code, so failures reach the UI side as
        // well.
        mainActivity.runOnUiThread(new bk(18, this, billingResult, false));
    }
}
