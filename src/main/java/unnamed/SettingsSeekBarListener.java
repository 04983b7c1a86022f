/*
 * One listener serves two seek bars, told apart by mode. Mode 0 sends each progress change to
 * updateSizeLabel and saves the final value under PrintCorrection when the drag ends; any
 * other mode calls updateQualityLabel and saves under JpegQualityValue. Saving only in
 * onStopTrackingTouch writes a preference once per drag, not on every step.
 */
package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import de.seltelin.imagesize.SettingsActivity;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final byte mode;
    public final SettingsActivity settingsActivity;

    public SettingsSeekBarListener(SettingsActivity activity, byte kind) {
        this.mode = kind;
        this.settingsActivity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // fromUser is not checked, so programmatic changes also reach the activity, but
                // they are never saved, because saving only happens when touch tracking stops.
                this.settingsActivity.updateSizeLabel(progress);
                return;
            }
            default:
                // progress is not passed on in this mode.
                this.settingsActivity.updateQualityLabel();
                return;
        }
    }

    private final void onSeekStart(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                return;
            }
            default:
                return;
        }
    }

    private final void onSeekStop(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                // Reads the bar's progress at release, so the stored value is the last position of
                // the drag.
                ImageHelper.setPrefInt(seekBar.getProgress(), "PrintCorrection");
                Log.d("", String.valueOf(seekBar.getProgress()));
                return;
            }
            default: {
                ImageHelper.setPrefInt(seekBar.getProgress(), "JpegQualityValue");
                return;
            }
        }
    }
}
