// Stand-in for an internal interface of Google Mobile Ads (clearcut logger), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbfn extends IInterface {
    void N3(IObjectWrapper context) throws RemoteException;
}
