// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer's analytics collector), named by a library role of unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzpz {
    public Holder d;

    public zznv i(zzxt period) {
        return null;
    }

    public zznv n() {
        return null;
    }

    public void i(zznv eventTime, int eventFlag, Object event) {
    }

    public void f(zznv eventTime, int eventFlag, Object event) {
    }

    public static class Holder {
        public Object e;
    }
}
