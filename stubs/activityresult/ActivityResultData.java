// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package activityresult;

import android.content.Intent;

public class ActivityResultData {
    public Intent data;

    public int resultCode;
}
