// Stand-in for an internal type of Google Mobile Ads, named by a library role of BitmapTask2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import transport.UploadTarget;

public class dm {
    public Object c;

    public Object d;

    public Object e;

    public Object g;

    public void b(UploadTarget p0, int p1) {
    }
}
