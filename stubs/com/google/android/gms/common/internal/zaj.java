// Stand-in for an internal interface of Google Play services under the name the merged library roles of
// EditorConfig and ProxyTargetHolder implement. play-services-base, which is served, has an interface of the
// same name with other (shrunk) members, so this copy takes its place in the build; nothing here calls the
// served one. Holds only the members those roles implement.
package com.google.android.gms.common.internal;

public interface zaj {

}
