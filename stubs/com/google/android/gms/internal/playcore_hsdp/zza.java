// Stand-in for an internal type of Google Play services, named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.playcore_hsdp;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zza implements IInterface {
    public zza(IBinder remote, String descriptor) {
    }

    public Parcel G() {
        return null;
    }

    public void O(Parcel p0, int p1) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
