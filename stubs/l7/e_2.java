// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package l7;

import android.os.IBinder;
import com.google.android.gms.internal.playcore_hsdp.zza;

public class e_2 extends zza implements g_2 {
    public e_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
