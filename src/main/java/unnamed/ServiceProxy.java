/*
 * A RemoteService over a remote IBinder, whose binder and descriptor go unchanged to
 * RemoteBinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends RemoteBinderBase implements RemoteService {

    public ServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
