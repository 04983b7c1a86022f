/*
 * Exposes the measurement, event and logger objects together with the Android Context and Clock,
 * so callers can get all of them from one provider.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzgf;

public interface MeasurementServices {
    zzaa getMeasurementService();

    zzgf getEventService();

    zzey getLogger();

    Context getContext();

    Clock getClock();
}
