/*
 * Checks that LogoutReceiver, which the manifest exports so another app can send to it, empties
 * the app's shared preferences when its broadcast arrives.
 */
package airtel.com.networkingairtel.broadcastReceiver;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.UI.MainActivity;
import airtel.com.networkingairtel.utils.AppConstants;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutReceiverTest extends AppTest {

    @Test
    public void theHostAppsLogoutBroadcastClearsEveryStoredValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class, signIn("player1", "Asha")).setup();
        waitFor(() -> AppConstants.capex2G == 32000);
        // Signing in and fetching settings must have stored something, or the emptiness checked
        // below would prove nothing.
        assertFalse(context.getSharedPreferences(AppConstants.preferencesName, Context.MODE_PRIVATE).getAll().isEmpty());

        ComponentName receiver = new ComponentName(context.getPackageName(), LogoutReceiver.class.getName());
        assertTrue(context.getPackageManager().getReceiverInfo(receiver, 0).exported);
        context.sendBroadcast(new Intent().setComponent(receiver));
        // The broadcast is only delivered when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(context.getSharedPreferences(AppConstants.preferencesName, Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
