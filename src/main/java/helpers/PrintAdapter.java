/*
 * Supplies the print framework with a single photo page. onLayout stores the chosen attributes and
 * reports one page; onWrite depends on those stored attributes to size the page. It draws the
 * bitmap centred on that page of a PdfDocument and writes it to the given descriptor. The image
 * scale comes from either the bitmap density or a fit to the page, and the correction is then
 * applied on top.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints one bitmap on one page. With fitToPage it is scaled to the printable area; otherwise it
 * keeps its size from its density. The print correction (-10..10 from the settings) enlarges or
 * shrinks the printed image by that many percent.
 */
public final class PrintAdapter extends PrintDocumentAdapter {
    public final Bitmap bitmap;
    public final float correction;
    public final String jobName;
    public final boolean fitToPage;
    /**
     * Set by onLayout and read by onWrite; while it is null, A4 is used.
     */
    public PrintAttributes attributes;

    public PrintAdapter(Bitmap bitmap, float correction, String jobName, boolean fitToPage) {
        this.bitmap = bitmap;
        this.correction = correction;
        this.jobName = jobName;
        this.fitToPage = fitToPage;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build();
        // The layout counts as changed whenever the new attributes differ from the old ones, which
        // tells the framework to write again.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintAttributes.MediaSize mediaSize = attributes != null && attributes.getMediaSize() != null
                ? attributes.getMediaSize() : PrintAttributes.MediaSize.ISO_A4;
        // Mils to PostScript points (1/72 inch).
        int pageWidth = mediaSize.getWidthMils() * 72 / 1000;
        // For A4 (8268 x 11693 mils) the integer arithmetic gives a 595 x 841 point page, dropping
        // the fractions.
        int pageHeight = mediaSize.getHeightMils() * 72 / 1000;
        PdfDocument document = new PdfDocument();
        try {
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());
            Canvas canvas = page.getCanvas();
            // A missing density (0 or less) is taken as 72, so each pixel becomes one point.
            int density = bitmap.getDensity() > 0 ? bitmap.getDensity() : 72;
            // At density 300 the scale is 0.24, so a 3000-pixel-wide image prints 720 points (10
            // inches) wide.
            float scale = 72f / density;
            if (fitToPage) {
                // The smaller ratio keeps the whole image on the page: 4000 x 3000 on 595 x 841
                // gives min(0.149, 0.280) = 0.149.
                scale = Math.min((float) pageWidth / bitmap.getWidth(), (float) pageHeight / bitmap.getHeight());
            }
            // A correction of 5 multiplies the scale by 1.05; a correction of -10 multiplies it by
            // 0.9.
            scale *= 1f + correction / 100f;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Translating after scaling centres the scaled image; an image larger than the page
            // gets negative offsets and overhangs equally on both sides.
            matrix.postTranslate((pageWidth - bitmap.getWidth() * scale) / 2f, (pageHeight - bitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            document.finishPage(page);
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                document.writeTo(out);
            }
            // The single page is reported as all pages, whatever range was requested.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Closing in finally releases the document on both the success and the failure path.
            document.close();
        }
    }
}
