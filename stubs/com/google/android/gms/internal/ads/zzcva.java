// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class zzcva {
    public Object a;

    public ArrayList e;

    public Info f;

    public Builder g;

    public Sink h;

    public static class Builder {
        public ArrayList a(Object a, Info b, boolean c, String d, String e, Object f, Object g, Object h) {
            return null;
        }
    }

    public static class Info {
        public Object c;
    }

    public static class Sink {
        public void b(int kind, ArrayList urls) {
        }
    }
}
