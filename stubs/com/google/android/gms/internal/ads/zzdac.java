// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzdac {
    public Target f;

    public static class Target {
        public void H(boolean value) {
        }
    
        public void g(boolean value) {
        }
    }
}
