// Stand-in for an internal class of Google Mobile Ads (its audio-track releaser), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

public final class zzth {
    public static final Object o = new Object();
    public static int q;
    public static ExecutorService p;
}
