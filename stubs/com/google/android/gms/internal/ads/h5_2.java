// Stand-in for an internal class of Google Mobile Ads (a value callback), under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import app.tasks.TaskRunnable;

public class h5_2 implements ValueCallback<String> {
    public h5_2(TaskRunnable owner, zzbgh source, WebView webView, boolean flag) {
    }

    public void onReceiveValue(String value) {
    }
}
