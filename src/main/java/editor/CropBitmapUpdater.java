/*
 * Does the same three steps as BitmapUpdater for CropView2. Mode 1 makes a preview if none was
 * given and posts mode 2 to the crop image. Mode 2 stores the full bitmap, shows the preview and
 * resets the crop controller, and mode 0 hands both bitmaps to the listener and releases the
 * editor. Each branch changes nothing on the editor once it is released.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class CropBitmapUpdater implements Runnable {

    public final Bitmap first, second;
    public final CropView2 owner;
    public final int mode; // 0 = deliver result, 1 = scale down, 2 = show preview




    public CropBitmapUpdater(CropView2 e, Bitmap f, Bitmap s, int m) {

        this.owner = e;
        this.first = f;
        this.second = s;
        this.mode = m;
    }

    @Override
    public void run() {

        Bitmap sample;

        switch(mode) {

            case 0: {

                CropView2 editor = owner;
                if (!editor.released) {

                    if (editor.cancelListener != null) {

                        editor.cancelListener.onDone(first, second);
                    }

                    editor.release();
                }
                break;
            }
            case 1: {

                // Build a scaled-down preview when none was given
                sample = second;
                Bitmap filtered = first;

                if (filtered == null) {

                    filtered = BitmapUtils.scaleDownBitmap(sample, 2500, true);
                }

                CropView2 editor = owner;
                if (editor.cropImage != null && !editor.released) {

                    // As in BitmapUpdater, the full bitmap moves to first and the preview to
                    // second.
                    editor.cropImage.post(new CropBitmapUpdater(editor, sample, filtered, 2));
                }
                break;
            }
            default: {

                CropView2 editor = owner;
                if (!editor.released) {

                    editor.pendingBitmap = first;
                    editor.cropImage.setImageBitmap(second);
                    CropView ctrl = editor.cropView;
                    if (ctrl != null) {

                        ZoomImageView image = editor.cropImage;

                        // The controller is reset and rebound to the image, gets a new layout
                        // listener, and is marked as waiting for a size. The default crop is
                        // applied at once only when the controller is already measured larger than
                        // zero in both directions.
                        ctrl.reset();
                        ctrl.imageView = image;
                        image.addOnLayoutChangeListener(ctrl.layoutListener = new ViewportLayoutListener(ctrl));
                        ctrl.waitingForSize = true;
                        if (ctrl.getWidth() > 0 && ctrl.getHeight() > 0) {

                            ctrl.applyDefaultCrop();
                        }
                    }

                    editor.chooseRatioButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
