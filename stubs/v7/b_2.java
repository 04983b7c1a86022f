// Stand-in for an internal future of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package v7;

import java.util.concurrent.Future;

public interface b_2 extends Future {
}
