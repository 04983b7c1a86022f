// Stand-in for Play services' internal sign-in coordinator zact as the shrinker's version had it (the served play-services-base has another shape, so this one lives in package unnamed), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.Set;

public class zact {
    public SignInCallbacks g;
    public Client f;
    public Set d;

    public interface Client {
        void i();
    }
}
