/*
 * Renders a text sticker: a transparent rectangle drawable with styled text laid out inside it by
 * StaticLayout, plus an optional blurred shadow. The text is shrunk to fit, and ellipsized when
 * even the minimum size is too tall. setText parses the string into styledText, clears the cached
 * layout and reapplies the font weight; draw parses and lays out lazily when either is missing.
 * fitToText resizes the drawable around the text measured at full size and rebuilds the matrix so
 * the sticker keeps its on-screen center, scale and rotation. drawBounds, textBounds, paint and
 * layout are state shared by these methods, and layout must be nulled whenever text or bounds
 * change so layoutText rebuilds it.
 */
package photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.emoji2.text.EmojiCompat;

import de.seltelin.imagesize.R;

import java.util.Locale;

import emoji.EmojiInitCallback;

public final class TextSticker extends BaseSticker {

    /**
     * Supplies the resources and display metrics used for every dp, font-scale and
     * boolean-resource lookup below.
     */
    public final Context context;
    /**
     * Full sticker rectangle that the background drawable is drawn into.
     */
    public final Rect drawBounds;
    /**
     * Inner rectangle that text is laid out in; it starts equal to drawBounds and is inset by
     * padding after fitToText.
     */
    public final Rect textBounds;
    /**
     * Shared by every layout built here: layoutText rewrites its text size, and draw reads its
     * alpha as the text opacity.
     */
    public final TextPaint paint;
    public final float lineSpacingMultiplier = 1.f;
    /**
     * Starting size for fitting; layoutText never shrinks text below minTextSize.
     */
    public final float textSize;
    public final float minTextSize;
    public GradientDrawable drawable;
    public Layout.Alignment alignment;
    public String text;
    public CharSequence styledText;
    /**
     * Cached layout of styledText; null means the next draw must call layoutText.
     */
    public StaticLayout layout;
    /**
     * Selects the switch case in applyWeight: 1 thin, 2 regular, 3 bold.
     */
    public int weight = 2;

    public int layoutState = 0;

    /**
     * Built with this sticker, registered while EmojiCompat is still loading and unregistered in
     * release.
     */
    public EmojiInitCallback emojiCallback = new EmojiInitCallback(this);

    /**
     * When enabled, the alpha of shadowColor becomes the shadow layer's opacity and its RGB
     * becomes a solid fill; a radius of 0 or less turns the shadow off.
     */
    public boolean shadowEnabled = false;
    public int shadowColor = 0xff000000;
    public float shadowRadius = 4f;

