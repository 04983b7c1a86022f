// Stand-in for an internal class of Google Mobile Ads, under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;

public class z9_2 {
    public void D0(String script, ValueCallback callback) {
    }
}
