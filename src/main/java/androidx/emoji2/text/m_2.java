package androidx.emoji2.text;

import android.graphics.Bitmap;

import editor.BitmapUtils;
import editor.CropBitmapUpdater;
import editor.CropRect;
import editor.CropView2;

/** Crop tool worker: cuts the chosen rectangle out of the full image, makes its preview and hands both to the tool. */
public final class m_2 implements Runnable {
    public final int kind;
    public final CropView2 owner;
    public final Bitmap source;
    public final CropRect rect;

    public m_2(int kind, CropView2 owner, Bitmap source, CropRect rect) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.rect = rect;
    }

    @Override
    public void run() {
        if (owner.released) return;
        Bitmap cropped = Bitmap.createBitmap(source, rect.first, rect.second, rect.third, rect.fourth);
        // createBitmap hands back the source itself for a full-size rect; the result must be a new bitmap.
        if (cropped == source) cropped = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap preview = BitmapUtils.scaleDownBitmap(cropped, 2500, true);
        if (!owner.released) owner.post(new CropBitmapUpdater(owner, cropped, preview, 0));
    }
}
