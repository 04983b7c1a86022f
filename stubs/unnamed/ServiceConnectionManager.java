// Stand-in for an internal class of a library's bound-service client, named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceConnectionManager {
    public IInterface service;
    public boolean binding;
    public boolean connecting;
    public ArrayList pendingTasks;
    public BoundServiceConnection connection;
    public Context context;
    public Intent bindIntent;
    public BinderAdapter binderAdapter;
    public CopyOnWriteArrayList listeners;
    public IBinder.DeathRecipient deathRecipient;

    public interface BinderAdapter {
        Object asInterface(IBinder binder);
    }
}
