// Stand-in for an internal class of Google Mobile Ads (a toString helper's value node), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class LinkedValue {
    public LinkedValue next;
    public Object value;

    public LinkedValue(int kind) {
    }
}
