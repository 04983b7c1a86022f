// Stand-in for an internal type of the Meta Audience Network, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.facebook.ads;

public interface MediaViewListener {
    default void a_6(Object p0) {
    }

    default String[] getSupportedFeatures() {
        return null;
    }

    default void h(Throwable p0) {
    }
}
