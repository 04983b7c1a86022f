// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzipe;
import com.google.android.gms.internal.ads.zzipg;

public class AdsComponent {
    public zzcpn adModule;

    public zzipe configProvider;

    public zzipg instanceFactory;

    public zzipe requestProvider;

    public zzipe sharedProvider;

    public zzipe trackingProvider;
}
