package unnamed;

import android.view.MotionEvent;

import photoeditor.sticker.StickerView;

/** Touch events of a sticker control icon (DrawableIcon): finger down on it, moved, lifted. */
public interface TouchListener {
    void onTouchDown(StickerView view, MotionEvent event);

    void onTransform(StickerView view, MotionEvent event);

    void onTouchUp(StickerView view, MotionEvent event);
}
