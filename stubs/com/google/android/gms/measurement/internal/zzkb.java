// Stand-in for an internal type of Google Analytics for Firebase (measurement), named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

import app.task.MeasurementTask;

public class zzkb {
    public void f() {
    }

    public void h() {
    }

    public void n(zzab property) {
    }

    public zzp r(boolean p0) {
        return null;
    }

    public zzkb s() {
        return null;
    }

    public void u(MeasurementTask p0) {
    }
}
