package unnamed;

import de.seltelin.imagesize.MainActivity;

/**
 * Sets up the main screen's ads once consent allows them (DispatchRunnable 19: AdMob banner,
 * AppLovin banner and interstitials).
 */
public final class AdLoadHolder implements Runnable {
    public final MainActivity activity;
    public final boolean flag;
    public final byte kind;

    public AdLoadHolder(MainActivity activity, boolean flag, byte kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new DispatchRunnable(this, (byte) 19).run();
    }
}
