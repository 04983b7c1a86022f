/*
 * Runs one of four background jobs for MainActivity, chosen by kind, and shuts down the executor
 * it was given in a finally block once the job ends. Kind 0 renders the result bitmap, writes it
 * to a temporary PNG or JPEG with the source EXIF data, and posts the outcome to the UI thread:
 * the file size on success, or a status code for no bitmap, a missing file or an exception. Kinds
 * 1 and 2 render a full result on this thread and hand it to the UI thread. While a render is
 * already running, they post a UiActionTask 100 ms later instead. Any other kind prepares a share.
 */
package unnamed;

import android.graphics.Bitmap;

import de.seltelin.imagesize.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class ImageSaveTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, 2, or any other value for the share job.
     */
    public final byte kind;
    /**
     * Shut down after the job in every branch, so the executor takes no further work once this
     * task finishes.
     */
    public final ExecutorService executor;
    public final MainActivity activity;

    public ImageSaveTask(MainActivity mainActivity, ExecutorService executorService, byte kind) {
        this.kind = kind;
        this.executor = executorService;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ExecutorService executorService = this.executor;
                MainActivity mainActivity = this.activity;
                try {
                    int staticState = MainActivity.zeroValue;
                    Bitmap bitmap = mainActivity.renderResult(false);
                    if (bitmap != null) {
                        // One flag decides both the file name and the encoder, so the extension
                        // always matches the format written.
                        boolean isPng = mainActivity.shouldKeepPng();
                        String str = "tempImage.jpg";
                        if (isPng) {
                            str = "tempImage.png";
                        }
                        File file = new File(ImageHelper.getTempDirectory(), str);
                        if (isPng) {
                            ImageHelper.savePngWithExif(bitmap, file, mainActivity.outputDensity, mainActivity.sourceExif, mainActivity.sourceExifData);
                        } else {
                            ImageHelper.saveJpegWithExif(bitmap, file, mainActivity.outputDensity, ImageHelper.getJpegQuality(), mainActivity.sourceExif, mainActivity.sourceExifData);
                        }
                        // A file that is still missing after saving is reported as status 1
                        // instead of a size.
                        if (file.exists()) {
                            long length = file.length();
                            mainActivity.runOnUiThread(new DispatchTask((byte) 0, length, this));
                        } else {
                            mainActivity.runOnUiThread(new SaveStatusRunnable(this, (byte) 1));
                        }
                    } else {
                        // A null render result is status 0; any exception thrown during rendering
                        // or saving is reported as status 2.
                        mainActivity.runOnUiThread(new SaveStatusRunnable(this, (byte) 0));
                    }
                    return;
                } catch (Exception e) {
                    mainActivity.runOnUiThread(new SaveStatusRunnable(this, (byte) 2));
                    return;
                } finally {
                    executorService.shutdown();
                }
            }
            case 1:
                try {
                    MainActivity mainActivity = this.activity;
                    int staticState = MainActivity.zeroValue;
                    try {
                        // While a render is in progress, a UiActionTask with code 6 is posted to
                        // the main handler 100 ms later instead of rendering now.
                        if (mainActivity.isRendering) {
                            mainActivity.mainHandler.postDelayed(new UiActionTask(mainActivity, (byte) 6), 100L);
                        } else {
                            mainActivity.runOnUiThread(new UiActionTask(mainActivity, (byte) 9));
                            // renderResult runs on this background thread; only the finished
                            // bitmap is passed to the UI thread.
                            mainActivity.runOnUiThread(new BitmapResultRunnable(mainActivity, mainActivity.renderResult(true), (byte) 0));
                        }
                    } catch (Exception e) {
                        mainActivity.reportError(mainActivity, e);
                    }
                    return;
                } finally {
                    this.executor.shutdown();
                }
            case 2:
                try {
                    MainActivity mainActivity = this.activity;
                    int staticState = MainActivity.zeroValue;
                    // Without a source bitmap, kind 2 does nothing except shut the executor down.
                    if (mainActivity.sourceBitmap != null) {
                        try {
                            if (mainActivity.isRendering) {
                                mainActivity.mainHandler.postDelayed(new UiActionTask(mainActivity, (byte) 7), 100L);
                            } else {
                                mainActivity.runOnUiThread(new BitmapResultRunnable(mainActivity, mainActivity.renderResult(true), (byte) 1));
                            }
                        } catch (Exception e) {
                            mainActivity.reportError(mainActivity, e);
                        }
                    }
                    return;
                } finally {
                    this.executor.shutdown();
                }
            default: {
                ExecutorService executorService = this.executor;
                try {
                    MainActivity mainActivity = this.activity;
                    int staticState = MainActivity.zeroValue;
                    mainActivity.prepareShare();
                    return;
                } finally {
                    executorService.shutdown();
                }
            }
        }
    }
}
