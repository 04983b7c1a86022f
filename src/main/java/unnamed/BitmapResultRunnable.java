package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import java.io.File;

/**
 * UI step after the framed area was rendered: kind 0 saves it into the photo folder, kind 1
 * writes it to the share folder and offers it through ACTION_SEND, kind 2 hands it to the print
 * manager (app.tasks.TaskRunnable 24). JPEG with the quality setting, or PNG when the source's PNG format is kept; the dpi
 * and, with CopyExifData, the source's EXIF go into the file. The busy overlay is removed at the
 * end of every kind.
 */
public final class BitmapResultRunnable implements Runnable {
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final byte kind;

    public BitmapResultRunnable(MainActivity activity, Bitmap bitmap, byte kind) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        try {
            if (bitmap == null) {
                return;
            }
            if (kind == 2) {
                activity.runOnUiThread(new app.tasks.TaskRunnable(24, bitmap, activity.buildFileName(bitmap), activity));
                return;
            }
            // Up to API 29 the public picture folder needs the write permission; a grant for
            // request code 3 saves again.
            if (kind == 0 && Build.VERSION.SDK_INT <= 29
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                return;
            }
            boolean png = activity.shouldKeepPng();
            File folder = kind == 0 ? ImageHelper.getPhotoDirectory() : ImageHelper.getShareDirectory();
            File file = new File(folder, activity.buildFileName(bitmap) + (png ? ".png" : ".jpg"));
            if (png) {
                ImageHelper.savePngWithExif(bitmap, file, activity.outputDensity, activity.sourceExif, activity.sourceExifData);
            } else {
                ImageHelper.saveJpegWithExif(bitmap, file, activity.outputDensity, ImageHelper.getJpegQuality(), activity.sourceExif, activity.sourceExifData);
            }
            if (kind == 0) {
                activity.runOnUiThread(new DispatchRunnable2(file, this, (byte) 8));
                Toast.makeText(activity, ImageHelper.appContext.getString(R.string.image_saved) + " " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                if (!ImageHelper.isAdsRemoved() && activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                    activity.interstitialAd.showAd();
                }
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(png ? "image/png" : "image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, null));
        } catch (Exception e) {
            activity.reportError(activity, e);
        } finally {
            activity.refreshUi();
        }
    }
}
