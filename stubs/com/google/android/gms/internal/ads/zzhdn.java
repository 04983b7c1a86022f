// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;
import unnamed.ChoiceModel;

public interface zzhdn {
    default int getViewStart(View p0) {
        return 0;
    }

    default void notifyListeners(ChoiceModel p0) {
    }

    default void o(Bundle p0) {
    }
}
