package editor;

/**
 * Sends one float from a slider to the picker: mode 0 sets hue, 1 sets saturation, and any other
 * value sets alpha.
 */
public final class ModeFloatListener implements ProgressListener {
    public final int mode;
    public final ColorPickerView target;

    public ModeFloatListener(ColorPickerView target, int mode) {
        this.mode = mode;
        this.target = target;
    }


            @Override
            public final void onProgress(float value){
                switch (mode){
                    case 0:
                        target.setHue(value);
                        break;
                    case 1:
                        target.setSaturation(value);
                        break;
                    default:
                        // Alpha is written to the field directly, so the listener is notified
                        // by hand here.
                        target.alpha = value * 1.0f + 0.0f;
                        if (target.colorListener != null) {
                            target.colorListener.onSelected(target.getColor());
                        }
                        break;
                }
        }

}
