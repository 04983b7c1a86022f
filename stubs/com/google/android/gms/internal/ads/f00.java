// Stand-in for an internal type of Google Mobile Ads, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import work.WorkToken;

public class f00 {
    public Object b;

    public Object c;

    public void t(WorkToken token, int reason) {
    }
}
