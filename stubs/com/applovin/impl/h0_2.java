// Stand-in for an internal type of AppLovin MAX, named by a library role of RenderTask; holds only the members those lines call.
package com.applovin.impl;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import com.applovin.impl.sdk.p_2;

public class h0_2 {
    public static void a(h0_2 p0, SensorEventListener p1, Sensor p2, int p3, p_2 p4) {
    }
}
