/*
 * Exercises the high-score and leaderboard screens opened from the menu: score rows, best score
 * and profile picture, the reset dialog's cancel, success and failure paths, the two home icons,
 * and the messages for refused, status-less, expired and offline answers. Scores go in through
 * submit as signed-in users; open then plays the system's part by building the activity the menu
 * asked for. rows reads only RecyclerView children already laid out, which is why each test first
 * waits for the expected child count.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.model.leadersBoardResponse.Result;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: the high-score and leaderboard screens against the server stand-in. */
public class ScoreScreensTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks a menu button and starts the screen it asks for, as the system would. */
    private <T extends Activity> T open(MainActivity menu, View button, Class<T> screen) {
        button.performClick();
        // Fails at once if the button asked for a different screen, before the intent is used to
        // build it.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as its left and right texts joined by one space, such as "ROUND 1
            // 1234.56".
            rows.add(((TextView) row.findViewById(R.id.tv_left)).getText() + " " + ((TextView) row.findViewById(R.id.tv_right)).getText());
        }
        return rows;
    }

    private File profilePicture(String userId) {
        // The file the high-score screen loads the user's picture from, under external storage.
        return new File(Environment.getExternalStorageDirectory(), "Hive_Profile/hiveProfile_" + userId + ".jpg");
    }

    @Test
    public void highScoreShowsTheRoundsAndPictureAndResetClearsThem() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage lets the screen read the picture; with invalid image data disallowed,
        // only a real image decodes, so a missing file gives the placeholder rather than a made-up
        // bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File picture = profilePicture("player1");
        picture.getParentFile().mkdirs();
        // An 8 by 8 black JPEG is enough for a real decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        submit(menu, 1, "1234.56");
        submit(menu, 2, "2500.0");
        // A saved game is stored so the reset can be seen to empty it.
        SecurePreferences.getInstance(context).putSecureString("save_state", "{\"counter\":3}");

        HighScoreActivity scores = open(menu, menu.highScore, HighScoreActivity.class);
        waitFor(() -> scores.mRecyclerView.getChildCount() == 2);
        assertEquals(List.of("ROUND 1 1234.56", "ROUND 2 2500.0"), rows(scores.mRecyclerView));
        assertEquals(View.VISIBLE, scores.mRecyclerView.getVisibility());
        // The best value is the higher of the two scores, 2500.0.
        assertEquals("2500.0", scores.mBestScoreValue.getText().toString());
        assertEquals(View.VISIBLE, scores.mBestScoreValue.getVisibility());
        BitmapDrawable shown = (BitmapDrawable) scores.mProfilePic.getDrawable();
        assertEquals(picture.getAbsolutePath(), shadowOf(shown.getBitmap()).getCreatedFromPath());
        // The screen's sizes in dp follow the logical density, not the physical dpi.
        DisplayMetrics metrics = new DisplayMetrics();
        // dpToPx scales by densityDpi / 160: 100 dp at 320 gives 200 px, while the physical xdpi
        // of 403.4 would have given about 252.
        metrics.densityDpi = 320;
        metrics.xdpi = 403.4f;
        assertEquals(200, Utils.dpToPx(100, metrics));

        scores.mResetTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The reset is done when the best score reads "0"; the list and the saved game are emptied
        // with it.
        waitFor(() -> "0".equals(scores.mBestScoreValue.getText().toString()));
        assertEquals(0, scores.mRecyclerView.getAdapter().getItemCount());
        assertEquals("", SecurePreferences.getInstance(context).getSecureString("save_state"));
        // After a reset the server accepts a new round and answers with "200"; the score 10 then
        // shows as "10.0".
        assertTrue(submit(menu, 3, "10").contains("\"200\""));
        HighScoreActivity reopened = open(menu, menu.highScore, HighScoreActivity.class);
        waitFor(() -> reopened.mRecyclerView.getChildCount() == 1);
        assertEquals(List.of("ROUND 3 10.0"), rows(reopened.mRecyclerView));
    }

    @Test
    public void leaderboardListsThePlayersWithTheCurrentUserFirst() throws Exception {
        // Two other users submit first, each sign-in replacing the stored user; the current user
        // is signed in last.
        submit(launchMenu(signIn("player2", "Ravi")), 1, "700.0");
        submit(launchMenu(signIn("player3", "Meena")), 1, "900.0");
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        submit(menu, 1, "300.0");

        LeadersBoardActivity board = open(menu, menu.leaderBoardBtn, LeadersBoardActivity.class);
        waitFor(() -> board.mRecyclerView.getChildCount() == 3);
        // The current user's row comes first even with the lowest score; the others follow in the
        // order shown.
        assertEquals(List.of("Asha Rao 300.0", "Meena Rao 900.0", "Ravi Rao 700.0"), rows(board.mRecyclerView));
        // An entry is found by its id in any case, in a hash set too.
        assertTrue(new HashSet<>(List.of(new Result("player1"))).contains(new Result("PLAYER1")));
    }

    @Test
    public void withoutAPictureThePlaceholderShowsAndCancelOrAFailedResetKeepsEverything() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        submit(menu, 1, "500.0");
        SecurePreferences.getInstance(context).putSecureString("save_state", "{\"counter\":1}");
        HighScoreActivity scores = open(menu, menu.highScore, HighScoreActivity.class);
        waitFor(() -> scores.mRecyclerView.getChildCount() == 1);
        // Without a picture file the placeholder image is shown.
        assertEquals(R.mipmap.profile_place_holder, shadowOf(scores.mProfilePic.getDrawable()).getCreatedFromResId());

        scores.mResetTv.performClick();
        // Cancel only closes the dialog; idling the main looper runs what the close queued before
        // the next click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idle();
        // With the server stopped, the failed reset shows the connection toast and keeps the best
        // score, rows and saved game.
        server.stop();
        scores.mResetTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to connect. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("500.0", scores.mBestScoreValue.getText().toString());
        assertEquals(List.of("ROUND 1 500.0"), rows(scores.mRecyclerView));
        assertEquals("{\"counter\":1}", SecurePreferences.getInstance(context).getSecureString("save_state"));
    }

    @Test
    public void homeIconsOpenTheMenuAndTheHostAppOrItsStorePage() {
        // With the host package absent, the hive-home icon opens the store page and leaves the
        // screen open, while the game-home icon returns to the menu and finishes the screen.
        HighScoreActivity scores = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
        scores.mHiveHome.performClick();
        assertTrue(shadowOf(scores).getNextStartedActivity().getDataString().contains("id=com.airtel.acon"));
        assertFalse(scores.isFinishing());
        // Runs pending main-thread work between the two clicks.
        shadowOf(getMainLooper()).idle();
        scores.mGameHome.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scores.isFinishing());

        PackageInfo host = new PackageInfo();
        host.packageName = "com.airtel.acon";
        // Once installed, the host package is launched directly and the leaderboard finishes.
        shadowOf(context.getPackageManager()).installPackage(host);
        LeadersBoardActivity board = Robolectric.buildActivity(LeadersBoardActivity.class).setup().get();
        board.mHiveHome.performClick();
        assertEquals("com.airtel.acon", shadowOf(board).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(board.isFinishing());
        shadowOf(getMainLooper()).idle();
        board.mGameHome.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedExpiredOrOfflineLoadsShowTheirMessage() throws Exception {
        // No user is signed in, so the server refuses with "Missing userIdentifier" and the list
        // and best score stay invisible.
        MainActivity menu = launchMenu(new Intent(Intent.ACTION_MAIN));
        HighScoreActivity scores = open(menu, menu.highScore, HighScoreActivity.class);
        waitFor(() -> "Missing userIdentifier".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, scores.mRecyclerView.getVisibility());
        assertEquals(View.INVISIBLE, scores.mBestScoreValue.getVisibility());

        // An answer without a status object: the error message, for the load and for a reset.
        answerEveryCallWith(200, "{}");
        HighScoreActivity statusless = open(menu, menu.highScore, HighScoreActivity.class);
        waitFor(() -> context.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        statusless.mResetTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> context.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));

        // The expired status opens the session dialog on the leaderboard as well.
        answerEveryCallWith(200, "{\"status\":{\"status\":\"1210\",\"message\":\"expired\"}}");
        open(menu, menu.leaderBoardBtn, LeadersBoardActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.session_expired_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_heading)).getText().toString());

        // Offline, the toast is raised when the screen opens, before any call, so no waiting is
        // needed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(menu, menu.highScore, HighScoreActivity.class);
        assertEquals(context.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }
}
