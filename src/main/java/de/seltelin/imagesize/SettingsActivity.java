/*
 * Builds the settings screen for image output. When the screen opens, each switch and seek bar is
 * loaded from a stored preference through ImageHelper. Each one writes its new value back as soon
 * as the user changes it, so nothing has to be saved on exit. ImageHelper.appContext is set first
 * because the label and dialog code reads strings through it. Several settings depend on each
 * other: on Android 14+ turning on the new photo picker hides and clears the keep-original-name
 * option, and keeping original names hides the size-in-filename options. The screen also drives
 * the grid mode buttons, the output folder picker, a Google Play Billing purchase that removes
 * ads, and AdMob and AppLovin MAX banners sized to the window width.
 */
package de.seltelin.imagesize;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lib.folderpicker.FolderPicker;

import unnamed.ErrorLogger;
import unnamed.LayoutChangeListener;
import unnamed.AdViewListener;
import unnamed.DispatchTask;
import unnamed.DispatchRunnable2;
import unnamed.ImageHelper;
import unnamed.ExifWarningListener;
import unnamed.DialogDismissListener;
import unnamed.ShowListener;
import unnamed.CoroutineJob;
import unnamed.ResultCallback;
import unnamed.ConsentRunnable;
import unnamed.ReceiverHolder;
import unnamed.BillingProductDetailsListener;
import unnamed.BillingRunnable;
import unnamed.DispatchHolder;
import unnamed.SettingsSeekBarListener;

/**
 * The activity is also the billing purchase listener (registered through setListener in
 * connectBilling) and the MAX banner listener (registered through setListener in createMaxBanner).
 */
public class SettingsActivity extends AppCompatActivity implements PurchasesUpdatedListener, MaxAdViewAdListener {

	public SwitchCompat copyExifSwitch;
	public ImageButton exifWarningButton;
	public SwitchCompat calculateSizeSwitch;
	public SwitchCompat fileSizeDivider1000Switch;
	public TextView sizeLabel;
	public TextView qualityLabel;
	public TextView versionLabel;
	public SwitchCompat sizeInFilenameSwitch;
	public SwitchCompat sizeNameInFilenameSwitch;
	public Button hiddenButton;
	public LinearLayout hiddenLayout;

	public Button gridOffButton;
	public Button gridOnButton;
	public Button gridTimerButton;

	public SeekBar qualitySeekBar;
	public BillingClient billingClient;
	public SwitchCompat alwaysKeepPngSwitch;
	public SwitchCompat newPhotoPickerSwitch;
	public SwitchCompat keepOriginalNameSwitch;
	public RelativeLayout filenameOptionsLayout;

	/**
	 * connectBilling sets this flag just before it starts a connection and returns early while the
	 * flag is true, so repeated calls do not start overlapping connections.
	 */
	public boolean billingConnecting = false;
	public int unusedCounter = 0;
	public static int debugLevel = 0;
	/**
	 * Bound to the main looper; onDestroy removes all of its pending callbacks and messages so
	 * none run after the activity is gone.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The same instance is registered in onCreate and unregistered in onDestroy; unregistering
	 * needs the identical object.
	 */
	public final ReceiverHolder broadcastReceiver = new ReceiverHolder(this, (byte)5);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or those lookups return
		// null.
		this.setContentView(R.layout.settings_layout);
		// Assigned before any getString call below, since the labels and dialogs all read strings
		// through this context.
		ImageHelper.appContext = this.getApplicationContext();

