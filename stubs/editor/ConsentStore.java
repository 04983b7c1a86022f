// Stand-in for an internal type of a library, named by a library role of GcRunnable; holds only the members those lines call.
package editor;

import org.json.JSONObject;

public class ConsentStore {
    public static JSONObject consent;
}
