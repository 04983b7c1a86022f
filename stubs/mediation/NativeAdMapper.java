// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class NativeAdMapper {
    public MediationNativeAdCallback nativeAdCallback;
}
