/*
 * Fixes DEFAULT_VALUE at 0 and builds one zzfpr when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfpr;

public abstract class ConstantsHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new zzfpr();
    }
}
