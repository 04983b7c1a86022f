// Stand-in for an internal type of InMobi, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.inmobi.media;

import android.os.Bundle;

public class f80 {
    public void onGreatestScrollPercentageIncreased(int p0, Bundle p1) {
    }
}
