// Stand-in for an internal interface of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbu {
    IObjectWrapper zza() throws RemoteException;
}
