// Stand-in for Play services' internal sign-in response zak as the shrinker's version had it (the served play-services-base has another shape, so this one lives in package unnamed), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public class zak {
    public ConnectionResult b;
    public zav c;
}
