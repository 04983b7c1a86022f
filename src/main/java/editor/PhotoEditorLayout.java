/*
 * Holds the editor's source and preview bitmaps, its configuration and at most one active tool
 * view. setBitmaps hides the layout and hands the bitmap to a PreviewUpdater on a new thread.
 * attachTool adds a tool over the editor and registers a ProxyTargetHolder as that tool's result
 * listener. Back presses go to the tool, or else to exit confirmation, which ends in
 * scheduleRelease and then release on the main thread. setLicenseKey stores a license state in
 * EditorSettings that getEditedBitmap reads to decide on a watermark, and on Android Q and later
 * the bottom gesture exclusion tracks the active tool's height.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.util.EditorConfig;
import app.webview.bridge.ProxyTargetHolder;
import com.allario.photoeditor.api.AspectRatioOption;
import com.allario.photoeditor.api.FilterSettings;
import com.allario.photoeditor.api.PhotoEditorView;

import de.seltelin.imagesize.R;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Main photo editor layout.
 *
 * <p>Owns the bitmap state, the active tool view, the editor callbacks and the public configuration API.</p>
 */
public final class PhotoEditorLayout extends BaseEditorView {

	public static final int DEFAULT_STATE = 0;

	public FilterSettings filterSettings;
	public ArrayList cropAspectRatioOptions;
	public PhotoEditorView.FilterThumbnailStyle filterThumbnailStyle;
	public boolean filterIntensityAdjustable;
	public Bitmap sourceBitmap;
	public ZoomImageView zoomImageView;
	public RelativeLayout overlayContainer;
	public ArrayList<PhotoEditorView.Tool> tools;
	public int[] stickerResourceIds;
	public boolean exitConfirmationEnabled;
	public Bitmap previewBitmap;
	public RelativeLayout toolContainer;
	public LinearLayout thumbnailStrip;
	public HorizontalScrollView scrollView;
	/**
	 * attachTool returns early while this is non-null, so at most one tool is attached at a time.
	 */
	public BaseEditorView activeTool;
	public int[] colorIds;
	public int[] presetIds;
	public boolean stateRestored;
	/**
	 * Set by release; a second release call then returns at once.
	 */
	public boolean released;
	/**
	 * Set by both scheduleRelease and release; once set, updateGestureExclusion stops changing the
	 * exclusion rects.
	 */
	public boolean cleanupStarted;
	public boolean hasActiveTool;
	/**
	 * Keeps scheduleRelease from posting its cleanup task more than once, for example after two
	 * quick back presses.
	 */
	public boolean releaseRequested;
	public boolean finishing;
	public boolean cropEnabled, filterEnabled, adjustEnabled, drawEnabled, stickerEnabled, textEnabled, flipEnabled;
	public int bitmapDensity;
	public EditCallback editorCallback;
	public EditorBackCallback backCallback;
	public Button primaryButton;
	public Button secondaryButton;

