/*
 * Holds one shared zzfpn instance, created when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfpn;

public abstract class EngineHolder {
    public static final zzfpn ENGINE = new zzfpn();
}
