// Stand-in for Play services' internal resolve-account response zav as the shrinker's version had it (the served play-services-base has another shape, so this one lives in package unnamed), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

public class zav {
    public IBinder b;
    public ConnectionResult c;
}
