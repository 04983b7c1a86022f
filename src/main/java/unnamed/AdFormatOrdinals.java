/*
 * Builds a lookup from each ad format's ordinal to a case number from 1 to 4 for switch
 * statements; any slot not assigned stays 0.
 */
package unnamed;

import com.unity3d.ads.AdFormat;

public abstract class AdFormatOrdinals {
    public static final int[] $SwitchMap$com$unity3d$ads$AdFormat;

    static {
        // A constant that is absent at run time throws NoSuchFieldError. That error is swallowed,
        // so the slot keeps 0 and the other assignments still run.
        int[] ordinals = new int[AdFormat.values().length];
        try {
            ordinals[AdFormat.UNSPECIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdFormat.BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdFormat.INTERSTITIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdFormat.REWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$unity3d$ads$AdFormat = ordinals;
    }
}
