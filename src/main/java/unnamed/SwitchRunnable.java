/*
 * Runnable that acts on its target in one of two ways: code 0 calls the static j, and any other
 * code calls h.
 */
package unnamed;

public final class SwitchRunnable
implements Runnable {
    public final byte type;
    public final com.applovin.impl.u3 task;

    public SwitchRunnable(com.applovin.impl.u3 task, byte type) {
        this.type = type;
        this.task = task;
    }

    @Override
    public final void run() {
        byte kind = this.type;
        com.applovin.impl.u3 target = this.task;
        switch (kind) {
            case 0: {
                com.applovin.impl.u3.j(target);
                return;
            }
            // Codes 1, 2 and negative values all land here.
            default: {
                target.h();
                return;
            }
        }
    }
}
