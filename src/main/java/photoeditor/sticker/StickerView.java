/*
 * Keeps the stickers, draws them above the child views, and turns touches into edits of the
 * current sticker. On a down near a control icon of the current sticker, the view records the
 * sticker's centre, distance, angle and matrix in the public gesture fields. It then hands down,
 * move and up to that icon's TouchListener. Otherwise the topmost sticker under the finger becomes
 * current and is dragged by translating a copy of its down matrix. A short tap on the sticker that
 * was already current reports onStickerClicked.
 */
package photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.callback.EditCallbackListener;

import de.seltelin.imagesize.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentFactory;
import unnamed.MediaCodecHelper;
import unnamed.MultiFacade;

/**
 * Holds the stickers over the image (its child views): a sticker is moved by dragging it; the
 * current one gets a border and three control icons, delete (left top), flip (right top) and
 * scale/rotate (right bottom), whose touches go to their TouchListener.
 */
public class StickerView extends FrameLayout {
    /**
     * Drawing order, last on top. findSticker searches from the end so that the top sticker wins,
     * and bringToFrontCurrentSticker moves a touched sticker to the end.
     */
    public final ArrayList<BaseSticker> stickers = new ArrayList<>();
    public final ArrayList<DrawableIcon> icons = new ArrayList<>(3);
    /**
     * Null when nothing is selected; a down on empty space clears it.
     */
    public BaseSticker currentSticker;
    public boolean showIcons;
    public boolean showBorder;
    public boolean bringToFrontCurrentSticker;
    /** While set (rendering the result, or released) the view takes no touches and hides the controls. */
    public boolean locked;
    /**
     * Receives onStickerClicked; when it is null, taps are not reported.
     */
    public EditCallbackListener operationListener;

    // Gesture state, also read and written by the icons' TouchListeners.
    public final float[] boundPoints = new float[8];
    public final float[] mappedBoundPoints = new float[8];
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /**
     * Set on an icon down to the sticker's centre in view coordinates.
     */
    public final PointF midPoint = new PointF();
    public final PointF center = new PointF();
    /**
     * Distance from the down point to the sticker's centre, recorded on an icon down for the
     * icon's listener.
     */
    public float oldDistance;
    public float oldRotation;
    public boolean rotationStarted;
    public float rotationOffset;
    /**
     * 24 dp in pixels, e.g. 72 at density 3.
     */
    public final float minStickerSize;