		Configuration configuration = this.getResources().getConfiguration();
		int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
		// smallestScreenWidthDp is the shorter screen side and does not change with rotation, so a
		// 411dp-wide phone is locked to portrait while a 600dp-or-wider tablet keeps free
		// rotation.
		if (smallestScreenWidthDp < 600) {
			// on small devices we prefer portrait orientation
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		this.versionLabel = this.findViewById(R.id.version_label);
		String photoDirectory = ImageHelper.getPhotoDirectory().getAbsolutePath();
		// The label combines the "save to" text with the absolute path of the output directory.
		String versionText = ImageHelper.appContext.getString(R.string.save_to) + " " + photoDirectory;
		this.versionLabel.setText(versionText);
		this.gridOffButton = this.findViewById(R.id.grid_off_button);
		this.gridOnButton = this.findViewById(R.id.grid_on_button);
		this.gridTimerButton = this.findViewById(R.id.grid_timer_button);

		ImageHelper.startBackgroundTask();

		// Admob AdView
		this.adView = this.findViewById(R.id.adView);
		this.adContainer = this.findViewById(R.id.adContainer);
		// The ad decision is made once here; if the ads are removed later while the screen is
		// open, hideAds hides the container.
		boolean adsRemoved = ImageHelper.isAdsRemoved();
		if (adsRemoved) {
			// ads removed => hide ad container
			this.adContainer.setVisibility(View.GONE);
		} else {
			// show ad container for banner ads
			this.adContainer.setVisibility(View.VISIBLE);
		}

		final SeekBar printCorrectionSeekBar = this.findViewById(R.id.printCorrectionSeekBar);
		this.sizeLabel = this.findViewById(R.id.sizeLabel);
		// show correct initial labels
		float printCorrection = (float)ImageHelper.getPrintCorrection();
		// Maps the stored correction onto seek bar progress: 0 gives (0+10)*5 = 50, and -10 gives
		// 0. The int cast truncates fractions, so 0.5 gives 52.5 and then 52. updateSizeLabel
		// reverses this mapping.
		printCorrection = (printCorrection + 10) * 5;
		printCorrectionSeekBar.setProgress((int)printCorrection);
		this.updateSizeLabel(printCorrectionSeekBar.getProgress());
		// The listener is attached after setProgress, so the initial value does not notify it.
		printCorrectionSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, (byte)0));

		// JPEG Quality
		final int maxQuality = 70;  // maximum quality is 70  => 100 %
		this.qualitySeekBar = this.findViewById(R.id.qualitySeekBar);
		// setMax must run before setProgress and updateQualityLabel: the bar clamps progress to
		// 0..70, and the label scales its percentage by getMax().
		this.qualitySeekBar.setMax(maxQuality);
		this.qualityLabel = this.findViewById(R.id.qualityLabel);
		// show correct initial labels
		int q = maxQuality;  // use max quality as default
		try {
			// If reading the preference throws, q keeps the default of 70 (100 % quality) and the
			// error is only logged.
			q = ImageHelper.getPrefInt(maxQuality, "JpegQualityValue");
		} catch (Exception e) {
			ErrorLogger.log("e:", "e", e);
		}
		this.qualitySeekBar.setProgress(q);
		this.updateQualityLabel();
		this.qualitySeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, (byte)1));

		this.copyExifSwitch = this.findViewById(R.id.copyExifSwitch);
		this.exifWarningButton = this.findViewById(R.id.imageButtonExifWarning);
		boolean copyExifSetting = ImageHelper.getPrefBoolean("CopyExifData", true);
		// Each switch gets its stored value before its listener is attached, so the initial
		// setChecked does not write the preference back.
		this.copyExifSwitch.setChecked(copyExifSetting);
		this.copyExifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("CopyExifData", isChecked);
				// The warning icon depends on this preference, so it is re-evaluated right after
				// the new value is stored.
				SettingsActivity.this.updateExifWarningVisibility();
			}
		});

		this.calculateSizeSwitch = this.findViewById(R.id.calculateSizeSwitch);
		boolean calculateSize = ImageHelper.getPrefBoolean("CalculateFileSize", true);
		this.calculateSizeSwitch.setChecked(calculateSize);
		this.calculateSizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("CalculateFileSize", isChecked);
			}
		});

		this.fileSizeDivider1000Switch = this.findViewById(R.id.fileSizeDivider1000Switch);
		boolean divider1000 = ImageHelper.getPrefBoolean("FileSizeDivider1000", true);
		this.fileSizeDivider1000Switch.setChecked(divider1000);
		this.fileSizeDivider1000Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("FileSizeDivider1000", isChecked);
			}
		});

		this.sizeInFilenameSwitch = this.findViewById(R.id.sizeInFilenameSwitch);
		this.filenameOptionsLayout = this.findViewById(R.id.filenameOptionsLayout);
		boolean sizeInFilename = ImageHelper.getPrefBoolean("SizeInFilename", true);
		this.sizeInFilenameSwitch.setChecked(sizeInFilename);
		this.sizeInFilenameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("SizeInFilename", isChecked);
			}
		});

		this.sizeNameInFilenameSwitch = this.findViewById(R.id.sizeNameInFilenameSwitch);
		RelativeLayout sizeNameInFilenameLayout = this.findViewById(R.id.sizeNameInFilenameLayout);
		boolean sizeNameInFilename = ImageHelper.getPrefBoolean("SizeNameInFilename", true);
		this.sizeNameInFilenameSwitch.setChecked(sizeNameInFilename);
		this.sizeNameInFilenameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("SizeNameInFilename", isChecked);
			}
		});

		this.hiddenButton = this.findViewById(R.id.hiddenButton);
		this.hiddenButton.setVisibility(View.GONE);
		this.hiddenLayout = this.findViewById(R.id.hiddenLayout);
		// hiddenLayout is null-checked before use; hiddenButton above is not.
		if (this.hiddenLayout != null) {
			this.hiddenLayout.setVisibility(View.GONE);
		}

		RelativeLayout rect1 = this.findViewById(R.id.rectangle1);
		rect1.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte)1));

		this.alwaysKeepPngSwitch = this.findViewById(R.id.alwaysKeepPngSwitch);
		boolean keepPngConfirmed = ImageHelper.getPrefBoolean("Setting_AlwaysKeepPngFormat", true);
		this.alwaysKeepPngSwitch.setChecked(keepPngConfirmed);
		this.alwaysKeepPngSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("Setting_AlwaysKeepPngFormat", isChecked);
			}
		});

		// Keep Original Filename
		this.keepOriginalNameSwitch = this.findViewById(R.id.keepOriginalNameSwitch);
		// Unlike the other switches, this option defaults to off.
		boolean keepOriginal = ImageHelper.getPrefBoolean("Setting_KeepOriginalFileName", false);
		this.keepOriginalNameSwitch.setChecked(keepOriginal);
		this.keepOriginalNameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ImageHelper.setPrefBoolean("Setting_KeepOriginalFileName", isChecked);
				// updateFilenameOptions reads the preference written on the previous line, so the
				// suffix options follow the new value at once.
				SettingsActivity.this.updateFilenameOptions();
			}
		});

		// Check initial setting
		boolean useNewPicker = ImageHelper.getPrefBoolean("Setting_NewPhotoPicker", true);

		this.newPhotoPickerSwitch = this.findViewById(R.id.newPhotoPickerSwitch);
		this.newPhotoPickerSwitch.setChecked(useNewPicker);
		// Called explicitly because the picker switch's listener is attached only afterwards. The
		// call also stores the picker preference. The keep-original switch's listener is already
		// attached, so a reset inside this call reaches it too.
		this.updateKeepNameVisibility(useNewPicker);

		this.newPhotoPickerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unlike the other switches, this one stores its preference inside
				// updateKeepNameVisibility rather than in the listener.
				SettingsActivity.this.updateKeepNameVisibility(isChecked);
			}
		});

		// Runs unconditionally so the suffix options match the stored keep-original value even
		// when updateKeepNameVisibility did not refresh them.
		this.updateFilenameOptions();

		// Set up front, so the caller gets RESULT_OK whenever the screen is simply closed.
		this.setResult(RESULT_OK);

		// show grid
		int showGrid = ImageHelper.getPrefInt(0, "ShowGrid");
		// setGridMode also stores the mode again; a stored value outside 0..2 leaves every grid
		// button unhighlighted.
		this.setGridMode(showGrid);

		// register receiver
		IntentFilter filter = new IntentFilter("VSNotificationCenter");
		// RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver;
		// onDestroy must unregister it.
		ContextCompat.registerReceiver(this, this.broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Start Google Play Billing (connect to service if needed)
		this.connectBilling();

		// check for right-to-left languages
		ViewGroup root = this.findViewById(android.R.id.content);
		int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
		if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
			// apply style to right-to-left languages
			applyRtlTextStyle(root);
		}

		// Initialize Exif warning icon visibility
		this.updateExifWarningVisibility();
	}

	// helper method: apply RTL text style
	public static void applyRtlTextStyle(ViewGroup root) {
		// Walks every descendant recursively. Any TextView subclass, including Button and
		// SwitchCompat, gets right-to-left text direction and a fixed 16sp size that overrides the
		// layout's size. Nested ViewGroups are descended into, and all other views are left
		// unchanged.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView) {
				TextView tv = (TextView)child;
				tv.setTextDirection(View.TEXT_DIRECTION_RTL);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			} else if (child instanceof ViewGroup) {
				applyRtlTextStyle((ViewGroup)child);
			}
		}
	}

	// ------ Launcher for FolderPicker ------ //
	public final ActivityResultLauncher<Intent> folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new CoroutineJob(this, (byte)0));

	/**
	 * folderPickerLauncher is registered as a field initializer, that is, during construction.
	 * registerForActivityResult must run before the activity starts, and this satisfies that. An
	 * exception from launch is swallowed, so the tap then does nothing.
	 */
	public void onClickChangeOutputDirectory(View view) {
		try {
			Intent intent = new Intent(SettingsActivity.this, FolderPicker.class);
			this.folderPickerLauncher.launch(intent, null);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Registered during construction like the folder picker launcher; the result goes to
	 * ResultCallback.
	 */
	public final ActivityResultLauncher<Intent> aboutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ResultCallback((byte)14));

	public void onClickAbout(View view) {
		try {
			Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
			this.aboutLauncher.launch(intent, null);
		} catch (Exception e) {
			// ignore
		}
	}

	public void buttonIapRemoveAdsClicked(View view) {
		try {
			// ensure billing connection exists and is ready
			if (this.billingClient == null) {
				// With no client yet, this only starts connecting and returns, so the user has to
				// tap again once the connection is up.
				connectBilling();
				return;
			}
			if (!this.billingClient.isReady()) {
				// An existing but unready client gets another connection attempt, and a toast
				// tells the user that the purchase could not start now.
				connectBilling();
				ImageHelper.showToastOnMainThread(SettingsActivity.this, ImageHelper.appContext.getString(R.string.purchase_label_purchase),
						ImageHelper.appContext.getString(R.string.describe_message_purchase_problem));
				return;
			}

			// Query product details to obtain a valid ProductDetails object before launching purchase flow
			List<QueryProductDetailsParams.Product> products = Collections.singletonList(
					QueryProductDetailsParams.Product.newBuilder()
							.setProductId("de.seltelin.imagesize.removeads")
							.setProductType(BillingClient.ProductType.INAPP)
							.build()
			);

			QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
					.setProductList(products)
					.build();

			// The query is asynchronous: this method returns before any purchase flow starts, and
			// the product details arrive in BillingProductDetailsListener.
			this.billingClient.queryProductDetailsAsync(params, new BillingProductDetailsListener(this, this.billingClient));
		} catch (Exception e) {
			// Any exception while building or sending the query shows the same toast as the
			// not-ready case.
			ImageHelper.showToastOnMainThread(SettingsActivity.this, ImageHelper.appContext.getString(R.string.purchase_label_purchase),
					ImageHelper.appContext.getString(R.string.describe_message_purchase_problem));
			e.printStackTrace();
		}
	}

	public void onClickChangeOrRevokeConsent(View view) {
		// The consent work always runs on the UI thread, which runOnUiThread runs at once if
		// already there.
		this.runOnUiThread(new ConsentRunnable(this));
	}

	// shows a dialog about EXIF data with limited photo access
	public void onClickExifWarning(View view) {
		// Show warning info for Android 13+ exif features loss
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			// no dialog required
			return;
		}

		// Reached only on Android 13 (API 33) or newer; older versions return above without a
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
		builder.setTitle(ImageHelper.appContext.getString(R.string.EXIF_warning_dialog_title));
		builder.setIcon(R.mipmap.ic_launcher);

		StringBuilder sb = new StringBuilder();
		// The three texts form paragraphs separated by blank lines.
		sb.append(ImageHelper.appContext.getString(R.string.EXIF_warning_dialog_text1)).append("\n\n");
		sb.append(ImageHelper.appContext.getString(R.string.EXIF_warning_dialog_text2)).append("\n\n");
		sb.append(ImageHelper.appContext.getString(R.string.EXIF_warning_dialog_text3)).append("\n");

		builder.setMessage(sb.toString());

		String positiveButtonTitle = ImageHelper.appContext.getString(R.string.permissions_status_limited);

		builder.setPositiveButton(positiveButtonTitle, new ExifWarningListener(SettingsActivity.this, (byte)0));
		String negativeButtonTitle = ImageHelper.appContext.getString(R.string.button_cancel);
		builder.setNegativeButton(negativeButtonTitle, new DialogDismissListener((byte)0));

		// The neutral "manage access" button exists only on Android 14+; on Android 13 the dialog
		// has two buttons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// Show "Manage Access" button directly for Android 14+
			String neutralButtonTitle = ImageHelper.appContext.getString(R.string.manage_access);
			builder.setNeutralButton(neutralButtonTitle, new ExifWarningListener(SettingsActivity.this, (byte)1));
		}

		AlertDialog dialog = builder.create();
		// The show listener gets the dialog itself so it can act on the shown dialog's views.
		dialog.setOnShowListener(new ShowListener(SettingsActivity.this, dialog));
		dialog.show();
	}

	public void onClickGridOff(View view) {
		// The three grid buttons map to modes 0 (off), 1 (always on) and 2 (timer), stored under
		// "ShowGrid".
		this.setGridMode(0);
	}

	public void onClickGridOn(View view) {
		this.setGridMode(1);
	}

	public void onClickGridTimer(View view) {
		this.setGridMode(2);
	}

	// helper: update visibility of Exif warning icon based on permission state
	public void updateExifWarningVisibility() {
		// The icon shows only when all three hold: Android 13+, EXIF copying is on, and limited
		// access is granted without full access. On Android 13 itself limitedAccessOnly stays
		// false, so the icon is always hidden there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			this.exifWarningButton.setVisibility(View.GONE);
			return;
		}

		boolean copyExif = ImageHelper.getPrefBoolean("CopyExifData", true);
		if (!copyExif) {
			this.exifWarningButton.setVisibility(View.GONE);
			return;
		}

		boolean fullAccess = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
		boolean limitedAccessOnly = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// On Android 14+, if the user granted only selected photos, READ_MEDIA_IMAGES is
			// denied while this permission is granted, which makes the icon visible.
			boolean visualSelected = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
			limitedAccessOnly = visualSelected;
		}

		// Show warning if Limited Access is granted but NOT Full Access
		if (!fullAccess && limitedAccessOnly) {
			this.exifWarningButton.setVisibility(View.VISIBLE);
		} else {
			this.exifWarningButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// open the folder picker once the requested permission was granted
		if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// The picker opens only for request code 4 with a granted first result; a denial or an
			// empty result array does nothing.
			try {
				Intent intent = new Intent(SettingsActivity.this, FolderPicker.class);
				this.folderPickerLauncher.launch(intent, null);
			} catch (Exception e) {
				// ignore
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Permissions can change in system settings while this screen is in the background, so the
		// icon is re-checked on every resume.
		this.updateExifWarningVisibility();
	}

	@Override
	public void onDestroy() {
		// unregister the message receiver
		try {
			// These steps share one try block, so an exception in one skips the steps after it;
			// the ad cleanup below runs either way.
			this.unregisterReceiver(this.broadcastReceiver);
			if (this.mainHandler != null) this.mainHandler.removeCallbacksAndMessages(null);
			if (this.billingClient != null) {
				this.billingClient.endConnection();
				// Cleared so that a later connectBilling call would build a new client instead of
				// reusing an ended one.
				this.billingClient = null;
			}
		} catch (Exception e) {
			ErrorLogger.log("e:", "e", e);
		}

		if (this.adView != null) {
			// The view is detached from its parent before a() is called, then nulled so that
			// reloadAdView returns early.
			View parent = (View)this.adView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup)parent).removeView(this.adView);
			}
			this.adView.a();
			this.adView = null;
		}
		super.onDestroy();
	}

	/**
	 * Purchase results are handed to the UI thread before the task that processes them runs.
	 */
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
		// handle purchases on the UI thread
		this.runOnUiThread(new app.tasks.TaskRunnable(28, this, billingResult, purchases, true));
	}

	public void setBillingReady(boolean ready) {
		// The ready state is applied on the UI thread through BillingRunnable.
		this.runOnUiThread(new BillingRunnable(this, ready, (byte)0));
	}

	public void connectBilling() {
		// The client is built once and reused. setListener(this) sends purchase updates to
		// onPurchasesUpdated, and pending purchases are enabled for one-time products.
		if (this.billingClient == null) {
			PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder()
					.enableOneTimeProducts()
					.build();
			this.billingClient = BillingClient.newBuilder(SettingsActivity.this)
					.enablePendingPurchases(pendingParams)
					.enableAutoServiceReconnection()
					.setListener(SettingsActivity.this)
					.build();
		}

		// Guard against a second startConnection while the flag is still set.
		if (this.billingConnecting) return;
		this.billingConnecting = true;
		SettingsActivity.this.billingClient.startConnection(new DispatchHolder(SettingsActivity.this, (byte)4));
	}

