// Stand-in for an internal class of a library (an immutable list), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable, com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package r7;

import java.util.ArrayList;

public class m0_2 extends ArrayList {
    public static m0_2 e;
}
