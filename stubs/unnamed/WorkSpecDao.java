// Stand-in for an internal interface of AndroidX WorkManager, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public interface WorkSpecDao {
}
