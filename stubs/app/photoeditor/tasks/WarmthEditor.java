// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package app.photoeditor.tasks;

public class WarmthEditor {
    public static final Object UNSET = new Object();

    public ResultFuture result;

    public Object value = UNSET;
}
