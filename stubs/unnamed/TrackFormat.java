// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import java.util.List;

public class TrackFormat {
    public String sampleMimeType;
    public List initializationData;
}
