/*
 * Maps CreativeType ordinals to fixed case numbers: HTML_DISPLAY to 1, VIDEO to 2, and 0 for any
 * other constant. Each catch lets the table build even when its constant is missing at runtime.
 */
package unnamed;

import com.iab.omid.library.unity3d.adsession.CreativeType;

// ordinal lookup table for switches over CreativeType
public abstract class CreativeTypeSwitchMap {
    public static final int[] $SwitchMap$com$iab$omid$library$unity3d$adsession$CreativeType;

    static {
        int[] map = new int[CreativeType.values().length];
        try {
            map[CreativeType.HTML_DISPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreativeType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$iab$omid$library$unity3d$adsession$CreativeType = map;
    }
}
