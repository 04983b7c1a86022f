package unnamed;

import de.seltelin.imagesize.MainActivity;

/**
 * Before the unit changes or an image loads: the keyboard goes away and the size inputs lose
 * focus (TaskRunner 21).
 */
public final class UiPrepareTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public UiPrepareTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new TaskRunner(this, (byte) 21).run();
    }
}
