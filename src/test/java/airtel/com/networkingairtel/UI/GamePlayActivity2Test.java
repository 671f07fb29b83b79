/*
 * Robolectric tests of the wheel-based round screen. They open it with fixed customer counts and
 * turn the wheels directly or through the dialer. They check which selections are refused by
 * toast, the score the submit dialog offers, how Ok moves to round 2, and that pausing saves a
 * game that a fresh screen restores. settle advances the main looper's clock by 300 ms because the
 * screen posts its wheel work with delays.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamePlayActivity2Test extends AppTest {

    /** Base 2 towers each and 3 fiber; round 1 allows 2 to 3 2G towers, shown on wheels 4 and 5. */
    private static ActivityController<GamePlayActivity2> open() {
        // The worst-case counts are double the base counts; after round 1's Ok the customer field
        // shows the 2G worst case, 2400.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity2.class)
                .putExtra("customers2G", 1200).putExtra("customers3G", 1100).putExtra("customers4G", 1000)
                .putExtra("customers2GWorstCase", 2400).putExtra("customers3GWorstCase", 2200)
                .putExtra("customers4GWorstCase", 2000);
        return Robolectric.buildActivity(GamePlayActivity2.class, intent).setup();
    }

    /** Runs the wheel scrolls and read-backs the screen posts with delays of up to 200 ms. */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Concatenates the five wheels' selected indices. With single-digit selections, "00002" means
     * wheels 1 to 4 at 0 and wheel 5 at 2, that is 02 towers.
     */
    private static String wheels(GamePlayActivity2 game) {
        return "" + game.wheelView1.getSelectionItem() + game.wheelView2.getSelectionItem()
                + game.wheelView3.getSelectionItem() + game.wheelView4.getSelectionItem() + game.wheelView5.getSelectionItem();
    }

    @Test
    public void submitScoresTheRoundOkMovesOnAndPauseSavesTheGame() {
        ActivityController<GamePlayActivity2> screen = open();
        GamePlayActivity2 game = screen.get();
        settle();
        // On open, 2G is tagged pressed and wheel 4, the tens digit of the 2G count, is the active
        // wheel.
        assertEquals("pressed", game.btn2G.getTag());
        assertEquals("00002", wheels(game));
        assertEquals(R.id.common_wheelview4, game.activeWheelId);
        assertEquals("1200", game.mCustomerValue.getText().toString());

        // The wheel turned straight to 52 towers, past the round's 3: refused, not scored.
        game.wheelView4.setSelection(5);
        game.findViewById(R.id.submit_btn).performClick();
        assertEquals("Invalid value. Please select value between 2 - 3", ShadowToast.getTextOfLatestToast());
        // No dialog means the refused value never reached the scoring step.
        assertNull(ShadowDialog.getLatestDialog());
        game.wheelView4.setSelection(0);
        shadowOf(getMainLooper()).idle();
        // Scored the same where the locale writes a comma as the decimal sign.
        Locale locale = Locale.getDefault();
        // The old locale is put back in finally, so a failing click cannot leave German formatting
        // to later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            game.findViewById(R.id.submit_btn).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // BaseStationPlanner's round 1 score for these counts and 2, 2, 2 towers and 3 fiber.
        assertEquals("Are you sure you want to submit your score 1265.24 ?",
                ((TextView) dialog.findViewById(R.id.tv_score_value)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("02", game.mTvRoundValue.getText().toString());
        // Round 2 gets 135 s (15 s less); the first tick comes within its first second.
        assertTrue(game.mClockTime.getText().toString().matches("02:1[45]"));
        assertEquals("2400", game.mCustomerValue.getText().toString());
        // This screen shows the round 2 capex budget without grouping separators.
        assertEquals("1150000", game.mTvCapexValue.getText().toString());

        // Pause is where the game gets saved; stop follows so the activity leaves the screen as a
        // real one would.
        screen.pause().stop();
        // Started without the extras: what it shows comes from the saved game.
        GamePlayActivity2 restored = Robolectric.buildActivity(GamePlayActivity2.class).setup().get();
        assertEquals("02", restored.mTvRoundValue.getText().toString());
        assertEquals("2400", restored.mCustomerValue.getText().toString());
        assertEquals("1150000", restored.mTvCapexValue.getText().toString());
    }

    @Test
    public void dialerTurnsTheActiveWheelAndAnOutOfRangeValueIsRefused() {
        GamePlayActivity2 game = open().get();
        settle();

        // A quick clockwise quarter turn around the dialer's center, then let go: a fling.
        float cx = game.dialer.getWidth() / 2f, cy = game.dialer.getHeight() / 2f, r = cy * 0.8f;
        game.dialer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + r, cy, 0));
        for (int i = 1; i <= 4; i++) {
            double angle = Math.PI / 8 * i;
            game.dialer.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE,
                    cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle), 0));
        }
        // Events 10 ms apart keep the gesture fast, and the up event lands at the quarter-turn
        // point.
        game.dialer.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, cx, cy + r, 0));
        settle();
        // The distance a fling turns is not fixed, so the test reads selectedIndex back and only
        // requires that it left 0 and shows in wheel 4 and the 2G text.
        assertNotEquals(0, game.selectedIndex);
        assertEquals("000" + game.selectedIndex + "2", wheels(game));
        assertEquals(game.selectedIndex + "2", game.mTv2gValue.getText().toString());

        // Switching to 3G while the 2G count is outside 2 to 3 is refused with the same toast and
        // leaves 2G selected.
        game.wrapper_3g.performClick();
        assertEquals("Invalid value. Please select value between 2 - 3", ShadowToast.getTextOfLatestToast());
        assertEquals("pressed", game.btn2G.getTag());
        assertEquals("2G", game.mTvTowerType.getText().toString());
        shadowOf(getMainLooper()).idle();
        game.findViewById(R.id.submit_btn).performClick();
        // Submit with the out-of-range count also opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
