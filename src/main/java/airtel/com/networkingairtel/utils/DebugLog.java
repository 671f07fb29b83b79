package airtel.com.networkingairtel.utils;

import android.util.Log;

/**
 * Utility methods for debug logging
 */
public class DebugLog {

  /**
   * Logs a message at debug level when debug logging is enabled
   *
   * @param tag     Tag for the log message
   * @param message {@link String} to be logged
   */
  public static void log(String tag, String message) {
    // Off by default. While debugLogEnabled is false, nothing is written.
    if (AppConstants.debugLogEnabled) {
      Log.d(tag, message);
    }
  }
}
