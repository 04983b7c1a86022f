/*
 * Holds one zzaf instance, created when the class loads and shared statically.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzaf;

public abstract class SdkHolder {
    public static final zzaf SHARED_INSTANCE = new zzaf();
}
