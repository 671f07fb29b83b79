package airtel.com.networkingairtel.host;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.UI.MainActivity;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.LoadingDialog;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.net.URI;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not a test): plays the phone's part under Robolectric. It starts the
 * game server stand-in, points the app at it, plays the host app's sign-in once (the user's details
 * encrypted as the extra encryptedData), launches MainActivity as the launcher would and prints
 * what the main menu shows.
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

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {

        @Test
        public void start() throws Exception {
            // Loading MainActivity loads native-lib, which holds the app's key.
            Class.forName(MainActivity.class.getName());
            GameServerStub server = new GameServerStub(URI.create(AppConstants.baseUrl).getPath(),
                    Utils.getAesKey(), Paths.get("stubs/host/airtel/com/networkingairtel/host/game-base-values.json"));
            server.start(0);
            try {
                AppConstants.baseUrl = server.baseUrl();
                ApiClient.createService();
                String user = "{\"userId\":\"player1\",\"fname\":\"Asha\",\"lname\":\"Rao\",\"application\":\"host\","
                        + "\"applicationId\":\"1\",\"appVersion\":\"1.0\",\"userAgent\":\"android\",\"deviceId\":\"device-1\","
                        + "\"tokenId\":\"token-1\",\"isAuthorizationReq\":true}";
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .putExtra("encryptedData", Utils.encrypt(user, Utils.getAesKey()));
                MainActivity menu = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                // The settings call runs on OkHttp's thread and answers on the main looper.
                for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() instanceof LoadingDialog
                        && ShadowDialog.getLatestDialog().isShowing(); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                System.out.println("Main menu:");
                for (int id : new int[] {R.id.btn_playgame, R.id.btn_sound, R.id.btn_highscore, R.id.btn_leaderboard, R.id.btn_exit}) {
                    System.out.println("  [" + ((Button) menu.findViewById(id)).getText() + "]");
                }
                System.out.println("Settings applied: 2G tower capex " + AppConstants.readTimeoutMs + ", 3G "
                        + AppConstants.maxTimerMs + ", 4G " + AppConstants.roundTimeoutMs + ", fiber " + AppConstants.animationDelay);
                if (ShadowToast.getLatestToast() != null) {
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
            } finally {
                server.stop();
            }
        }
    }
}
