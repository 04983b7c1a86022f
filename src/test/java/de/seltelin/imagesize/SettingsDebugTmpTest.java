package de.seltelin.imagesize;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDebugTmpTest {
    @Test
    public void debug() {
        ShadowLog.stream = System.out;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("client " + activity.billingClient + " ready " + (activity.billingClient == null ? null : activity.billingClient.isReady()));
        activity.buttonIapRemoveAdsClicked(null);
        for (int i = 0; i < 2; i++) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(100); } catch (Exception e) {} }
        System.out.println("ready after " + activity.billingClient.isReady());
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(); System.out.println("dialog " + d + " " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
    }
}
