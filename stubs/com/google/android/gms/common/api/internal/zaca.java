// Stand-in for an internal class of Google Play services under the name the merged library role of EditorConfig
// reads. play-services-base, which is served, has a class of the same name with other (shrunk) members, so this
// copy takes its place in the build; nothing here uses the served one. Holds only the members that role reads.
package com.google.android.gms.common.api.internal;

public class zaca {
    public boolean b() {
        return false;
    }
}
