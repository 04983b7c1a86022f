/*
 * Routes an index to one of several targets chosen by kind; the Object target is cast to the type
 * that kind expects, so a mismatched pair throws ClassCastException. Kind 0 adds a sticker decoded
 * from a resource, kind 1 scrolls a filter strip to a child, kind 2 scrolls an image strip to a
 * font, and kind 6 reacts to an audio focus change. The remaining kinds forward the target and
 * index to a static method of the target's class. No branch returns a result.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.cp;
import com.inmobi.media.w6_2;

import java.util.Locale;

import audio.FocusChangeListener;
import audio.FocusController;
import audio.PlayerCore;
import audio.PlayerFocusListener;
import photoeditor.sticker.StickerIcon;
import photoeditor.sticker.StickerView;
import app.task.TaskRunnable;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value above 7 takes the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Sticker position, child index, font index or audio focus code, depending on kind.
     */
    public final int index;

    public DispatchTask(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StickerToolView stickerToolView = (StickerToolView) target;
                int[] ids = stickerToolView.stickerIds;
                // A null id array or an index past its end adds nothing.
                if (ids != null && ids.length > index) {
                    Bitmap decoded = BitmapFactory.decodeResource(
                            stickerToolView.getContext().getResources(), stickerToolView.stickerIds[index]);
                    // The decoded resource is scaled down with a 2500 limit; a null result is
                    // skipped below, so no sticker is added.
                    Bitmap scaled = BitmapUtils
                            .scaleDownBitmap(decoded, 2500, false);
                    if (scaled != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(
                                stickerToolView.getResources(), scaled);
                        StickerView stickerView = stickerToolView.stickerView;
                        StickerIcon stickerIcon = new StickerIcon(bitmapDrawable);
                        // Adding needs a laid-out view; before the first layout the icon is given
                        // to a task posted to the view's queue, which runs later on the UI thread.
                        if (stickerView.isLaidOut()) {
                            stickerView.addSticker(stickerIcon);
                        } else {
                            stickerView.post(new TaskRunnable(16, stickerView, stickerIcon));
                        }
                    }
                }
                return;
            }
            case 1: {
                // Scroll so that the selected child ends up centred, clamped to the scroll range
                FilterMenuView colorEditor = (FilterMenuView) this.target;
                // A destroyed editor is skipped, so no scroll starts on torn-down views.
                if (!colorEditor.destroyed) {
                    View childAt = colorEditor.buttonsContainer.getChildAt(index);
                    if (childAt != null) {
                        // Child centre minus half the viewport: a child at 300 with width 100 in a
                        // 400-wide scroller gives 300 + 50 - 200 = 150.
                        int left = childAt.getLeft() +
                                (childAt.getWidth() / 2) -
                                (colorEditor.thumbnailScroll.getWidth() / 2);
                        int paddingLeft = childAt.getPaddingLeft();
                        int paddingRight = childAt.getPaddingRight();
                        int layoutDirectionFromLocale = TextUtils
                                .getLayoutDirectionFromLocale(Locale.getDefault());
                        int scrollPadding = colorEditor.scrollPadding;
                        // Direction 1 is right-to-left; there half the right padding minus half
                        // the scroll padding is subtracted, while left-to-right adds half the left
                        // padding plus half the scroll padding, e.g. paddingLeft 10 and
                        // scrollPadding 20 turn 150 into 165.
                        if (layoutDirectionFromLocale == 1) {
                            left -= Math.round((paddingRight / 2.0f) - (scrollPadding / 2.0f));
                        } else {
                            left += Math.round((paddingLeft / 2.0f) + (scrollPadding / 2.0f));
                        }
                        if (left < 0) {
                            left = 0;
                        }
                        // Largest allowed offset: container width minus viewport width plus scroll
                        // padding, e.g. 1000 - 400 + 20 = 620.
                        int width = (colorEditor.buttonsContainer.getWidth() -
                                colorEditor.thumbnailScroll.getWidth()) +
                                colorEditor.scrollPadding;
                        if (left > width) {
                            left = width;
                        }
                        colorEditor.thumbnailScroll.smoothScrollTo(left, 0);
                    }
                }
                return;
            }
            case 2: {
                ((ImageStripView) this.target).scrollToFont(index);
                return;
            }
            case 3: {
                // Kinds 3, 4, 5, 7 and the default only pass the target and index on to a static
                // method of the target's class.
                com.applovin.impl.adview.a_2.q(
                        (com.applovin.impl.adview.a_2) this.target, index);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.j.b((com.applovin.impl.sdk.j.a_2) this.target, index);
                return;
            }
            case 5: {
                MaxAdPlacer.a((MaxAdPlacer) this.target, index);
                return;
            }
            case 6: {
                // Audio focus change callback
                FocusChangeListener focusListener = (FocusChangeListener) this.target;
                FocusController controller = focusListener.controller;
                // index holds a platform AudioManager focus code: 1 gain, -1 loss, -2 transient
                // loss, -3 transient loss with ducking.
                int i = index;
                if (i != -3 && i != -2) {
                    if (i != -1) {
                        if (i != 1) {
                            // Any code other than these four is passed with a message and a tag to
                            // a helper; the focus state stays unchanged.
                            com.google.android.gms.internal.play_billing.y0_2.u("Unknown focus change type: ", index,
                                    "AudioFocusManager");
                        } else {
                            // On gain the state becomes 2 before the player gets command 1 with
                            // its current play state.
                            controller.setFocusState(2);
                            PlayerFocusListener playerListener = controller.listener;
                            if (playerListener != null) {
                                PlayerCore player = playerListener.player;
                                player.applyFocusCommand(1, 1, player.getPlayState());
                            }
                        }
                    } else {
                        // Permanent loss: the player is told first, then focus is abandoned and
                        // the state set to 1.
                        PlayerFocusListener playerListener = controller.listener;
                        if (playerListener != null) {
                            PlayerCore player = playerListener.player;
                            player.applyFocusCommand(-1, 2, player.getPlayState());
                        }
                        controller.abandonFocus();
                        controller.setFocusState(1);
                    }
                } else if (i != -2) {
                    // Only -3 reaches here: the state becomes 4 and the player is not called.
                    controller.setFocusState(4);
                } else {
                    // Transient loss (-2): the player gets command 0, then the state is set to 3.
                    PlayerFocusListener playerListener = controller.listener;
                    if (playerListener != null) {
                        PlayerCore player = playerListener.player;
                        player.applyFocusCommand(0, 1, player.getPlayState());
                    }
                    controller.setFocusState(3);
                }
                return;
            }
            case 7: {
                cp.a(
                        (com.inmobi.media.cp) this.target, index);
                return;
            }
            default: {
                w6_2.a((w6_2) this.target, index);
            }
        }
    }
}
