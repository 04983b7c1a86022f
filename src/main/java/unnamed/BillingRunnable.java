package unnamed;

import de.seltelin.imagesize.SettingsActivity;

/**
 * Brings the settings screen up to date with the stored purchase state once a purchase check has
 * finished (ready true) or the purchase state was broadcast (ready false): with ads removed, every
 * ad view is hidden.
 */
public final class BillingRunnable implements Runnable {
    public final SettingsActivity activity;
    public final boolean ready;
    public final byte kind;

    public BillingRunnable(SettingsActivity activity, boolean ready, byte kind) {
        this.activity = activity;
        this.ready = ready;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (ImageHelper.isAdsRemoved()) {
            activity.hideAds();
        }
    }
}
