// Stand-in for an internal class of Play Billing (its logger), under its shrunk name (not in the served 8.0.0), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.play_billing;

public final class y0_2 {
    public static void v(String tag, String message, Throwable error) {
    }
}