////////////////////////////////////////////////
    public void updateSizeLabel(int progress) {
        String msg = ImageHelper.appContext.getString(R.string.projection_label_size_zoom);
        // Inverts the mapping in onCreate and rounds to two decimals. Progress 50 gives 50/5 - 10
        // + 100 = 100, then 10000 after ×100, rounded and divided back to "100.0%". Progress 0
        // gives 90.0%, and progress 53 gives 100.6%.
        double percentDouble = ((float)progress / 5 - 10 + 100.0) * 100.0;
        float percentFloat = (float)(Math.round(percentDouble) / 100.0);
        msg = msg + ": " + percentFloat + "%";
        Locale locale = Locale.getDefault();
        int textLayout = TextUtils.getLayoutDirectionFromLocale(locale);
        // In right-to-left locales the label sits in a right-to-left isolate (U+2067…U+2069) and
        // the number in a left-to-right isolate (U+2066…U+2069), so the "%" stays to the right of
        // the digits.
        if (textLayout == View.LAYOUT_DIRECTION_RTL) {
            // set correct text direction
            msg = "\u2067" + ImageHelper.appContext.getString(R.string.projection_label_size_zoom) +
                "\u2069: \u2066" + percentFloat + "%\u2069";
        }
        this.sizeLabel.setText(msg);
    }
