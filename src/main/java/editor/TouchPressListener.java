/*
 * Implements hold-to-compare for the editor views: pressing shows the unedited image, and
 * releasing, cancelling or moving outside restores the edit, with the pressed state mirrored on
 * the touched view. The mode fixes the target's type. Modes 0, 1, 4, 5 and 8 clear and then
 * reapply a color filter. Modes 2, 3 and 7 cache the shown drawable in a field of the target and
 * swap in a preview bitmap. Mode 6 swaps between a source bitmap and a result bitmap. Other modes
 * defer to AndroidWebViewContainer.a.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;

public final class TouchPressListener implements View.OnTouchListener {
	public final int mode;
	public final Object target;
	/**
	 * target is cast in onTouch according to mode, so the two must match or a ClassCastException
	 * follows.
	 */
	public TouchPressListener(final Object target, final int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// handled stays false for a failed guard and for actions such as ACTION_MOVE, so only
		// press and release events are reported as handled.
		boolean handled = false;
		switch (mode) {
			case 0:
				SaturationTool saturationTool = (SaturationTool) target;
				// With no usable preview the listener returns false, and the view's own touch
				// handling runs instead.
				if (saturationTool.previewBitmap == null || saturationTool.previewBitmap.isRecycled())
					break;
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Show original
						saturationTool.imageView.setColorFilter(null);
						handled = true;
						break;
					// ACTION_CANCEL and ACTION_OUTSIDE restore the edit too, so a gesture taken
					// over elsewhere doesn't leave the original showing.
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Restore edit
						saturationTool.applyColorFilter();
						handled = true;
						break;
					default:
						break;
				}
				break;

			case 1:
			{
				BrightnessToolView brightnessToolView = (BrightnessToolView) target;
				// Unlike mode 0, this guard also needs zoomImageView, because the filter is set on
				// it rather than on the touched view.
				if (brightnessToolView.zoomImageView == null || brightnessToolView.previewBitmap == null || brightnessToolView.previewBitmap.isRecycled()) {
					break;
				}
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Show original (remove filter)
						brightnessToolView.zoomImageView.setColorFilter(null);
						handled = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Restore brightness filter
						brightnessToolView.applyBrightnessFilter();
						handled = true;
						break;
					default:
						break;
				}
				break;
			}

			case 2:
			{
				WarmthEditor sharpnessView = (WarmthEditor) target;
				if (sharpnessView.previewBitmap == null || sharpnessView.previewBitmap.isRecycled()) {
					break;
				}
				// Only DOWN and the release actions are handled here; other actions return false.
				int motionAction = event.getActionMasked();
				if (motionAction == MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					// Hold to compare: store current sharpened drawable
					sharpnessView.pendingDrawable = sharpnessView.imageView.getDrawable();
					// Show original preview temporarily
					if (sharpnessView.pendingDrawable instanceof BitmapDrawable) {
						Bitmap sharpened = ((BitmapDrawable) sharpnessView.pendingDrawable).getBitmap();
						if (!sharpened.equals(sharpnessView.previewBitmap)) {
							sharpnessView.imageView.setImageBitmap(sharpnessView.previewBitmap);
						} else {
							// No need to swap if already same, clear so nothing changes
							sharpnessView.pendingDrawable = null;
						}
					} else {
						// If drawable is null or not Bitmap, just clear pendingDrawable
						sharpnessView.pendingDrawable = null;
					}
					handled = true;
				} else if (motionAction == MotionEvent.ACTION_UP || motionAction == MotionEvent.ACTION_CANCEL || motionAction == MotionEvent.ACTION_OUTSIDE) {
					v.setPressed(false);
					// Restore sharpened image
					if (sharpnessView.pendingDrawable != null) {
						// Clearing pendingDrawable after restoring means a repeated release event
						// leaves the image as it is.
						sharpnessView.imageView.setImageDrawable(sharpnessView.pendingDrawable);
						sharpnessView.pendingDrawable = null;
					}
					// If null, nothing happened (no change needed)
					handled = true;
				}
				break;
			}

			case 3: {
				FilterMenuView filterMenuView = (FilterMenuView) target;
				// Don't run the hold-to-compare if nothing to compare against
				if (filterMenuView.baseBitmap == null || filterMenuView.baseBitmap.isRecycled()) {
					break;
				}
				// This switch has no default, so ACTION_MOVE and other actions fall out with
				// handled still false.
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Save reference to current filtered image
						filterMenuView.previewDrawable = filterMenuView.previewImage.getDrawable();
						// Show original (baseBitmap) for comparison
						if (filterMenuView.previewDrawable instanceof BitmapDrawable) {
							Bitmap filtered = ((BitmapDrawable) filterMenuView.previewDrawable).getBitmap();
							if (!filtered.equals(filterMenuView.baseBitmap)) {
								filterMenuView.previewImage.setImageBitmap(filterMenuView.baseBitmap);
							} else {
								// If already same, don't swap
								filterMenuView.previewDrawable = null;
							}
						} else {
							// If not Bitmap type, clear previewDrawable to avoid restoring wrong
							filterMenuView.previewDrawable = null;
						}
						handled = true;
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Restore filtered image
						if (filterMenuView.previewDrawable != null) {
							filterMenuView.previewImage.setImageDrawable(filterMenuView.previewDrawable);
							filterMenuView.previewDrawable = null;
						}
						// If it was null, do nothing (nothing to restore)
						handled = true;
						break;
				}
				break;
			}

			case 4:
				ColorToolView colorToolView = (ColorToolView) target;
				// The same guard as mode 1, here for ColorToolView; the unedited look is its
				// zoomImageView without a color filter.
				if (colorToolView.zoomImageView == null || colorToolView.previewBitmap == null || colorToolView.previewBitmap.isRecycled()) {
					break;
				}
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Show original (remove any color filter)
						colorToolView.zoomImageView.setColorFilter(null);
						handled = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Restore color filter
						colorToolView.applyColorFilter();
						handled = true;
						break;
				}
				break;

			case 5:
				ContrastTool contrastTool = (ContrastTool) target;
				// ContrastTool's applyColorFilter is also what SaturationResultTask calls when the
				// image first loads, so a release goes through that same path.
				if (contrastTool.imageView == null || contrastTool.previewBitmap == null || contrastTool.previewBitmap.isRecycled()) {
					break;
				}
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Show original
						contrastTool.imageView.setColorFilter(null);
						handled = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Restore color filter
						contrastTool.applyColorFilter();
						handled = true;
						break;
				}
				break;

			case 6: {
				CropEditor toneCurveToolView = (CropEditor) target;
				// Only sourceBitmap is checked here. resultBitmap is checked at release, and when
				// it is missing or recycled the source stays on screen after the hold.
				if (toneCurveToolView.sourceBitmap == null || toneCurveToolView.sourceBitmap.isRecycled()) {
					break;
				}
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Hold = show original bitmap
						toneCurveToolView.imageView.setImageBitmap(toneCurveToolView.sourceBitmap);
						handled = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Release = restore result bitmap
						if (toneCurveToolView.resultBitmap != null && !toneCurveToolView.resultBitmap.isRecycled()) {
							toneCurveToolView.imageView.setImageBitmap(toneCurveToolView.resultBitmap);
						}
						handled = true;
						break;
				}
				break;
			}

			case 7: {
				ImageEditorView imageEditorView = (ImageEditorView) target;
				// BitmapResultTask also clears ImageEditorView's pendingDrawable when a new image
				// arrives, so a release that lands during loading restores nothing stale.
				if (imageEditorView.previewBitmap == null || imageEditorView.previewBitmap.isRecycled()) {
					break;
				}

				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					// Show original: cache current drawable & display preview
					imageEditorView.pendingDrawable = imageEditorView.imageView.getDrawable();
					if (imageEditorView.pendingDrawable instanceof BitmapDrawable) {
						Bitmap current = ((BitmapDrawable) imageEditorView.pendingDrawable).getBitmap();
						// Example: pressing while the vignetted bitmap is shown caches it and
						// displays previewBitmap; UP then puts the cached drawable back and clears
						// the field.
						if (!current.equals(imageEditorView.previewBitmap)) {
							imageEditorView.imageView.setImageBitmap(imageEditorView.previewBitmap);
						} else {
							imageEditorView.pendingDrawable = null; // nothing to restore
						}
					} else {
						imageEditorView.pendingDrawable = null; // safe fallback
					}
					handled = true;

				} else if (action == MotionEvent.ACTION_UP
						|| action == MotionEvent.ACTION_CANCEL
						|| action == MotionEvent.ACTION_OUTSIDE) {
					v.setPressed(false);
					// Restore original/edited preview
					if (imageEditorView.pendingDrawable != null) {
						imageEditorView.imageView.setImageDrawable(imageEditorView.pendingDrawable);
						imageEditorView.pendingDrawable = null;
					}
					handled = true;
				}
				break;
			}

			case 8:
			{
				WarmthToolView warmthToolView = (WarmthToolView) target;
				// This guard reads scaledBitmap rather than a previewBitmap field.
				if (warmthToolView.scaledBitmap == null || warmthToolView.scaledBitmap.isRecycled()) {
					break;
				}

				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						// Hold = show original image (bypass color filter)
						warmthToolView.zoomImageView.setColorFilter(null);
						handled = true;
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setPressed(false);
						// Release = reapply warm/cool filter
						warmthToolView.applyWarmth();
						handled = true;
						break;
				}
				break;
			}

			default:
				// Any mode outside 0 to 8 passes target, view and event to
				// AndroidWebViewContainer.a and returns its result unchanged, without using
				// handled.
				return AndroidWebViewContainer.a((AndroidWebViewContainer) target, v, event);
		}
		// false here means either a guard failed or the action was neither a press nor a release.
		return handled;
	}
}
