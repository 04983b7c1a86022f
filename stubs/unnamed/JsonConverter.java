// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

import org.json.JSONObject;

public interface JsonConverter {
    Object convert(JSONObject json);

    JSONObject asJson(Object value);
}
