/*
 * Runs one of three deferred jobs, chosen by the constructor used. Kind 0 builds one sticker
 * thumbnail cell, stores it in a shared map and, once every sticker's cell exists, attaches them
 * all to the button row in index order. Kind 1 renders a filter on a worker and posts the result
 * back to the view. Kind 2 forwards its captured arguments to com.applovin.impl.h0_2.a.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class RenderTask implements Runnable {
    public final int kind;
    /**
     * The fields are typed Object because each constructor stores different things in them, and
     * run casts them back by kind. In kind 2, for example, bitmap holds the SensorEventListener
     * and counter holds the sdk object.
     */
    public final Object target;
    public final Object container;
    public final Object counter;
    public final Object bitmap;
    public final int index;

    public RenderTask(StickerToolView view, Bitmap bitmap, int index, SparseArray thumbViews, AtomicInteger renderedCount) {
        this.kind = 0;
        this.target = view;
        this.bitmap = bitmap;
        this.index = index;
        this.container = thumbViews;
        this.counter = renderedCount;
    }

    public RenderTask(FilterMenuView view, ExecutorService executor, OptionItem option, Bitmap bitmap, int index) {
        this.kind = 1;
        this.target = view;
        this.container = executor;
        this.counter = option;
        this.bitmap = bitmap;
        this.index = index;
    }

    public RenderTask(com.applovin.impl.h0_2 adSelectorImpl, SensorEventListener sensorEventListener, Sensor sensor, int rate, com.applovin.impl.sdk.p_2 sdk) {
        this.kind = 2;
        this.target = adSelectorImpl;
        this.bitmap = sensorEventListener;
        this.container = sensor;
        this.index = rate;
        this.counter = sdk;
    }

    @Override
    public final void run() {
        LinearLayout mainLayout;
        switch (this.kind) {
            case 0:
                StickerToolView stickerToolView = (StickerToolView) this.target;
                Bitmap bitmap = (Bitmap) this.bitmap;
                int i = this.index;
                SparseArray sparseArray = (SparseArray) this.container;
                AtomicInteger atomicInteger = (AtomicInteger) this.counter;
                Context context = stickerToolView.getContext();
                // Nothing is built after release, without a button row or without a context. In
                // that case the counter is not incremented, so the total is never reached and no
                // cells are attached.
                if (!stickerToolView.released && stickerToolView.buttonsContainer != null && context != null) {
                    mainLayout = new LinearLayout(context);
                    mainLayout.setOrientation(LinearLayout.VERTICAL);
                    mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixel values, unlike the icon size below, which is scaled by
                    // density.
                    layoutParams.setMargins(30, 10, 10, 10);
                    mainLayout.setLayoutParams(layoutParams);
                    ImageView iconView = new ImageView(context);
                    iconView.setImageBitmap(bitmap);
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // Converts 70 dp to pixels: at density 2.0 the icon is 140 px square, and at
                    // 1.5 it is 105 px.
                    int size = Math.round(70.0f * metrics.density);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
                    iconView.setLayoutParams(iconParams);
                    iconView.setBackgroundColor(Color.TRANSPARENT);
                    mainLayout.setOnClickListener(new ToolClickListener(stickerToolView, i, 0));
                    mainLayout.addView(iconView);
                    // Several of these tasks fill the same map, so each write happens under the
                    // map's own lock.
                    synchronized (sparseArray) {
                        sparseArray.put(i, mainLayout);
                    }
                    // Only the task whose increment reaches stickerIds.length attaches the cells.
                    // With 5 stickers, the fifth task to finish, whatever its own index, adds
                    // cells 0 to 4 in index order, so the row order does not depend on completion
                    // order.
                    if (atomicInteger.incrementAndGet() == stickerToolView.stickerIds.length) // renderedCount
                    {
                        for (int position = 0; position < stickerToolView.stickerIds.length; position++) {
                            View child = (View) sparseArray.get(position);
                            // Indices with no stored cell are skipped.
                            if (child != null) {
                                stickerToolView.buttonsContainer.addView(child);
                            }
                        }
                        // Released state is checked again after attaching, before a ViewUpdateTask
                        // of kind 1 is posted to the scroll view.
                        if (!stickerToolView.released && stickerToolView.scrollView != null) {
                            stickerToolView.scrollView.post(new ViewUpdateTask(stickerToolView, 1));
                        }
                    }
                }
                break;
            case 1:
                FilterMenuView filterMenuView = (FilterMenuView) this.target;
                ExecutorService executorService = (ExecutorService) this.container;
                OptionItem option = (OptionItem) this.counter;
                Bitmap sourceBitmap = (Bitmap) this.bitmap;
                int selectedIndex = this.index;
                // The work is dropped if the view is destroyed, the executor is shut down or this
                // thread is interrupted. These checks run once, before rendering, and not during
                // it.
                if (!filterMenuView.destroyed && !executorService.isShutdown() && !Thread.currentThread().isInterrupted()) {
                    // A null option passes the source through unchanged; otherwise applyLut
                    // renders it with the argument 100.0f.
                    Bitmap renderedBitmap = option != null ? filterMenuView.applyLut(option, sourceBitmap, 100.0f) : sourceBitmap;
                    // The result goes back to the UI thread together with the index the render was
                    // started for and the source bitmap.
                    filterMenuView.post(new BitmapTask2(selectedIndex, renderedBitmap, sourceBitmap, filterMenuView));
                }
                break;
            default:
                com.applovin.impl.h0_2 adSelectorImpl = (com.applovin.impl.h0_2) this.target;
                SensorEventListener listener = (SensorEventListener) this.bitmap;
                Sensor sensor = (Sensor) this.container;
                int rate = this.index;
                com.applovin.impl.sdk.p_2 sdk = (com.applovin.impl.sdk.p_2) this.counter;
                // Passes the listener, sensor, rate and sdk object on unchanged to the static
                // method.
                com.applovin.impl.h0_2.a(adSelectorImpl, listener, sensor, rate, sdk);
                break;
        }
    }
}
