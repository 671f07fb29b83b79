/*
 * Runs the game's main menu. onCreate stores the user details passed in the launching intent,
 * starts the config request and sets up music from the stored preference. fetchConfig loads game
 * values into static AppConstants fields through applyConfig and caches them, falling back to that
 * cache when the request fails. configLoaded records whether values are in place, and playPending
 * lets a Play tap made before that resume once they arrive. startGame then opens the game screen,
 * or shows a dialog whose reset request clears saved progress when the saved counter is past 12.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.api.ApiCallback;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.api.GameRepository;
import airtel.com.networkingairtel.model.BIOData;
import airtel.com.networkingairtel.model.SaveStateModel;
import airtel.com.networkingairtel.model.configCall.ConfigResponse;
import airtel.com.networkingairtel.model.configCall.Result;
import airtel.com.networkingairtel.model.resetScore.ResetScoreResponse;
import airtel.com.networkingairtel.service.MusicPlayerService;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tag for DebugLog messages from this class.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.btn_playgame)
    Button playgameBtn;

    @BindView(R.id.btn_sound)
    Button soundBtn;

    @BindView(R.id.btn_exit)
    Button exitBtn;

    @BindView(R.id.btn_leaderboard)
    Button leaderBoardBtn;

    @BindView(R.id.btn_highscore)
    Button highScore;

    @BindView(R.id.iv_speaker)
    ImageView speakerIcon;

    /**
     * Holds only the score dialog; showScoreDialog dismisses the previous one before replacing it.
     */
    private Dialog dialog;

    /**
     * Progress overlay inside the score dialog, null until showScoreDialog first runs; resetScore
     * shows it during the request.
     */
    private View progressLayout;
    /**
     * True once server or cached config has been applied; startGame does not open the game screen
     * before that.
     */
    private boolean configLoaded = false;
    /**
     * Set when Play is pressed before config is ready, so the config callbacks start the game when
     * values arrive; onCreate clears it before the first request.
     */
    private boolean playPending = false;


    // Used to load the 'native-lib' library on application startup
    static {
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // User details are saved before the config request and before the music preference is
        // read, because a different user clears every secure preference in saveUserFromIntent.
        if(intent != null){
            saveUserFromIntent(intent);
        }
        initButtons();

        playPending = false;
        fetchConfig();

        // A null preference means no choice was ever stored, so music starts by default. A stored
        // false shows the off icon, and a stored true changes nothing here.
        if(SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey) == null){
            MusicPlayerService.startMusic(getApplicationContext());
            speakerIcon.setImageResource(R.mipmap.speaker_on);
        } else if (!SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey)) {
            speakerIcon.setImageResource(R.mipmap.speaker_off);
        }
    }

    private void initButtons() {
        // The font is loaded from the app's assets and shared by every menu button, and all of
        // them route clicks to onClick.
        Typeface myFont1 = Typeface.createFromAsset(getAssets(), "Tondo_Corp_Bd.ttf");
        playgameBtn.setTypeface(myFont1);
        soundBtn.setTypeface(myFont1);
        leaderBoardBtn.setTypeface(myFont1);
        highScore.setTypeface(myFont1);
        exitBtn.setTypeface(myFont1);
        exitBtn.setOnClickListener(this);
        leaderBoardBtn.setOnClickListener(this);
        playgameBtn.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        highScore.setOnClickListener(this);
    }

    private void showScoreDialog(DialogType dialogType){

        dismissDialog();

        // Non-cancelable, so back and outside taps leave it open; only cancel or a successful
        // reset closes it.
        dialog = new Dialog(this, R.style.MaterialDialogSheetCareerPath);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View dialogView = mInflater.inflate(R.layout.dialog_score, null);
        dialogView.setPadding(0, 0, 0, 0);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        TextView heading = (TextView) dialog.findViewById(R.id.tv_heading);
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView message = (TextView) dialog.findViewById(R.id.tv_score_value);
        progressLayout = dialog.findViewById(R.id.progress_layout);

        // Only this type fills the texts and gives OK a handler; any other type keeps the layout's
        // texts and an OK button that does nothing.
        if(DialogType.allLevelCompleted == dialogType){
            heading.setText("Greetings!");
            message.setText("You have completed all the levels! If you like to play again kindly rest the game.");
            ok.setText("RESET");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetScore();
                }
            });
        }

        // Setting a listener makes the overlay clickable, so while visible it swallows taps meant
        // for the buttons beneath; onClick has no case for its id, so those taps do nothing.
        progressLayout.setOnClickListener(this);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialog.show();

    }

    /**
     * Copies the server values into static AppConstants fields by entry name. Unknown names are
     * skipped, and a later entry with the same name overwrites an earlier one. The same Result
     * field feeds different constants per entry: capex is capex2G for "2g" but capex3G
     * for "3g". Switching on a null name throws NullPointerException.
     */
    private void applyConfig(ConfigResponse configResponse){

        // getResult() must be non-null. Within this class the server response is checked for a
        // non-empty list before this call, and only such responses are cached.
        for(int i=0; i<configResponse.getResult().size(); i++){
            Result result = configResponse.getResult().get(i);

            switch (configResponse.getResult().get(i).getName()){
                case "fiber":
                    AppConstants.fiberCapex = result.getCapex();
                    AppConstants.fiberIdealValue = result.getIdealValue();
                    break;

                case "2g":
                    AppConstants.customerBase2G = result.getCustomerBase();
                    AppConstants.capex2G = result.getCapex();
                    AppConstants.idealCustomers2G = result.getIdealCustomers();
                    AppConstants.fiber2G = result.getFiber();
                    AppConstants.arpu2G = result.getArpu();
                    AppConstants.randDivisor2G = result.getRandDivisor();
                    AppConstants.lb2G = result.getLb();
                    AppConstants.ub2G = result.getUb();
                    AppConstants.customerRangeStart2G = result.getCustomerRangeStart();
                    AppConstants.customerRangeEnd2G = result.getCustomerRangeEnd();
                    break;

                case "3g":
                    AppConstants.customerBase3G = result.getCustomerBase();
                    AppConstants.capex3G = result.getCapex();
                    AppConstants.idealCustomers3G = result.getIdealCustomers();
                    AppConstants.fiber3G = result.getFiber();
                    AppConstants.arpu3G = result.getArpu();
                    AppConstants.randDivisor3G = result.getRandDivisor();
                    AppConstants.lb3G = result.getLb();
                    AppConstants.ub3G = result.getUb();
                    AppConstants.customerRangeStart3G = result.getCustomerRangeStart();
                    AppConstants.customerRangeEnd3G = result.getCustomerRangeEnd();
                    break;

                case "4g":
                    AppConstants.customerBase4G = result.getCustomerBase();
                    AppConstants.capex4G = result.getCapex();
                    AppConstants.idealCustomers4G = result.getIdealCustomers();
                    AppConstants.fiber4G = result.getFiber();
                    AppConstants.arpu4G = result.getArpu();
                    AppConstants.randDivisor4G = result.getRandDivisor();
                    AppConstants.lb4G = result.getLb();
                    AppConstants.ub4G = result.getUb();
                    AppConstants.customerRangeStart4G = result.getCustomerRangeStart();
                    AppConstants.customerRangeEnd4G = result.getCustomerRangeEnd();
                    break;
            }
        }
    }


    /**
     * Reads the encryptedData extra, decrypts it, parses it as BIOData and saves the user fields
     * to secure preferences. A missing or empty extra or a failed decrypt leaves everything stored
     * untouched, and a failed decrypt also shows a toast.
     */
    private void saveUserFromIntent(Intent data){
        Bundle bundle = data.getExtras();
        if(bundle!=null){
            String encryptedString = bundle.getString("encryptedData");
            if(!TextUtils.isEmpty(encryptedString)) {
                String userDetails = "";
                try {
                    userDetails = Utils.decrypt(encryptedString);
                }catch (Exception error){
                    Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                }

                if(!TextUtils.isEmpty(userDetails)) {
                    Gson gson = new Gson();
                    BIOData bioData = gson.fromJson(userDetails, BIOData.class);
                    Context context = getApplicationContext();
                    String oldUser = SecurePreferences.getInstance(context).getSecureString("user_identifier");
                    // A stored user whose id differs, ignoring case, wipes every secure preference
                    // before the new user is saved, including saved progress and the cached
                    // config. No stored user means first use, so nothing is cleared.
                    if(oldUser!=null && !oldUser.equalsIgnoreCase(bioData.getUserId())){
                        DebugLog.log(TAG, "========>User not same clearing preferences!!!!!");
                        SecurePreferences.getInstance(context).clearAll();
                    }
                    SecurePreferences.getInstance(context).putSecureString("user_identifier", bioData.getUserId());
                    // The name is first plus last separated by a space. A last name alone is
                    // ignored, and with no first name null is stored. Example: first F and last L
                    // give "F L", and first F with last null gives "F".
                    String name = null;
                    if (bioData.getFname() != null) {
                        name = bioData.getFname();
                        if (bioData.getLname() != null)
                            name += " " + bioData.getLname();
                    }
                    SecurePreferences.getInstance(context).putSecureString("name", name);
                    SecurePreferences.getInstance(context).putSecureString("application", bioData.getApplication());
                    SecurePreferences.getInstance(context).putSecureString("application_id", bioData.getApplicationId());
                    SecurePreferences.getInstance(context).putSecureString("App_version", bioData.getAppVersion());
                    SecurePreferences.getInstance(context).putSecureString("user_agent", bioData.getUserAgent());
                    SecurePreferences.getInstance(context).putSecureString("device_id", bioData.getDeviceId());
                    SecurePreferences.getInstance(context).putSecureString("token_id", bioData.getTokenId());
                    SecurePreferences.getInstance(context).putSecureBoolean("is_authorization_req", bioData.isAuthorizationReq());
                }
            }

        }
    }

    /**
     * Stores the config as JSON so a later failed request can fall back to it through
     * getCachedConfig.
     */
    private void cacheConfig(String values){
        SecurePreferences.getInstance(getApplicationContext()).putSecureString(AppConstants.baseValuesKey, values);
    }

    /**
     * Offline, this only shows a toast; the cache is read only when a request fails, so
     * configLoaded keeps its value here.
     */
    private void fetchConfig(){
        if(!Utils.isNetworkConnected(getApplicationContext())){
            Utils.showToast(getString(R.string.no_internet_error), false);
            return;
        }
        showLoading();

        HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());

        GameRepository
                .create(MainActivity.this)
                .getGameBaseValues(params, new ApiCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data){
                        hideLoading();
                        Gson gson = new Gson();
                        // The generic response is re-serialized so the status checks and the typed
                        // parse work on JSON text.
                        String jsonMainNode = gson.toJson(data);
                        if (Utils.isSessionExpiredStatus(jsonMainNode)) {
                            Utils.showSessionDialog(MainActivity.this,Utils.DialogType.sessionExpired);
                            return;
                        } else if (Utils.isForceUpdateStatus(jsonMainNode)) {
                            Utils.showSessionDialog(MainActivity.this,Utils.DialogType.forceUpdate);
                            return;
                        }

                        ConfigResponse configResponse;
                        try {
                            configResponse = gson.fromJson(jsonMainNode, ConfigResponse.class);
                        } catch (JsonSyntaxException e){
                            Utils.showToast(getString(R.string.something_went_wrong), false);
                            return;
                        }

                        DebugLog.log(TAG," Success get base value");

                        // Status 200 with an empty or null result changes nothing; any other
                        // status marks config as not loaded.
                        if(configResponse != null && configResponse.getStatus() != null && configResponse.getStatus().getStatus().equalsIgnoreCase("200")) {
                            if(configResponse.getResult() != null && !configResponse.getResult().isEmpty()) {
                                configLoaded = true;
                                // Cached and applied from the same response, so the cache matches
                                // what was last applied from the server.
                                cacheConfig(gson.toJson(configResponse));
                                applyConfig(configResponse);
                                // Resumes a Play tap made while config was missing.
                                if (playPending)
                                    startGame();
                            }
                        } else {
                            configLoaded = false;
                            if(configResponse != null && configResponse.getStatus()!=null && configResponse.getStatus().getMessage() != null){
                                Utils.showToast(configResponse.getStatus().getMessage(), true);
                            }else{
                                Utils.showToast(getString(R.string.error_message), true);
                            }
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        hideLoading();
                        DebugLog.log(TAG," Failure get base value");
                        // A failed request falls back to the last cached config; with no cache the
                        // error toast is shown and configLoaded keeps its value.
                        String result = getCachedConfig();
                        if(result != null && !TextUtils.isEmpty(result)){
                            final Gson gson = new Gson();
                            ConfigResponse configResponse = gson.fromJson(result, ConfigResponse.class);
                            applyConfig(configResponse);
                            configLoaded = true;
                            if(playPending)
                                startGame();
                        }else {
                            Utils.showErrorToast(error);
                        }
                    }
                });

    }

    private String getCachedConfig(){
        return SecurePreferences.getInstance(getApplicationContext()).getSecureString(AppConstants.baseValuesKey);
    }

    /**
     * Reads counter from the saved state JSON; a missing or empty state, as after a reset, counts
     * as 0. Example: counter 13 shows the completion dialog, and 12 or less opens
     * GameStartActivity.
     */
    private void launchGameScreen(){
        int counter = 0;
        String saveStateJson = SecurePreferences.getInstance(getApplicationContext()).getSecureString("save_state");
        if(saveStateJson != null &&  !TextUtils.isEmpty(saveStateJson)){
            final Gson gson = new Gson();
            SaveStateModel saveStateModel = gson.fromJson(saveStateJson, SaveStateModel.class);
            counter = saveStateModel.getCounter();
        }

        if(counter > 12){
            showScoreDialog(DialogType.allLevelCompleted);
        }else{
            startActivity(new Intent(MainActivity.this, GameStartActivity.class));
        }

    }

    /**
     * There are three outcomes. With config ready it opens the game, and offline it shows a toast.
     * Online without config it marks Play as pending and requests config again, and that request's
     * callbacks call back here.
     */
    private void startGame(){

        if(configLoaded){
            launchGameScreen();
        }else if(!Utils.isNetworkConnected(getApplicationContext())){
            Utils.showToast(getString(R.string.no_internet_error), false);
            return;
        }else {
            playPending = true;
            fetchConfig();
        }
    }

    /**
     * Shows the dialog's own progress overlay and brings it in front of the dialog buttons until
     * the server answers.
     */
    private void resetScore(){

        // Offline, the dialog stays open and nothing is sent.
        if(!Utils.isNetworkConnected(getApplicationContext())){
            Utils.showToast(getString(R.string.no_internet_error), false);
            return;
        }

        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.bringToFront();

        HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());

        GameRepository
                .create(MainActivity.this)
                .resetGame(params, new ApiCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The overlay is hidden before any branch, so it never stays up after a
                        // reply.
                        progressLayout.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String jsonMainNode = gson.toJson(data);
                        if (Utils.isSessionExpiredStatus(jsonMainNode)) {
                            Utils.showSessionDialog(MainActivity.this,Utils.DialogType.sessionExpired);
                            return;
                        } else if (Utils.isForceUpdateStatus(jsonMainNode)) {
                            Utils.showSessionDialog(MainActivity.this,Utils.DialogType.forceUpdate);
                            return;
                        }

                        ResetScoreResponse resetScoreResponse;
                        try {
                            resetScoreResponse = gson.fromJson(jsonMainNode, ResetScoreResponse.class);
                        } catch (JsonSyntaxException e){
                            Utils.showToast(getString(R.string.something_went_wrong), false);
                            return;
                        }

                        if(resetScoreResponse != null && resetScoreResponse.getStatus() != null && resetScoreResponse.getStatus().getStatus().equalsIgnoreCase("200")) {
                            // Empty strings stand for cleared values; launchGameScreen treats an
                            // empty save_state as counter 0.
                            SecurePreferences.getInstance(getApplicationContext()).putSecureString("total_actual_capex_spent", "");
                            SecurePreferences.getInstance(getApplicationContext()).putSecureString("total actual revenue", "");
                            SecurePreferences.getInstance(getApplicationContext()).putSecureString("save_state", "");
                            dismissDialog();
                        } else {
                            if(resetScoreResponse!=null && resetScoreResponse.getStatus() != null && resetScoreResponse.getStatus().getMessage() != null){
                                Utils.showToast(resetScoreResponse.getStatus().getMessage(), true);
                            }else{
                                Utils.showToast(getString(R.string.error_message), true);
                            }
                        }

                    }

                    @Override
                    protected void onError(Throwable error) {
                        // On failure the dialog stays open so reset can be tapped again.
                        progressLayout.setVisibility(View.GONE);
                        Utils.showErrorToast(error);
                    }
                });

    }


    /**
     * Dismisses only a showing dialog and keeps the reference, which showScoreDialog replaces next
     * time.
     */
    private void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_playgame:
                startGame();
                return;
            case R.id.btn_sound:
                // Only an explicitly stored false turns music on; null or true turns it off.
                // Example: on first run music started in onCreate with nothing stored, so the
                // first tap stores false and stops it.
                if (SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey) != null
                        && !SecurePreferences.getInstance(getApplicationContext()).getSecureBoolean(AppConstants.shouldPlayMusicKey)) {
                    SecurePreferences.getInstance(getApplicationContext()).putSecureBoolean(AppConstants.shouldPlayMusicKey, true);
                    MusicPlayerService.startMusic(getApplicationContext());
                    speakerIcon.setImageResource(R.mipmap.speaker_on);
                } else {
                    SecurePreferences.getInstance(getApplicationContext()).putSecureBoolean(AppConstants.shouldPlayMusicKey, false);
                    MusicPlayerService.stopMusic(getApplicationContext());
                    speakerIcon.setImageResource(R.mipmap.speaker_off);
                }
                return;
            case R.id.btn_leaderboard:
                startActivity(new Intent(MainActivity.this, LeadersBoardActivity.class));
                return;
            case R.id.btn_highscore:
                startActivity(new Intent(MainActivity.this, HighScoreActivity.class));
                return;
            case R.id.btn_exit:
                Utils.openHiveApp(MainActivity.this);
                return;
        }
    }

    /**
     * Private to this class and separate from the Utils.DialogType used for session dialogs.
     */
    private enum DialogType{
        allLevelCompleted,
        sessionExpired
    }
}
