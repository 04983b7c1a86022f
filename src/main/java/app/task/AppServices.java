package app.task;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzgf;

/**
 * Accessors for the context, clock, logger and related measurement services.
 */
public interface AppServices {

    /**
     * These accessors return the shared services, letting components reach them through one place.
     */
    zzgf getRegistry();

    Context getContext();

    zzaa getAppMeasurement();

    Clock getClock();

    zzey getLogger();
}
