/*
 * A process-wide wrapper around one private SharedPreferences file, named by
 * AppConstants.preferencesName. Values are encrypted with Utils.encrypt and the key from
 * Utils.getAesKey, stored as Base64 strings, and read back through Utils.decrypt. Booleans are
 * stored as the encrypted text "true" or "false".
 */
package airtel.com.networkingairtel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Utility class for storing data in shared preferences
 */
public class SecurePreferences {

  private static SecurePreferences instance;
  private SharedPreferences preferences;
  private String TAG = getClass().getSimpleName();

  private SecurePreferences(Context context) {
    preferences = context.getSharedPreferences(AppConstants.preferencesName, Context.MODE_PRIVATE);
  }

  /**
   * Lazily created. Only the first caller's context opens the file, and later contexts are
   * ignored.
   */
  public static SecurePreferences getInstance(Context context) {
    if (null == instance) {
      instance = new SecurePreferences(context);
    }
    return instance;
  }

  public String getSecureString(String key) {
    String value = preferences.getString(key, null);
    // A missing or empty stored value returns null. Utils.decrypt also returns null when
    // decryption fails.
    if (TextUtils.isEmpty(value)) {
      return null;
    } else {
      try {
        value = Utils.decrypt(value);
      } catch (Exception e) {
        DebugLog.log(TAG, "Exception caught :" + e.getMessage());
      }
      return value;
    }
  }

  public void clearAll() {
    // Removes every key. apply writes to disk asynchronously, but the in-memory copy is cleared at
    // once.
    preferences.edit().clear().apply();
  }

  public void putSecureString(String key, String value) {
    try {
      value = Utils.encrypt(value, Utils.getAesKey());
    } catch (Exception e) {
      // On failure an empty value is stored, which both getters report as null.
      value = "";
      DebugLog.log(TAG, "Exception caught :" + e.getMessage());
    }
    preferences.edit().putString(key, value).apply();
  }

  public void putSecureBoolean(String key, boolean value) {
    String values = "";
    try {
      values = Utils.encrypt(String.valueOf(value), Utils.getAesKey());
    } catch (Exception e) {
      DebugLog.log(TAG, "Exception caught :" + e.getMessage());
    }
    preferences.edit().putString(key, values).apply();
  }

  /**
   * Returns null when nothing usable is stored. Otherwise parseBoolean yields true only for "true"
   * ignoring case, so a failed decrypt, which gives null, reads as false.
   */
  public Boolean getSecureBoolean(String key) {
    String value = preferences.getString(key, null);
    if (TextUtils.isEmpty(value)) {
      return null;
    } else {
      try {
        value = Utils.decrypt(value);
      } catch (Exception e) {
        DebugLog.log(TAG, "Exception caught :" + e.getMessage());
      }
      return Boolean.parseBoolean(value);
    }
  }
}
