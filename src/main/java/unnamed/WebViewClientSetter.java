/*
 * Makes the owner the client of its WebView, either directly or by scheduling that work. Mode 0
 * holds the monitor of the owner's field c. It saves a non-null previous client in the owner's
 * field e, sets the owner as the client and then calls b() on it. Any other mode posts a new mode
 * 0 setter to the owner's executor b.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zze;

public final class WebViewClientSetter implements Runnable {
    public final byte mode;
    public final zze owner;

    public WebViewClientSetter(zze target, byte b) {
        this.mode = b;
        this.owner = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        zze target = this.owner;
        switch (b) {
            case 0:
                Object obj = target.c;
                // Holding this lock makes the read, compare and set on f and e one step for all
                // code that synchronizes on the same object.
                synchronized (obj) {
                    WebView webView = target.f;
                    if (webView != null) {
                        WebViewClient webViewClient;
                        try {
                            zzs utils = zzt.C.c;
                            webViewClient = webView.getWebViewClient();
                        } catch (IllegalStateException e) {
                            // If the current client cannot be read, the whole swap is skipped and
                            // e and the view stay as they were.
                            return;
                        }
                        // Skipping when the owner is already the client keeps it from being stored
                        // as its own previous client in e.
                        if (webViewClient != target) {
                            if (webViewClient != null) {
                                // A null previous client leaves any earlier value of e in place.
                                target.e = webViewClient;
                            }
                            webView.setWebViewClient(target);
                            target.b();
                        }
                    }
                }
                return;
            default:
                // Runs the client swap on the owner's executor.
                WebViewClientSetter webViewClientSetter = new WebViewClientSetter(target, (byte) 0);
                target.b.execute(webViewClientSetter);
                return;
        }
    }
}
