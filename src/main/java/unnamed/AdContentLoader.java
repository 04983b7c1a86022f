/*
 * Defers one of two actions on a shared owner until run() is called. Mode 0 loads the stored
 * string as UTF-8 HTML into the owner's field a. Any other mode hands the string to the object in
 * that same field through its c method. Both paths do nothing when the field is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzcly;

public final class AdContentLoader implements Runnable {
    public final byte mode;
    public final zzbub owner;
    public final String content;

    public AdContentLoader(zzbub loader, String str, byte b) {
        this.mode = b;
        this.owner = loader;
        this.content = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        String str = this.content;
        zzbub loader = this.owner;
        // Only mode 0 takes the HTML path; every other byte value falls to the listener path.
        switch (b) {
            case 0:
                zzcly view = loader.a;
                if (view != null) {
                    view.loadData(str, "text/html", "UTF-8");
                    return;
                }
                return;
            default:
                zzbuc listener = loader.a;
                if (listener != null) {
                    listener.c(str);
                    return;
                }
                return;
        }
    }
}
