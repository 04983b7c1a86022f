package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import de.seltelin.imagesize.MainActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import it.sephiroth.android.library.exif2.ExifTag;

/**
 * Loads a picked, shared (requestType 1, from the intent) or captured (requestType 2, from
 * capturePath) image on a worker thread: its size, dpi, date, EXIF for saving, the full-size
 * bitmap within maxFullSizePixels and the preview within maxSmallSizePixels. The UI step is
 * DispatchRunnable2 kind 7; a failure hides the spinner and shows the error.
 */
public final class ImageProcessTask implements Runnable {
    public final MainActivity activity;
    public final Bitmap oldDisplay;
    public final Bitmap oldSource;
    public final int requestType;
    public final Intent data;
    public final ExecutorService executor;

    public ImageProcessTask(MainActivity activity, Bitmap oldDisplay, Bitmap oldSource, int requestType, Intent data, ExecutorService executor) {
        this.activity = activity;
        this.oldDisplay = oldDisplay;
        this.oldSource = oldSource;
        this.requestType = requestType;
        this.data = data;
        this.executor = executor;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        try {
            if (oldDisplay != null && oldDisplay != oldSource) oldDisplay.recycle();
            if (oldSource != null) oldSource.recycle();
            ImageHelper.startCleanupThread();
            Uri uri = null;
            String path;
            if (requestType == 1) {
                uri = data.getData();
                if (uri == null) uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
                path = ImageHelper.getPathFromIntent(activity, data);
            } else {
                path = activity.capturePath;
                uri = Uri.fromFile(new File(path));
            }
            // A uri whose file is gone gives no path; it counts as unreadable.
            if (path == null) {
                throw new IOException(activity.getString(de.seltelin.imagesize.R.string.image_unreadable));
            }
            File file = new File(path);
            ImageSize size = ImageHelper.readImageSize(uri, path);
            Bitmap source = ImageHelper.loadResizedBitmap(path, uri, activity.maxFullSizePixels);
            if (source == null) {
                throw new IOException(activity.getString(de.seltelin.imagesize.R.string.image_unreadable));
            }
            // Without readable bounds (no file path, only a stream) the loaded bitmap gives the size.
            if (size == null || size.width <= 0 || size.height <= 0) {
                size = new ImageSize("", source.getWidth(), source.getHeight());
            }
            // The size follows the loaded (EXIF-rotated) bitmap's orientation.
            if ((source.getWidth() > source.getHeight()) != (size.width > size.height)) {
                size = new ImageSize("", size.height, size.width);
            }
            activity.originalSize = file.length();
            activity.imageName = file.getName();
            activity.keepPngFormat = ImageHelper.getFileExtension(path).equals(".png");
            activity.sourceDensity = ImageHelper.readImageOrientation(file, uri, 72);
            Date date = file.exists() ? new Date(file.lastModified()) : null;
            activity.sourceExif = null;
            activity.sourceExifData = null;
            try {
                ExifInterface exif = new ExifInterface(path);
                activity.sourceExif = exif;
                String taken = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                if (taken != null) date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(taken);
                JpegMetadata metadata = new JpegMetadata();
                metadata.readFromFile(path);
                List<ExifTag> tags = metadata.getAllTags();
                if (tags != null) activity.sourceExifData = new ArrayList<>(tags);
            } catch (Exception ignored) {
                // Files without EXIF keep the file date and save without copied tags.
            }
            activity.currentSize = size;
            activity.sourceBitmap = source;
            activity.displayBitmap = ImageHelper.scaleDownBitmap(source, activity.maxSmallSizePixels, false);
            activity.runOnUiThread(new DispatchRunnable2(date, this, (byte) 7));
        } catch (Exception e) {
            activity.runOnUiThread(new TaskRunner(this, (byte) 15));
            activity.reportError(activity, e);
        } finally {
            executor.shutdown();
        }
    }
}
