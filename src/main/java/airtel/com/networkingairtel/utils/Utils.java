/*
 * Static helpers shared across the app. They cover random draws and zero-safe division for game
 * figures, number and pixel formatting, and AES encryption keyed by a native string, which
 * SecurePreferences uses. They also cover status-code checks on raw JSON replies, toasts,
 * navigation, and one session or update dialog. The randomCustomers methods read their bounds from
 * AppConstants on every call, so changes to those statics take effect at once. The dialog lives in
 * the static currentDialog, which showSessionDialog replaces on each call.
 */
package airtel.com.networkingairtel.utils;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.UI.BaseActivity;
import airtel.com.networkingairtel.UI.MainActivity;
import airtel.com.networkingairtel.base.BaseApplication;
import airtel.com.networkingairtel.model.base.Status;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

  private static final String TAG = Utils.class.getSimpleName();
  /**
   * The dialog built by showSessionDialog. It is static so the next call and the session Ok
   * handler can reach and dismiss it, and it is reset to null after a dismiss.
   */
  private static Dialog currentDialog;

  /**
   * Picks the text and Ok action that showSessionDialog applies; a null value matches neither
   * branch, leaving the layout's own text and no Ok listener.
   */
  public enum DialogType {
    sessionExpired,
    forceUpdate
  }

  public static float randomFloatInRange(float min, float max) {
    // nextFloat lies in [0, 1), so the result runs from min up to but not including max. With min
    // 10, max 16.6667 and a draw of 0.5, it gives 13.33335.
    float x = (new Random().nextFloat() * (max - min)) + min;
    DebugLog.log(TAG, "Random number generated max range: " + x);
    return x;
  }

  /**
   * Returns customerRangeStart2G to customerRangeEnd2G minus 1, i.e. 5000 to 119999. The end must
   * exceed the start, or nextInt throws.
   */
  public static int randomCustomers2G() {
    return new Random().nextInt(AppConstants.customerRangeEnd2G - AppConstants.customerRangeStart2G)
        + AppConstants.customerRangeStart2G;
  }

  /**
   * Range is customerRangeStart3G to customerRangeEnd3G minus 1, i.e. 2000 to 79999.
   */
  public static int randomCustomers3G() {
    return new Random().nextInt(AppConstants.customerRangeEnd3G - AppConstants.customerRangeStart3G)
        + AppConstants.customerRangeStart3G;
  }

  /**
   * Range is customerRangeStart4G to customerRangeEnd4G minus 1, i.e. 1000 to 49999.
   */
  public static int randomCustomers4G() {
    return new Random().nextInt(AppConstants.customerRangeEnd4G - AppConstants.customerRangeStart4G)
        + AppConstants.customerRangeStart4G;
  }

  public static int divideRounded(float dividend, float divisor) {
    int quotient = 0;
    if (dividend != 0 && divisor != 0) {
      // Math.round on a float rounds half up, so 7 / 2 = 3.5 gives 4 and -7 / 2 = -3.5 gives -3. A
      // zero dividend or divisor returns 0 before dividing.
      quotient = Math.round(dividend / divisor);
    }
    return quotient;
  }

  public static double divideAsDouble(int dividend, int divisor) {
    double quotient = 0;
    if (dividend != 0 && divisor != 0) {
      // The cast before dividing keeps the fraction: 1 / 3 gives 0.333..., not the integer 0.
      quotient = (double) dividend / divisor;
    }
    return quotient;
  }

  public static int addPercentage(int number, float percent) {
    // The int cast cuts the sum toward zero: 200 and 15 give 230, but 7 and 10 give 7.7, returned
    // as 7. Negative percentages subtract.
    return (int) (number + ((percent / 100f) * number));
  }

  /**
   * Scales by the logical density. 10 dp at densityDpi 320 gives 20 px.
   */
  public static int dpToPx(int sizeInDp, DisplayMetrics metrics) {
    return Math.round(sizeInDp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
  }

  public static String formatNumber(long number) {
    Locale locale = Locale.US;
    // Locale.US fixes comma grouping whatever the device locale, so 1234567 prints as 1,234,567.
    return NumberFormat.getNumberInstance(locale).format(number);
  }

  /**
   * Implemented in native code; its string is the AES key that getAesKey passes to encrypt and
   * decrypt.
   */
  public static native String stringFromJNI();

  /**
   * Reverses encrypt: it Base64-decodes the input, decrypts with the key from getAesKey and the
   * provider's default AES transformation, and builds a string. Any exception inside the try, such
   * as bad Base64 or a wrong key, is logged and gives null.
   */
  public static String decrypt(String encrypted) throws Exception {
    String key = getAesKey();
    Cipher c;
    String decryptedValue = null;
    try {
      c = Cipher.getInstance("AES"); // transformation of the algorithm
      // The key's UTF-8 bytes must be 16, 24 or 32 long, or init rejects the key.
      SecretKeySpec k = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
      c.init(Cipher.DECRYPT_MODE, k);
      byte[] inp = c.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
      // new String uses the platform charset, like value.getBytes() in encrypt, so a round trip on
      // one device returns the original text.
      decryptedValue = new String(inp);
    } catch (Exception e) {
      DebugLog.log("Error while decryption.", e.getMessage());
    }
    return decryptedValue;
  }

  /**
   * The caller supplies the key, and SecurePreferences passes getAesKey, the same key decrypt
   * uses. Exceptions propagate here. NO_WRAP gives one unbroken Base64 line, which decrypt's
   * DEFAULT decoding also reads.
   */
  public static String encrypt(String value, String key) throws Exception {
    SecretKeySpec k = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.ENCRYPT_MODE, k);
    byte[] finalValue = cipher.doFinal(value.getBytes());
    return Base64.encodeToString(finalValue, Base64.NO_WRAP);
  }

  /**
   * True only when the JSON has a status object whose status equals sessionExpiredStatusCode,
   * ignoring case. Unparseable JSON or a missing status object shows a generic toast and returns false.
   */
  public static boolean isSessionExpiredStatus(String status) {
    boolean matches = false;
    JSONObject object = null;
    try {
      object = new JSONObject(status);
      object = object.getJSONObject("status");
    } catch (JSONException ignored) {

    }
    // object is null only when the whole string fails to parse as JSON; that case shows the
    // generic toast and returns false.
    if (null == object) {
      Utils.showToast("Something went wrong. Please try again later", false);
    } else {
      // Gson re-reads the object's text into Status; a null or absent status value leaves matches
      // false.
      Status statusBase = new Gson().fromJson(object.toString(), Status.class);
      matches = statusBase.getStatus() != null && statusBase.getStatus()
          .equalsIgnoreCase(AppConstants.sessionExpiredStatusCode);
    }
    return matches;
  }

  /**
   * Same checks as isSessionExpiredStatus, but compared against forceUpdateStatusCode.
   */
  public static boolean isForceUpdateStatus(String status) {
    boolean matches = false;
    JSONObject object = null;
    try {
      object = new JSONObject(status);
      object = object.getJSONObject("status");
    } catch (JSONException ignored) {

    }
    if (null == object) {
      Utils.showToast("Something went wrong. Please try again later", false);
    } else {
      Status statusBase = new Gson().fromJson(object.toString(), Status.class);
      matches = statusBase.getStatus() != null && statusBase.getStatus()
          .equalsIgnoreCase(AppConstants.forceUpdateStatusCode);
    }
    return matches;
  }

  /**
   * Calls the native method on every use; nothing is cached.
   */
  public static String getAesKey() {
    return stringFromJNI();
  }

  /**
   * Only ConnectException and SocketTimeoutException get a specific message, which is both shown
   * and returned. Any other throwable, including null, shows the generic message and returns null.
   */
  public static String showErrorToast(Throwable throwable) {
    String errorMessage = null;
    if (throwable instanceof ConnectException) {
      errorMessage = "Unable to connect. Please try again";
    } else if (throwable instanceof SocketTimeoutException) {
      errorMessage = "Request timed out. Please try again";
    }
    if (errorMessage != null && !errorMessage.isEmpty()) {
      showToast(errorMessage, false);
    } else {
      showToast("Something went wrong. Please try again later", false);
    }
    return errorMessage;
  }

  public static void openHiveApp(final BaseActivity context) {
    // When the external package is installed, its splash activity is started by explicit component
    // and the caller finishes. Otherwise its store page opens, a toast asks the user to install
    // it, and the caller stays open.
    if (isPackageInstalled("com.airtel.acon", context)) {
      Intent intent = new Intent();
      intent.setComponent(
          new ComponentName("com.airtel.acon", "com.airtel.acon.ui.SplashActivity"));
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
      context.finish();
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
          "https://play.google.com/store/apps/details?id=com.airtel.acon&hl=en"));
      context.startActivity(intent);
      Utils.showToast("Please install Hive app first", false);
    }
  }

  /**
   * CLEAR_TOP reuses a MainActivity already in the task by closing the activities above it. The
   * caller is then finished either way.
   */
  public static void openMainActivity(BaseActivity context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
    context.finish();
  }

  public static void showSessionDialog(final Context context, DialogType dialogType) {
    // Closes the previous dialog when dismissDialog allows it, before currentDialog is replaced.
    dismissDialog(context);
    currentDialog = new Dialog(context, R.style.MaterialDialogSheetCareerPath);
    currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back press cannot close the dialog, so the Ok handlers are its only actions.
    currentDialog.setCancelable(false);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.dialog_score, null);
    view.setPadding(0, 0, 0, 0);
    currentDialog.setContentView(view);
    // Applied after setContentView so the window spans the full width and wraps its height.
    currentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView tvHeading = (TextView) currentDialog.findViewById(R.id.tv_heading);
    TextView tvOk = (TextView) currentDialog.findViewById(R.id.tv_ok);
    TextView tvCancel = (TextView) currentDialog.findViewById(R.id.tv_cancel);
    TextView tvScoreValue = (TextView) currentDialog.findViewById(R.id.tv_score_value);
    // Hidden for both types, leaving Ok as the only visible action.
    tvCancel.setVisibility(View.INVISIBLE);
    if (DialogType.forceUpdate == dialogType) {
      tvHeading.setText("New Version Available");
      tvScoreValue.setText(
          "A new version of app is available. " + "Please click Ok to download the latest version.");
      tvOk.setText("Ok");
      tvOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog stays open after the store opens, so it is still shown when the user
          // returns.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl));

          context.startActivity(intent);
        }
      });
    } else if (DialogType.sessionExpired == dialogType) {
      tvHeading.setText(R.string.session_expired_title);
      tvScoreValue.setText(R.string.session_expired_description);
      tvOk.setText("Ok");
      tvCancel.setVisibility(View.INVISIBLE);
      tvOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The cast assumes the dialog was built from a BaseActivity; any other Context throws
          // ClassCastException on tap.
          Utils.openHiveApp((BaseActivity) context);
          // When Hive opened, the activity is finishing: the dialog closes with it.
          if (((Activity) context).isFinishing()) {
            currentDialog.dismiss();
            currentDialog = null;
          }
          // Stored preferences are wiped on every tap, whether or not the external app was opened.
          SecurePreferences.getInstance(context).clearAll();
        }
      });
    }
    // A finishing activity gets no dialog, though currentDialog still holds the new, unshown one.
    if (((Activity) context).isFinishing()) {
      return;
    }
    currentDialog.show();
  }

  /**
   * Clears currentDialog only when it is showing and the activity is not finishing; otherwise the
   * caller overwrites the old reference. The finally resets it even if dismiss throws.
   */
  private static void dismissDialog(Context context) {
    if (currentDialog != null) {
      if (currentDialog.isShowing() && !((Activity) context).isFinishing()) {
        try {
          currentDialog.dismiss();
        } catch (Exception ignored) {

        } finally {
          currentDialog = null;
        }
      }
    }
  }

  public static void showToast(String message, boolean isLong) {
    if (isLong) {
      // The application context lets any caller raise a toast without holding an Activity.
      Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
  }

  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    // Getting NetworkInfo from the above created objects
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active, which counts as disconnected.
    return activeNetwork != null && activeNetwork.isConnected();
  }

  public static boolean isExternalStorageMounted() {
    // Compares the state text with "mounted", the value of Environment.MEDIA_MOUNTED, ignoring
    // case.
    return "mounted".equalsIgnoreCase(Environment.getExternalStorageState());
  }

  public static boolean isPackageInstalled(final String packageName, final Context context) {
    final PackageManager pm = context.getPackageManager();
    try {
      // getPackageInfo throws NameNotFoundException when the package is absent, and that exception
      // is the not-installed answer.
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

}
