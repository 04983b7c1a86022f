/*
 * Dialog click listener for a WebView geolocation permission prompt: it holds the permission
 * callback and the requesting origin, and on each click forwards both, plus the dialog and the
 * button index, to f60.a or f60.b.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.f60;

public final class GeolocationClickListener
        implements DialogInterface.OnClickListener /* targets: f60.a, f60.b */ {

    /** The captured target object. */
    public final GeolocationPermissions.Callback callback;

    /** Sub-case selector. */
    public final int selector;

    /** First extra captured value. */
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Selector 0 routes to f60.a; any other value routes to f60.b.
        switch (selector) {
            case 0:
                f60.a(callback, origin, dialog, which);
                return;
            default:
                f60.b(callback, origin, dialog, which);
                return;
        }
    }
}
