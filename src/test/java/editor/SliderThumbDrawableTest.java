/*
 * Draws a SliderThumbDrawable into a 200×40 bitmap at progress 0 and 1, and checks that the red
 * knob colour and the grey track colour swap between the two ends, so the knob follows progress
 * along the track.
 */
package editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderThumbDrawableTest {

    private static Bitmap draw(float progress) {
        SliderThumbDrawable drawable = new SliderThumbDrawable(17f, 40f, Color.GRAY, Color.RED);
        drawable.progress = progress;
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 200, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void knobFollowsProgressAlongTheTrack() {
        // progress 0: the knob sits in the narrow left cap; progress 1: in the wide right cap
        assertEquals(Color.RED, draw(0f).getPixel(8, 20));
        assertEquals(Color.GRAY, draw(0f).getPixel(180, 20));
        assertEquals(Color.RED, draw(1f).getPixel(180, 20));
        assertEquals(Color.GRAY, draw(1f).getPixel(8, 20));
    }
}
