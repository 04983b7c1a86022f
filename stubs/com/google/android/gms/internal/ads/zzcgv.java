// Stand-in for an internal class of Google Mobile Ads (its executors), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcgv {
    public static Executor f;
}
