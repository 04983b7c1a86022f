// Stand-in for an internal type of Google Play services, named by a library role of EditorConfig, ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.concurrent.locks.Lock;

public class a_2 {
    public GoogleApiClient.ConnectionCallbacks c;

    public GoogleApiClient.ConnectionCallbacks d;

    public Bundle h;

    public ConnectionResult i;

    public ConnectionResult j;

    public boolean k;

    public Lock l;

    public static void h(a_2 p0, int p1) {
    }

    public static void i(a_2 p0) {
    }
}
