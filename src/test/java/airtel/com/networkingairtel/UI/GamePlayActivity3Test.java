/*
 * Robolectric tests of the slider-based round screen, played against AppTest's game server. They
 * set tower and fiber counts and submit through the "Submit Score!" and "Congratulations!"
 * dialogs. They then check the score the server stored, the next round's budget and customers, the
 * saved game and the round clock. A round starts either from GameStartActivity with explicit
 * customer extras or from a save_state JSON in SecurePreferences, which the screen restores when
 * opened without extras. Tests that need the server to accept a score first sign in through the
 * menu, so submissions carry a user.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.utils.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamePlayActivity3Test extends AppTest {

    private static final String PLAYER = "player1";
    private final Context context = RuntimeEnvironment.getApplication();

    /** The host app's sign-in, so score submissions carry the user; waits for the served settings. */
    private MainActivity signedInMenu() throws Exception {
        MainActivity menu = launchMenu(signIn(PLAYER, "Asha"));
        // Polls a static field rather than the screen, because the served settings land in
        // AppConstants only when the network answer arrives.
        waitFor(() -> AppConstants.capex2G == 32000);
        return menu;
    }

    /** Round 1 as the start screen opens it, with fixed base and worst-case counts. */
    private static ActivityController<GamePlayActivity3> firstRound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity3.class)
                .putExtra("customers2G", 30000).putExtra("customers3G", 11000).putExtra("customers4G", 5000)
                .putExtra("customers2GWorstCase", 60000).putExtra("customers3GWorstCase", 22000)
                .putExtra("customers4GWorstCase", 10000);
        return Robolectric.buildActivity(GamePlayActivity3.class, intent).setup();
    }

    /** A saved game at the given round; the screen restores it. */
    private ActivityController<GamePlayActivity3> savedRound(int round) {
        // counter is the round. The save holds this round's and the next round's worst-case
        // counts; the even-round test shows round 2 displaying the next counts, 60,000, 22,000 and
        // 10,000, as its customers.
        preferences().putSecureString("save_state", "{\"counter\":" + round + ",\"customers2GWorstCase\":30000,"
                + "\"customers3GWorstCase\":11000,\"customers4GWorstCase\":5000,\"nextCustomers2GWorstCase\":60000,"
                + "\"nextCustomers3GWorstCase\":22000,\"nextCustomers4GWorstCase\":10000}");
        return Robolectric.buildActivity(GamePlayActivity3.class).setup();
    }

    /**
     * Sets the four sliders directly; the screen's listeners update the counts and the spent capex
     * as a drag would.
     */
    private static void plan(GamePlayActivity3 screen, int towers2G, int towers3G, int towers4G, int fiber) {
        screen.mSeekbar2G.setProgress(towers2G);
        screen.mSeekbar3g.setProgress(towers3G);
        screen.mSeekbar4g.setProgress(towers4G);
        screen.mSeekbarFc.setProgress(fiber);
    }

    private static void click(GamePlayActivity3 screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the next click or assertion sees its result.
        shadowOf(getMainLooper()).idle();
    }

    private static String dialogText(int id) {
        // Throws NullPointerException when no app dialog is showing, which fails the test at that
        // point.
        return ((TextView) shownDialog().findViewById(id)).getText().toString();
    }

    /** Play, Ok on the submit dialog, and the server's answer: the level-complete dialog. */
    private static void submit(GamePlayActivity3 screen) throws InterruptedException {
        click(screen, R.id.btn_playgame);
        assertEquals("Submit Score!", dialogText(R.id.tv_heading));
        shownDialog().findViewById(R.id.tv_ok).performClick();
        // The test waits on the heading text, not just on a dialog, because the submit dialog can
        // remain the latest one until the server answers.
        waitFor(() -> shownDialog() != null && "Congratulations!".equals(dialogText(R.id.tv_heading)));
    }

    /** The round's clock shows TIME OUT once its allowance is spent, and not before. */
    private static void assertClockRunsOutAfter(int seconds) {
        // Checks half a second before the allowance that no dialog has appeared, then one second
        // later that the time-out dialog has. This pins the limit to within a second; e.g. 145 s
        // is checked at 144.5 s and 145.5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 500));
        assertNull(shownDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("TIME OUT !", dialogText(R.id.tv_heading));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void roundIsPlannedSubmittedToTheServerAndOkMovesToRoundTwo() throws Exception {
        signedInMenu();
        GameStartActivity start = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        // Start launches the game screen by intent, and the test builds the screen from that
        // intent so it gets the extras the start screen computed.
        start.startButton.performClick();
        GamePlayActivity3 screen = Robolectric.buildActivity(GamePlayActivity3.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("01", text(screen.mTvRoundValue));
        assertEquals("1,000,000", text(screen.mCapexBudget));

        // Plus, plus, minus leaves one 2G tower, and the fiber plus adds one.
        click(screen, R.id.plus_btn);
        click(screen, R.id.plus_btn);
        click(screen, R.id.minus_btn);
        click(screen, R.id.plus_btn_fc);
        screen.mSeekbar3g.setProgress(3);
        assertEquals("1", text(screen.tv2GValue));
        assertEquals("3", text(screen.tv3GValue));
        assertEquals("1", text(screen.tvFCValue));
        assertEquals("198,000", text(screen.mCapexSpent));
        // Round 1's customers are kept to show that round 2 gets different ones.
        String[] customers = {text(screen.mCustomer2GValue), text(screen.mCustomer3GValue), text(screen.mCustomer4GValue)};

        submit(screen);
        // The first score board entry is this round, because each test starts a new server.
        JsonObject stored = scoreBoard().get(0).getAsJsonObject();
        assertEquals(1, stored.get("round").getAsInt());
        String message = context.getResources().getStringArray(R.array.level_end_msg)[0];
        // The score sentence is inserted into the level-end message at character 45. The expected
        // text is built from the score the server stored, so the dialog and the server must agree.
        assertEquals(new StringBuilder(message).insert(45, "Your score is " + stored.get("score").getAsDouble() + ". ").toString(),
                dialogText(R.id.tv_score_value));

        shownDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shownDialog());
        assertEquals("02", text(screen.mTvRoundValue));
        assertEquals("1,150,000", text(screen.mCapexBudget));
        assertEquals("0", text(screen.mCapexSpent));
        // Ok adds the round's spent capex to the running total in preferences; the revenue total
        // is only checked to be a whole number, possibly negative.
        assertEquals("198000", preferences().getSecureString("total_actual_capex_spent"));
        assertTrue(preferences().getSecureString("total actual revenue").matches("-?\\d+"));
        assertNotEquals(String.join("/", customers), String.join("/", text(screen.mCustomer2GValue),
                text(screen.mCustomer3GValue), text(screen.mCustomer4GValue)));
        // On this screen round 2 allows 145 s, while round 3 allows 140 s.
        assertClockRunsOutAfter(145);
    }

    @Test
    public void playRefusesAPlanOverTheRoundsBudgetAndAsksForOneWithinIt() {
        GamePlayActivity3 screen = firstRound().get();
        // 21 3G towers spend 1,050,000, over round 1's 1,000,000 budget, so each costs 50,000. The
        // 20 towers below spend exactly the budget and are accepted.
        plan(screen, 0, 21, 0, 0);
        assertEquals("1,050,000", text(screen.mCapexSpent));
        click(screen, R.id.btn_playgame);
        assertEquals("Capex spent is more than allocated capex", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());

        plan(screen, 0, 20, 0, 0);
        click(screen, R.id.btn_playgame);
        assertEquals("Submit Score!", dialogText(R.id.tv_heading));
    }

    @Test
    public void evenRoundIsScoredFromItsOwnCustomers() throws Exception {
        signedInMenu();
        GamePlayActivity3 screen = savedRound(2).get();
        assertEquals("60,000", text(screen.mCustomer2GValue));
        assertEquals("22,000", text(screen.mCustomer3GValue));
        assertEquals("10,000", text(screen.mCustomer4GValue));

        // Revenue 8 * 4800 * 10 + 15 * 8250 * 4 + 24 * 12000 * 3 = 117,000 against 1,100,000 spent.
        plan(screen, 10, 4, 3, 25);
        submit(screen);
        assertTrue(dialogText(R.id.tv_score_value).contains("Your score is 1063.64. "));
        JsonObject stored = scoreBoard().get(0).getAsJsonObject();
        assertEquals(2, stored.get("round").getAsInt());
        assertEquals(1063.64, stored.get("score").getAsDouble(), 0);
    }

    @Test
    public void submissionTheServerRefusesOrThatCannotBeSentKeepsTheRound() throws Exception {
        // This test does not sign in, so the params lack a user, and the server's refusal shows as
        // a toast.
        GamePlayActivity3 screen = firstRound().get();
        plan(screen, 1, 0, 0, 0);
        click(screen, R.id.btn_playgame);
        shownDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Missing userIdentifier", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());
        assertEquals("01", text(screen.mTvRoundValue));

        // An HTTP 200 whose status block carries code 1210 still brings up the session-expired
        // dialog, so the screen acts on the status block and not only on the HTTP code.
        answerEveryCallWith(200, "{\"status\":{\"status\":\"1210\",\"message\":\"expired\"}}");
        click(screen, R.id.btn_playgame);
        shownDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shownDialog() != null
                && context.getString(R.string.session_expired_title).equals(dialogText(R.id.tv_heading)));

        ShadowToast.reset();
        // With no active network nothing is sent. The toast appears at once, without waitFor, and
        // the submit dialog stays open with its progress hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen, R.id.btn_playgame);
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(context.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Submit Score!", dialogText(R.id.tv_heading));
        assertEquals(View.GONE, shownDialog().findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void restartAndTimeOutRestartTheRound() {
        GamePlayActivity3 screen = savedRound(3).get();
        plan(screen, 2, 2, 2, 2);
        // Forty seconds pass before the restart, so timing out only after a further 140 s proves
        // the clock started over instead of continuing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        click(screen, R.id.btn_restart);
        assertEquals("Restart Game!", dialogText(R.id.tv_heading));
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("0", text(screen.mCapexSpent));
        assertClockRunsOutAfter(140);
        assertEquals("00:00", text(screen.mClockTime));

        // Ok on the time-out dialog restarts round 3 from zero even though a plan had been set.
        plan(screen, 2, 2, 2, 2);
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertNull(shownDialog());
        assertEquals("03", text(screen.mTvRoundValue));
        assertEquals("0", text(screen.tv2GValue));
        assertEquals("0", text(screen.mCapexSpent));
        assertClockRunsOutAfter(140);
    }

    @Test
    public void quitLeavesSavingTheNextRoundWhichANewScreenRestores() throws Exception {
        signedInMenu();
        ActivityController<GamePlayActivity3> controller = firstRound();
        plan(controller.get(), 1, 1, 1, 1);
        submit(controller.get());
        // Before round 12 the level-complete dialog offers Cancel, which quits.
        assertEquals(View.VISIBLE, shownDialog().findViewById(R.id.tv_cancel).getVisibility());
        shownDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // One tower of each kind and one fiber total 158,000, saved as round 1's spend.
        assertEquals("158000", preferences().getSecureString("total_actual_capex_spent"));

        GamePlayActivity3 restored = Robolectric.buildActivity(GamePlayActivity3.class).setup().get();
        assertEquals("02", text(restored.mTvRoundValue));
        assertNotEquals("60,000", text(restored.mCustomer2GValue));
        // The restored screen shows exactly the customers the quitting screen last showed.
        assertEquals(text(controller.get().mCustomer2GValue), text(restored.mCustomer2GValue));
        assertEquals(text(controller.get().mCustomer4GValue), text(restored.mCustomer4GValue));
        assertClockRunsOutAfter(145);
    }

    @Test
    public void okAfterRoundTwelveClosesTheScreenAndPlayThenShowsAllLevelsCompleted() throws Exception {
        MainActivity menu = signedInMenu();
        ActivityController<GamePlayActivity3> controller = savedRound(12);
        plan(controller.get(), 10, 4, 3, 25);
        submit(controller.get());
        // Round 12's message gets the score sentence at its end rather than at character 45.
        assertEquals(context.getResources().getStringArray(R.array.level_end_msg)[11] + "Your score is 1063.64. ",
                dialogText(R.id.tv_score_value));
        // After the last round Cancel is hidden, leaving only Ok.
        assertEquals(View.INVISIBLE, shownDialog().findViewById(R.id.tv_cancel).getVisibility());
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        menu.playgameBtn.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("Greetings!", dialogText(R.id.tv_heading));
    }
}
