// Stand-in for an internal interface of Google Mobile Ads (ad web view), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.zzv;

public interface zzcly {
    View W1();

    Client P();

    default Holder U1() {
        return null;
    }

    default Info O1() {
        return null;
    }

    default Context getContext() {
        return null;
    }

    class Holder {
        public zzv x0;
    }

    class Info {
        public Object a;
    }

    class Client {
        public Runnable h;
    }

    default void C() {
    }
}
