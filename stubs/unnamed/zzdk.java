// Stand-in for Play Billing's internal future zzdk as the shrinker's billing version had it (the served billing 8.0.0 has another class under that name, so this one lives in package unnamed), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.concurrent.Future;

public interface zzdk extends Future {
}
