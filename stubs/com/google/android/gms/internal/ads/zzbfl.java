// Stand-in for an internal class of Google Mobile Ads (clearcut logger proxy), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;

public class zzbfl implements zzbfn {
    public zzbfl(IBinder binder, String descriptor) {
    }

    public IBinder asBinder() {
        return null;
    }

    public void N3(IObjectWrapper context) {
    }
}
