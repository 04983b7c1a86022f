/*
 * Editor panel that tints an image by scaling its red, green and blue channels with three seek
 * bars. The constructor inflates the layout and adds a PreviewImageView. It also sets up the
 * labels, bars that start at 50 out of 100, and the apply and cancel buttons. showBitmaps hands
 * the bitmaps to a FilterWorker thread. applyColorFilter rebuilds the color matrix from the bars,
 * and refreshLabels keeps the labels and previewView visibility in step. release runs once, from
 * detach or dismissIfVisible, and nulls every view field.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ColorsView extends BaseEditView {
    public RelativeLayout container;
    public PreviewImageView imageView;
    public ImageView previewView;
    public boolean dismissed;
    public EditorActionListener listener;
    public Bitmap originalBitmap;
    public final LinearLayout redRow;
    public SeekBar redSeekBar;
    public final LinearLayout greenRow;
    public SeekBar greenSeekBar;
    public final LinearLayout blueRow;
    public SeekBar blueSeekBar;
    public final ColorMatrix colorMatrix;
    public android.widget.Button applyButton;
    public android.widget.Button cancelButton;
    public TextView redLabel;
    public TextView greenLabel;
    public TextView blueLabel;
    public Bitmap filteredBitmap;
    public RelativeLayout rowContainer;
    public ProgressBar progressBar;
    public TextView titleText;
    public RelativeLayout overlayLayout;

    public ColorsView(Context context) {
        super(context);
        this.dismissed = false;
        // A single matrix is overwritten in place on every applyColorFilter call instead of being
        // reallocated.
        this.colorMatrix = new ColorMatrix();
        inflate(context, R.layout.layout_edit_colors, this);

        container = (RelativeLayout) findViewById(R.id.imageLayout);
        imageView = new PreviewImageView(context, 0);
        // Both -1 values mean MATCH_PARENT, so the preview image fills the container.
        container.addView(imageView, new RelativeLayout.LayoutParams(-1, -1));
        previewView = (ImageView) findViewById(R.id.previewImageView);
        previewView.setOnTouchListener(new PreviewTouchListener(this, (byte) 5));
        setBackgroundColor(context.getColor(R.color.editor_background));
        titleText = (TextView) findViewById(R.id.filterTitleTextView);
        rowContainer = (RelativeLayout) findViewById(R.id.rowContainer);
        progressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
        overlayLayout = (RelativeLayout) findViewById(R.id.viewLayout);
        redLabel = (TextView) findViewById(R.id.redTextView);
        greenLabel = (TextView) findViewById(R.id.greenTextView);
        blueLabel = (TextView) findViewById(R.id.blueTextView);
        // Unit 0 is pixels, so the size is scaled by hand: at density 2.0 the labels are 34 px,
        // which equals 17 dp on any screen.
        float scaledDensity = 17.0f * redLabel.getResources().getDisplayMetrics().density;
        redLabel.setTextSize(0, scaledDensity);
        redLabel.setIncludeFontPadding(false);
        redLabel.setGravity(Gravity.CENTER);
        greenLabel.setTextSize(0, scaledDensity);
        greenLabel.setIncludeFontPadding(false);
        greenLabel.setGravity(Gravity.CENTER);
        blueLabel.setTextSize(0, scaledDensity);
        blueLabel.setIncludeFontPadding(false);
        blueLabel.setGravity(Gravity.CENTER);
        // One listener instance is attached to all three bars, so it receives every bar's changes.
        SeekBarListener seekListener = new SeekBarListener(this, (byte) 5);
        redRow = (LinearLayout) findViewById(R.id.redRowLayout);
        redSeekBar = (SeekBar) findViewById(R.id.redSeekBar);
        // 50 is the neutral point: applyColorFilter divides progress by 50, so 50 gives a gain of
        // 1.0, 0 gives 0.0 and 100 gives 2.0.
        redSeekBar.setMax(100);
        redSeekBar.setProgress(50);
        redSeekBar.setOnSeekBarChangeListener(seekListener);
        redSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        redSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        greenRow = (LinearLayout) findViewById(R.id.greenRowLayout);
        greenSeekBar = (SeekBar) findViewById(R.id.greenSeekBar);
        greenSeekBar.setMax(100);
        greenSeekBar.setProgress(50);
        greenSeekBar.setOnSeekBarChangeListener(seekListener);
        greenSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        greenSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        blueRow = (LinearLayout) findViewById(R.id.blueRowLayout);
        blueSeekBar = (SeekBar) findViewById(R.id.blueSeekBar);
        blueSeekBar.setMax(100);
        blueSeekBar.setProgress(50);
        blueSeekBar.setOnSeekBarChangeListener(seekListener);
        blueSeekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        blueSeekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.editor_orange)));
        // This has to come after all three bars and previewView are found, because refreshLabels
        // reads them without null checks.
        refreshLabels();
        applyButton = (android.widget.Button) findViewById(R.id.applyButton);
        cancelButton = (android.widget.Button) findViewById(R.id.cancelButton);
        applyButton.setTextColor(context.getColor(R.color.editor_teal));
        cancelButton.setTextColor(context.getColor(R.color.editor_red));
        // Apply and cancel share one listener class and are told apart by the byte 0 or 1.
        applyButton.setOnClickListener(new EditorButtonListener(this, (byte) 0));
        cancelButton.setOnClickListener(new EditorButtonListener(this, (byte) 1));
    }

    @Override
    public void setOnEditorActionListener(EditorActionListener editorActionListener) {
        this.listener = editorActionListener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored. Otherwise it goes to the worker as the first argument with
        // null as the second, so the image view here is set to null.
        if (bitmap != null) {
            showBitmaps(bitmap, null);
        }
    }

    @Override
    public final void showBitmaps(Bitmap bitmap2, Bitmap bitmap3) {
        if (imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap3);
        // The channel rows are hidden as soon as filtering starts.
        redRow.setVisibility(INVISIBLE);
        greenRow.setVisibility(INVISIBLE);
        blueRow.setVisibility(INVISIBLE);
        // Each call starts a new plain thread, so two quick calls run two workers at once.
        new Thread(new FilterWorker(this, bitmap3, bitmap2, (byte) 0)).start();
    }

    @Override
    public final boolean dismissIfVisible() {
        // Dismissal happens only while cancel is shown (0 is VISIBLE) and a listener is set. It
        // reports onCancel, releases the view and returns true so the caller knows the event was
        // used.
        if (cancelButton != null && cancelButton.getVisibility() == 0 && listener != null) {
            if (listener != null) {
                listener.onCancel();
            }
            release();
            return true;
        }
        return false;
    }

    public final void showLoading(boolean z) {
        if (rowContainer != null) {
            View viewLayout = overlayLayout;
            // The resource fraction becomes the alpha of the black overlay background.
            float fraction = getResources().getFraction(R.fraction.view_background_alpha, 1, 1);
            viewLayout.setBackgroundColor(EditorUtils.withAlpha(context.getColor(R.color.editor_black), fraction));
            overlayLayout.setVisibility(VISIBLE);
        }
        // Controls give way to the spinner only when z is true and the device is below API 29 or
        // reports under 3 GB. For example, API 33 with 2.5 GB hides them, while API 33 with 4 GB
        // keeps them.
        if (z && (android.os.Build.VERSION.SDK_INT < 29 || EditorUtils.getAvailableMemoryGb() < 3.0f)) {
            android.widget.Button button = applyButton;
            if (button != null) {
                button.setVisibility(INVISIBLE);
            }
            android.widget.Button button2 = cancelButton;
            if (button2 != null) {
                button2.setVisibility(INVISIBLE);
            }
            TextView textView = titleText;
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
            ProgressBar progressBar2 = progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases, so a view that is attached again has no working controls or
        // listeners.
        release();
    }

    public final void applyColorFilter() {
        if (imageView == null) {
            return;
        }
        Bitmap bitmap = filteredBitmap;
        // Nothing happens until filteredBitmap is set, or once it has been recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // This is a row-major 4x5 matrix with only the diagonal set: red, green and blue gains
        // from the bars, alpha 1 and no offsets. For example, red 75, green 50 and blue 0 give
        // 1.5, 1.0 and 0.0, which boosts red and removes blue.
        colorMatrix.set(new float[]{redSeekBar.getProgress() / 50.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, greenSeekBar.getProgress() / 50.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, blueSeekBar.getProgress() / 50.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // The filter is drawn over the image view; filteredBitmap's pixels are not changed.
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public final void release() {
        // The flag makes release idempotent, so the detach that follows a dismissIfVisible does
        // nothing.
        if (dismissed) {
            return;
        }
        dismissed = true;
        PreviewImageView imageView2 = imageView;
        if (imageView2 != null) {
            // Listeners are detached before the fields are nulled, so the bars and buttons stop
            // calling back into this view.
            imageView2.setColorFilter((ColorFilter) null);
            imageView.setImageDrawable(null);
        }
        RelativeLayout relativeLayout = container;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
        }
        View view = previewView;
        if (view != null) {
            view.setOnTouchListener(null);
            previewView.setImageDrawable(null);
        }
        SeekBar seekBar = redSeekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
        SeekBar seekBar2 = greenSeekBar;
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(null);
        }
        SeekBar seekBar3 = blueSeekBar;
        if (seekBar3 != null) {
            seekBar3.setOnSeekBarChangeListener(null);
        }
        android.widget.Button button = applyButton;
        if (button != null) {
            button.setOnClickListener(null);
        }
        android.widget.Button button2 = cancelButton;
        if (button2 != null) {
            button2.setOnClickListener(null);
        }
        // Dropping every reference releases the bitmaps and views. After this, only methods that
        // null-check their fields, such as applyColorFilter, can be called.
        filteredBitmap = null;
        listener = null;
        originalBitmap = null;
        titleText = null;
        applyButton = null;
        cancelButton = null;
        redLabel = null;
        rowContainer = null;
        progressBar = null;
        overlayLayout = null;
        greenLabel = null;
        blueLabel = null;
        container = null;
        imageView = null;
        previewView = null;
        redSeekBar = null;
        greenSeekBar = null;
        blueSeekBar = null;
        EditorUtils.startThread();
    }

    public final void refreshLabels() {
        // Labels are built from the raw 0–100 progress through formatSignedOffset.
        redLabel.setText(EditorUtils.formatSignedOffset(redSeekBar.getProgress()));
        greenLabel.setText(EditorUtils.formatSignedOffset(greenSeekBar.getProgress()));
        blueLabel.setText(EditorUtils.formatSignedOffset(blueSeekBar.getProgress()));
        // previewView is hidden only while all three bars sit at the neutral 50, and any change
        // shows it.
        if (redSeekBar.getProgress() == 50 && greenSeekBar.getProgress() == 50 && blueSeekBar.getProgress() == 50) {
            previewView.setVisibility(GONE);
        } else {
            previewView.setVisibility(VISIBLE);
        }
    }
}
