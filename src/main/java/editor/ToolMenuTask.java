/*
 * Runs one of several actions on a PhotoEditorLayout, chosen by mode: exit confirmation, scheduled
 * release, cancel, relayout, handing bitmaps to the active tool, building the tool menu, scrolling
 * that menu, and finishing with the edited bitmap. Every branch except 0 and 1 first reads the
 * layout's released flag and does nothing once it is set. Case 5 builds one icon-and-caption
 * button per entry in tools. After adding each button it posts a mode 6 task to scrollView, which
 * scrolls the strip to the end that matches the locale's text direction. The cancel and finish
 * branches report to editorCallback before calling release().
 */
package editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.photoeditor.api.PhotoEditorView;

import de.seltelin.imagesize.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;

public final class ToolMenuTask implements Runnable {
    /**
     * Picks the branch in run(); every value above 6 takes the finishing default branch.
     */
    public final int mode;
    public final PhotoEditorLayout owner;

    /**
     * Nothing is checked here; a released owner is only noticed when run() executes.
     */
    public ToolMenuTask(PhotoEditorLayout photoEditorLayout, int mode) {
        this.mode = mode;
        this.owner = photoEditorLayout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Modes 0 and 1 delegate straight to the layout without checking released.
                owner.showExitConfirmation();
                return;
            case 1:
                owner.scheduleRelease();
                return;
            // Cancel: editorCallback, when set, gets onCancel before release(). A second run after
            // that does nothing because of the released check.
            case 2:
                PhotoEditorLayout photoEditorLayout = owner;
                if (!photoEditorLayout.released) {
                    EditCallback editCallback = photoEditorLayout.editorCallback;
                    if (editCallback != null) {
                        editCallback.onCancel();
                    }
                    owner.release();
                    return;
                }
                return;
            case 3:
                PhotoEditorLayout photoEditorLayout2 = owner;
                if (!photoEditorLayout2.released && photoEditorLayout2.toolContainer != null) {
                    // requestLayout only schedules a new measure and layout pass, and
                    // postInvalidateOnAnimation adds a redraw on the next animation frame.
                    photoEditorLayout2.toolContainer.requestLayout();
                    owner.toolContainer.postInvalidateOnAnimation();
                    return;
                }
                return;
            case 4:
                PhotoEditorLayout photoEditorLayout3 = owner;
                if (!photoEditorLayout3.released) {
                    BaseEditorView baseEditorView = photoEditorLayout3.activeTool;
                    if (baseEditorView != null) {
                        // Gives the active tool the layout's sourceBitmap and previewBitmap; with
                        // no active tool this branch does nothing.
                        baseEditorView.setBitmaps(photoEditorLayout3.sourceBitmap, owner.previewBitmap);
                        View view = owner.activeTool;
                        // DrawView keeps its current alpha; every other tool is made
                        // fully opaque once its bitmaps are set.
                        if (!(view instanceof DrawView)) {
                            view.setAlpha(1.0f);
                        }
                    }
                    return;
                }
                return;
            case 5:
                PhotoEditorLayout photoEditorLayout4 = owner;
                if (photoEditorLayout4.released) {
                    return;
                }
                // All sizes here are pixel values from dimension resources, read once before the
                // loop and shared by every button.
                int dimensionPixelSize = photoEditorLayout4.getResources().getDimensionPixelSize(R.dimen.photo_editor_tool_menu_caption_height);
                int dimensionPixelSize2 = owner.getResources().getDimensionPixelSize(R.dimen.photo_editor_tool_menu_padding_top);
                int dimensionPixelSize3 = owner.getResources().getDimensionPixelSize(R.dimen.photo_editor_tool_menu_padding_left_and_right);
                float dimensionPixelSize4 = owner.getResources().getDimensionPixelSize(R.dimen.photo_editor_tool_menu_item_width);
                float fontScale = owner.getResources().getConfiguration().fontScale;
                // The font scale is capped at 1.7, so large system text widens buttons by at most
                // 70 percent. For example, an item width of 80 px gives 136 px at font scale 2.0
                // and 92 px at 1.15.
                float f = 1.7f;
                if (fontScale <= 1.7f) {
                    f = owner.getResources().getConfiguration().fontScale;
                }
                int round = Math.round(dimensionPixelSize4 * f);
                int dimensionPixelSize5 = owner.getResources().getDimensionPixelSize(R.dimen.photo_editor_bottom_panel_height);
                // The icon height is what the bottom panel leaves after the top padding and the
                // caption. For example, a panel of 200, padding of 16 and caption of 40 give an
                // icon 144 px tall.
                int i = dimensionPixelSize5 - dimensionPixelSize2;
                i -= dimensionPixelSize;
                // The count is read once before the loop, and tools are then fetched by index.
                int size = owner.tools.size();
                Context viewContext = owner.getContext();
                // Without a context no buttons are built at all.
                if (viewContext != null) {
                    for (int i2 = 0; i2 < size; i2++) {
                        PhotoEditorView.Tool tool = owner.tools.get(i2);
                        int iconId = 0;
                        int nameId = 0;
                        // Maps each tool to its icon and caption resources; a tool not listed here
                        // keeps 0 for both ids.
                        switch (tool) {
                            case FILTER:
                                iconId = R.drawable.photo_editor_icon_filter;
                                nameId = R.string.photo_editor_tool_filter_title;
                                break;
                            case BRIGHTNESS:
                                iconId = R.drawable.photo_editor_icon_brightness;
                                nameId = R.string.photo_editor_tool_brightness_title;
                                break;
                            case CONTRAST:
                                iconId = R.drawable.photo_editor_icon_contrast;
                                nameId = R.string.photo_editor_tool_contrast_title;
                                break;
                            case SATURATION:
                                iconId = R.drawable.photo_editor_icon_saturation;
                                nameId = R.string.photo_editor_tool_saturation_title;
                                break;
                            case COLORS:
                                iconId = R.drawable.photo_editor_icon_colors;
                                nameId = R.string.photo_editor_tool_colors_title;
                                break;
                            case WARMTH:
                                iconId = R.drawable.photo_editor_icon_warmth;
                                nameId = R.string.photo_editor_tool_warmth_title;
                                break;
                            case TONE_CURVE:
                                iconId = R.drawable.photo_editor_icon_tone_curve;
                                nameId = R.string.photo_editor_tool_tone_curve_title;
                                break;
                            case SHARPEN:
                                iconId = R.drawable.photo_editor_icon_sharpness;
                                nameId = R.string.photo_editor_tool_sharpen_title;
                                break;
                            case DRAW:
                                iconId = R.drawable.photo_editor_icon_draw;
                                nameId = R.string.photo_editor_tool_draw_title;
                                break;
                            case STICKER:
                                iconId = R.drawable.photo_editor_icon_sticker;
                                nameId = R.string.photo_editor_tool_sticker_title;
                                break;
                            case TEXT:
                                iconId = R.drawable.photo_editor_icon_text;
                                nameId = R.string.photo_editor_tool_text_title;
                                break;
                            case ROTATE:
                                iconId = R.drawable.photo_editor_icon_rotate;
                                nameId = R.string.photo_editor_tool_rotate_title;
                                break;
                            case FLIP:
                                iconId = R.drawable.photo_editor_icon_flip;
                                nameId = R.string.photo_editor_tool_flip_title;
                                break;
                            case CROP:
                                iconId = R.drawable.photo_editor_icon_crop;
                                nameId = R.string.photo_editor_tool_crop_title;
                                break;
                            case VIGNETTE:
                                iconId = R.drawable.photo_editor_icon_vignette;
                                nameId = R.string.photo_editor_tool_vignette_title;
                                break;
                        }
                        Context viewContext2 = owner.getContext();
                        // Checked for every item, so if the layout is released or loses
                        // thumbnailStrip or its context partway through, the remaining tools get
                        // no button.
                        if (owner.released || owner.thumbnailStrip == null || viewContext2 == null) {
                            return;
                        }
                        LinearLayout linearLayout = new LinearLayout(viewContext2);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        // Fixed width, height follows the icon and caption.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(round, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Side margins go on both sides and the top padding becomes a top margin;
                        // there is no bottom margin.
                        layoutParams.setMargins(dimensionPixelSize3, dimensionPixelSize2, dimensionPixelSize3, 0);
                        linearLayout.setLayoutParams(layoutParams);
                        ImageView imageView = new ImageView(viewContext2);
                        // Icons are loaded through AppCompatResources and all tinted with one
                        // shared icon color.
                        imageView.setImageDrawable(AppCompatResources.getDrawable(viewContext, iconId));
                        imageView.setImageTintList(ColorStateList.valueOf(viewContext.getColor(R.color.photo_editor_icon_color)));
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // The icon takes the full button width and the height computed before the
                        // loop, and FIT_CENTER keeps its aspect ratio inside that box.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(round, i));
                        imageView.setBackgroundColor(0);
                        TextView textView = new TextView(viewContext2);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A negative top margin of 2 dp pulls the caption up against the icon; at
                        // a density of 3.0 it is -6 px.
                        layoutParams2.topMargin = -Math.round(2.0f * viewContext2.getResources().getDisplayMetrics().density);
                        textView.setLayoutParams(layoutParams2);
                        textView.setText(viewContext2.getString(nameId));
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is used as raw
                        // pixels and not scaled again as sp.
                        textView.setTextSize(0, viewContext2.getResources().getDimensionPixelSize(R.dimen.photo_editor_tool_menu_text_size));
                        // The caption height is the same value subtracted from the icon height. So
                        // the top margin, icon and caption add up to the panel height less the 2
                        // dp overlap.
                        textView.setHeight(dimensionPixelSize);
                        // Long captions stay on one line and end with an ellipsis.
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTypeface(null, 0);
                        textView.setBackgroundColor(0);
                        textView.setTextColor(viewContext2.getColor(R.color.photo_editor_text_color));
                        textView.setGravity(Gravity.CENTER);
                        // The whole button, not just the icon, takes clicks; ToolClickListener2
                        // gets 0, the layout and this tool.
                        linearLayout.setOnClickListener(new ToolClickListener2(0, owner, tool));
                        linearLayout.addView(imageView);
                        linearLayout.addView(textView);
                        // released is checked again just before the button is attached; once it is
                        // set, no further buttons are added.
                        if (owner.released) {
                            return;
                        }
                        owner.thumbnailStrip.addView(linearLayout);
                        View view2 = owner.scrollView;
                        if (view2 != null) {
                            // One mode 6 task is posted per added button, so n tools queue n
                            // scrolls.
                            view2.post(new ToolMenuTask(owner, 6));
                        }
                    }
                    return;
                }
                return;
            case 6:
                PhotoEditorLayout photoEditorLayout5 = owner;
                if (!photoEditorLayout5.released) {
                    // Direction 1 is View.LAYOUT_DIRECTION_RTL, and 66 and 17 are View.FOCUS_RIGHT
                    // and View.FOCUS_LEFT. So right-to-left locales scroll to the right end of the
                    // strip and all others to the left end.
                    int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
                    HorizontalScrollView horizontalScrollView = owner.scrollView;
                    if (layoutDirectionFromLocale == 1) {
                        horizontalScrollView.fullScroll(66);
                        return;
                    } else {
                        horizontalScrollView.fullScroll(17);
                        return;
                    }
                }
                return;
            default:
                // Finish: getEditedBitmap is computed first and passed to onDone with null as the
                // second argument. release() then runs whether or not a callback is set.
                PhotoEditorLayout photoEditorLayout6 = owner;
                if (!photoEditorLayout6.released) {
                    Bitmap editedBitmap = photoEditorLayout6.getEditedBitmap();
                    EditCallback editCallback2 = owner.editorCallback;
                    if (editCallback2 != null) {
                        editCallback2.onDone(editedBitmap, null);
                    }
                    owner.release();
                    return;
                }
                return;
        }
    }
}
