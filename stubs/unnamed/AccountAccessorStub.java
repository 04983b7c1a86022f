// Stand-in for Play services basement's IAccountAccessor.Stub and its proxy zzt as the shrinker's version had them (the served basement has another shape), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import com.google.android.gms.common.internal.IAccountAccessor;

public class AccountAccessorStub implements IAccountAccessor {
    public static int a;

    public AccountAccessorStub(IBinder binder, String descriptor) {
    }

    public Account zzb() {
        return null;
    }

    public IBinder asBinder() {
        return null;
    }
}
