// Stand-in for an internal class of AndroidX lifecycle (LiveData under its shrunk name), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package androidx.lifecycle;

public class b {
    public static Object k;
    public final Object a = new Object();
    public Object f;

    public void e(Object value) {
    }
}
