// Stand-in for an internal type of Google Play services, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.concurrent.locks.ReentrantLock;

public class a {
    public GoogleApiClient.ConnectionCallbacks c;

    public ConnectionResult j;

    public boolean k;

    public ReentrantLock l;

    public static void h(a client, int cause) {
    }

    public static void i(a client) {
    }
}
