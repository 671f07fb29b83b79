/*
 * Shows the game's start screen: it loads the saved game state, or rolls new random customer
 * counts when none is stored, and displays each worst-case count as six digit reels per network
 * type (2G, 3G and 4G). loadSaveState fills the count fields, and the three setup methods then
 * split each count into digits and scroll one reel per digit. The reels only display values.
 * Tapping the start button passes both the base and the worst-case counts to GamePlayActivity3 as
 * Intent extras. onCreate must run loadSaveState before the setup methods, because they format the
 * fields it fills.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.model.SaveStateModel;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class GameStartActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = GameStartActivity.class.getSimpleName();
    @BindView(R.id.btn_start)
    Button startButton;

    @BindView(R.id.wheelView1Customer2G)
    WheelView wheel1Customer2G;
    @BindView(R.id.wheelView2Customer2G)
    WheelView wheel2Customer2G;
    @BindView(R.id.wheelView3Customer2G)
    WheelView wheel3Customer2G;
    @BindView(R.id.wheelView4Customer2G)
    WheelView wheel4Customer2G;
    @BindView(R.id.wheelView5Customer2G)
    WheelView wheel5Customer2G;
    @BindView(R.id.wheelView6Customer2G)
    WheelView wheel6Customer2G;

    @BindView(R.id.wheelView1Customer3G)
    WheelView wheel1Customer3G;
    @BindView(R.id.wheelView2Customer3G)
    WheelView wheel2Customer3G;
    @BindView(R.id.wheelView3Customer3G)
    WheelView wheel3Customer3G;
    @BindView(R.id.wheelView4Customer3G)
    WheelView wheel4Customer3G;
    @BindView(R.id.wheelView5Customer3G)
    WheelView wheel5Customer3G;
    @BindView(R.id.wheelView6Customer3G)
    WheelView wheel6Customer3G;

    @BindView(R.id.wheelView1Customer4G)
    WheelView wheel1Customer4G;
    @BindView(R.id.wheelView2Customer4G)
    WheelView wheel2Customer4G;
    @BindView(R.id.wheelView3Customer4G)
    WheelView wheel3Customer4G;
    @BindView(R.id.wheelView4Customer4G)
    WheelView wheel4Customer4G;
    @BindView(R.id.wheelView5Customer4G)
    WheelView wheel5Customer4G;
    @BindView(R.id.wheelView6Customer4G)
    WheelView wheel6Customer4G;
    @BindView(R.id.tv_present_2g_customer)
    TextView m2gText;


    /**
     * Base counts are only assigned on the fresh-game branch of loadSaveState; when a saved state
     * is resumed they keep their default 0, and openGamePlay sends 0.
     */
    private int baseCustomers2G;
    private int baseCustomers3G;
    private int baseCustomers4G;
    /**
     * The worst-case counts drive the reel digits and are shown as six zero-padded digits.
     */
    private int customers2GWorstCase;
    private int customers3GWorstCase;
    private int customers4GWorstCase;
    /**
     * Step counter read from the saved state; its parity decides which set of saved counts is
     * shown.
     */
    private int counter;

    @Override
    public void onClick(View v) {
        // Only the start button's id is handled, and any other click falls through without effect.
        switch (v.getId()) {
            case R.id.btn_start:
                openGamePlay();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws;
        // the full-screen flag goes on the same window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_start);
        getSupportActionBar().hide();
        // Binding happens after setContentView because the generated binder looks up views in the
        // inflated layout, and startButton must be bound before its listener is set.
        ButterKnife.bind(this);
        startButton.setOnClickListener(this);
        // Must come before the setup calls, since they read the worst-case fields that this fills.
        loadSaveState();
        setupCustomers2GWheels();
        setupCustomers3GWheels();
        setupCustomers4GWheels();
        m2gText.requestFocus();
    }


    //Handling wheels for 2G
    private void setupCustomers2GWheels() {
        // "%06d" zero-pads to six characters, so 4271 becomes "004271" and the reels show
        // 0,0,4,2,7,1; a count above 999999 gives seven or more characters, and only its first six
        // digits are shown.
        String str2g = String.format("%06d", customers2GWorstCase);
        // initWheel configures and returns the same instance, so reassigning the field keeps the
        // bound view.
        wheel1Customer2G = initWheel(wheel1Customer2G);
        scrollWheelTo(wheel1Customer2G, str2g.substring(0, 1));

        wheel2Customer2G = initWheel(wheel2Customer2G);
        scrollWheelTo(wheel2Customer2G, str2g.substring(1, 2));

        wheel3Customer2G = initWheel(wheel3Customer2G);
        scrollWheelTo(wheel3Customer2G, str2g.substring(2, 3));

        wheel4Customer2G = initWheel(wheel4Customer2G);
        scrollWheelTo(wheel4Customer2G, str2g.substring(3, 4));

        wheel5Customer2G = initWheel(wheel5Customer2G);
        scrollWheelTo(wheel5Customer2G, str2g.substring(4, 5));

        wheel6Customer2G = initWheel(wheel6Customer2G);
        scrollWheelTo(wheel6Customer2G, str2g.substring(5, 6));
    }

    /**
     * Gives a reel the ten digits 0–9 as its data, a red selected colour, size 24 and a font from
     * the assets; the font is loaded from assets on each call, so eighteen times per screen.
     */
    private WheelView initWheel(WheelView wheelView) {
        wheelView.setWheelAdapter(new ArrayWheelAdapter<>(this));
        wheelView.setSkin(WheelView.Skin.Common);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#f2382c");
        style.selectedTextSize = 24;
        style.textTypeface = Typeface.createFromAsset(getResources().getAssets(), "DIN_Condensed_Bold.ttf");
        wheelView.setStyle(style);
        wheelView.setWheelData(createDigitList());
        wheelView.setWheelSize(1);
        wheelView.setEnabled(false);
        return wheelView;
    }

    /**
     * The digit string is parsed as a list index, which works because createDigitList stores digit
     * i at index i. The same scroll is posted again 300 ms later on the reel's message queue, so
     * it repeats once after the first attempt.
     */
    private void scrollWheelTo(final WheelView wheel, final String position) {
        wheel.smoothScrollToPosition(Integer.parseInt(position));
        wheel.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheel.smoothScrollToPosition(Integer.parseInt(position));
            }
        }, 300);
    }

    //Handling wheels for 3G
    private void setupCustomers3GWheels() {

        // Same six-digit split as the 2G reels, e.g. 120 becomes "000120".
        String str3g = String.format("%06d", customers3GWorstCase);
        wheel1Customer3G = initWheel(wheel1Customer3G);
        scrollWheelTo(wheel1Customer3G, str3g.substring(0, 1));

        wheel2Customer3G = initWheel(wheel2Customer3G);
        scrollWheelTo(wheel2Customer3G, str3g.substring(1, 2));

        wheel3Customer3G = initWheel(wheel3Customer3G);
        scrollWheelTo(wheel3Customer3G, str3g.substring(2, 3));

        wheel4Customer3G = initWheel(wheel4Customer3G);
        scrollWheelTo(wheel4Customer3G, str3g.substring(3, 4));

        wheel5Customer3G = initWheel(wheel5Customer3G);
        scrollWheelTo(wheel5Customer3G, str3g.substring(4, 5));

        wheel6Customer3G = initWheel(wheel6Customer3G);
        scrollWheelTo(wheel6Customer3G, str3g.substring(5, 6));
    }

    //Handling wheel for 4G
    private void setupCustomers4GWheels() {
        // Same six-digit split as the 2G reels, applied to the 4G worst-case count.
        String str4g = String.format("%06d", customers4GWorstCase);

        wheel1Customer4G = initWheel(wheel1Customer4G);
        scrollWheelTo(wheel1Customer4G, str4g.substring(0, 1));

        wheel2Customer4G = initWheel(wheel2Customer4G);
        scrollWheelTo(wheel2Customer4G, str4g.substring(1, 2));

        wheel3Customer4G = initWheel(wheel3Customer4G);
        scrollWheelTo(wheel3Customer4G, str4g.substring(2, 3));

        wheel4Customer4G = initWheel(wheel4Customer4G);
        scrollWheelTo(wheel4Customer4G, str4g.substring(3, 4));

        wheel5Customer4G = initWheel(wheel5Customer4G);
        scrollWheelTo(wheel5Customer4G, str4g.substring(4, 5));

        wheel6Customer4G = initWheel(wheel6Customer4G);
        scrollWheelTo(wheel6Customer4G, str4g.substring(5, 6));
    }

    /**
     * Index i holds value i for 0 to 9; scrollWheelTo depends on this match between position and
     * digit.
     */
    private ArrayList<Integer> createDigitList() {
        ArrayList<Integer> digit = new ArrayList();
        for (int i = 0; i < 10; i++) {
            digit.add(Integer.valueOf(i));
        }
        return digit;
    }

    /*
    *
    *     For handling the game savedState
    *
    * */
    private void loadSaveState() {
        // HighScoreActivity's reset stores an empty string under "save_state", and the isEmpty
        // check treats that like a missing value, so a new random game is rolled.
        String saveState = SecurePreferences.getInstance(getApplicationContext()).getSecureString("save_state");
        if (saveState != null && !TextUtils.isEmpty(saveState)) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException, and nothing here catches it.
            SaveStateModel saveStateModel = gson.fromJson(saveState, SaveStateModel.class);
            counter = saveStateModel.getCounter();
            // The low bit tests parity: counter 4 loads the next* counts, and counter 3 loads the
            // current ones.
            if ((counter & 1) == 0) { // even counter
                customers2GWorstCase = saveStateModel.getNextCustomers2GWorstCase();
                customers3GWorstCase = saveStateModel.getNextCustomers3GWorstCase();
                customers4GWorstCase = saveStateModel.getNextCustomers4GWorstCase();

            } else {
                customers2GWorstCase = saveStateModel.getCustomers2GWorstCase();
                customers3GWorstCase = saveStateModel.getCustomers3GWorstCase();
                customers4GWorstCase = saveStateModel.getCustomers4GWorstCase();
            }

        } else {
            // On a fresh game the base and worst-case counts are drawn separately from the same
            // generators, so they generally differ.
            baseCustomers2G = Utils.randomCustomers2G();
            baseCustomers3G = Utils.randomCustomers3G();
            baseCustomers4G = Utils.randomCustomers4G();
            DebugLog.log(TAG, " 2G Base customer " + baseCustomers2G + "\n 3G Base customer " + baseCustomers3G
                    + "\n 4G Base customer " + baseCustomers4G);
            customers2GWorstCase = Utils.randomCustomers2G();
            customers3GWorstCase = Utils.randomCustomers3G();
            customers4GWorstCase = Utils.randomCustomers4G();
            DebugLog.log(TAG, " 2G new customer " + customers2GWorstCase + "\n 3G new customer " + customers3GWorstCase
                    + "\n 4G new customer " + customers4GWorstCase);
        }
    }

    private void openGamePlay() {
        // The extra keys must match what GamePlayActivity3 reads; the base values are 0 when a
        // saved state was loaded.
        Intent gamePlay = new Intent(GameStartActivity.this, GamePlayActivity3.class);
        gamePlay.putExtra("customers2G", baseCustomers2G);
        gamePlay.putExtra("customers3G", baseCustomers3G);
        gamePlay.putExtra("customers4G", baseCustomers4G);
        gamePlay.putExtra("customers2GWorstCase", customers2GWorstCase);
        gamePlay.putExtra("customers3GWorstCase", customers3GWorstCase);
        gamePlay.putExtra("customers4GWorstCase", customers4GWorstCase);
        startActivity(gamePlay);
    }
}
