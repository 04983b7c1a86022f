// Stand-in for an internal type of a library, named by a library role of r_2; holds only the members those lines call.
package executor;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
    }
}
