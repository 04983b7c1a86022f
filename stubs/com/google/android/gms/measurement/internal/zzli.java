// Stand-in for an internal type of Google Analytics for Firebase (measurement), named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

import java.util.List;

public class zzli {
    public List<Runnable> p;

    public Worker c() {
        return null;
    }

    public void d() {
    }

    public void t() {
    }

    public static class Worker {
        public void f() {
        }
    }
}
