// Stand-in for an internal class of Google Mobile Ads (its service holder), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.internal.ads.zzbgm;

public class zzt {
    public static zzt C;
    public zzax o;
    public Reporter h;
    public zzbgm g;
    public Object k;
    public Loader c;

    public interface Reporter {
        void d(String where, Throwable error);

        void e(String where, Throwable error);

        default boolean i(Object context) {
            return false;
        }
    }

    public interface Loader {
        void E(Context context, Object version);
    }
}