    public TextSticker(final Context context) {
        this.context = context;

        // Default size is 100 by 50 dp; at density 2.0 that converts to a 200 by 100 px drawable.
        int widthDp = 100;
        int heightDp = 50;

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(Color.TRANSPARENT);
        int widthPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                widthDp,
                context.getResources().getDisplayMetrics()
        );
        int heightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                context.getResources().getDisplayMetrics()
        );

        bg.setSize(widthPx, heightPx);
        this.drawable = bg;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Both rectangles start at the drawable's intrinsic size, so text initially has no
        // padding.
        drawBounds = new Rect(0, 0,
                getDrawable().getIntrinsicWidth(),
                getDrawable().getIntrinsicHeight());
        textBounds = new Rect(0, 0,
                getDrawable().getIntrinsicWidth(),
                getDrawable().getIntrinsicHeight());
        // Sizes scale with the user font scale and screen density; at density 3 and font scale 1
        // this gives 18 px minimum and 96 px starting size.
        minTextSize = 6f *
                context.getResources().getConfiguration().fontScale *
                context.getResources().getDisplayMetrics().density;
        textSize = 32f *
                context.getResources().getConfiguration().fontScale *
                context.getResources().getDisplayMetrics().density;

        alignment = Layout.Alignment.ALIGN_CENTER;
        paint.setTextSize(textSize);

        RichTextParser.initialize();

        // Load state 0 is EmojiCompat's loading state, so the callback is only registered while
        // emoji data is pending; any throwable, such as EmojiCompat not being initialized, is
        // ignored so construction still succeeds.
        try {
            if (EmojiCompat.get().getLoadState() == 0) {
                EmojiCompat.get().registerInitCallback(emojiCallback);
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(final Canvas canvas) {
        // A null text is treated as an empty string, and empty styled text returns before anything
        // is drawn, background included.
        if (styledText == null) {
            styledText = RichTextParser.parse(text != null ? text : "");
        }
        if (styledText == null || styledText.length() == 0) return;

        // The background is drawn under its own save and restore with the sticker matrix applied.
        canvas.save();

        canvas.concat(matrix);

        if (drawable != null) {
            drawable.setBounds(drawBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        // A second save for the text pass; every return path below restores it.
        canvas.save();
        canvas.concat(matrix);

        // layoutText can leave layout null, for example when textBounds has no area, in which case
        // only the restore is needed.
        if (layout == null) {
            layoutText();
            if (layout == null) {
                canvas.restore();
                return;
            }
        }

        final StaticLayout layout = this.layout;
        // Clamped to at least 1 so the offscreen bitmaps and layers always get a positive size.
        final int contentWidth = Math.max(1, layout.getWidth());
        final int contentHeight = Math.max(1, layout.getHeight());
        // Centers the layout vertically in textBounds: with top 16, height 100 and a layout 60
        // tall, y becomes 16 + 50 - 30 = 36.
        canvas.translate(textBounds.left,
                textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);

        final TextPaint drawPaint = paint;
        int alphaPercent = drawPaint.getAlpha();

        // The shadow is painted before the text, so the text covers it. The text is rendered
        // opaque into an offscreen bitmap, its alpha channel is extracted with a blur, and the
        // result is filled with the shadow color through a layer.
        if (shadowEnabled && shadowRadius > 0f) {
            final Bitmap textBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
            final Canvas textCanvas = new Canvas(textBitmap);
            final TextPaint shadowPaint = paint;

            int originalTextAlpha = shadowPaint.getAlpha();
            // The paint is forced opaque so the blur mask has the full glyph shape whatever the
            // text opacity, then restored before continuing.
            shadowPaint.setAlpha(255);
            layout.draw(textCanvas);
            shadowPaint.setAlpha(originalTextAlpha);

            Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blurPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
            int[] offset = new int[2];
            // extractAlpha reports in offset where the blurred bitmap must be drawn, because the
            // blur spreads past the original edges.
            Bitmap shadowBlurBitmap = textBitmap.extractAlpha(blurPaint, offset);
            textBitmap.recycle();

            int alpha = Color.alpha(shadowColor);
            // Example: shadowColor 0x80336699 gives layer alpha 0x80 (128) and the solid fill
            // 0xFF336699.
            int solidShadowColor = (shadowColor & 0xFFFFFF) | 0xFF000000;

            Paint coloringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            coloringPaint.setStyle(Paint.Style.FILL);
            coloringPaint.setColor(solidShadowColor);
            coloringPaint.setAlpha(255);

            Paint layerPaint = new Paint();
            layerPaint.setAlpha(alpha);

            // The layer is padded by twice the radius on every side so the blur spread is not
            // clipped; radius 4 gives an 8 px margin.
            float extra = shadowRadius * 2f;
            int layerCount = canvas.saveLayer(
                    -extra, -extra, contentWidth + extra, contentHeight + extra, layerPaint
            );

            canvas.drawBitmap(shadowBlurBitmap, offset[0], offset[1], coloringPaint);

            canvas.restoreToCount(layerCount);

            shadowBlurBitmap.recycle();
        }

        // Both SDK branches apply the same opacity rule; only the branch for level 28 and below
        // also redraws replacement spans at higher resolution.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 28) {
            // Alpha 0 draws no text. A partial alpha draws opaque text into a layer that carries
            // the alpha, so overlapping glyph parts are blended once as a whole. Full alpha draws
            // directly.
            if (alphaPercent <= 0) {
                // skip
            } else if (alphaPercent < 255) {
                Paint layerPaint = new Paint();
                layerPaint.setAlpha(alphaPercent);
                int saveCount = canvas.saveLayer(0, 0, contentWidth, contentHeight, layerPaint);

                int originalTextAlpha = drawPaint.getAlpha();
                drawPaint.setAlpha(255);
                layout.draw(canvas);
                drawPaint.setAlpha(originalTextAlpha);

                canvas.restoreToCount(saveCount);
            } else {
                layout.draw(canvas);
            }
        } else {
            if (alphaPercent <= 0) {
                // skip
            } else if (alphaPercent < 255) {
                Paint layerPaint = new Paint();
                layerPaint.setAlpha(alphaPercent);
                int saveCount = canvas.saveLayer(0, 0, contentWidth, contentHeight, layerPaint);

                int originalTextAlpha = drawPaint.getAlpha();
                drawPaint.setAlpha(255);
                layout.draw(canvas);
                drawPaint.setAlpha(originalTextAlpha);

                canvas.restoreToCount(saveCount);
            } else {
                layout.draw(canvas);
            }

            // Replacement spans are redrawn into a supersampled bitmap and scaled back into place.
            if (styledText instanceof Spanned) {
                Spanned spanned = (Spanned) styledText;
                ReplacementSpan[] spans = spanned.getSpans(0, spanned.length(), ReplacementSpan.class);
                if (spans != null && spans.length > 0) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // The scale is taken from the matrix's axis lengths, so rotation does not
                    // reduce it; viewScale is at least 1.
                    float scaleX = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_X]);
                    float scaleY = (float) Math.hypot(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_Y]);
                    float viewScale = Math.max(1f, Math.max(scaleX, scaleY));

                    final float baseTextSizePx = drawPaint.getTextSize();

                    for (ReplacementSpan span : spans) {
                        int spanStart = spanned.getSpanStart(span);
                        int spanEnd = spanned.getSpanEnd(span);
                        // Spans with a negative start or an empty range are skipped.
                        if (spanStart < 0 || spanEnd <= spanStart) continue;

                        int line = layout.getLineForOffset(spanStart);
                        float x = layout.getPrimaryHorizontal(spanStart);
                        int lineTop = layout.getLineTop(line);
                        int lineBase = layout.getLineBaseline(line);
                        int lineBottom = layout.getLineBottom(line);

                        int spanW;
                        try {
                            // Sizes are measured with a null FontMetricsInt. If getSize throws,
                            // the text size rounded up is used as the width, and zero-width spans
                            // are skipped.
                            spanW = span.getSize(drawPaint, spanned, spanStart, spanEnd, null);
                        }
                        catch (Throwable ignore) {
                            spanW = (int) Math.ceil(baseTextSizePx);
                        }
                        if (spanW <= 0) continue;

                        int spanLeft = (int) Math.floor(x);
                        int spanRight = spanLeft + spanW;

                        int spanPxW = Math.max(1, spanRight - spanLeft);
                        int spanPxH = Math.max(1, lineBottom - lineTop);

                        // Supersample factor is the view scale clamped to 1..2 and limited so the
                        // scaled height stays within 512 px. For a 40 by 50 px span at viewScale
                        // 3: heightLimit is 10.24, min(3, 10.24) is 3, and the 2.0 cap gives 2.
                        float maxSide = 512f;
                        float heightLimit = maxSide / Math.max(1, spanPxH);
                        float supersample = Math.max(1f, Math.min(2.0f, Math.min(viewScale, heightLimit)));

                        float texMax = 4096f;
                        // Each scaled side is further limited to 4096 px.
                        if (spanPxW * supersample > texMax || spanPxH * supersample > texMax) {
                            float s1 = texMax / spanPxW;
                            float s2 = texMax / spanPxH;
                            supersample = Math.max(1f, Math.min(supersample, Math.min(s1, s2)));
                        }

                        // Estimates ARGB bytes at 4 per pixel; above 8 MiB the factor falls back
                        // to 1. A 40 by 50 span at factor 2 needs 80 * 100 * 4 = 32000 bytes.
                        float pixelCountEstimate = (spanPxW * supersample) * (spanPxH * supersample) * 4f;
                        if (pixelCountEstimate > 8f * 1024f * 1024f) {
                            supersample = 1f;
                        }

                        // A factor of about 1 skips the redraw, leaving only what layout.draw
                        // already painted.
                        boolean useSupersample = supersample > 1.001f;

                        if (!useSupersample) {
                            continue;
                        }

                        int texW = Math.max(1, Math.round(spanPxW * supersample));
                        int texH = Math.max(1, Math.round(spanPxH * supersample));

                        Bitmap spanBmp = Bitmap.createBitmap(texW, texH, Bitmap.Config.ARGB_8888);
                        spanBmp.setHasMipMap(true);
                        Canvas cCanvas = new Canvas(spanBmp);

                        // The copy gets the scaled text size and full alpha; opacity is applied
                        // later when the bitmap is drawn.
                        TextPaint upPaint = new TextPaint(drawPaint);
                        upPaint.setTextSize(baseTextSizePx * supersample);
                        upPaint.setAlpha(255);

                        cCanvas.save();

                        // Translating by minus the scaled span origin, while passing scaled
                        // coordinates to span.draw, puts the span's top-left at the bitmap's
                        // origin.
                        cCanvas.translate(-spanLeft * supersample, -lineTop * supersample);
                        int uleft = Math.round(spanLeft * supersample), utop = Math.round(lineTop * supersample);
                        int ubase = Math.round(lineBase * supersample), ubottom = Math.round(lineBottom * supersample);
                        // A throwing span leaves the bitmap partly blank instead of aborting the
                        // draw.
                        try {
                            span.draw(cCanvas, spanned, spanStart, spanEnd, uleft, utop, ubase, ubottom, upPaint);
                        }
                        catch (Throwable ignore) {
                        }
                        cCanvas.restore();

                        Paint blit = new Paint(Paint.ANTI_ALIAS_FLAG);
                        blit.setFilterBitmap(true);
                        blit.setDither(true);
                        if (alphaPercent < 255) blit.setAlpha(alphaPercent);

                        Rect src = new Rect(0, 0, spanBmp.getWidth(), spanBmp.getHeight());
                        // The destination is the unscaled span rectangle in layout coordinates, so
                        // the bitmap is filtered down by the factor on top of the glyphs
                        // layout.draw already produced.
                        Rect dst = new Rect(spanLeft, lineTop, spanRight, lineBottom);

                        canvas.drawBitmap(spanBmp, src, dst, blit);

                        spanBmp.recycle();
                    }
                }
            }
        }

        // Undoes the save made for the text pass.
        canvas.restore();
    }

    @Override
    public int getHeight() {
        // Width and height follow the drawable's intrinsic size, which fitToText replaces.
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    public void release() {
        // Unregisters the emoji callback before dropping references; a failure here is ignored so
        // the remaining references are still cleared.
        try {
            EmojiCompat.get().unregisterInitCallback(emojiCallback);
            emojiCallback = null;
        } catch (Throwable ignore) {
        }
        if (drawable != null) {
            drawable = null;
        }
        // With text and styledText cleared, a later draw parses an empty string and returns early.
        layout = null;
        styledText = null;
        text = null;
    }

    @Override
    public BaseSticker copy() {
        drawable = null;
        throw new NullPointerException();
    }

    /**
     * Center alignment is returned unchanged. Otherwise the text's first strong direction (RTL if
     * none is found) is compared with the default locale's direction, and NORMAL and OPPOSITE are
     * swapped when they differ. Example: Hebrew text under an English locale with ALIGN_NORMAL
     * yields ALIGN_OPPOSITE.
     */
    public Layout.Alignment resolveAlignment(CharSequence text) {
        if (this.alignment == Layout.Alignment.ALIGN_CENTER) return this.alignment;
        // Empty text keeps the stored alignment without running the heuristic.
        if (text.length() == 0) return this.alignment;
        final TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
        final boolean isRtl = heuristic.isRtl(text, 0, text.length());
        final Locale systemLocale = Locale.getDefault();
        final boolean isSystemRtl =
                TextUtils.getLayoutDirectionFromLocale(systemLocale) == android.util.LayoutDirection.RTL;
        if (isRtl == isSystemRtl) return this.alignment;
        return this.alignment == Layout.Alignment.ALIGN_NORMAL
                ? Layout.Alignment.ALIGN_OPPOSITE
                : Layout.Alignment.ALIGN_NORMAL;
    }

    public void applyWeight(int newWeight) {
        this.weight = newWeight;
        if (paint == null) return;

        // The script scan runs only when the boolean resource enables fake bold for CJK text;
        // otherwise isCjk stays false.
        boolean isCjk = false;
        boolean useFakeBoldForCjk = context.getResources()
                .getBoolean(R.bool.photo_editor_text_tool_use_fake_bold_for_cjk);
        if (useFakeBoldForCjk) {
            String textForCjkCheck = text != null ? text.toString() : null;
            if (textForCjkCheck != null) {
                int len = textForCjkCheck.length();
                for (int i = 0; i < len; ) {
                    // Iterates by code point, so characters outside the BMP, such as Extension B
                    // ideographs, are classified by their full value.
                    int codePoint = textForCjkCheck.codePointAt(i);
                    Character.UnicodeBlock ub = Character.UnicodeBlock.of(codePoint);
                    String blockName = ub != null ? ub.toString() : null;

                    // Extensions E and F are matched by block name rather than by constant. The
                    // first matching code point ends the scan.
                    if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                            || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                            || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
                            || "CJK_UNIFIED_IDEOGRAPHS_EXTENSION_E".equals(blockName)
                            || "CJK_UNIFIED_IDEOGRAPHS_EXTENSION_F".equals(blockName)
                            || ub == Character.UnicodeBlock.HIRAGANA
                            || ub == Character.UnicodeBlock.KATAKANA
                            || ub == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                            || ub == Character.UnicodeBlock.HANGUL_JAMO
                            || ub == Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A
                            || ub == Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B
                            || ub == Character.UnicodeBlock.HANGUL_SYLLABLES
                            || ub == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
                        isCjk = true;
                        break;
                    }
                    i += Character.charCount(codePoint);
                }
            }
        }

        // Spacing, horizontal scale and fake bold are reset first, so settings from an earlier
        // weight do not carry over.
        paint.setLetterSpacing(0f);
        paint.setTextScaleX(1f);
        paint.setFakeBoldText(false);

        // Weight 1 uses wght 250, and for CJK also tighter spacing and 0.95 horizontal scale.
        // Weight 2 uses 450. Weight 3 uses 800, or for CJK 450 plus fake bold. Other values keep
        // the reset paint without touching the variation settings.
        switch (newWeight) {
            case 0:
                throw new NullPointerException();
            case 1: // Thin
                paint.setFontVariationSettings("'wght' 250");
                if (isCjk) {
                    paint.setLetterSpacing(-0.04f);
                    paint.setTextScaleX(0.95f);
                }
                break;
            case 2: // Regular
                paint.setFontVariationSettings("'wght' 450");
                break;
            case 3: // Bold
                if (isCjk) {
                    paint.setFontVariationSettings("'wght' 450");
                    paint.setFakeBoldText(true);
                } else {
                    paint.setFontVariationSettings("'wght' 800");
                }
                break;
            default:
                break;
        }
    }

    public void setText(final String text) {
        this.text = text;
        // Parsing happens here, and clearing layout makes the next draw lay the new text out; the
        // sticker is not resized until fitToText runs.
        this.styledText = RichTextParser.parse(text);
        layout = null;

        try {
            if (EmojiCompat.get().getLoadState() == 0) {
                EmojiCompat.get().registerInitCallback(emojiCallback);
            }
        } catch (Throwable ignore) {
        }
        // Reapplied because CJK detection in applyWeight depends on the new text.
        applyWeight(this.weight);
    }

    public void fitToText() {
        // The current placement is captured before the drawable is replaced, so it can be restored
        // around the new size.
        if (text == null) return;

        final Matrix mappedStickerMatrix =
                new Matrix(matrix);

        float[] values = new float[9];
        mappedStickerMatrix.getValues(values);
        final int drawableWidth = getDrawable()
                .getIntrinsicWidth();
        final int drawableHeight = getDrawable()
                .getIntrinsicHeight();
        final float centerX = drawableWidth / 2f;
        final float centerY = drawableHeight / 2f;
        final float[] stickerCenter = new float[]{centerX, centerY};
        final float[] mappedStickerCenter =
                new float[2];
        mappedStickerMatrix.mapPoints(mappedStickerCenter, stickerCenter);
        // For a rotation of t degrees, MSKEW_X is -sin t and MSCALE_X is cos t, so this gives -t,
        // and the later postRotate negates it back. A sticker rotated 30 degrees gives -30 here.
        final float mappedStickerRotateRadian = (float) Math.atan2(values[Matrix.MSKEW_X],
                values[Matrix.MSCALE_X]);
        final float mappedStickerRotateDegree = (float) Math.toDegrees(mappedStickerRotateRadian);
        final float scaleX = values[Matrix.MSCALE_X];
        final float skewY = values[Matrix.MSKEW_Y];
        // Scale is the length of the matrix's first column; a uniform scale of 2 at any rotation
        // yields 2.
        final float mappedStickerScale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
        // Text is measured at full textSize in a 500 dp wide layout, independent of the current
        // bounds, so lines wrap only past that width.
        int measureWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                500,
                context.getResources().getDisplayMetrics()
        );

        TextPaint mPaint = new TextPaint(paint);
        mPaint.setTextSize(textSize);
        final int layoutUnboundWidth = measureWidth;
        CharSequence seq = styledText != null ? styledText : "";
        StaticLayout staticLayout = StaticLayout.Builder.obtain(seq, 0, seq.length(), mPaint, layoutUnboundWidth)
                .setAlignment(resolveAlignment(styledText != null ? styledText : ""))
                .setLineSpacing(0f, lineSpacingMultiplier)
                .setIncludePad(true)
                .build();
        // The content width is the widest line rounded up, not the 500 dp layout width.
        int maxLineWidth = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            maxLineWidth =
                    Math.max(maxLineWidth, (int) Math.ceil(staticLayout.getLineWidth(i)));
        }
        final int contentWidth = maxLineWidth;
        final int contentHeight = staticLayout.getHeight();
        // Padding is 8 scaled by font scale and density; at density 2, content of 300 by 120 px
        // becomes a 332 by 152 px sticker.
        final int paddingPx = (int) (
                8 *
                        context.getResources().getConfiguration().fontScale *
                        context.getResources().getDisplayMetrics().density
        );
        final int finalWidth = contentWidth + paddingPx * 2;
        final int finalHeight = contentHeight + paddingPx * 2;

        GradientDrawable newDrawable = new GradientDrawable();
        newDrawable.setShape(GradientDrawable.RECTANGLE);
        newDrawable.setColor(Color.TRANSPARENT);
        newDrawable.setSize(finalWidth, finalHeight);
        this.drawable = newDrawable;
        // drawBounds covers the whole new drawable while textBounds is inset by the padding on
        // every side.
        this.drawBounds.set(
                0,
                0,
                finalWidth,
                finalHeight
        );
        this.textBounds.set(
                paddingPx,
                paddingPx,
                finalWidth - paddingPx,
                finalHeight - paddingPx
        );
        // Layout is rebuilt at once for the new textBounds.
        layout = null;
        layoutText();
        final float[] newStickerCenter = new float[]{finalWidth / 2f, finalHeight / 2f};
        // Only a uniform scale and the rotation are carried over. Both are applied around the new
        // center, and the translation then moves that center to where the old center was on
        // screen.
        matrix.reset();
        matrix.postScale(mappedStickerScale,
                mappedStickerScale,
                newStickerCenter[0], newStickerCenter[1]);
        matrix.postRotate(-mappedStickerRotateDegree,
                newStickerCenter[0], newStickerCenter[1]);
        matrix.postTranslate(mappedStickerCenter[0] - newStickerCenter[0],
                mappedStickerCenter[1] - newStickerCenter[1]);
    }

    public void layoutText() {
        final Rect bounds = textBounds;
        final int availableHeight = bounds.height();
        final int availableWidth = bounds.width();
        if (styledText == null) {
            styledText = RichTextParser.parse(text != null ? text : "");
        }
        // Empty text, a textBounds without area, or a non-positive textSize leaves layout null,
        // which draw treats as nothing to render.
        if (styledText == null || styledText.length() == 0 ||
                availableHeight <= 0 || availableWidth <= 0 || textSize <= 0f) {
            layout = null;
            return;
        }
        // Shrinks from textSize in 2 px steps, rebuilding the layout at the same width each time
        // so wrapping follows the size, until it fits or reaches minTextSize. From 96 with a
        // minimum of 18, the sizes run 96, 94, and so on down to 18.
        float fittingTextSize = textSize;
        final TextPaint textPaint = paint;
        textPaint.setTextSize(fittingTextSize);
        CharSequence text = styledText;
        final float spacingMultiplier = lineSpacingMultiplier;

        StaticLayout tempLayout =
                StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, availableWidth)
                        .setAlignment(resolveAlignment(text))
                        .setLineSpacing(0f, spacingMultiplier)
                        .setIncludePad(true)
                        .build();

        int currentHeight = tempLayout.getHeight();

        while (currentHeight > availableHeight && fittingTextSize > minTextSize) {
            // Clamping with max lands exactly on minTextSize, which keeps the equality test below
            // reliable.
            fittingTextSize = Math.max(fittingTextSize - 2f, minTextSize);
            textPaint.setTextSize(fittingTextSize);

            tempLayout =
                    StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, availableWidth)
                            .setAlignment(resolveAlignment(text))
                            .setLineSpacing(0f, spacingMultiplier)
                            .setIncludePad(true)
                            .build();

            currentHeight = tempLayout.getHeight();
        }

        // Still too tall at the minimum size: cut the text after the last visible line and append an ellipsis.
        if (fittingTextSize == minTextSize && currentHeight > availableHeight) {
            TextPaint ellipsisPaint =
                    new TextPaint(textPaint);
            ellipsisPaint.setTextSize(fittingTextSize);
            // Built without include-pad so line positions are measured from the top of the text.
            StaticLayout clampLayout =
                    StaticLayout.Builder.obtain(text, 0, text.length(), ellipsisPaint, availableWidth)
                            .setAlignment(resolveAlignment(styledText != null ? styledText : ""))
                            .setLineSpacing(0f, spacingMultiplier)
                            .setIncludePad(false)
                            .build();
            if (clampLayout.getLineCount() > 0) {
                int lastLine = clampLayout.getLineForVertical(availableHeight) - 1;
                if (lastLine >= 0) {
                    int lineStart = clampLayout.getLineStart(lastLine);
                    int lineEnd = clampLayout.getLineEnd(lastLine);
                    float lineWidth =
                            clampLayout.getLineWidth(lastLine);
                    float ellipsisWidth =
                            ellipsisPaint.measureText("\u2026");
                    // Each pass measures the slice from lineStart to the current end, then drops
                    // one character, until the last width plus the ellipsis fits or the line is
                    // empty.
                    while (lineEnd > lineStart && lineWidth + ellipsisWidth > availableWidth) {
                        lineWidth = ellipsisPaint.measureText(text.subSequence(lineStart, lineEnd).toString());
                        lineEnd--;
                    }
                    CharSequence visible = text.subSequence(0, lineEnd);
                    CharSequence ellipsized = TextUtils.concat(visible, "\u2026");
                    // Only the laid-out copy is shortened. The stored text and styledText keep
                    // their full content, so later layouts start from the whole string.
                    try {
                        // The concatenation is flattened to a plain string for emoji processing;
                        // if that throws, the concatenation is used as it is.
                        text = EmojiCompat.get().process(ellipsized.toString());
                    }
                    catch (Throwable t) {
                        text = ellipsized;
                    }
                }
            }
        }

        // The fitted size is left on the shared paint, so draw and its span redraw read that size
        // afterward.
        textPaint.setTextSize(fittingTextSize);
        text = text != null ? text : "";
        // Alignment is resolved from the full styledText, not from the possibly shortened copy, so
        // ellipsizing cannot flip the direction.
        layout =
                StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, bounds.width())
                        .setAlignment(resolveAlignment(styledText != null ? styledText : ""))
                        .setLineSpacing(0f, lineSpacingMultiplier)
                        .setIncludePad(true)
                        .build();
    }
}