    public DrawableIcon currentIcon;
    public float downX;
    public float downY;
    /**
     * Set by a down on a sticker; moves translate the current sticker only while it holds.
     */
    public boolean dragging;
    /**
     * Whether the down hit the sticker that was already current; only such a down can end as a
     * click.
     */
    public boolean tapOnCurrent;
    /**
     * A finger that moves less than this many pixels between down and up counts as a tap.
     */
    public final float touchSlop;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minStickerSize = 24f * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2f * density);
        // findIcon returns the first icon in this list whose hit circle contains the point, so
        // this order decides which icon wins where hit areas overlap.
        icons.add(new DrawableIcon(context.getDrawable(R.drawable.photo_editor_sticker_icon_delete), DrawableIcon.LEFT_TOP, MediaCodecHelper.DEFAULT));
        icons.add(new DrawableIcon(context.getDrawable(R.drawable.photo_editor_sticker_icon_flip), DrawableIcon.RIGHT_TOP, MultiFacade.VARIANT_25));
        icons.add(new DrawableIcon(context.getDrawable(R.drawable.photo_editor_sticker_icon_scale), DrawableIcon.RIGHT_BOTTOM, ComponentFactory.DEFAULT_INSTANCE));
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBringToFrontCurrentSticker(boolean bringToFront) {
        this.bringToFrontCurrentSticker = bringToFront;
    }

    /**
     * A true value locks the view, which then ignores touches and draws no border or icons.
     */
    public void setInEdit(boolean inEdit) {
        this.locked = inEdit;
    }

    public BaseSticker getCurrentSticker() {
        return currentSticker;
    }

    public EditCallbackListener getOnStickerOperationListener() {
        return operationListener;
    }

    /**
     * Returns the live list, so any change to it alters the drawing order directly.
     */
    public List<BaseSticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public List<DrawableIcon> getIcons() {
        return icons;
    }

    /** Adds the sticker at the centre, its longer side half the view's shorter side, and makes it current. */
    public void addSticker(BaseSticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        // The longer side is scaled to half the view's shorter side. For example, a 200x100
        // sticker in a 1080x1920 view gives scale 1080/2/200 = 2.7 and a drawn size of 540x270. A
        // zero-sized sticker keeps scale 1; before layout the view's size is 0, which gives scale
        // 0.
        float scale = Math.max(w, h) > 0 ? Math.min(getWidth(), getHeight()) / 2f / Math.max(w, h) : 1f;
        sticker.matrix.setScale(scale, scale);
        // Centres the scaled sticker: (1080-540)/2 = 270 and (1920-270)/2 = 825 in the example
        // above.
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void remove(BaseSticker sticker) {
        stickers.remove(sticker);
        // Clears the selection so that no border or icons are drawn for a sticker that is gone.
        if (currentSticker == sticker) currentSticker = null;
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) remove(currentSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers appear above them.
        super.dispatchDraw(canvas);
        for (BaseSticker sticker : stickers) sticker.draw(canvas);
        if (currentSticker == null || locked) return;
        float[] p = currentSticker.getMappedBoundPoints();
        if (showBorder) {
            // The border runs through left-top, right-top, right-bottom and left-bottom. The
            // corner order of getBoundPoints does not go round the edge, hence the index order 0,
            // 2, 6, 4.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        }
        if (!showIcons) return;
        // Icon positions are recomputed on every draw because gestures keep changing the sticker's
        // matrix.
        placeIcons();
        for (DrawableIcon icon : icons) icon.draw(canvas);
    }

    /** Puts each icon on its corner of the current sticker. */
    private void placeIcons() {
        float[] p = currentSticker.getMappedBoundPoints();
        for (DrawableIcon icon : icons) {
            // The position selects a corner pair. For example, RIGHT_BOTTOM (3) reads p[6] and
            // p[7].
            icon.x = p[icon.position * 2];
            icon.y = p[icon.position * 2 + 1];
            // Offsets by half the icon's size so that the icon is centred on the corner.
            icon.matrix.setTranslate(icon.x - icon.getWidth() / 2f, icon.y - icon.getHeight() / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down gives up the whole gesture.
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                currentIcon = showIcons && currentSticker != null ? findIcon(x, y) : null;
                if (currentIcon != null) {
                    // The icon's gesture is measured from the sticker's centre.
                    float[] c = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
                    // Maps the sticker's own centre through its matrix to view coordinates.
                    currentSticker.matrix.mapPoints(c);
                    midPoint.set(c[0], c[1]);
                    oldDistance = (float) Math.hypot(c[0] - x, c[1] - y);
                    // For example, with the centre at (540, 960) and a down at (640, 960),
                    // oldDistance is 100 and oldRotation is atan2(0, -100) = 180 degrees.
                    oldRotation = (float) Math.toDegrees(Math.atan2(c[1] - y, c[0] - x));
                    rotationStarted = false;
                    rotationOffset = 0f;
                    downMatrix.set(currentSticker.matrix);
                    currentIcon.event.onTouchDown(this, event);
                    invalidate();
                    return true;
                }
                BaseSticker touched = findSticker(x, y);
                // This is computed before currentSticker is overwritten; in the other order, it
                // would always compare the touched sticker with itself.
                tapOnCurrent = touched != null && touched == currentSticker;
                currentSticker = touched;
                dragging = touched != null;
                invalidate();
                // A down on empty space clears the selection and returns false, so this gesture
                // brings no further events.
                if (touched == null) return false;
                downMatrix.set(touched.matrix);
                if (bringToFrontCurrentSticker) {
                    // Moving the sticker to the end draws it on top and makes findSticker find it
                    // first.
                    stickers.remove(touched);
                    stickers.add(touched);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.event.onTransform(this, event);
                } else if (dragging && currentSticker != null) {
                    // The translation is applied to the down matrix using the total offset since
                    // the down, so repeated moves do not accumulate. For example, a down at (100,
                    // 100) and a move to (130, 90) translate by (30, -10).
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    currentSticker.matrix.set(moveMatrix);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onTouchUp(this, event);
                } else if (dragging && tapOnCurrent && operationListener != null
                        && Math.hypot(x - downX, y - downY) < touchSlop) {
                    operationListener.onStickerClicked(currentSticker);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up reaches this point by falling through, so both up and cancel reset the icon
                // and drag state.
                currentIcon = null;
                dragging = false;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed but ignored.
                return true;
        }
    }

    private DrawableIcon findIcon(float x, float y) {
        placeIcons();
        for (DrawableIcon icon : icons) {
            // The hit area is 1.5 times the icon's radius. A 48x48 icon has radius 24, so it is
            // hit within 36 pixels of its centre.
            if (Math.hypot(icon.x - x, icon.y - y) <= icon.getRadius() * 1.5f) return icon;
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private BaseSticker findSticker(float x, float y) {
        // The search runs from the end of the list, the top of the drawing order, so overlapping
        // stickers resolve to the visible one.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }
}
