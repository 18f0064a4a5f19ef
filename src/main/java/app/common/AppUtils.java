/*
 * Shared helpers for toasts, Glide image loading, picture compression, text and date conversion,
 * keyboard and device checks, and switching the locale. UI work goes through runOnMain, which runs
 * the work at once on the main thread and posts it there from any other thread. The date helpers
 * share a private convert that tries each input pattern strictly, in order, and returns the input
 * unchanged when none of them fits. Helpers that take no context get one from appContext and do
 * nothing when it gives null. An instance built with a screen's context makes one loading dialog
 * the first time showLoading runs and reuses it after that.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalredex.gatekeeper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared UI and text helpers. The static members are used everywhere; an instance (made with the
 * screen's context) owns one loading dialog that showLoading/hideLoading open and close.
 */
public class AppUtils {

    /**
     * Used as the tag when logError is given a null tag, and as the tag for this class's own logs.
     */
    private static final String TAG = "AppUtils";
    /**
     * DISPLAY_DATE and API_DATE are both input and output patterns for toApiDate and
     * toDisplayDate, so changing one changes what those methods accept as well as what they
     * produce.
     */
    public static final String DISPLAY_DATE = "dd-MM-yyyy";
    public static final String API_DATE = "yyyy-MM-dd";

    /**
     * Null only when the no-argument constructor was used; then showLoading returns at once and
     * hideLoading finds no dialog.
     */
    private Context context;
    /**
     * One dialog per AppUtils instance, so a screen has to call hideLoading on the same instance
     * that called showLoading.
     */
    private Dialog loadingDialog;

    public AppUtils() {
    }

    public AppUtils(Context context) {
        this.context = context;
    }

    // ------------------------------------------------------------------ loading dialog

