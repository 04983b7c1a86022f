// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper, unnamed/ComponentFactory; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface zzagi {
    Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
