/*
 * Carries the warmth tool's final action: mode 0 tells editorCallback, if set, about the cancel
 * and releases the tool, while any other mode calls refreshWarmth.
 */
package editor;

public final class SliderRunnable implements Runnable {

    public final WarmthToolView owner;
    public final int mode; // 0 = cancel, otherwise = apply




    public SliderRunnable(WarmthToolView s, int m) {

        this.owner = s;
        this.mode = m;
    }

    @Override
    public void run() {

        switch(mode) {

            case 0: {

                WarmthToolView slider = owner;
                EditCallback listener = slider.editorCallback;
                if (listener != null) {

                    listener.onCancel();
                }
                // Release happens whether or not a callback is set.
                slider.release();
                break;
            }
            default: {

                WarmthToolView slider = owner;
                slider.refreshWarmth();
                break;
            }
        }
    }
}
