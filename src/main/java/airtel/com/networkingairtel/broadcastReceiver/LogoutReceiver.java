/*
 * Logs each broadcast it receives, then calls clearAll on the SecurePreferences instance for the
 * given context.
 */
package airtel.com.networkingairtel.broadcastReceiver;

import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LogoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log(LogoutReceiver.class.getSimpleName(), "Logout broadacst received ");
        // The intent is never read, so any broadcast delivered here triggers the clear.
        SecurePreferences.getInstance(context).clearAll();
    }
}
