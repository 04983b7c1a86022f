package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

/**
 * Back on the main screen: an open photo editor is closed first (unless it handles Back itself),
 * then an open size popup; otherwise a dialog asks before leaving, whose Yes
 * (editor.DialogClickListener) turns this callback off and goes back.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final MainActivity activity;
    public final byte kind;

    public BackPressHandler(MainActivity activity, byte kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = this.activity;
        if (activity.photoEditorView != null) {
            if (!activity.photoEditorView.handleBackPressed()) {
                activity.removeEditor();
            }
            return;
        }
        if (activity.sizePopupLayout.getVisibility() == View.VISIBLE) {
            activity.sizePopupLayout.setVisibility(View.GONE);
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.exit_confirm_message)
                .setPositiveButton(R.string.Yes, new editor.DialogClickListener(this, 2))
                .setNegativeButton(R.string.No, new DialogDismissListener((byte) 1)).show();
    }
}
