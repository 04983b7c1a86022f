// Stand-in for an internal class of Google Mobile Ads (the ad view's controller), named by a library role of unnamed/DispatchRunnable2, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.client;

import android.view.ViewGroup;

public class zzek {
    public ViewGroup l;
    public zzbu i;

    public void b(Object request) {
    }
}
