// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import java.io.File;

public interface InstanceProvider {
    default int getItemCount() {
        return 0;
    }

    default Object getProto() {
        return null;
    }

    default void r(float p0) {
    }

    default File zza_5() {
        return null;
    }
}
