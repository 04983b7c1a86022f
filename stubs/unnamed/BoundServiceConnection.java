// Stand-in for an internal class of a library's bound-service client, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BoundServiceConnection implements ServiceConnection {
    public BoundServiceConnection(ServiceConnectionManager manager, byte kind) {
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
