/*
 * Runs the Phone test class through JUnitCore rather than a test runner; it prints the first
 * failure's trace and exits with status 1, or exits with 0 when the sign-in and menu launch pass.
 */
package airtel.com.networkingairtel.host;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.UI.MainActivity;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.LoadingDialog;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host (not a test): plays the phone's part under Robolectric. Set up as the
 * tests are (AppTest starts the game server stand-in and points the app at it), it plays the host
 * app's sign-in once (the user's details encrypted as the extra encryptedData), launches
 * MainActivity as the launcher would and prints what the main menu shows.
 */
public class HostLauncher {

    public static void main(String[] args) {
        // Retrofit picks its Android platform (callbacks on the main looper) from this property.
        System.setProperty("java.vm.name", "Dalvik");
        for (Failure failure : JUnitCore.runClasses(Phone.class).getFailures()) {
            System.out.println("The app failed: " + failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    public static class Phone extends AppTest {

        @Test
        public void start() throws Exception {
            MainActivity menu = launchMenu(signIn("player1", "Asha"));
            // The settings call runs on OkHttp's thread and answers on the main looper.
            waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing()));
            System.out.println("Main menu:");
            for (int id : new int[] {R.id.btn_playgame, R.id.btn_sound, R.id.btn_highscore, R.id.btn_leaderboard, R.id.btn_exit}) {
                System.out.println("  [" + ((Button) menu.findViewById(id)).getText() + "]");
            }
            System.out.println("Settings applied: 2G tower capex " + AppConstants.capex2G + ", 3G "
                    + AppConstants.capex3G + ", 4G " + AppConstants.capex4G + ", fiber " + AppConstants.fiberCapex);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
