/*
 * One global-layout callback shared by several owner types, where kind selects the cast and the
 * action. Kinds 0 to 5 wait until the owner's image view has a drawable, then apply the saved zoom
 * state once, unregister themselves and clear that state. Kinds 7, 8 and the default re-show a
 * popup or dismiss it when its anchor is gone, and they stay registered. Kind 9 shows the spinner
 * popup at most once and unregisters. Kind 6 only hands a task to the activity's UI thread.
 */
package editor;

import android.view.View;
import android.view.ViewTreeObserver;


import de.seltelin.imagesize.MainActivity;

import menu.CascadingItem;
import menu.CascadingPopup;
import menu.StandardPopup;

import widget.DropdownPopup;
import widget.MenuPopup;
import widget.PopupSpinner;

import java.util.ArrayList;

public final class MultiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must match the owner's runtime type; a mismatch throws ClassCastException at the first
     * layout pass.
     */
    public final int kind;
    public final Object owner;

    /**
     * @param owner the object the listener works on
     * @param kind  selects the owner's type:
     *              0: BrightnessToolView, 1: WarmthEditor, 2: ContrastTool, 3: CropEditor,
     *              4: WarmthToolView, 5: SaturationTool, 6: MainActivity, 7: CascadingPopup,
     *              8: StandardPopup, 9: PopupSpinner, any other: DropdownPopup
     */
    public MultiLayoutListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                BrightnessToolView s0 = (BrightnessToolView) owner;
                // A layout pass can come before the image is set; the listener then stays
                // registered and tries again on the next pass.
                if (s0.zoomImageView.getDrawable() != null) {
                    s0.zoomImageView.setZoomState(s0.zoomMatrix);
                    // Unregistering makes the saved state apply once; clearing it afterwards drops
                    // the reference the owner no longer needs.
                    s0.zoomImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s0.zoomMatrix = null;
                }
                break;
            case 1:
                WarmthEditor s1 = (WarmthEditor) owner;
                if (s1.imageView.getDrawable() != null) {
                    s1.imageView.setZoomState(s1.zoomMatrix);
                    s1.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s1.zoomMatrix = null;
                }
                break;
            case 2:
                ContrastTool s2 = (ContrastTool) owner;
                if (s2.imageView.getDrawable() != null) {
                    s2.imageView.setZoomState(s2.zoomMatrix);
                    s2.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s2.zoomMatrix = null;
                }
                break;
            case 3:
                CropEditor s3 = (CropEditor) owner;
                if (s3.imageView.getDrawable() != null) {
                    s3.imageView.setZoomState(s3.zoomState);
                    s3.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s3.zoomState = null;
                }
                break;
            case 4:
                WarmthToolView s4 = (WarmthToolView) owner;
                if (s4.zoomImageView.getDrawable() != null) {
                    s4.zoomImageView.setZoomState(s4.zoomState);
                    s4.zoomImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s4.zoomState = null;
                }
                break;
            case 5:
                SaturationTool s5 = (SaturationTool) owner;
                if (s5.imageView.getDrawable() != null) {
                    s5.imageView.setZoomState(s5.zoomMatrix);
                    s5.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    s5.zoomMatrix = null;
                }
                break;
            case 6:
                MainActivity s6 = (MainActivity) owner;
                // Wraps GlobalLayoutAction(s6, 3) in a TaskRunner of kind 18 and posts it with
                // runOnUiThread; this case never unregisters itself.
                s6.runOnUiThread(new unnamed.TaskRunner(new unnamed.GlobalLayoutAction(s6, (byte) 3), (byte) 18));
                break;
            case 7:
                CascadingPopup s7 = (CascadingPopup) owner;
                ArrayList items = s7.showingItems;
                // Nothing happens while the popup is hidden or has no cascaded items.
                if (!s7.isShowing() || items.size() <= 0) break;
                // Only the first item's window decides modality; a modal popup is left as it is.
                if (!((CascadingItem) items.get(0)).window.modal) {
                    View anchor7 = s7.anchorView;
                    // A missing or no-longer-shown anchor dismisses the whole cascade; otherwise
                    // every cascaded window is shown again.
                    if (anchor7 == null || !anchor7.isShown()) {
                        s7.dismiss();
                    } else {
                        for (int i = 0, size = items.size(); i < (size); i++) {
                            ((CascadingItem) items.get((i))).window.show();
                        }
                    }
                }
                break;
            case 8:
                StandardPopup s8 = (StandardPopup) owner;
                MenuPopup popup = s8.popup;
                // Same rule as the cascading case, but for a single MenuPopup.
                if (!s8.isShowing() || popup.modal) return;
                View anchor8 = s8.anchorView;
                if (anchor8 == null || !anchor8.isShown()) {
                    s8.dismiss();
                } else {
                    popup.show();
                }
                break;
            case 9:
                PopupSpinner s9 = (PopupSpinner) owner;
                // The popup is shown only if it is not already showing. The listener then removes
                // itself, so this runs on one layout pass only.
                if (!s9.getInternalPopup().isShowing()) s9.popup.show(s9.getTextDirection(), s9.getTextAlignment());
                ViewTreeObserver vto9 = s9.getViewTreeObserver();
                if (vto9 != null) vto9.removeOnGlobalLayoutListener(this);
                break;
            default:
                DropdownPopup s10 = (DropdownPopup) owner;
                View anchor10 = s10.anchor;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible; a detached or invisible anchor dismisses the popup, otherwise
                // the content is prepared and shown again.
                if (!anchor10.isAttachedToWindow() || !anchor10.getGlobalVisibleRect(s10.visibleRect)) {
                    s10.dismiss();
                } else {
                    s10.prepareContent();
                    s10.show();
                }
                break;
        }
    }
}
