// Stand-in for an internal type of a library, named by a library role of BitmapTask2; holds only the members those lines call.
package upload;

import com.google.android.gms.internal.ads.dm;
import transport.UploadTarget;

public class UploadStateTask {
    public UploadStateTask(dm p0, UploadTarget p1, int p2) {
    }
}
