/*
 * Base class for Robolectric tests that run the real app against local HTTP servers. Before each
 * test it records AppConstants' public static fields once, starts a GameServerStub on a free port
 * and points ApiClient at it. After each test it drains the main looper, stops the servers, writes
 * the recorded constants back and clears the SecurePreferences and ActivityTracker singletons by
 * reflection. Its helpers build the host's encrypted sign-in intent, launch the menu, submit
 * scores and read the score board. Network answers arrive off the main thread and are delivered by
 * idling the looper in waitFor.
 */
package airtel.com.networkingairtel;

import airtel.com.networkingairtel.UI.BaseActivity;
import airtel.com.networkingairtel.UI.MainActivity;
import airtel.com.networkingairtel.api.ApiCallback;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.api.GameRepository;
import airtel.com.networkingairtel.base.ActivityTracker;
import airtel.com.networkingairtel.host.GameServerStub;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test, and the start command's HostLauncher, against the game server stand-in with the
 * app pointed at it, and puts back the app's static state (settings, singletons) afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Maps each public AppConstants field to its value at the first setup, before pointAppAt has
     * rewritten baseUrl. Every later test restores these same start values.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    /**
     * Read when the class loads, before any test replaces baseUrl, so the stub serves under the
     * app's own path.
     */
    private static final String DEFAULT_BASE_URL = AppConstants.baseUrl;

    protected GameServerStub server;
    private HttpServer fixedServer;

    @Before
    public void startServer() throws Exception {
        // Loading MainActivity loads native-lib, which gives Utils.getAesKey the app's key.
        Class.forName(MainActivity.class.getName());
        // Capturing only once keeps the untouched values, even though each test rewrites baseUrl
        // right afterwards.
        if (DEFAULTS.isEmpty()) {
            for (Field field : AppConstants.class.getFields()) {
                DEFAULTS.put(field, field.get(null));
            }
        }
        // The stub gets the path part of the app's base URL, the key that Utils.getAesKey returns,
        // and a JSON file of base game values.
        server = new GameServerStub(URI.create(DEFAULT_BASE_URL).getPath(), Utils.getAesKey(),
                Paths.get("stubs/host/airtel/com/networkingairtel/host/game-base-values.json"));
        server.start(0);
        pointAppAt(server.baseUrl());
    }

    @After
    public void resetApp() throws Exception {
        // Runs what is still queued, such as ButterKnife turning clicks back on for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        if (fixedServer != null) {
            fixedServer.stop(0);
        }
        restoreDefaultSettings();
        // Nulling the static instance fields makes the next getInstance build fresh objects, so no
        // tracked activities, listeners or preferences object carry over into the next test.
        for (Class<?> singleton : new Class<?>[] {SecurePreferences.class, ActivityTracker.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Puts AppConstants back as a new start of the app finds them. */
    protected static void restoreDefaultSettings() throws IllegalAccessException {
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    protected static SecurePreferences preferences() {
        return SecurePreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static void pointAppAt(String baseUrl) {
        AppConstants.baseUrl = baseUrl;
        // The service is recreated after the field changes, so that it is built with the new
        // address.
        ApiClient.createService();
    }

    /** Points the app at a server that answers every call with the given HTTP status and JSON. */
    protected void answerEveryCallWith(final int code, final String json) throws Exception {
        // Only one fixed server runs at a time; the previous one is stopped before a new port is
        // bound.
        if (fixedServer != null) {
            fixedServer.stop(0);
        }
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixedServer.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the UTF-8 byte count, not the string length, so non-ASCII JSON
            // is sent whole.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixedServer.start();
        pointAppAt("http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/");
    }

    /** The host app's launch: the user's details as JSON, encrypted with the app's key. */
    protected static Intent signIn(String userId, String firstName) throws Exception {
        // Built by concatenation, so userId and firstName must hold no quotes or backslashes, or
        // the JSON breaks.
        String details = "{\"userId\":\"" + userId + "\",\"fname\":\"" + firstName + "\",\"lname\":\"Rao\","
                + "\"application\":\"host\",\"applicationId\":\"7\",\"appVersion\":\"1.0\",\"userAgent\":\"android\","
                + "\"deviceId\":\"device-1\",\"tokenId\":\"token-1\",\"isAuthorizationReq\":true}";
        // The launcher action and category match an outside start of the menu; the details travel
        // in the encryptedData extra that BIOData describes.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("encryptedData", Utils.encrypt(details, Utils.getAesKey()));
    }

    /** Starts the main menu as the launcher would, with the given intent. */
    protected static MainActivity launchMenu(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Sends one round's score as GamePlayActivity3.submitScore does and waits for the answer. */
    protected static String submit(BaseActivity screen, int round, String score) throws Exception {
        HashMap<String, Object> params = ApiClient.buildParams(screen);
        // The round number becomes the JSON key, e.g. round 1 with score "10" gives {"1":"10"},
        // which is then encrypted.
        params.put("gameValues", Utils.encrypt(new Gson().toJson(Collections.singletonMap(round + "", score)), Utils.getAesKey()));
        params.put("name", SecurePreferences.getInstance(screen).getSecureString("name"));
        // A one-element array lets the anonymous callback store the result this method waits on;
        // it stays null until either branch runs.
        final String[] answer = new String[1];
        GameRepository.create(screen).submitGameScore(params, new ApiCallback<Object>() {
            @Override
            protected void onSuccess(Object result) {
                answer[0] = new Gson().toJson(result);
            }

            @Override
            protected void onError(Throwable e) {
                answer[0] = "error";
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The server stand-in's score board for the signed-in player: its scoreList. */
    protected static JsonArray scoreBoard() throws Exception {
        // Runs the call synchronously with execute on the test thread, then reshapes the body
        // through Gson to reach result.scoreList.
        Object body = ApiClient.getService().displayScoreBoard(ApiClient.buildParams(RuntimeEnvironment.getApplication())).execute().body();
        return new Gson().toJsonTree(body).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("scoreList");
    }

    /** The app's dialog on screen (one with a heading), or null. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The heading check skips dialogs with other layouts. A dismissed latest dialog also
        // yields null, even if an earlier one is still showing.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_heading) != null ? dialog : null;
    }

    /** Runs the main looper until the condition holds (server answers come on OkHttp's thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with 20 ms sleeps give about 10 s. The looper is idled before each check, so
        // callbacks posted by the network thread have run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
