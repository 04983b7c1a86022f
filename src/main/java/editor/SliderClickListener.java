/*
 * Turns the warmth tool's confirm and cancel clicks into a fade of the clicked view, paired with a
 * SliderRunnable: mode 0 to cancel and mode 1 to apply.
 */
package editor;

import android.view.View;

public final class SliderClickListener implements View.OnClickListener {

    public final WarmthToolView owner;
    public final int mode; // 0 = confirm (cancels when unchanged), otherwise = cancel




    public SliderClickListener(WarmthToolView s, int m) {

        this.owner = s;
        this.mode = m;
    }

    @Override
    public void onClick(View v) {

        switch(mode) {

            case 0: {

                WarmthToolView slider = owner;
                // Only progress exactly 50 takes the cancel path; 49 or 51 applies, and only then
                // is desktopContainer disabled.
                if (slider.warmthBar.getProgress() == 50) {

                    BitmapUtils.fadeOut(v, new SliderRunnable(slider, 0));
                } else {

                    View doneButton = slider.desktopContainer;
                    if (doneButton != null) {

                        doneButton.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(v, new SliderRunnable(slider, 1));
                }
                break;
            }
            default: {

                WarmthToolView slider = owner;
                BitmapUtils.fadeOut(v, new SliderRunnable(slider, 0));
                break;
            }
        }
    }
}
