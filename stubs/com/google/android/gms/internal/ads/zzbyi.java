// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzbyi {
    public Object d(Object p0) throws RemoteException {
        return null;
    }

    public Object i(String p0) throws RemoteException {
        return null;
    }
}
