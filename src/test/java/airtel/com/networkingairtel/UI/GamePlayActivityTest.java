/*
 * Robolectric test of the four-slider level screen. It opens level 1 with fixed customers, checks
 * the shown ideal and worst-case tower counts and the slider maxima, then submits twice to watch
 * the levels alternate between base and worst-case customers. Each slider's maximum is a level cap
 * minus the towers already built, and its label shows that base plus the progress.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GamePlayActivityTest extends AppTest {

    /** The four sliders' maxima, in order. */
    private static String maxima(GamePlayActivity level) {
        // Joined with spaces so that one string compares all four maxima, e.g. "2 0 0 0".
        return level.seekBar1.getMax() + " " + level.seekBar2.getMax() + " " + level.seekBar3.getMax() + " " + level.seekBar4.getMax();
    }

    @Test
    public void slidersAddToTheBaseAndSubmitAlternatesThePhases() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("customers2G", 600).putExtra("customers3G", 550).putExtra("customers4G", 500)
                .putExtra("customers2GWorstCase", 60000).putExtra("customers3GWorstCase", 33000)
                .putExtra("customers4GWorstCase", 20000);
        GamePlayActivity level = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();

        // Base 1 tower each and 1 fiber; the first level's caps (3, 1, 1 towers, 1 fiber) leave 2, 0, 0, 0.
        assertEquals("Level 1", level.tvLevel.getText().toString());
        assertEquals("2G customers : 600", level.tvCustomers2G.getText().toString());
        assertEquals("Ideal 2G towers : 1", level.tvIdeal2gTowers.getText().toString());
        // 60000, 33000 and 20000 worst-case customers give 100, 60 and 40 towers, that is 600, 550
        // and 500 customers per tower, the same ratio as level 1's one tower each.
        assertEquals("worstcase 2g towers : 100", level.tvWorstCase2GTower.getText().toString());
        assertEquals("worstcase 3g towers : 60", level.tvWorstCase3GTower.getText().toString());
        assertEquals("worstcase 4g towers : 40", level.tvWorstCase4GTower.getText().toString());
        assertEquals("2 0 0 0", maxima(level));
        level.seekBar1.setProgress(2);
        // The label shows base plus progress: 1 + 2 = 3.
        assertEquals("3", level.tvSeekbar.getText().toString());

        // The 3 2G towers become the next base; the worst case's caps (6, 2, 1 towers, 3 fiber) set the room.
        level.findViewById(R.id.submit_btn).performClick();
        assertEquals("Level 2", level.tvLevel.getText().toString());
        // Level 2's customers are level 1's worst case, and its ideal towers level 1's worst-case towers.
        assertEquals("2G customers : 60000", level.tvCustomers2G.getText().toString());
        assertEquals("Ideal 4G towers : 40", level.tvIdeal4gTowers.getText().toString());
        assertEquals("3 1 0 2", maxima(level));
        // Submitting resets the sliders to 0.
        assertEquals(0, level.seekBar1.getProgress());
        level.seekBar4.setProgress(2);
        // Fiber starts from a base of 1, so progress 2 shows 3.
        assertEquals("3", level.tvSeekbar.getText().toString());

        shadowOf(getMainLooper()).idle();
        level.findViewById(R.id.submit_btn).performClick();
        assertEquals("Level 3", level.tvLevel.getText().toString());
        assertEquals("3 1 0 0", maxima(level));
        // Level 3 returns to the base customers, 600, so odd levels use the base counts and even
        // levels the worst case.
        assertEquals("2G customers : 600", level.tvCustomers2G.getText().toString());
    }
}