    public void showLoading() {
        if (context == null) return;
        runOnMain(() -> {
            // Checked inside the runnable because a posted run can come after the activity has
            // started finishing, and showing a dialog for a finishing activity can throw.
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            // The dialog is built only once, so repeated calls reuse it and never stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(new ProgressBar(context));
                // Back can't dismiss it; only hideLoading closes it.
                loadingDialog.setCancelable(false);
                Window window = loadingDialog.getWindow();
                // A transparent window background leaves only the spinner visible.
                if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // A second showLoading while the dialog is up does nothing.
            if (!loadingDialog.isShowing()) {
                // show can still fail when the window is gone; the error is logged and the screen
                // goes on.
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    logError(TAG, "showLoading: " + e.getMessage());
                }
            }
        });
    }

    public void hideLoading() {
        // Also goes through runOnMain, so from one background thread a show followed by a hide
        // reach the main queue in that order.
        runOnMain(() -> {
            // Null when showLoading never built a dialog; then nothing happens.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    logError(TAG, "hideLoading: " + e.getMessage());
                }
            }
        });
    }

    // ------------------------------------------------------------------ toasts

    /**
     * Shows a short message. kind is one of AppConstants.TOAST_WARNING / TOAST_ERROR /
     * TOAST_SUCCESS / TOAST_INFO; an error stays longer on screen. Safe from any thread.
     */
    public static void showCustomToast(Context context, String message, int kind) {
        // A null context gives no toast and no log line.
        if (context == null) return;
        // The application context is used when there is one, so the posted toast doesn't depend on
        // the calling screen still being alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null message shows an empty toast rather than failing.
        final String text = message == null ? "" : message;
        runOnMain(() -> {
            // Only TOAST_ERROR (1) gets LENGTH_LONG; 0, 2, 3 and any unknown kind get
            // LENGTH_SHORT.
            Toast.makeText(app, text, kind == AppConstants.TOAST_ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            Log.d(TAG, "toast(" + kind + "): " + text);
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs inline and in order with the caller; from any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void logError(String tag, String message) {
        // Null tag and null message are replaced, so Log.e always gets text.
        Log.e(tag == null ? TAG : tag, message == null ? "null" : message);
    }

    // ------------------------------------------------------------------ images

    public static void loadImage(Context context, ImageView view, String url) {
        // canLoad is checked first because Glide.with throws for an activity that has been
        // destroyed.
        if (!canLoad(context, view)) return;
        Glide.with(context).load(url).into(view);
    }

    public static void loadPaddedLogo(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) return;
        // fitCenter keeps the whole logo inside the view; ic_image is shown while loading and on
        // failure.
        Glide.with(context).load(url).fitCenter()
                .placeholder(R.drawable.ic_image).error(R.drawable.ic_image).into(view);
    }

    public static void loadUserImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) return;
        // centerCrop fills the view; user_default is shown while loading and when the load fails.
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.drawable.user_default).error(R.drawable.user_default).into(view);
    }

    public static void loadCircularUserImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) return;
        // circleCrop cuts the picture to a circle, with the same user_default placeholder and
        // error image.
        Glide.with(context).load(url).circleCrop()
                .placeholder(R.drawable.user_default).error(R.drawable.user_default).into(view);
    }

    public static void loadCircularLogoImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) return;
        // Draws the picture fitted inside the view and uncropped, with delivery_courier as both
        // placeholder and error image.
        Glide.with(context).load(url).fitCenter()
                .placeholder(R.drawable.delivery_courier).error(R.drawable.delivery_courier).into(view);
    }

    public static void loadCircularImageWithLog(Context context, ImageView view, String url) {
        // Logs the url at error level under the tag "image url", then loads it round.
        logError("image url", url);
        loadCircularUserImage(context, view, url);
    }

    public static void loadLostFoundImage(Context context, ImageView view, String url) {
        if (!canLoad(context, view)) return;
        // centerCrop with no placeholder or error drawable.
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static void loadResourceImage(Context context, ImageView view, int resId) {
        if (!canLoad(context, view)) return;
        // Takes a drawable resource id and loads it through Glide like a url.
        Glide.with(context).load(resId).into(view);
    }

    public static void loadImageWithProgress(Context context, ImageView view, String url, ProgressBar progressBar) {
        if (!canLoad(context, view)) return;
        // The spinner is shown before the request starts, and each of the two callbacks hides it
        // again.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and set the error drawable or the image on the
                // view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(view);
    }

    private static boolean canLoad(Context context, ImageView view) {
        if (context == null || view == null) return false;
        // Any context that isn't an activity passes; an activity passes only until it is
        // destroyed.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * Scales a picture down (longest side at most 1280 px) and writes it as JPEG next to the
     * original; returns the path of the written file, or the original path if it can't be read.
     */
    public static String compressImage(Context context, String path) {
        // A null path gives "", while an unreadable file gives back its own path.
        if (path == null) return "";
        // decodeFile gives null for a missing file or one that isn't an image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        // Example: 4000x3000 gives max 4000 and scale 0.32, so 1280x960; a picture whose longest
        // side is 1280 or less is only re-encoded.
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > 1280) {
            float scale = 1280f / max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // With a context the output goes to the app's cache folder; only with a null context is it
        // written beside the original.
        File dir = context != null ? context.getCacheDir() : new File(path).getParentFile();
        // Named from the current millisecond, so each call writes a new file and none is removed
        // here.
        File out = new File(dir, "cmp_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Always JPEG at quality 80, whatever format the source had.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getPath();
        } catch (IOException e) {
            logError(TAG, "compressImage: " + e.getMessage());
            // On a write failure the original path comes back, so callers always get some path to
            // use.
            return path;
        }
    }

    /** Removes the picture files the camera picker left in the app's pictures folder. */
    public static void deleteFilesInPrimaryStorage() {
        Context context = appContext();
        // Null when appContext fails or external storage isn't available.
        File dir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        // listFiles gives null when the folder is missing or can't be read.
        if (files == null) return;
        for (File f : files) {
            // Only regular files, matched case-sensitively, so "photo.JPG" is kept.
            if (f.isFile() && (f.getName().endsWith(".jpg") || f.getName().endsWith(".jpeg") || f.getName().endsWith(".png"))) {
                // A failed delete is logged and the loop goes on.
                if (!f.delete()) logError(TAG, "could not delete " + f);
            }
        }
    }

    // ------------------------------------------------------------------ text

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Character.isDigit also counts digits outside 0-9 in other scripts.
     */
    public static boolean containsDigit(String s) {
        if (s == null) return false;
        for (int k = 0; k < s.length(); k++) {
            if (Character.isDigit(s.charAt(k))) return true;
        }
        return false;
    }

    public static String capitalizeWords(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        boolean start = true;
        for (char c : s.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            // The next character is uppercased only after whitespace: "ab  cd" gives "Ab  Cd", and
            // other letters are left as they are.
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static String toTitleCase(String s) {
        if (s == null) return "";
        // Lowercases first, in the default locale, so "JOHN DOE" gives "John Doe".
        return capitalizeWords(s.toLowerCase(Locale.getDefault()));
    }

    public static boolean isValidPhoneLength(String phone) {
        // Counts every character, spaces and + included; 7 to 15 inclusive passes.
        return phone != null && phone.length() >= 7 && phone.length() <= 15;
    }

    public static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isWellFormedUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    // ------------------------------------------------------------------ dates and times

    private static String convert(String value, String outPattern, String... inPatterns) {
        // Null gives "", and a value no pattern fits comes back unchanged.
        if (value == null) return "";
        for (String p : inPatterns) {
            SimpleDateFormat in = new SimpleDateFormat(p, Locale.ENGLISH);
            // Non-lenient, so a day of 32 fails instead of rolling into the next month, and the
            // next pattern is tried.
            in.setLenient(false);
            try {
                Date d = in.parse(value.trim());
                if (d != null) return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(d);
            } catch (ParseException ignored) {
            }
        }
        return value;
    }

    /** "dd-MM-yyyy" (or an already "yyyy-MM-dd" date) to "yyyy-MM-dd". */
    public static String toApiDate(String date) {
        // "05-01-2024" gives "2024-01-05"; a date already in API form fails the first pattern,
        // since a year is no valid day, and the second pattern writes it back unchanged.
        return convert(date, API_DATE, DISPLAY_DATE, API_DATE);
    }

    /** "yyyy-MM-dd" (or an already "dd-MM-yyyy" date) to "dd-MM-yyyy". */
    public static String toDisplayDate(String date) {
        // "2024-01-05" gives "05-01-2024"; a date already in display form fails the first pattern
        // and comes through the second unchanged.
        return convert(date, DISPLAY_DATE, API_DATE, DISPLAY_DATE);
    }

    /** "h:mm a" to "H:mm"; null when the time can't be read. */
    public static String convertTo24Hour(String time) {
        if (time == null) return null;
        try {
            // English locale, so the AM/PM marker has to be English: "9:30 PM" parses.
            Date d = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time.trim());
            // Hour without padding: "9:30 PM" gives "21:30" and "9:05 AM" gives "9:05".
            return d == null ? null : new SimpleDateFormat("H:mm", Locale.ENGLISH).format(d);
        } catch (ParseException e) {
            return null;
        }
    }

    /** True when the first "h:mm a" time is before the second one. */
    public static boolean isTimeBefore(String first, String second) {
        String a = convertTo24Hour(first), b = convertTo24Hour(second);
        // If either time can't be read the answer is false, so bad input never counts as earlier.
        if (a == null || b == null) return false;
        String[] pa = a.split(":"), pb = b.split(":");
        // Minutes since midnight: "9:30 AM" is 570 and "1:15 PM" is 795, so true; equal times give
        // false.
        int ma = Integer.parseInt(pa[0]) * 60 + Integer.parseInt(pa[1]);
        int mb = Integer.parseInt(pb[0]) * 60 + Integer.parseInt(pb[1]);
        return ma < mb;
    }

    public static String getCurrentDateTime() {
        // Device local time, 24-hour clock, English digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    // ------------------------------------------------------------------ device and views

    public static int dpToPx(Context context, int dp) {
        // dp times the screen density, rounded: 16 dp at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so callers always get a string.
        return id == null ? "" : id;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used so the keyboard can still be
        // hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboardFromView(activity, view);
    }

    public static void hideKeyboardFromView(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Focus is requested first so the input method has a focused view to show the keyboard
        // for.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void dialPhoneNumber(Context context, String number) {
        if (context == null || number == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // A context that isn't an activity needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_DIAL only opens the dialer with the number filled in; a failure, such as no
        // dialer app, is logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logError(TAG, "dial: " + e.getMessage());
        }
    }

    public static boolean checkCameraPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMicrophoneAvailable(Context context) {
        // Checks only that the hardware feature exists, not whether recording permission is
        // granted.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /** True while a VPN network is up on the device. */
    public static boolean isVpnActive() {
        Context context = appContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Any network with VPN transport makes this true.
        for (Network n : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(n);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
        }
        return false;
    }

    /**
     * Any Throwable from getInstance gives null, so the helpers that use it quietly do nothing.
     */
    private static Context appContext() {
        try {
            return com.dalredex.gatekeeper.GateKeeper.getInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public static void applyStatusBarStyle(Activity activity) {
        if (activity == null) return;
        // Replaces every system UI flag with only the light status bar flag, dropping any set
        // before.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The typeface for the language with the given id: the app ships no extra fonts. */
    public static Typeface loadFontForLanguage(Context context, int languageId) {
        // Typeface.DEFAULT for every id; the arguments aren't read.
        return Typeface.DEFAULT;
    }

    /**
     * Switches the app's locale by language id (1 English, 2 Hindi, 3 Gujarati, other English).
     */
    public static void setLocale(int languageId, Activity activity) {
        if (activity == null) return;
        String code;
        // Example: 2 gives "hi", 3 gives "gu", and 1 or any other id gives "en".
        switch (languageId) {
            case 2:
                code = "hi";
                break;
            case 3:
                code = "gu";
                break;
            default:
                code = "en";
        }
        Locale locale = new Locale(code);
        // Changes the process-wide default locale, which toTitleCase and other Locale.getDefault
        // callers then use.
        Locale.setDefault(locale);
        // Copies the current configuration so other settings are kept; views already on screen
        // keep their text until they are inflated again.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /** Records the guard's ids for crash reports; no crash reporter is part of this build. */
    public static void setCrashlyticsKeys(Context context) {
        AppPreferences prefs = new AppPreferences(context);
        // Logs the two codes at info level through a fresh AppPreferences.
        Log.i(TAG, "society=" + prefs.getSecondaryCode() + " gatekeeper=" + prefs.getCompanyId());
    }

    /** Tells the open in/out screen that an entry changed, so its tabs reload. */
    public static void notifyEntryChanged() {
        // Does nothing when no in/out screen is set or it is already destroyed.
        if (AppState.inOutActivity != null && !AppState.inOutActivity.isDestroyed()) {
            // runOnUiThread runs inline on the UI thread and posts the call from any other thread.
            AppState.inOutActivity.runOnUiThread(() -> AppState.inOutActivity.refreshAllTabs());
        }
    }
}
