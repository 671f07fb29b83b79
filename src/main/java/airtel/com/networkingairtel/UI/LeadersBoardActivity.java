/*
 * Shows the leaderboard screen. onCreate sizes the list from the screen dimensions and requests
 * the board from the server through GameRepository. The success callback first checks the JSON for
 * session-expired and force-update status, then parses it into LeadersBoardResponse. It moves the
 * current user's entry to the top and hands the list to LeaderboardAdapter. The two header icons
 * leave the screen through Utils helpers, and BaseActivity supplies the loading dialog shown
 * during the request.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.adapter.LeaderboardAdapter;
import airtel.com.networkingairtel.api.ApiCallback;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.api.GameRepository;
import airtel.com.networkingairtel.model.leadersBoardResponse.LeadersBoardResponse;
import airtel.com.networkingairtel.model.leadersBoardResponse.Result;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class LeadersBoardActivity extends BaseActivity{

    @BindView(R.id.recyclerview_leadersboard)
    RecyclerView mRecyclerView;

    /**
     * Read from secure preferences in onCreate; the success callback matches leaderboard rows
     * against it.
     */
    private String userIdentifier;

    @BindView(R.id.iv_hive_home)
    ImageView mHiveHome;

    @BindView(R.id.iv_game_home)
    ImageView mGameHome;

    /**
     * Navigation is left entirely to Utils.openMainActivity.
     */
    @OnClick(R.id.iv_game_home)
    public void gameHome() {
        Utils.openMainActivity(LeadersBoardActivity.this);
    }

    @OnClick(R.id.iv_hive_home)
    public void hiveHome() {
        Utils.openHiveApp(LeadersBoardActivity.this);
    }


    private DisplayMetrics displayMetrics;
    /**
     * Display size in pixels, set in onCreate before applyRecyclerMargins reads it.
     */
    private int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; Android throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leaders_board);
        getSupportActionBar().hide();
        // Binding happens after setContentView so the annotated views exist; they are null until
        // this line.
        ButterKnife.bind(this);
        displayMetrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // The margins are derived from screenWidth and screenHeight, so this call has to follow
        // the size lookup.
        applyRecyclerMargins();
        loadLeaderBoard();

        userIdentifier = SecurePreferences.getInstance(getApplicationContext()).getSecureString("user_identifier");

    }

    private void loadLeaderBoard() {
        // Offline, no request is made and the list stays empty; nothing retries later.
        if (!Utils.isNetworkConnected(getApplicationContext())) {
            Utils.showToast(getString(R.string.no_internet_error), false);
            return;
        }
        showLoading();
        HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());

        GameRepository.create(LeadersBoardActivity.this)
                .getLeaderBoard(params, new ApiCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        hideLoading();

                        Gson gson = new Gson();
                        // The response arrives as a generic object, so it is turned back into JSON
                        // text for the status checks and the typed parse below.
                        String jsonMainNode = gson.toJson(data);
                        if (Utils.isSessionExpiredStatus(jsonMainNode)) {
                            Utils.showSessionDialog(LeadersBoardActivity.this, Utils.DialogType.sessionExpired);
                            return;
                        } else if (Utils.isForceUpdateStatus(jsonMainNode)) {
                            Utils.showSessionDialog(LeadersBoardActivity.this, Utils.DialogType.forceUpdate);
                            return;
                        }

                        LeadersBoardResponse leadersBoardResponse;
                        try {
                            leadersBoardResponse = gson.fromJson(jsonMainNode, LeadersBoardResponse.class);
                        } catch (JsonSyntaxException e) {
                            Utils.showToast(getString(R.string.something_went_wrong), false);
                            return;
                        }

                        // Success means the status string 200, compared ignoring case.
                        if (leadersBoardResponse != null && leadersBoardResponse.getStatus() != null && leadersBoardResponse.getStatus().getStatus().equalsIgnoreCase("200")) {

                            ArrayList<Result> listResults = (ArrayList<Result>) leadersBoardResponse.getResult();
                            // indexOf relies on Result.equals against a Result built from the
                            // stored identifier. Example: [A, B, U, C] with U at index 2 becomes
                            // [U, A, B, C], and the other entries keep their relative order. Index
                            // 0 is already on top and -1 means the user is not listed, so both
                            // leave the list as it is.
                            int index = listResults.indexOf(new Result(userIdentifier));
                            if(index != -1 && index!=0) {
                                Result element = listResults.get(index);
                                listResults.remove(index);
                                listResults.add(0, element);

                            }
                            // The layout manager and adapter are set only on success, so after any
                            // failure the list shows nothing.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(LeadersBoardActivity.this));

                            mRecyclerView.setAdapter(new LeaderboardAdapter(LeadersBoardActivity.this, null, listResults));

                        } else {
                            // Falls back to a generic message when the server sends none.
                            if (leadersBoardResponse != null && leadersBoardResponse.getStatus() != null
                                    && leadersBoardResponse.getStatus().getMessage() != null) {
                                Utils.showToast(leadersBoardResponse.getStatus().getMessage(), true);
                            } else {
                                Utils.showToast(getString(R.string.error_message), true);
                            }
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        // Loading is hidden on failure as well, otherwise the dialog would stay
                        // over the screen.
                        hideLoading();
                        Utils.showErrorToast(error);
                    }
                });
    }

    /**
     * Replaces the list's layout params with fresh full-size ones plus margins proportional to the
     * screen, which drops any RelativeLayout rules set in the XML layout. Left and right are 9% of
     * the width, top is 28% of the height and bottom is 18% of the width. On a 1080 x 1920 screen
     * that gives 97, 537, 97 and 194 pixels after truncation.
     */
    private void applyRecyclerMargins() {
        RelativeLayout.LayoutParams recyclerLayoutParams;
        recyclerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerLayoutParams.setMargins((int) (screenWidth * .09), (int) (screenHeight * .28), (int) (screenWidth * .09), (int) (screenWidth * .18));
        mRecyclerView.setLayoutParams(recyclerLayoutParams);
    }
}
