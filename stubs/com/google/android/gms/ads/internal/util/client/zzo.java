// Stand-in for an internal class of Google Mobile Ads (its logger), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.util.client;

public final class zzo {
    public static void a(String message) {
    }

    public static void b(String message, Throwable error) {
    }

    public static void d(String message, Throwable error) {
    }

    public static void f(String message) {
    }

    public static void i(String message, Throwable error) {
    }
}