	/**
	 * Verifies the license key signature against the app's package name and stores the resulting license state.
	 */
	public void setLicenseKey(String SAMPLE_LICENSE_KEY) {
		Context ownerContext = context;

		// Settings are created only once; if loading the public key throws, they are built with a
		// null key instead, and any exception the verification then raises is caught below.
		if (EditorSettings.instance == null) try {
			EditorSettings.initialize(new EditorConfig(EditorConfig.loadPublicKey(ownerContext), 5));
		} catch (Exception e) {
			EditorSettings.initialize(new EditorConfig(null, 5));
		}

		EditorSettings settings = EditorSettings.getInstance();

		// Without a context the package name, which is the signed data, can't be read, so state 3
		// (not verified) is stored; zoomState is left unchanged on this and the next early return.
		if (ownerContext == null) {
			settings.brightnessState = 3;
			return;
		}

		if (SAMPLE_LICENSE_KEY == null || SAMPLE_LICENSE_KEY.trim().isEmpty()) {
			settings.brightnessState = 3;
			return;
		}

		EditorConfig config = settings.config;
		boolean valid = false;
		try {
			// Strip the label and bracketed parts, then verify the signature over the package name
			String key = SAMPLE_LICENSE_KEY.replace("License Key:", "").replaceAll("\\[.*?]", "");
			// The signed message is the application package name in UTF-8, so a key verifies only
			// for that package.
			String packageName = ownerContext.getApplicationContext().getPackageName();
			// The key has already lost its label and every bracketed run, so "License Key:
			// AbC[id]" becomes " AbC"; malformed Base64 throws and is caught, counting as invalid.
			byte[] signatureBytes = Base64.decode(key, Base64.DEFAULT);
			Signature verifier = Signature.getInstance("SHA512withRSA");
			// config.config is cast to the public key loaded when the settings were created; a
			// failed cast throws and is caught like any other failure.
			verifier.initVerify((PublicKey) config.config);
			verifier.update(packageName.getBytes(StandardCharsets.UTF_8));
			valid = verifier.verify(signatureBytes);
		} catch (Exception e) {
			// Treated as an invalid key
		}
		// 2 records a verified signature and 3 anything else; getEditedBitmap reads this to decide
		// on the watermark, and zoomState mirrors it only on this path.
		settings.brightnessState = valid ? 2 : 3;
		settings.zoomState = settings.brightnessState;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// A null bitmap never reaches the background work: the primary button is hidden and a
		// toast is shown instead.
		if (bitmap == null) {
			primaryButton.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "Photo Editor: bitmap == null", Toast.LENGTH_LONG).show();
		} else setBitmaps(bitmap, null);
	}

	@Override
	public final void setBitmaps(Bitmap bitmap, Bitmap oldBitmap) {
		// zoomImageView is null after release, so calls on a released layout do nothing.
		if (zoomImageView == null) return;

		// Show preparing state
		toolContainer.setVisibility(View.INVISIBLE);
		// The tool container is hidden and the whole layout made transparent while a new thread
		// prepares the bitmap through a PreviewUpdater at stage 1.
		setAlpha(0.0f);

		// Process image in background
		Thread bitmapThread = new Thread(new PreviewUpdater(this, bitmap, 1));
		bitmapThread.start();
	}

	@Override
	public final boolean handleBack() {
		// An attached tool gets the back press first; with no tool, the press is always consumed
		// and leads to exit confirmation or release.
		if (activeTool != null) return activeTool.handleBack();
		showExitConfirmation();
		return true;
	}

	public final void attachTool(BaseEditorView tool) {
		// Refuses a second tool, and any tool when the source bitmap is missing or recycled.
		if (activeTool != null || sourceBitmap == null || sourceBitmap.isRecycled()) return;

		activeTool = tool;
		hasActiveTool = true;

		// Setup layout params
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		activeTool.setLayoutParams(params);

		// Add and show
		activeTool.setBackgroundColor(getContext().getColor(R.color.photo_editor_background_primary));
		toolContainer.addView(activeTool);
		// The tool is added fully transparent, and a ToolMenuTask with stage 4 is posted for the
		// next animation frame.
		activeTool.setAlpha(0);

		activeTool.postOnAnimation(new ToolMenuTask(this, 4));

		// Receive the tool's results
		activeTool.setOnEditorActionListener(new ProxyTargetHolder(this, 6));
		updateGestureExclusion();
	}

	public final void scheduleRelease() {
		// Calls off the main thread only post a ToolMenuTask with stage 1 to the main looper and
		// return, so the flags below are only touched on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) { // Main thread check
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new ToolMenuTask(this, 1));
			return;
		}

		if (released || releaseRequested) return;

		// Both flags are set before posting, so a second call returns at once and
		// updateGestureExclusion stops changing rects while the stage 2 task is pending.
		releaseRequested = true;
		cleanupStarted = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setSystemGestureExclusionRects(Collections.emptyList());

		// Clean everything in next frame
		postOnAnimation(new ToolMenuTask(this, 2));
	}

	public final void updateGestureExclusion() {
		if (released || cleanupStarted) return;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

		int width = getWidth();
		int height = getHeight();
		// Before layout both sizes are 0 and nothing is set; onSizeChanged calls this again once
		// the view has a size.
		if (width <= 0 || height <= 0) return;

		// Calculate exclusion zone (bottom area)
		int exclusionHeight = getResources().getDimensionPixelSize(R.dimen.photo_editor_bottom_panel_height) + (int) (10 * getResources().getDisplayMetrics().density);

		// Cover the active tool area
		if (activeTool != null) {
			// if it's the filter menu
			if (activeTool instanceof FilterMenuView) {
				// For the filter menu the larger of the two caption heights, each plus 50dp, is
				// used; the instanceof checks below each overwrite the height, so a type matching
				// several takes the last one.
				exclusionHeight = Math.max(getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_menu_height_with_caption) + (int) (50 * getResources().getDisplayMetrics().density), getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_menu_height_without_caption) + (int) (50 * getResources().getDisplayMetrics().density));
			}
			// if it's color tool
			if (activeTool instanceof ColorToolView) {
				// Example: at density 3 a ColorToolView gives 375px, and on a 2000px tall view the
				// rect spans y 1625 to 2000 across the full width.
				exclusionHeight = (int) (125 * getResources().getDisplayMetrics().density);
			}
			// if it's tone curve
			if (activeTool instanceof CropEditor) {
				exclusionHeight = (int) (210 * getResources().getDisplayMetrics().density);
			}
			// if it's draw
			if (activeTool instanceof DrawView) {
				exclusionHeight = (int) (180 * getResources().getDisplayMetrics().density);
			}
			// if it's strip
			if (activeTool instanceof ImageStripView) {
				exclusionHeight = (int) (220 * getResources().getDisplayMetrics().density);
			}
		}

		// Math.max keeps the top at 0 when the zone is taller than the view.
		Rect exclusion = new Rect(0, Math.max(0, height - exclusionHeight), width, // Full width
				height);

		setSystemGestureExclusionRects(Collections.singletonList(exclusion));
	}

	public final void showExitConfirmation() {
		if (!exitConfirmationEnabled) {
			scheduleRelease();
			return;
		}

		Context context = getContext();
		if (context == null) return;

		AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(context, R.style.PhotoEditorDialogTheme);

		// Customize Title
		AlertDialog.Builder dialogBuilder = materialAlertDialogBuilder;
		dialogBuilder.setTitle("");

		// Customize message
		String message = context.getString(R.string.photo_editor_exit_confirmation_message);
		dialogBuilder.setMessage(message);

		// Customize button "Yes" (positive button)
		String positiveButtonText = context.getString(R.string.photo_editor_yes_button);
		DialogClickListener listener = new DialogClickListener(this, 1);
		dialogBuilder.setPositiveButton(positiveButtonText, listener);

		// Customize button "No" (negative button)
		String negativeButtonText = context.getString(R.string.photo_editor_no_button);
		DialogClickListener3 listener2 = new DialogClickListener3(2);
		dialogBuilder.setNegativeButton(negativeButtonText, listener2);

		AlertDialog dialog = materialAlertDialogBuilder.create();
		DialogShowListener onShowListener = new DialogShowListener(dialog, context, 1);

		dialog.setOnShowListener(onShowListener);
		dialog.show();

		// Apply the dialog background color
		if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(R.color.photo_editor_dialog_background_color);
	}

	/**
	 * Releases owned bitmaps, listeners, callbacks and child views.
	 */
	public final void release() {
		// The released flag makes later calls, including the one from onDetachedFromWindow, return
		// at once.
		if (released) return;
		released = true;
		cleanupStarted = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setSystemGestureExclusionRects(Collections.emptyList());

		// Clear zoom buffer
		if (zoomImageView != null) zoomImageView.setImageDrawable(null);

		// Remove layer views
		if (overlayContainer != null) overlayContainer.removeAllViews();

		// Break thumbnail references
		if (thumbnailStrip != null) {
			ArrayList thumbs = new ArrayList<>();

			// Collects the strip's image views so each drops its drawable before the strip is
			// emptied.
			BitmapUtils.collectImageViews(thumbnailStrip, thumbs);

			for (Object thumb : thumbs) ((ImageView) thumb).setImageDrawable(null);

			thumbnailStrip.removeAllViews();
			thumbs.clear();
		}

		// Remove back listener
		if (backCallback != null) backCallback.remove();

		// Nullify listeners
		if (primaryButton != null) primaryButton.setOnClickListener(null);
		if (secondaryButton != null) secondaryButton.setOnClickListener(null);

		// Clear configuration data
		if (cropAspectRatioOptions != null) cropAspectRatioOptions.clear();
		// The setters stored copies, so clearing these lists leaves the caller's lists untouched.
		if (tools != null) tools.clear();

		// Drop all view references
		if (toolContainer != null) {
			toolContainer.removeAllViews();
			toolContainer = null;
		}

		// With these fields null, later calls such as setBitmaps, attachTool and getEditedBitmap
		// return early.
		primaryButton = null;
		secondaryButton = null;
		overlayContainer = null;
		zoomImageView = null;
		thumbnailStrip = null;
		scrollView = null;
		sourceBitmap = null;
		previewBitmap = null;
		activeTool = null;
		backCallback = null;
		filterSettings = null;
		cropAspectRatioOptions = null;
		stickerResourceIds = null;
		tools = null;
		presetIds = null;
		colorIds = null;
		editorCallback = null;

		// Request cleanup
		BitmapUtils.triggerGc();
	}

	@Override
	public final void onAttachedToWindow() { // Register back handler
		super.onAttachedToWindow();

		if (backCallback == null) {
			// Find the nearest lifecycle owner in the view tree
			LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this);

			// Walk up the view tree to find the back-press dispatcher owner
			View rootView = this;
			OnBackPressedDispatcherOwner backPressedDispatcherOwner = null;

			// Climbs through parents and, where a view has none, through the tag naming a disjoint
			// parent, until some view's tag holds a dispatcher owner or the chain ends.
			while (rootView != null) {
				Object tag = rootView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
				OnBackPressedDispatcherOwner candidate = tag instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner) tag : null;
				if (candidate != null) {
					backPressedDispatcherOwner = candidate;
					break;
				}

				Object parent = rootView.getParent();
				if (parent == null) {
					Object disjointParent = rootView.getTag(R.id.view_tree_disjoint_parent);
					parent = disjointParent instanceof ViewParent ? disjointParent : null;
				}
				rootView = parent instanceof View ? (View) parent : null;
			}

			// Both owners are needed; without them no callback is added and back presses never
			// reach handleBack from here.
			if (lifecycleOwner != null && backPressedDispatcherOwner != null) {
				backCallback = new EditorBackCallback(this, backPressedDispatcherOwner);
				// Registered against the lifecycle owner, so the dispatcher drops the callback
				// when that lifecycle is destroyed.
				backPressedDispatcherOwner.getOnBackPressedDispatcher().addCallback(lifecycleOwner, backCallback);
			}
		}

		// Reload empty thumbnail strip
		if (thumbnailStrip != null && thumbnailStrip.getChildCount() == 0) post(new ToolMenuTask(this, 5));

		updateGestureExclusion();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateGestureExclusion();
	}

	public Bitmap getEditedBitmap() {
		if (sourceBitmap == null || sourceBitmap.isRecycled()) return null;

		// State 2 means a verified key: the watermark is added only if zoomState is 1 or 3, and
		// after a successful setLicenseKey it is 2, so none is added; any other state always gets
		// the watermark.
		if (EditorSettings.getInstance().brightnessState == 2) {
			EditorSettings editorSettings = EditorSettings.getInstance();
			Bitmap currentBitmap = sourceBitmap;
			sourceBitmap = editorSettings.zoomState == 1 || editorSettings.zoomState == 3 ? BitmapUtils.addWatermark(currentBitmap) : currentBitmap;
		} else {
			// In both branches the result replaces sourceBitmap, so a later call starts from the
			// returned bitmap.
			sourceBitmap = BitmapUtils.addWatermark(sourceBitmap);
		}

		// Restore the stored density
		sourceBitmap.setDensity(bitmapDensity);
		return sourceBitmap;
	}

	// CONFIGURATION METHODS

	/**
	 * Sets the available cropping aspect ratios for the editor. A null or empty list is ignored.
	 */
	public void setCropAspectRatioOptions(List<AspectRatioOption> options) {
		if (options == null || options.isEmpty()) return;

		// Copied, so later changes to the caller's list and the clear in release stay separate.
		cropAspectRatioOptions = new ArrayList<>(options);
	}

	/**
	 * Controls whether the filter intensity can be adjusted.
	 */
	public void setFilterIntensityAdjustable(boolean filterIntensityAdjustable) {
		this.filterIntensityAdjustable = filterIntensityAdjustable;
	}

	/**
	 * Sets the filter settings.
	 */
	public void setFilterSettings(FilterSettings filterSettings) {
		this.filterSettings = filterSettings;
	}

	/**
	 * Sets the style used for filter thumbnails.
	 */
	public void setFilterThumbnailStyle(PhotoEditorView.FilterThumbnailStyle style) {
		this.filterThumbnailStyle = style;
	}

	/**
	 * Enables or disables the confirmation dialog shown when leaving the editor.
	 */
	public void setShowExitConfirmationMessage(boolean showExitConfirmationMessage) {
		exitConfirmationEnabled = showExitConfirmationMessage;
	}

	/**
	 * Supplies the drawable resources used as stickers.
	 */
	public void setStickerResourceIds(int[] stickerResourceIds) {
		if (stickerResourceIds == null || stickerResourceIds.length == 0) return;

		this.stickerResourceIds = stickerResourceIds.clone();
	}

	/**
	 * Chooses the ordered set of tools shown in the bottom menu.
	 */
	public void setTools(List<PhotoEditorView.Tool> tools) {
		if (tools == null || tools.isEmpty()) return;

		this.tools = new ArrayList<>(tools);
	}

	/**
	 * Varargs convenience overload for {@link #setTools(List)}.
	 */
	public void setTools(PhotoEditorView.Tool... tools) {
		setTools(Arrays.asList(tools));
	}

	@Override
	public void setOnEditorActionListener(EditCallback listener) {
		editorCallback = listener;
	}

	public PhotoEditorLayout(Context context) {
		super(context);
	}
}
