/*
 * Dialog click listener tied to a WebView JsResult; each click passes the result, the dialog and
 * the button index to one of three static f60 methods picked by the selector captured at
 * construction.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.f60;

public final class JsResultClickListener
        implements DialogInterface.OnClickListener /* targets: f60.a, f60.b, f60.c */ {

    /** The captured target object. */
    public final JsResult result;

    /** Sub-case selector. */
    public final int selector;

    public JsResultClickListener(JsResult result, int selector) {
        this.selector = selector;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0 selects f60.a, 1 selects f60.b, and any other value selects f60.c.
        switch (selector) {
            case 0:
                f60.a(result, dialog, which);
                return;
            case 1:
                f60.b(result, dialog, which);
                return;
            default:
                f60.c(result, dialog, which);
                return;
        }
    }
}
