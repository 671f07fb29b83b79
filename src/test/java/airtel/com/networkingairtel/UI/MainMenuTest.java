/*
 * Tests the main menu's background music, Play and Exit. Music runs in MusicPlayerService, which
 * Robolectric never starts by itself: runMusicIntents delivers the intents the app queued, and the
 * create listener records every MediaPlayer so player() can inspect the newest. Play is checked
 * with settings ready, before they arrive, and after a finished game, when a dialog must reset
 * progress on the server before a new game can start. Exit's target depends on whether the host
 * app's package is installed.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.AppTest;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.service.MusicPlayerService;
import airtel.com.networkingairtel.utils.AppConstants;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's music, Play and Exit. */
public class MainMenuTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every MediaPlayer created during the test, in creation order; filled by the listener set in
     * knowTheSound.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The service now running, or null before the first music intent.
     */
    private ServiceController<MusicPlayerService> music;

    @Before
    public void knowTheSound() {
        // Registers the raw audio's URI with a 60000 ms duration and no preparation delay; without
        // it ShadowMediaPlayer knows no such source and cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.audio),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Delivers the music intents the app has sent, as the system would: a service that stopped itself is created anew. */
    private void runMusicIntents() {
        // Drains every queued start intent in order, so a stop followed by a play both take
        // effect.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // A service that stopped itself takes no more intents, so a new one is built for the
            // next.
            if (music == null || shadowOf(music.get()).isStoppedBySelf()) {
                music = Robolectric.buildService(MusicPlayerService.class).create();
            }
            music.withIntent(intent).startCommand(0, 1);
        }
    }

    private ShadowMediaPlayer.State player() {
        // State of the newest player; throws if no player has been created yet.
        return shadowOf(players.get(players.size() - 1)).getState();
    }

    private void assertPlaying() throws InterruptedException {
        runMusicIntents();
        // Starting may happen after the intent is handled, so this polls rather than checking
        // once.
        waitFor(() -> player() == ShadowMediaPlayer.State.STARTED);
        assertTrue(players.get(players.size() - 1).isLooping());
    }

    private void assertStopped() {
        runMusicIntents();
        // END is the state after release, so the music is gone, not merely paused.
        assertEquals(ShadowMediaPlayer.State.END, player());
    }

    private int speakerIcon(MainActivity menu) {
        return shadowOf(menu.speakerIcon.getDrawable()).getCreatedFromResId();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private void saveFinishedGame() {
        // Counter 13 is a game past round twelve, which Play answers with the reset dialog; the
        // two totals sit beside it so the reset can be seen to empty them.
        preferences().putSecureString("save_state", "{\"counter\":13}");
        preferences().putSecureString("total_actual_capex_spent", "5400");
        preferences().putSecureString("total actual revenue", "7100");
    }

    @Test
    public void musicPlaysInFrontAndTheSoundButtonTurnsItOffAndOn() throws Exception {
        // The controller is kept so the test can drive the lifecycle by hand.
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity menu = launched.get();
        assertPlaying();

        menu.soundBtn.performClick();
        assertStopped();
        assertEquals(Boolean.FALSE, preferences().getSecureBoolean(AppConstants.shouldPlayMusicKey));
        assertEquals(R.mipmap.speaker_off, speakerIcon(menu));

        // Left and started again from the launcher: the music stays off and the icon says so.
        launched.pause().stop().destroy();
        runMusicIntents();
        menu = launchMenu(new Intent(Intent.ACTION_MAIN));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ShadowMediaPlayer.State.END, player());
        assertEquals(R.mipmap.speaker_off, speakerIcon(menu));

        menu.soundBtn.performClick();
        assertPlaying();
        assertEquals(Boolean.TRUE, preferences().getSecureBoolean(AppConstants.shouldPlayMusicKey));
        assertEquals(R.mipmap.speaker_on, speakerIcon(menu));
    }

    @Test
    public void aRingingCallOrTheBackgroundStopsTheMusicAndTurnedOffItStaysOff() throws Exception {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertPlaying();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call stops the music and an idle state brings it back, just as leaving and
        // returning to the screen does below.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertStopped();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertPlaying();

        menu.pause().stop();
        assertStopped();
        menu.start().resume();
        assertPlaying();

        // With the music turned off, neither returning to the screen nor the end of a call may
        // start it again.
        menu.get().soundBtn.performClick();
        menu.pause().stop();
        runMusicIntents();
        menu.start().resume();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ShadowMediaPlayer.State.END, player());
    }

    @Test
    public void playOpensTheStartScreenAndAfterRoundTwelveResetEmptiesTheProgress() throws Exception {
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        waitFor(() -> AppConstants.capex2G == 32000);
        menu.playgameBtn.performClick();
        assertStarted(menu, GameStartActivity.class);

        // submit records a score so the reset can be seen to remove it from the score board.
        submit(menu, 1, "42.5");
        assertTrue(scoreBoard().toString().contains("42.5"));
        saveFinishedGame();
        menu.playgameBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Greetings!", ((TextView) dialog.findViewById(R.id.tv_heading)).getText().toString());
        // The dialog shows instead of the start screen; nothing starts until the reset succeeds.
        assertNull(shadowOf(menu).getNextStartedActivity());

        dialog.findViewById(R.id.tv_ok).performClick();
        // The reset completes later, so the test waits for the dialog to close; afterwards the
        // stored values are empty strings rather than removed.
        waitFor(() -> !dialog.isShowing());
        assertFalse(scoreBoard().toString().contains("42.5"));
        assertEquals("", preferences().getSecureString("save_state"));
        assertEquals("", preferences().getSecureString("total_actual_capex_spent"));
        assertEquals("", preferences().getSecureString("total actual revenue"));
        menu.playgameBtn.performClick();
        assertStarted(menu, GameStartActivity.class);
    }

    @Test
    public void playBeforeTheSettingsArriveFetchesThemThenOpensTheStartScreen() throws Exception {
        // Stopping the server before launch leaves the settings unfetched and shows the failure
        // toast.
        server.stop();
        MainActivity menu = launchMenu(signIn("player1", "Asha"));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // Port 0 picks a free port, which may differ from before, so the app is pointed at the new
        // address.
        server.start(0);
        pointAppAt(server.baseUrl());
        menu.playgameBtn.performClick();
        // Play first fetches the settings and opens nothing yet; the start screen follows once
        // they arrive.
        assertNull(shadowOf(menu).getNextStartedActivity());
        waitFor(() -> AppConstants.capex2G == 32000);
        assertStarted(menu, GameStartActivity.class);
    }

    @Test
    public void resetWithTheServerDownOrRefusedKeepsTheProgress() throws Exception {
        MainActivity menu = launchMenu(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> AppConstants.capex2G == 32000);
        saveFinishedGame();
        menu.playgameBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // With the server down, OK shows the connection toast and leaves the dialog and every
        // stored value as they were.
        server.stop();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "Unable to connect. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals("{\"counter\":13}", preferences().getSecureString("save_state"));
        assertEquals("5400", preferences().getSecureString("total_actual_capex_spent"));

        // Refused by the server (no signed-in user): the overlay goes, so the dialog's buttons work.
        server.start(0);
        pointAppAt(server.baseUrl());
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "Missing userIdentifier".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_layout).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals("{\"counter\":13}", preferences().getSecureString("save_state"));
    }

    @Test
    public void exitOpensTheHostAppWhenInstalledElseItsStorePage() {
        // Without the host package installed, Exit opens its store page, shows a toast and keeps
        // the menu open.
        MainActivity menu = launchMenu(new Intent(Intent.ACTION_MAIN));
        menu.exitBtn.performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.airtel.acon"));
        assertEquals("Please install Hive app first", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // Once the package is installed, Exit launches that app's splash screen by explicit
        // component and finishes the menu.
        PackageInfo host = new PackageInfo();
        host.packageName = "com.airtel.acon";
        shadowOf(app.getPackageManager()).installPackage(host);
        menu.exitBtn.performClick();
        Intent splash = shadowOf(menu).getNextStartedActivity();
        assertEquals("com.airtel.acon", splash.getComponent().getPackageName());
        assertEquals("com.airtel.acon.ui.SplashActivity", splash.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