////////////////////////////////////////////////
    public void updateQualityLabel() {
        int maxValue = this.qualitySeekBar.getMax();
        // Maps progress 0..max onto 30..100 % as progress × (100/max) × 0.7 + 30, rounded. With
        // max 70 this is about progress + 30: 0 gives 30, 35 gives 65 and 70 gives 100.
        float percentPerValue = (float)100.0f / maxValue;  // usually 1.42

        // maximum quality is 70 (will produce a quality of 100 %)  => 30 % - 100 %
        int progressToJpegQuality = Math.round((float)this.qualitySeekBar.getProgress() * percentPerValue * 0.7f + 30.0f);

        String msg = ImageHelper.appContext.getString(R.string.jpegquality_label_value);
        msg = msg + ": " + progressToJpegQuality + "%";

        Locale locale = Locale.getDefault();
        int textLayout = TextUtils.getLayoutDirectionFromLocale(locale);
        // Uses the same bidirectional isolates as updateSizeLabel.
        if (textLayout == View.LAYOUT_DIRECTION_RTL) {
            // set correct text direction
            msg = "\u2067" + ImageHelper.appContext.getString(R.string.jpegquality_label_value) +
                "\u2069: \u2066" + progressToJpegQuality + "%\u2069";
        }
        this.qualityLabel.setText(msg);
    }
