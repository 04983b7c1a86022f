/*
 * Applies the photo_editor_button_text_all_caps boolean resource to a dialog's positive, negative
 * and neutral buttons once the dialog is shown. Modes 0 and 1 read resources through owner as a
 * Context. Every other mode, including the 2 set by the ImageStripView constructor, casts owner to
 * ImageStripView and does nothing once that view is released.
 */
package editor;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import de.seltelin.imagesize.R;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener
implements DialogInterface.OnShowListener {
    /**
     * getButton on this dialog with -1, -2 and -3 yields the positive, negative and neutral
     * buttons, matching the DialogInterface button constants.
     */
    public final AlertDialog buttonHolder;
    public final int mode;
    public final Object owner;

    /**
     * mode 0, 1 and 2 treat owner as a Context; the other constructor stores an ImageStripView under
     * mode 2.
     */
    public DialogShowListener(AlertDialog dialogButtons, Context context, int n) {
        this.mode = n;
        this.buttonHolder = dialogButtons;
        this.owner = context;
    }

    /**
     * The fixed mode 2 routes onShow to the default branch, which casts owner to ImageStripView
     * and so matches this owner.
     */
    public DialogShowListener(ImageStripView drawEditor, AlertDialog dialogButtons) {
        this.mode = 2;
        this.owner = drawEditor;
        this.buttonHolder = dialogButtons;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            default: {
                if (!((ImageStripView)this.owner).released) {
                    AlertDialog buttons = this.buttonHolder;
                    TextView textView = buttons.getButton(-1);
                    TextView textView2 = buttons.getButton(-2);
                    TextView textView3 = buttons.getButton(-3);
                    boolean bl = ((ImageStripView)this.owner).getContext().getResources().getBoolean(R.bool.photo_editor_button_text_all_caps);
                    // getButton returns null for a button the dialog does not have, so each button
                    // is checked before it is styled.
                    if (textView != null) {
                        textView.setAllCaps(bl);
                    }
                    if (textView2 != null) {
                        textView2.setAllCaps(bl);
                    }
                    if (textView3 == null) return;
                    textView3.setAllCaps(bl);
                    return;
                }
                return;
            }
            case 0: {
                AlertDialog buttons = this.buttonHolder;
                TextView textView = buttons.getButton(-1);
                TextView textView3 = buttons.getButton(-2);
                TextView neutral = buttons.getButton(-3);
                boolean bl = ((Context)this.owner).getResources().getBoolean(R.bool.photo_editor_button_text_all_caps);
                if (textView != null) {
                    textView.setAllCaps(bl);
                }
                if (textView3 != null) {
                    textView3.setAllCaps(bl);
                }
                if (neutral == null) return;
                neutral.setAllCaps(bl);
                return;
            }
            // Case 1 has no body of its own and falls out of the switch into the block below,
            // which does the same as case 0.
            case 1: 
        }
        AlertDialog buttons = this.buttonHolder;
        TextView textView = buttons.getButton(-1);
        TextView textView4 = buttons.getButton(-2);
        TextView neutral = buttons.getButton(-3);
        boolean bl = ((Context)this.owner).getResources().getBoolean(R.bool.photo_editor_button_text_all_caps);
        if (textView != null) {
            textView.setAllCaps(bl);
        }
        if (textView4 != null) {
            textView4.setAllCaps(bl);
        }
        if (neutral == null) return;
        neutral.setAllCaps(bl);
    }
}
