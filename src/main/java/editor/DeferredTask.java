package editor;

/**
 * Background clean-up started by BitmapUtils.triggerGc once large bitmaps have been dropped.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 asks the runtime to reclaim the bitmaps that were just released.
        System.gc();
    }
}
