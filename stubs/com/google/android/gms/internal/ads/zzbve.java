// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzbve {
    Object convertValue(Object value);

    Object create();
}
