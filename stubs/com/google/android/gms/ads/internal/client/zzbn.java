// Stand-in for an internal interface of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbn {
    void f1(Object request) throws RemoteException;
}
