/*
 * Implements the N2 callback of zzdj: a non-null zze has its b string passed, together with the
 * stored context and two true flags, to browser.i. A null argument does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzax;

public final class UrlLaunchClient extends zzdj {
    public final Context context;
    public final zzax browser;

    public UrlLaunchClient(zzax browser, Context context) {
        this.context = context;
        this.browser = browser;
    }

    @Override
    public final void N2(zze zze) {
        if (zze == null) {
            return;
        }
        Context context = this.context;
        String url = zze.b;
        browser.i(context, url, true, true);
    }
}
