/*
 * Carries out one crop-screen action on a CropView2, chosen by kind. Kind 0 restores the saved
 * aspect ratio, and kind 1 shows an aspect-ratio picker dialog. Kind 2 converts the on-screen crop
 * frame into a pixel rectangle of pendingBitmap and starts the crop on a background thread. Any
 * other kind cancels and releases the owner, and kind 2 does the same when no usable rectangle
 * results.
 */
package editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allario.photoeditor.api.AspectRatioOption;

import de.seltelin.imagesize.R;

public final class CropTask implements Runnable {
    public final int kind;
    public final CropView2 owner;

    public CropTask(CropView2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Restores the aspect-ratio index saved in preferences, or 0 when none was stored.
                SharedPreferences sp = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE);
                int cropState = sp.getInt("cropSelectedAspectRatio", 0);
                owner.selectAspectRatio(cropState);
                break;
            }
            case 1: {
                if (owner.cropView != null) {
                    owner.initAspectRatioOptions();
                    // Labels are read from aspectRatioOptions after initAspectRatioOptions runs,
                    // in list order, so each row's position in the dialog matches its option
                    // index.
                    CharSequence[] labels = new CharSequence[owner.aspectRatioOptions.size()];
                    for (int i = 0; i < owner.aspectRatioOptions.size(); ++i) {
                        labels[i] = ((AspectRatioOption) owner.aspectRatioOptions.get(i)).label;
                    }
                    Context ctx = owner.getContext();
                    if (ctx != null) {
                        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(ctx, R.layout.photo_editor_dialog_list_item, labels);
                        View titleView = LayoutInflater.from(ctx).inflate(R.layout.photo_editor_dialog_title_centered, null);
                        TextView titleText = titleView.findViewById(R.id.dialogTitle);
                        titleText.setText(ctx.getString(R.string.photo_editor_tool_crop_choose_aspect_ratio));
                        AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.PhotoEditorDialogTheme)
                            .setCustomTitle(titleView)
                            .setAdapter(arrayAdapter, new DialogClickListener(owner, 0))
                            .create();
                        dialog.show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.color.photo_editor_dialog_background_color);
                        }
                    }
                }
                break;
            }
            case 2: {
                Bitmap bitmap = owner.pendingBitmap;
                if (bitmap != null) {
                    // The processing indicator is given true when either side of the bitmap
                    // exceeds 2500 px.
                    owner.showProcessing(bitmap.getWidth() > 2500 || owner.pendingBitmap.getHeight() > 2500);
                } else {
                    owner.showProcessing(false);
                }
                Bitmap source = owner.pendingBitmap;
                CropRect result = null;
                if (source != null && !source.isRecycled() && owner.cropView != null) {
                    // The crop frame is in view coordinates. Intersecting it with the fitted image
                    // rectangle drops any part outside the picture, and a frame that misses the
                    // image produces no crop.
                    RectF imageRect = CropView2.getFittedImageRect(owner.cropImage);
                    if (imageRect != null) {
                        RectF cropRect = new RectF(owner.cropView.getCropRect());
                        if (cropRect.intersect(imageRect)) {
                            // Scales view offsets to bitmap pixels. Example: an image rect of
                            // (100, 200, 900, 800) on a 4000x3000 bitmap scales by 5, so a frame
                            // of (300, 300, 700, 600) becomes x 1000, y 500, size 2000x1500.
                            float scaleX = owner.pendingBitmap.getWidth() / imageRect.width();
                            float scaleY = owner.pendingBitmap.getHeight() / imageRect.height();
                            int x = Math.round((cropRect.left - imageRect.left) * scaleX);
                            int y = Math.round((cropRect.top - imageRect.top) * scaleY);
                            int width = Math.round(cropRect.width() * scaleX);
                            int height = Math.round(cropRect.height() * scaleY);
                            // Rounding can push an edge a pixel past the bitmap, so the origin is
                            // clamped at zero and the size is trimmed to the bitmap's edges.
                            if (x < 0) {
                                x = 0;
                            }
                            if (y < 0) {
                                y = 0;
                            }
                            if (x + width > owner.pendingBitmap.getWidth()) {
                                width = owner.pendingBitmap.getWidth() - x;
                            }
                            if (y + height > owner.pendingBitmap.getHeight()) {
                                height = owner.pendingBitmap.getHeight() - y;
                            }
                            // A crop of 1 px or less in either direction is rejected.
                            if (width > 1 && height > 1) {
                                result = new CropRect(x, y, width, height);
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    }
                }
                if (source != null && result != null) {
                    // The crop itself runs off the main thread with the source bitmap and the
                    // rectangle. Without a result, the owner's cancel listener is notified and the
                    // owner is released.
                    new Thread(new androidx.emoji2.text.m_2(1, owner, source, result)).start();
                } else {
                    if (owner.cancelListener != null) {
                        owner.cancelListener.onCancel();
                    }
                    owner.release();
                }
                break;
            }
            default: {
                if (owner.cancelListener != null) {
                    owner.cancelListener.onCancel();
                }
                owner.release();
                break;
            }
        }
    }
}
