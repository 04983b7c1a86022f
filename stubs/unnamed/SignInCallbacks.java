// Stand-in for an internal class of Play services base (GoogleApiManager's sign-in callbacks), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import java.util.Set;

public class SignInCallbacks {
    public IAccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public Client client;

    public void onFailure(ConnectionResult result) {
    }

    public interface Client {
        void requestRemoteService(IAccountAccessor accessor, Set scopes);
    }
}
