// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import java.io.FileInputStream;

public class PreferenceMessage {
    public static Object getDefaultInstance() {
        return null;
    }

    public static Object parseFrom(FileInputStream p0) throws InvalidProtoException {
        return null;
    }

    public Object writeTo(ProtoOutput p0) {
        return null;
    }
}
