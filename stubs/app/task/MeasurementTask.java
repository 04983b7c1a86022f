// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package app.task;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzp;

public class MeasurementTask {
    public MeasurementTask(zzkb p0, zzp p1, zzcf p2, int p3) {
    }
}
