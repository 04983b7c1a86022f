// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package m7;

import android.os.IBinder;
import android.os.IInterface;
import java.util.ArrayList;
import m4.g_2;

public class l_2 {
    public ArrayList d;

    public Object e;

    public boolean f;

    public g_2 h;

    public IBinder.DeathRecipient i;

    public IInterface k;
}
