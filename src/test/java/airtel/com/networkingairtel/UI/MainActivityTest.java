/*
 * Checks MainActivity's launch work: which views it sets up, how the sign-in extra stores or
 * replaces the user, how the settings call is applied and cached, and how failed, offline and
 * special status answers surface as toasts or dialogs. Settings count as applied once
 * AppConstants.capex2G reads 32000, the served value; 30000 is what stays when nothing arrived.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String shownDialogHeading() {
        // Heading text of the dialog showing now, or null when there is none, so waitFor can poll
        // it before any dialog exists.
        return shownDialog() == null ? null : ((TextView) shownDialog().findViewById(R.id.tv_heading)).getText().toString();
    }

    @Test
    public void launcherOpensTheMenuWithoutTheExtra() {
        MainActivity menu = launchMenu(new Intent(Intent.ACTION_MAIN));

        assertNotNull(menu.playgameBtn);
        assertNotNull(menu.soundBtn);
        assertNotNull(menu.highScore);
        assertNotNull(menu.leaderBoardBtn);
        assertNotNull(menu.exitBtn);
        assertFalse(menu.getSupportActionBar().isShowing());
        assertEquals(16, Utils.getAesKey().length());
        // A plain launcher intent carries no sign-in extra, so no user is stored.
        assertNull(preferences().getSecureString("user_identifier"));
    }

    @Test
    public void signInStoresTheUserAndAnotherUserClearsThePreviousData() throws Exception {
        launchMenu(signIn("player1", "Asha"));
        assertEquals("player1", preferences().getSecureString("user_identifier"));
        assertEquals("Asha Rao", preferences().getSecureString("name"));
        assertEquals(Boolean.TRUE, preferences().getSecureBoolean("is_authorization_req"));
        preferences().putSecureString("save_state", "{\"counter\":3}");

        // The same identifier in another case counts as the same user and keeps the saved game; a
        // different identifier below clears it.
        launchMenu(signIn("PLAYER1", "Asha"));
        assertEquals("{\"counter\":3}", preferences().getSecureString("save_state"));

        launchMenu(signIn("player2", "Ravi"));
        assertEquals("player2", preferences().getSecureString("user_identifier"));
        assertNull(preferences().getSecureString("save_state"));
    }

    @Test
    public void servedSettingsAreAppliedCachedAndUsedWhenTheServerIsDownOrFails() throws Exception {
        launchMenu(signIn("player1", "Asha"));
        waitFor(() -> AppConstants.capex2G == 32000);
        assertEquals(24, AppConstants.arpu4G);
        assertTrue(preferences().getSecureString(AppConstants.baseValuesKey).contains("32000"));

        // With the defaults back and the server stopped, the 32000 can only come from the copy
        // cached under baseValuesKey; the 503 case below checks the same fallback for an answer
        // that fails.
        restoreDefaultSettings();
        server.stop();
        launchMenu(signIn("player1", "Asha"));
        waitFor(() -> AppConstants.capex2G == 32000);
        assertEquals(24, AppConstants.arpu4G);

        restoreDefaultSettings();
        answerEveryCallWith(503, "{}");
        launchMenu(signIn("player1", "Asha"));
        waitFor(() -> AppConstants.capex2G == 32000);
    }

    @Test
    public void failedOrOfflineSettingsCallShowsItsToast() throws Exception {
        // With no cache and no server, the toast shows and the defaults stay.
        server.stop();
        launchMenu(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to connect. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(30000, AppConstants.capex2G);

        ShadowToast.reset();
        // With no active network the toast is raised before any call, so it is checked without
        // waiting.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launchMenu(new Intent(Intent.ACTION_MAIN));
        assertEquals(context.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionExpiredStatusOpensItsDialogAndOkClearsTheData() throws Exception {
        // Status 1210 means the session has expired: the dialog's OK clears the stored user and,
        // with the host app not installed, opens its store page.
        answerEveryCallWith(200, "{\"status\":{\"status\":\"1210\",\"message\":\"expired\"}}");
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        waitFor(() -> context.getString(R.string.session_expired_title).equals(shownDialogHeading()));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertNull(preferences().getSecureString("user_identifier"));
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.airtel.acon"));
    }

    @Test
    public void updateStatusOpensTheUpdateDialog() throws Exception {
        answerEveryCallWith(200, "{\"status\":{\"status\":\"1214\",\"message\":\"update\"}}");
        launchMenu(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> "New Version Available".equals(shownDialogHeading()));
        // An update status leaves the settings unapplied, so the default remains.
        assertEquals(30000, AppConstants.capex2G);
    }
}
