// Stand-in for an internal interface of Google Mobile Ads (ad web view), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzcly {
    View W1();

    Client P();

    class Client {
        public Runnable h;
    }
}
