package de.seltelin.imagesize;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

import java.util.Calendar;
import java.util.Locale;

import unnamed.ErrorLogger;
import unnamed.BannerAdListener;
import unnamed.LayoutChangeListener;
import unnamed.AboutRunnable;
import unnamed.DispatchTask;
import unnamed.ImageHelper;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ActionRunnable;

public class AboutActivity extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Holds both banners. It must be present in the layout, since onCreate sets its visibility
     * without a null check. Its layout params must be LinearLayout params for loadAdBanner.
     */
    public RelativeLayout adContainer;
    public AdView adView;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread; onDestroy removes
     * all its pending callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by loadMaxBanner and then kept for the activity's life; it stays null until
     * the first call made while ads are not removed.
     */
    public MaxAdView maxAdView;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Walks the view tree depth-first. Every TextView, including subclasses such as buttons and
     * edit fields, gets right-to-left text direction and 15 sp text. Other ViewGroups are
     * descended into, and plain views are left alone.
     */
    public static void applyTextStyle(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView) child).setTextDirection(View.TEXT_DIRECTION_RTL);
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            } else if (child instanceof ViewGroup) {
                applyTextStyle((ViewGroup) child); // Recursively
            }
        }
    }

    /**
     * Returns an adaptive banner size for the usable window width in dp. On API 30 and above, the
     * width is the window bounds minus the left and right system bar insets, whether or not the
     * bars are visible; for example, 1080 px with no side insets at density 2.75 gives 392 dp
     * after truncation. Older versions use the full display width in pixels with no inset
     * correction.
     */
    public final AdSize computeAdSize() {
        final Resources resources = getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        final float density = displayMetrics.density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            final Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars());
            final int insetsWidth = insets.left + insets.right;
            final int adWidth = (int) ((metrics.getBounds().width() - insetsWidth) / density);
            return AdSize.b(this, adWidth);
        } else {
            final int adWidthPixels = resources.getDisplayMetrics().widthPixels;
            return AdSize.b(this, (int) (adWidthPixels / density));
        }
    }

    /**
     * Rebuilds the AdMob banner at the current adaptive size, and does nothing when the view is
     * null or ads were removed. Any exception, such as a layout params cast failing, is swallowed
     * and leaves the banner as it was at that point.
     */
    public final void loadAdBanner() {
        try {
            if (adView != null && !ImageHelper.isAdsRemoved()) {
                // The adaptive AdSize is as wide as the Activity's layout, so get the latest
                // AdSize for the current orientation.
                final AdSize adSize = computeAdSize();
                final float density = getResources().getDisplayMetrics().density;
                final LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                // Adding 0.5 before the int cast rounds to the nearest pixel, so 50 × 2.75 = 137.5
                // becomes 138 rather than 137.
                rp.height = (int) ((adSize.b * density) + 0.5f);
                rp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                adContainer.setLayoutParams(rp);
                final AdSize newAdSize = computeAdSize();
                // The old view's layout params are kept so the replacement sits in the same
                // position within its RelativeLayout parent.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                final RelativeLayout parent = (RelativeLayout) adView.getParent();
                // The old view is detached before the new one is added, so the parent never holds
                // two AdMob banners.
                parent.removeView(adView);
                adView.a();
                adView = null;
                adView = new AdView(this);
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adView.setAdSize(newAdSize);
                adView.setAdUnitId(getString(R.string.my_banner_admob));
                adView.setBackgroundColor(getColor(R.color.color_white));
                // Reusing the same id keeps later findViewById lookups, and any layout rules that
                // name it, working for the replacement.
                adView.setId(R.id.admobBanner);
                adView.setLayoutParams(params);
                parent.addView(adView);
                adView.setAdListener(new BannerAdListener(this, (byte) 0));
                // The MAX banner is set up alongside, before the AdMob request is made.
                loadMaxBanner();
                final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
                // An ad is requested only when the consent state allows it; otherwise the new view
                // stays empty.
                if (consentInformation.canRequestAds()) {
                    final AdRequest.Builder builder = new AdRequest.Builder();
                    final AdRequest adRequest = builder.build();
                    adView.loadAd(adRequest);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the MAX banner on the first call, hidden, and adds it to the container. Every call
     * then resets its layout params to centred and wrap-content width, with the height set to the
     * adaptive banner height converted from dp to px. Failures are swallowed.
     */
    public final void loadMaxBanner() {
        try {
            if (maxAdView == null && !ImageHelper.isAdsRemoved()) {
                maxAdView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", MaxAdFormat.BANNER);
                maxAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                maxAdView.setListener(this);
                maxAdView.setBackgroundColor(getColor(R.color.color_white));
                maxAdView.setVisibility(View.GONE);
                adContainer.addView(maxAdView);
            }
            // Also reached when ads were removed after the view was created, so an existing view
            // still has its size refreshed.
            if (maxAdView != null) {
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
                int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);
                params.height = heightPx;
                maxAdView.setLayoutParams(params);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the container and both banners, null-checking each because any of them may be absent.
     * Stopping auto refresh keeps the hidden MAX view from loading further ads.
     */
    public final void hideAds() {
        if (adContainer != null) adContainer.setVisibility(View.GONE);
        if (adView != null) adView.setVisibility(View.GONE);
        if (maxAdView != null) {
            maxAdView.stopAutoRefresh();
            maxAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        // The failure is only logged, and the banner is left as it is.
        Log.d("Info:", "AppLovin: onAdDisplayFailed: " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError error) {
        // The callback may arrive off the UI thread, so the handling runnable is run there with
        // the ad unit and the error.
        this.runOnUiThread(new app.tasks.TaskRunnable(this, s, error, 21));
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        // Handling of a loaded MAX ad is likewise moved onto the UI thread.
        this.runOnUiThread(new ActionRunnable((byte) 1, this, ad, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Stored before the text setup below, which reads its strings through it.
        ImageHelper.appContext = getApplicationContext();

        // Devices whose smallest width is below 600 dp, typically phones, are locked to portrait;
        // larger screens keep free rotation.
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stays empty if the package lookup fails, in which case the label shows no version
        // number.
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textTmp = findViewById(R.id.tvAppLovinSDK);
        // Each text view is null-checked, so a layout variant that lacks one simply skips it.
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            Calendar calendar = Calendar.getInstance();
            int startYear = calendar.get(Calendar.YEAR);
            // The end year never goes below the floor set here, so a device clock set in the past
            // still shows at least that year.
            if (startYear < 2026) startYear = 2026;
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_app_name) + " v" +
                    versionName + " © 2016 - " + startYear + " www.developer.example");
        }
        textTmp = findViewById(R.id.tvAppLicense);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt10) + "\n" + "https://github.com/sephiroth74/Android-Exif-Extended");
        }
        textTmp = findViewById(R.id.tvAppLicense2);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt11) + "\n" + "https://www.apache.org/licenses/LICENSE-2.0");
        }
        textTmp = findViewById(R.id.tvAppLicense3);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt12) + "\n" + "https://github.com/jaredrummler/colorpicker");
        }
        textTmp = findViewById(R.id.tvAppLicense4);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt11) + "\n" + "https://www.apache.org/licenses/LICENSE-2.0");
        }
        textTmp = findViewById(R.id.tvAppLicense5);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt13) + "\n" + "https://material.io/icons/");
        }
        textTmp = findViewById(R.id.tvAppLicense6);
        if (textTmp != null) {
            textTmp.setSingleLine(false);
            textTmp.setText(ImageHelper.appContext.getString(R.string.about_txt14) + "\n" + "https://www.apache.org/licenses/LICENSE-2.0");
        }
        ImageHelper.startBackgroundTask();
        adView = findViewById(R.id.admobBanner);
        adContainer = findViewById(R.id.admobBannerContainer);
        final boolean isAdsRemoved = ImageHelper.isAdsRemoved();
        // Container visibility follows the stored ads-removed flag.
        if (isAdsRemoved) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
        final RelativeLayout bottomToolbar = findViewById(R.id.bottom_toolbar_container);
        bottomToolbar.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));
        // Check text direction
        ViewGroup vgRoot = findViewById(android.R.id.content);
        // Only right-to-left locales get the forced text direction and size.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            applyTextStyle(vgRoot);
        }
        // onCreate runs on the main thread, so runOnUiThread executes the runnable at once rather
        // than posting it.
        this.runOnUiThread(new AboutRunnable(this, (byte) 0));
    }

    @Override
    public void onDestroy() {
        try {
            // A null token removes every pending callback and message, so nothing posted earlier
            // runs against the destroyed activity.
            if (handler != null) handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            ErrorLogger.log("e:", "e", e);
        }
        // The AdMob view is detached from its current parent, which may be a replacement built by
        // loadAdBanner. The field is cleared before super.onDestroy.
        if (adView != null) {
            View cur = adView;
            View tmp = (View) cur.getParent();
            if (tmp instanceof ViewGroup) {
                ((ViewGroup) tmp).removeView(adView);
            }
            adView.a();
            adView = null;
        }
        super.onDestroy();
    }

}
