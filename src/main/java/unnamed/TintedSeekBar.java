/*
 * A SeekBar that hands tick-mark work to a SeekBarHelper. The constructor checks the theme, then
 * builds the helper and loads attributes into it. Drawable state changes are pushed onto the
 * helper's tick mark drawable, and onDraw paints tick marks after the bar itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintedSeekBar extends SeekBar {
    public final SeekBarHelper mHelper;

    public TintedSeekBar(Context context, AttributeSet attributeSet) {
        // default style attribute
        super(context, attributeSet, 2130903572);
        ThemeChecker.checkTheme(getContext(), this);
        SeekBarHelper mHelper = new SeekBarHelper(this);
        this.mHelper = mHelper;
        // Passes the same style attribute as the super call, so the helper reads the same defaults
        // as the bar.
        mHelper.loadFromAttributes(attributeSet, 2130903572);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper mHelper = this.mHelper;
        View view = mHelper.view;
        Drawable drawable = mHelper.tickMark;
        // Invalidates only when setState reports that the drawable changed, so unchanged state
        // causes no redraw.
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        SeekBarHelper mHelper = this.mHelper;
        Drawable drawable = mHelper.tickMark;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after super.onDraw, so they appear on top of what SeekBar paints.
        this.mHelper.drawTickMarks(canvas);
    }
}
