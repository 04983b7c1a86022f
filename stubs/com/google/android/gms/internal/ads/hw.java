// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class hw {
    public Object c;

    public hw() {
    }

    public hw(int kind, Object executor, Object extras) {
    }
}