////////////////////////////////////////////////

    // helper: toggle visibility of filename options
    public void updateFilenameOptions() {
        // Reads the stored preference rather than the switch, so it gives the right result when
        // called right after a listener has written the preference.
        boolean keepOriginal = ImageHelper.getPrefBoolean("Setting_KeepOriginalFileName", false);
        // When names are kept, the options layout and both suffix switches are hidden; otherwise
        // all three are made visible again.
        if (keepOriginal) {
            // If keeping original filename, hide suffix options
            this.filenameOptionsLayout.setVisibility(View.GONE);
            // Also hide the child switches
            sizeInFilenameSwitch.setVisibility(View.GONE);
            sizeNameInFilenameSwitch.setVisibility(View.GONE);
        } else {
            this.filenameOptionsLayout.setVisibility(View.VISIBLE);

            // Restore visibility of child switches if they were hidden
            this.filenameOptionsLayout.setVisibility(View.VISIBLE);
            sizeNameInFilenameSwitch.setVisibility(View.VISIBLE);
            sizeInFilenameSwitch.setVisibility(View.VISIBLE); // Restore size in filename switch
        }
    }

    public void setGridMode(int mode) {
        // deselect all buttons
        int buttonColor = this.getColor(R.color.button_background_default);
        int textColor = this.getColor(R.color.title_color_default);
        this.gridOffButton.setBackgroundColor(buttonColor);
        this.gridOffButton.setTextColor(textColor);
        this.gridOnButton.setBackgroundColor(buttonColor);
        this.gridOnButton.setTextColor(textColor);
        this.gridTimerButton.setBackgroundColor(buttonColor);
        this.gridTimerButton.setTextColor(textColor);
        // select one of the three choices
        switch (mode) {
            case 0:  // no grid
                this.gridOffButton.setBackgroundColor(this.getColor(R.color.alert_title_color_default));
                this.gridOffButton.setTextColor(this.getColor(R.color.button_text_color_default));
                break;
            case 1:  // grid always on
                this.gridOnButton.setBackgroundColor(this.getColor(R.color.alert_title_color_default));
                this.gridOnButton.setTextColor(this.getColor(R.color.button_text_color_default));
                break;
            case 2:  // grid on timer
                this.gridTimerButton.setBackgroundColor(this.getColor(R.color.alert_title_color_default));
                this.gridTimerButton.setTextColor(this.getColor(R.color.button_text_color_default));
                break;
        }
        // The mode is stored even when it matches no case and no button is highlighted.
        ImageHelper.setPrefInt(mode, "ShowGrid");
    }

    // helper: update Keep Original Name visibility based on New Picker state
    public void updateKeepNameVisibility(boolean isNewPicker) {
        // The preference is written first and read back below, so on Android 14+ showKeepName is
        // simply the opposite of isNewPicker.
        ImageHelper.setPrefBoolean("Setting_NewPhotoPicker", isNewPicker);

        // Logic for Android 14+ (API 34):
        // - If "Use new photo picker" is ON: Hide "Keep original filenames"
        // - If "Use new photo picker" is OFF: Show "Keep original filenames"
        // Logic for older Android:
        // - Always show "Keep original filenames"
        boolean showKeepName = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // For example, on API 34 with the new picker on, the keep-original switch is hidden;
            // on API 33 or lower it is always shown.
            showKeepName = !ImageHelper.getPrefBoolean("Setting_NewPhotoPicker", true);
            // Note: the new photo picker setting defaults to true
        }

        if (showKeepName) {
            this.keepOriginalNameSwitch.setVisibility(View.VISIBLE);
        } else {
            // Hiding also clears the option. If the switch was on, setChecked(false) fires its
            // listener. The preference is then written and the options refreshed again explicitly,
            // which makes the suffix options visible once more.
            this.keepOriginalNameSwitch.setVisibility(View.GONE);
            // reset the keep-original-filename setting while it is hidden
            this.keepOriginalNameSwitch.setChecked(false);
            ImageHelper.setPrefBoolean("Setting_KeepOriginalFileName", false);
            updateFilenameOptions();
        }
    }

    // ------ AdMob banner ------
    public RelativeLayout adContainer;
    /**
     * Looked up in onCreate, replaced by reloadAdView, and destroyed and nulled in onDestroy.
     * maxAdView is created at most once by createMaxBanner.
     */
    public AdView adView;
    public MaxAdView maxAdView;

    // Determine the screen width (less decorations) to use for the ad width.
    public AdSize getAdSize() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adWidth;

        // Width in dp. On API 30+ it is the window bounds minus the left and right system-bar
        // insets; on older versions it is the full display width. For example, 1080 px with no
        // insets at density 2.75 gives 392 dp after truncation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars());
            adWidth = (int) ((windowMetrics.getBounds().width() - insets.left - insets.right) / density);
        } else {
            adWidth = (int) (displayMetrics.widthPixels / density);
        }
        return AdSize.b(this, adWidth);
    }

    public void reloadAdView() {
        try {
            // Does nothing when there is no current AdView or when the ads were removed.
            if (this.adView == null || ImageHelper.isAdsRemoved()) return;
            AdSize adSize = this.getAdSize();
            float density = this.getResources().getDisplayMetrics().density;
            // here we set height of our AdView container
            LinearLayout.LayoutParams adContainerLayoutParams = (LinearLayout.LayoutParams)this.adContainer.getLayoutParams();
            // adSize.b is scaled by density, and adding 0.5 before the int cast rounds to the
            // nearest pixel: 50 at density 2.75 gives 137.5 + 0.5, which is 138.
            int adContainerHeight = (int)(adSize.b * density + 0.5f);
            adContainerLayoutParams.height = adContainerHeight;
            adContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.adContainer.setLayoutParams(adContainerLayoutParams);

            adSize = this.getAdSize();
            // The old view's layout params, and below its id, are carried over to the new view, so
            // the container's layout rules and lookups by R.id.adView still apply.
            RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams)this.adView.getLayoutParams();
            // destroy the old AdView
            RelativeLayout parent = (RelativeLayout)this.adView.getParent();
            // The old view leaves its parent and releases its resources before the replacement is
            // added to the same parent.
            parent.removeView(this.adView);
            this.adView.a();  // Release all resources used by Banner ad
            this.adView = null;  // hand over to the Garbage Collector

            // create a new AdView
            this.adView = new AdView(SettingsActivity.this);
            // Blocks focus from moving into the ad's child views.
            this.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            this.adView.setAdSize(adSize);
            this.adView.setAdUnitId(this.getString(R.string.AdID_Banner));
            this.adView.setBackgroundColor(this.getColor(R.color.alert_success_color_default));
            this.adView.setId(R.id.adView);
            this.adView.setLayoutParams(adLayoutParams);
            // add AdView to layout container
            parent.addView(this.adView);
            this.adView.setAdListener(new AdViewListener(SettingsActivity.this, (byte)2));
            // MAX banner
            this.createMaxBanner();
            // The MAX banner is created or resized before the consent check. The new AdView loads
            // only when the consent state allows ad requests; otherwise it stays empty.
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(SettingsActivity.this);
            if (consentInformation.canRequestAds()) {
                // start loading the ad in the background
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                this.adView.b(adRequest);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Create a MAX banner view and add it to the ad container
    public void createMaxBanner() {
        // The view is created at most once, but its layout params are reapplied on every call.
        // This keeps it centered in the container with the current adaptive banner height
        // converted from dp to pixels.
        try {
            // Only create MAX view if ads are not removed and it doesn't exist yet
            if (this.maxAdView == null && !ImageHelper.isAdsRemoved()) {
                // The new view starts hidden and is added to adContainer, a RelativeLayout, which
                // is why RelativeLayout params are used below.
                this.maxAdView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", MaxAdFormat.BANNER);
                // remove focus from MaxAdView
                this.maxAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // listeners
                this.maxAdView.setListener(this);

                // background
                this.maxAdView.setBackgroundColor(this.getColor(R.color.alert_success_color_default));

                // Hide the MAX view until it's successfully loaded
                this.maxAdView.setVisibility(View.GONE);
                // Add MAX ad into adContainer so both views can share the same container
                this.adContainer.addView(this.maxAdView);
            }
            // layout params for MAX view
            if (this.maxAdView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The adaptive banner height is given in dp and converted to pixels for the layout
                // params.
                int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
                params.height = heightPx;
                this.maxAdView.setLayoutParams(params);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Hide ads: stop any running ad activities and hide containers
    public void hideAds() {
        // Every view is null-checked, so this works whether or not the views exist yet.
        // stopAutoRefresh keeps the MAX banner from loading further ads while it is hidden.
        if (this.adContainer != null) this.adContainer.setVisibility(View.GONE);
        if (this.adView != null) this.adView.setVisibility(View.GONE);
        if (this.maxAdView != null) {
            this.maxAdView.stopAutoRefresh();
            this.maxAdView.setVisibility(View.GONE);
        }
        if (this.hiddenButton != null) this.hiddenButton.setVisibility(View.GONE);
        if (this.hiddenLayout != null) this.hiddenLayout.setVisibility(View.GONE);
    }

    // AppLovin banner ----
    @Override
    public void onAdLoaded(MaxAd ad) {
        // The loaded-ad event is handed to the UI thread before anything changes the views.
        this.runOnUiThread(new DispatchRunnable2((byte)13, SettingsActivity.this, ad, false));
    }

    /**
     * Required by the listener interface; display, hide, click, expand and collapse events trigger
     * nothing here.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load failures are also handed to the UI thread, together with the ad unit id and the
        // error.
        this.runOnUiThread(new app.tasks.TaskRunnable(SettingsActivity.this, adUnitId, error, 30));
    }

    /**
     * A display failure is only logged; the views are left as they are.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // AppLovin SDK failed to display the ad (successfully loaded, but displaying went wrong).
        Log.d("Info:", "AppLovin: onAdDisplayFailed: " + error.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

}
