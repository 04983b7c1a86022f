/*
 * Runs one of four image jobs for MainActivity on a background executor, chosen by mode, and shuts
 * that executor down in a finally block when the job ends, so each instance suits a single-use
 * executor. Mode 0 renders the output bitmap, writes it to a temp file as PNG or JPEG through the
 * ImageHelper save routines, and reports the file size or a status code to the UI thread. Modes 1
 * and 2 first wait for any running processing by posting a MainActivityTask retry after 100 ms,
 * then build a bitmap and hand it to BitmapReadyTask. Any other mode defers to
 * MainActivity.performBackgroundTask.
 */
package app.imagesize.tasks;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.o9_2;

import de.seltelin.imagesize.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class ImageSaveTask implements Runnable {
    public final MainActivity activity;
    public final ExecutorService executor;
    public final int mode;

    public ImageSaveTask(MainActivity activity, ExecutorService executor, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ExecutorService executorService = executor;
                MainActivity mainActivity = activity;
                try {
                    Bitmap bitmap = mainActivity.createOutputBitmap(false);
                    if (bitmap == null) {
                        // A null bitmap is reported as status 0, apart from a missing file (1) and
                        // an exception (2), so the UI can tell the three outcomes apart.
                        mainActivity.runOnUiThread(new SaveStatusTask(this, 0));
                    } else {
                        boolean isPng = mainActivity.isPngOutput();
                        // The format decides both the file extension and which save routine runs,
                        // and each format has one fixed file name.
                        String str = isPng ? "tempImage.png" : "tempImage.jpg";
                        File file = new File(ImageHelper.getTempDirectory() + str);
                        if (isPng) {
                            ImageHelper.savePngWithExif(bitmap, file, mainActivity.sourceImage, mainActivity.outputWidth, mainActivity.outputHeight);
                        } else {
                            int jpegQuality = ImageHelper.getJpegQuality();
                            ImageHelper.saveJpegWithExif(bitmap, file, mainActivity.sourceImage, jpegQuality, mainActivity.outputWidth, mainActivity.outputHeight);
                        }
                        // Success is judged by the file existing after the save, not by any return
                        // value from the helpers; the length in bytes is what goes to the UI.
                        if (file.exists()) {
                            long length = file.length();
                            mainActivity.runOnUiThread(new o9_2(1, length, this));
                        } else {
                            mainActivity.runOnUiThread(new SaveStatusTask(this, 1));
                        }
                    }
                } catch (Exception e) {
                    mainActivity.runOnUiThread(new SaveStatusTask(this, 2));
                } finally {
                    // Runs after success, failure and exception alike; shutdown lets work already
                    // submitted finish but rejects new tasks.
                    executorService.shutdown();
                }
                break;
            }

            case 1: {
                ExecutorService executorService = executor;
                try {
                    MainActivity mainActivity = activity;
                    try {
                        // While processing is in progress this run only posts MainActivityTask
                        // mode 6 after 100 ms and skips createOutputBitmap entirely.
                        if (mainActivity.isProcessing) {
                            mainActivity.handler.postDelayed(new MainActivityTask(mainActivity, 6), 100L);
                        } else {
                            // Mode 9 is queued on the UI thread before the blocking render starts;
                            // the finished bitmap is then handed over with code 0.
                            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 9));
                            Bitmap bitmap = mainActivity.createOutputBitmap(true);
                            mainActivity.runOnUiThread(new BitmapReadyTask(mainActivity, bitmap, 0));
                        }
                    } catch (Exception e) {
                        // Errors go to the activity's handler instead of propagating, and the
                        // finally still shuts the executor down.
                        mainActivity.handleError(mainActivity, e);
                    }
                } finally {
                    executorService.shutdown();
                }
                break;
            }

            case 2: {
                try {
                    MainActivity mainActivity = activity;
                    // With no current image there is nothing to render; the break leaves through
                    // the finally, which still shuts the executor down.
                    if (mainActivity.currentImage == null) {
                        break;
                    }
                    try {
                        if (mainActivity.isProcessing) {
                            // Same wait as mode 1, but the retry goes through MainActivityTask
                            // mode 7, nothing is posted to the UI before rendering, and the bitmap
                            // goes out with code 1.
                            mainActivity.handler.postDelayed(new MainActivityTask(mainActivity, 7), 100L);
                        } else {
                            Bitmap bitmap = mainActivity.createOutputBitmap(true);
                            mainActivity.runOnUiThread(new BitmapReadyTask(mainActivity, bitmap, 1));
                        }
                    } catch (Exception e) {
                        mainActivity.handleError(mainActivity, e);
                    }
                } finally {
                    executor.shutdown();
                }
                break;
            }

            default: {
                ExecutorService executorService = executor;
                try {
                    // There is no catch on this path, so an exception from performBackgroundTask
                    // propagates after the executor has been shut down.
                    MainActivity.performBackgroundTask(activity);
                } finally {
                    executorService.shutdown();
                }
                break;
            }
        }
    }
}
