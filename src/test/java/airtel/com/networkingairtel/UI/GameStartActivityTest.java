/*
 * Drives the round's start screen under Robolectric. One test goes from a signed-in menu through
 * Play to GameStartActivity and checks that Start opens GamePlayActivity3 with the wheel-shown
 * counts as the worst-case extras and fresh counts inside fixed ranges. The other seeds a saved
 * game and checks which stored counts the wheels show. The shown helpers read each generation's
 * six WheelViews as one decimal number, so every assertion compares whole counts rather than
 * single digits.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.SecurePreferences;

import android.content.Intent;

import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameStartActivityTest extends AppTest {

    /** The number the six wheels show, one digit each from left to right. */
    private static int shown(WheelView<?>... wheels) {
        // Builds the number digit by digit, most significant first. Wheels showing 1,0,4,3,2,1
        // give ((((1*10+0)*10+4)*10+3)*10+2)*10+1 = 104321, and 0,0,0,0,0,7 give 7, so leading
        // zeros vanish. Each selection must be an Integer or the cast throws.
        int number = 0;
        for (WheelView<?> wheel : wheels) {
            number = number * 10 + (Integer) wheel.getSelectionItem();
        }
        return number;
    }

    private static int shown2G(GameStartActivity s) {
        return shown(s.wheel1Customer2G, s.wheel2Customer2G, s.wheel3Customer2G, s.wheel4Customer2G, s.wheel5Customer2G, s.wheel6Customer2G);
    }

    private static int shown3G(GameStartActivity s) {
        return shown(s.wheel1Customer3G, s.wheel2Customer3G, s.wheel3Customer3G, s.wheel4Customer3G, s.wheel5Customer3G, s.wheel6Customer3G);
    }

    private static int shown4G(GameStartActivity s) {
        return shown(s.wheel1Customer4G, s.wheel2Customer4G, s.wheel3Customer4G, s.wheel4Customer4G, s.wheel5Customer4G, s.wheel6Customer4G);
    }

    private static void assertBetween(int min, int maxExclusive, int value) {
        // The range is half-open, so maxExclusive itself fails; the message names the value and
        // the range.
        assertTrue(value + " not in [" + min + ", " + maxExclusive + ")", value >= min && value < maxExclusive);
    }

    @Test
    public void playOpensTheWheelsOnNewCountsAndStartPassesTheSixCounts() throws Exception {
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        // Waits for the served settings (capex2G 32000 rather than the default 30000), so Play
        // opens the start screen at once instead of fetching settings first.
        waitFor(() -> AppConstants.capex2G == 32000);
        menu.playgameBtn.performClick();
        Intent startScreen = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameStartActivity.class.getName(), startScreen.getComponent().getClassName());

        GameStartActivity start = Robolectric.buildActivity(GameStartActivity.class, startScreen).setup().get();
        start.startButton.performClick();
        Intent round = shadowOf(start).getNextStartedActivity();
        assertEquals(GamePlayActivity3.class.getName(), round.getComponent().getClassName());
        // Only the worst-case extras must equal what the wheels show; the plain counts are checked
        // only against the same ranges further down.
        assertEquals(shown2G(start), round.getIntExtra("customers2GWorstCase", -1));
        assertEquals(shown3G(start), round.getIntExtra("customers3GWorstCase", -1));
        assertEquals(shown4G(start), round.getIntExtra("customers4GWorstCase", -1));
        assertBetween(5000, 120000, shown2G(start));
        assertBetween(2000, 80000, shown3G(start));
        assertBetween(1000, 50000, shown4G(start));
        assertBetween(5000, 120000, round.getIntExtra("customers2G", -1));
        assertBetween(2000, 80000, round.getIntExtra("customers3G", -1));
        assertBetween(1000, 50000, round.getIntExtra("customers4G", -1));
    }

    @Test
    public void savedGameShowsItsCountsAndTheNextCountsOnEvenRounds() {
        String counts = "\"customers2GWorstCase\":104321,\"customers3GWorstCase\":65432,\"customers4GWorstCase\":7,"
                + "\"nextCustomers2GWorstCase\":98765,\"nextCustomers3GWorstCase\":2000,\"nextCustomers4GWorstCase\":49999}";
        SecurePreferences preferences = SecurePreferences.getInstance(RuntimeEnvironment.getApplication());

        // Counter 3 is an odd round, so the wheels show the current worst-case counts; the even
        // counter 4 below makes them show the next ones instead.
        preferences.putSecureString("save_state", "{\"counter\":3," + counts);
        GameStartActivity odd = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        assertEquals(104321, shown2G(odd));
        assertEquals(65432, shown3G(odd));
        assertEquals(7, shown4G(odd));

        preferences.putSecureString("save_state", "{\"counter\":4," + counts);
        GameStartActivity even = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        assertEquals(98765, shown2G(even));
        assertEquals(2000, shown3G(even));
        assertEquals(49999, shown4G(even));
    }
}
