package editor;

import android.view.View;

// Redraws the crop view on every layout change and applies the default crop once it has a size.
public final class ViewportLayoutListener implements View.OnLayoutChangeListener {

    // the CropView being monitored
    public final CropView view;

    public ViewportLayoutListener(CropView view) {
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CropView cropView = view;
        // Any layout change makes the cached image bounds stale, so they are recomputed on the
        // next draw.
        cropView.imageBoundsLoaded = false;
        cropView.postInvalidateOnAnimation();
        // The default crop is applied only while one is still pending and the view has a non-zero
        // size.
        if (cropView.waitingForSize && !cropView.aspectReady) {
            if (cropView.getWidth() > 0 && cropView.getHeight() > 0) {
                cropView.applyDefaultCrop();
            }
        }
    }
}
