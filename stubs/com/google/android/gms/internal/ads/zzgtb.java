// Stand-in for an internal interface of Google Mobile Ads (overlay display service), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzgtb {
    void h0(Bundle request, cp callback) throws RemoteException;

    void n3(String caller, Bundle request, cp callback) throws RemoteException;
}
