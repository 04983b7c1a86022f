// Stand-in for an internal class of AndroidX Room (SimpleSQLiteQuery), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class SimpleQuery {
    public SimpleQuery(String sql, Object args, byte kind) {
    }
}
