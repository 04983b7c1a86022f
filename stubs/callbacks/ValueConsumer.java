// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package callbacks;

public class ValueConsumer {
    public void accept(Object value) {
    }
}
