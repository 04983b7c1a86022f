// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package app.photoeditor.tasks;

public class ResultFuture {
    public static void fail(String p0) {
    }
}
