// Stand-in for a library's internal class, named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class PendingListOwner {
}
