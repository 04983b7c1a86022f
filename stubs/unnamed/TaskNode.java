// Stand-in for an internal class of Play Billing (a toString helper's value node), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class TaskNode {
    public TaskNode next;
    public Object value;
}
