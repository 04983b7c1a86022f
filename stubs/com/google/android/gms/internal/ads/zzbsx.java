// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzbsx {
    public Object L() throws RemoteException {
        return null;
    }

    public Object a(String p0) throws RemoteException {
        return null;
    }
}
