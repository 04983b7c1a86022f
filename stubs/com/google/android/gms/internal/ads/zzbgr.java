// Stand-in for an internal class of Google Mobile Ads (content fetcher), named by a library role of unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.view.View;
import unnamed.ContentFetchResult;

public class zzbgr {
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int o;
    public String m;
    public zzbgi d;

    public ContentFetchResult a(View view, zzbgh state) {
        return null;
    }
}
