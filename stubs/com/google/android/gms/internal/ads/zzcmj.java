// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/DispatchTask, unnamed/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zzcmj {
    public Player a;

    public void B(View view, zzcer listener, int kind) {
    }

    public interface Player {
        void Z(long time, boolean flag);
    }
}
