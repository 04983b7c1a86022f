/*
 * Global-layout listener that runs one of eleven actions, picked by mode, against a target whose
 * type must match that mode. Modes 0 to 4 keep popups and menus in step with their anchor views,
 * mode 3 forwards work to MainActivity's UI thread, and the rest restore a saved zoom state on an
 * image editor once its image is loaded. Some actions unregister themselves after one successful
 * run, while others stay registered and repeat on every layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import de.seltelin.imagesize.MainActivity;

import java.util.ArrayList;

public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Selects the branch in onGlobalLayout; a target of the wrong type for its mode throws
     * ClassCastException on the first layout pass.
     */
    public final byte mode;
    public final Object target;

    public GlobalLayoutAction(Object viewModel, byte mode) {
        this.mode = mode;
        this.target = viewModel;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                SpinnerView spinnerView = (SpinnerView) target;
                // Shows the popup only if it is not already showing, then removes this listener so
                // the action runs once.
                if (!spinnerView.getInternalPopup().isShowing()) {
                    spinnerView.popup.show(spinnerView.getTextDirection(), spinnerView.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 1:
                DropdownPopup dropdownPopup = (DropdownPopup) target;
                View view = dropdownPopup.anchorView;
                // Dismisses when the anchor is detached or getGlobalVisibleRect reports it fully
                // clipped; otherwise lays out and reshows the popup. This branch never
                // unregisters, so it repeats on every layout.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(dropdownPopup.visibleRect)) {
                    dropdownPopup.dismiss();
                    return;
                } else {
                    dropdownPopup.updateLayout();
                    dropdownPopup.show();
                    return;
                }
            case 2:
                MenuPopup menuPopup = (MenuPopup) target;
                ArrayList items = menuPopup.items;
                // Acts only while the menu shows, has items and its first item's window is not
                // modal; the first item alone decides this for the whole list.
                if (menuPopup.isShowing() && items.size() > 0 && !((PopupItem) items.get(0)).window.modal) {
                    View view2 = menuPopup.anchorView;
                    // A missing or hidden anchor dismisses the menu; otherwise every item window
                    // is shown again on each layout pass.
                    if (view2 == null || !view2.isShown()) {
                        menuPopup.dismiss();
                        return;
                    }
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        ((PopupItem) items.get(index)).window.show();
                    }
                    return;
                }
                return;
            // Posts TaskRunner mode 18 to the activity's UI thread; the listener stays registered,
            // so this repeats on each layout.
            case 3:
                ((MainActivity) target).runOnUiThread(new TaskRunner(this, (byte) 18));
                return;
            case 4:
                PopupWrapper popupWrapper = (PopupWrapper) target;
                MenuPopupWindow menuPopupWindow = popupWrapper.window;
                // Nothing happens while the wrapper is hidden or its window is modal; otherwise a
                // missing or hidden anchor dismisses it and a visible one reshows the window.
                if (!popupWrapper.isShowing() || menuPopupWindow.modal) {
                    return;
                }
                View view3 = popupWrapper.anchorView;
                if (view3 == null || !view3.isShown()) {
                    popupWrapper.dismiss();
                    return;
                } else {
                    menuPopupWindow.show();
                    return;
                }
            case 5:
                editor.BrightnessToolView imageBrightnessView = (editor.BrightnessToolView) this.target;
                // The saved zoom can only be applied once a drawable exists; until then the
                // listener stays registered and retries on the next layout pass.
                if (imageBrightnessView.zoomImageView.getDrawable() != null) {
                    imageBrightnessView.zoomImageView.setZoomState(imageBrightnessView.zoomMatrix);
                    imageBrightnessView.zoomImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Clearing the saved state together with removing the listener makes the
                    // restore happen once.
                    imageBrightnessView.zoomMatrix = null;
                }
                return;
            case 6:
                editor.WarmthEditor sharpenView = (editor.WarmthEditor) this.target;
                // Same one-shot zoom restore as mode 5, for the WarmthEditor's imageView.
                if (sharpenView.imageView.getDrawable() != null) {
                    sharpenView.imageView.setZoomState(sharpenView.zoomMatrix);
                    sharpenView.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    sharpenView.zoomMatrix = null;
                    return;
                }
                return;
            case 7:
                editor.ContrastTool photoEditView = (editor.ContrastTool) this.target;
                // Same one-shot zoom restore, for the ContrastTool's imageView.
                if (photoEditView.imageView.getDrawable() != null) {
                    photoEditView.imageView.setZoomState(photoEditView.zoomMatrix);
                    photoEditView.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    photoEditView.zoomMatrix = null;
                    return;
                }
                return;
            case 8:
                editor.CropEditor curveUpdateController = (editor.CropEditor) this.target;
                // Same one-shot zoom restore, here using the CropEditor's zoomState field.
                if (curveUpdateController.imageView.getDrawable() != null) {
                    curveUpdateController.imageView.setZoomState(curveUpdateController.zoomState);
                    curveUpdateController.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    curveUpdateController.zoomState = null;
                    return;
                }
                return;
            case 9:
                editor.WarmthToolView warmthEditView = (editor.WarmthToolView) this.target;
                // Same one-shot zoom restore, using the WarmthToolView's zoomState field.
                if (warmthEditView.zoomImageView.getDrawable() != null) {
                    warmthEditView.zoomImageView.setZoomState(warmthEditView.zoomState);
                    warmthEditView.zoomImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    warmthEditView.zoomState = null;
                    return;
                }
                return;
            default:
                // Any mode outside 0 to 9 lands here and expects a SaturationTool target.
                editor.SaturationTool bitmapPreviewView = (editor.SaturationTool) this.target;
                if (bitmapPreviewView.imageView.getDrawable() != null) {
                    bitmapPreviewView.imageView.setZoomState(bitmapPreviewView.zoomMatrix);
                    bitmapPreviewView.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    bitmapPreviewView.zoomMatrix = null;
                    return;
                }
                return;
        }
    }
}
