// Stand-in for an internal class of Firebase installations, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
    public static Object a(a8.y_2 container) {
        return null;
    }
}
