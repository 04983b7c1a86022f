// Stand-in for an internal type of a library, named by a library role of BitmapTask2; holds only the members those lines call.
package scheduling;

import transport.UploadTarget;

public class RetryScheduler {
    public Object schedule(UploadTarget p0, int p1, boolean p2) {
        return null;
    }
}
