package unnamed;

import android.graphics.Bitmap;

import com.allario.photoeditor.api.PhotoEditorView;

import de.seltelin.imagesize.MainActivity;

/**
 * The photo editor's answers: Done makes the edited bitmap the new source image (with a new
 * preview and size) and closes the editor; Cancel closes it and keeps the image; an error is
 * shown.
 */
public final class PhotoEditorActionListener implements PhotoEditorView.OnEditorActionListener {
    public final MainActivity activity;

    public PhotoEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(Bitmap result) {
        MainActivity activity = this.activity;
        activity.sourceBitmap = result;
        activity.displayBitmap = ImageHelper.scaleDownBitmap(result, activity.maxSmallSizePixels, false);
        activity.currentSize = new ImageSize("", result.getWidth(), result.getHeight());
        activity.fileNameLabel.setText(result.getWidth() + " x " + result.getHeight());
        activity.removeEditor();
        activity.showImage();
        activity.updateLayout(false);
        activity.resetImageMatrix();
    }

    @Override
    public final void onCancel() {
        activity.removeEditor();
    }

    @Override
    public final void onError(String errorMessage) {
        activity.reportError(activity, new Exception(errorMessage));
    }
}
