// Stand-in for an internal class of Google Mobile Ads (overlay display service client), under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class dp {
    public static Log c;
    public String b;
    public Connection a;

    public static boolean b(String value) {
        return false;
    }

    public static class Connection {
        public Object k;
    }

    public interface Log {
        void d(Throwable error, String format, Object... args);
    }
}
