// Stand-in for an internal class of AndroidX fragment (DialogFragment's dismiss runnable), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class BaseDialogFragment {
    public DialogInterface.OnDismissListener onDismissListener;
    public Dialog dialog;
}
