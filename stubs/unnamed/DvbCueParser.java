// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DvbCueParser extends CueParser {
    public Paint defaultPaint;
    public Paint fillRegionPaint;
    public Canvas canvas;
    public DvbDisplayDefinition defaultDisplayDefinition;
    public DvbColorTable defaultColorTable;
    public DvbSubtitleService subtitleService;

    public static int[] default4BitColors() {
        return new int[0];
    }

    public static int[] default8BitColors() {
        return new int[0];
    }
}
