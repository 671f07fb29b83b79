/*
 * Shows the leaderboard screen. onCreate measures the screen, sizes and positions views
 * proportionally, requests the scoreboard from GameRepository and loads the profile picture from
 * external storage. Each server response is turned back into JSON with Gson, checked for
 * session-expired and force-update statuses, and then parsed into a typed response. A status of
 * "200" fills the list and best score, and any other status shows the server's message or a
 * generic error. The reset text opens a confirmation dialog; confirming calls the reset endpoint,
 * which on "200" zeroes the best score, blanks three stored progress keys and clears the list.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.adapter.LeaderboardAdapter;
import airtel.com.networkingairtel.api.ApiCallback;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.api.GameRepository;
import airtel.com.networkingairtel.model.highscoreResponse.HighScoreResponse;
import airtel.com.networkingairtel.model.highscoreResponse.ScoreList;
import airtel.com.networkingairtel.model.resetScore.ResetScoreResponse;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/*
*
*   High  Score   Activity
* */
public class HighScoreActivity extends BaseActivity {

    @BindView(R.id.tv_reset)
    TextView mResetTv;
    @BindView(R.id.recyclerview_leadersboard)
    RecyclerView mRecyclerView;
    @BindView(R.id.parent_recyclerview)
    RelativeLayout mParent;
    @BindView(R.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R.id.tv_best_score)
    TextView mBestScoreTv;
    @BindView(R.id.tv_score_value)
    TextView mBestScoreValue;
    @BindView(R.id.iv_hive_home)
    ImageView mHiveHome;
    @BindView(R.id.iv_game_home)
    ImageView mGameHome;

    /**
     * Filled from a successful scoreboard load; reset clears it in place and then notifies the
     * adapter.
     */
    List<ScoreList> scores;
    LeaderboardAdapter adapter;
    private DisplayMetrics displayMetrics;
    /**
     * Screen size in pixels, read in onCreate before layoutViews uses it.
     */
    private int screenWidth, screenHeight;
    /**
     * Only one reset dialog is tracked; showResetDialog dismisses any previous one first.
     */
    private Dialog resetDialog;

    /**
     * The context is cast to Activity below, so a non-Activity context throws ClassCastException.
     * The dialog cannot be cancelled, so only its two buttons close it.
     */
    public void showResetDialog(Context activity) {
        dismissResetDialog();
        resetDialog = new Dialog(activity, R.style.MaterialDialogSheetCareerPath);
        resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetDialog.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = layoutInflater.inflate(R.layout.dialog_score, null);
        view.setPadding(0, 0, 0, 0);
        resetDialog.setContentView(view);
        // Set after setContentView, making the dialog full width and only as tall as its content.
        resetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView heading = (TextView) resetDialog.findViewById(R.id.tv_heading);
        TextView ok = (TextView) resetDialog.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) resetDialog.findViewById(R.id.tv_cancel);
        TextView score = (TextView) resetDialog.findViewById(R.id.tv_score_value);
        cancel.setText("Cancel");
        heading.setText("Reset Game");
        score.setText("Would you like to reset all progress?");
        ok.setText("Reset");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissResetDialog();
                // The dialog is closed before the network call starts, so its loading indicator is
                // not hidden behind it.
                resetScores();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissResetDialog();
            }
        });
        // Showing a dialog on a finishing activity can fail with a bad window token, so the show
        // call is skipped in that case.
        if (!((Activity) activity).isFinishing()) {
            //show dialog
            resetDialog.show();
        }
    }
// Network Call for Leaderboard

    private void loadScoreBoard() {
        // When offline, only a toast is shown and no loading indicator is started.
        if (!Utils.isNetworkConnected(getApplicationContext())) {
            Utils.showToast(getString(R.string.no_internet_error), false);
        } else {
            showLoading();

            HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());

            GameRepository
                    .create(this)
                    .displayScoreBoard(params, new ApiCallback<Object>() {
                        @Override
                        protected void onSuccess(Object response) {
                            hideLoading();
                            Gson gson = new Gson();
                            // The untyped response is turned back into a JSON string, so the
                            // status helpers and the typed parse below read the same text.
                            String jsonMainNode = gson.toJson(response);
                            if (Utils.isSessionExpiredStatus(jsonMainNode)) {
                                Utils.showSessionDialog(HighScoreActivity.this, Utils.DialogType.sessionExpired);
                            } else if (Utils.isForceUpdateStatus(jsonMainNode)) {
                                //show force update dialog
                                Utils.showSessionDialog(HighScoreActivity.this, Utils.DialogType.forceUpdate);
                            } else {
                                // A parse failure shows a toast and returns; the loading indicator
                                // is already hidden at this point.
                                HighScoreResponse scoreResponse = null;
                                try {
                                    scoreResponse = gson.fromJson(jsonMainNode, HighScoreResponse.class);
                                } catch (JsonSyntaxException e) {
                                    Utils.showToast(getString(R.string.something_went_wrong), false);
                                    return;
                                }
                                // Success requires a status object whose status string equals
                                // "200", ignoring case.
                                if (scoreResponse != null && scoreResponse.getStatus() != null && scoreResponse.getStatus().getStatus().equalsIgnoreCase("200")) {

                                    // A missing or empty list leaves the RecyclerView INVISIBLE,
                                    // as layoutViews set it, and keeps the best-score views
                                    // unchanged.
                                    if (scoreResponse.getResult() != null && scoreResponse.getResult().getScoreList() != null && !scoreResponse.getResult().getScoreList().isEmpty()) {
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(HighScoreActivity.this));
                                        scores = scoreResponse.getResult().getScoreList();
                                        adapter = new LeaderboardAdapter(HighScoreActivity.this, scores, null);
                                        mRecyclerView.setAdapter(adapter);
                                        // Concatenating with an empty string passes a String to
                                        // setText, so the score is displayed as text.
                                        mBestScoreValue.setText("" + scoreResponse.getResult().getBestScore());
                                        mBestScoreTv.setVisibility(View.VISIBLE);
                                        mBestScoreValue.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // A non-success status shows the server's message when
                                    // present, otherwise a generic error string.
                                    if (scoreResponse != null && scoreResponse.getStatus() != null && scoreResponse.getStatus().getMessage() != null) {
                                        Utils.showToast(scoreResponse.getStatus().getMessage(), true);
                                    } else {
                                        Utils.showToast(getString(R.string.error_message), true);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(Throwable e) {
                            hideLoading();
                            Utils.showErrorToast(e);
                        }
                    });
        }
    }


/*
* For Setting  Profile picture on Leaderboard screen
* */

    private void loadProfilePicture() {
        // The image path is the external storage directory plus "/Hive_Profile", with the file
        // named "hiveProfile_" plus the stored user identifier and ".jpg"; a null identifier
        // becomes the text "null" in the name. decodeFile returns null when the file is missing or
        // cannot be decoded, and the placeholder is used instead.
        if (!Utils.isExternalStorageMounted()) {
            //storage not available
            DebugLog.log(getClass().getSimpleName(), "External storage not available");
        } else {
            //storage available
            String path = Environment.getExternalStorageDirectory() + "/Hive_Profile";
            String fileName = "hiveProfile_" + SecurePreferences
                    .getInstance(getApplicationContext())
                    .getSecureString("user_identifier") + ".jpg";
            File file = new File(path, fileName);
            DebugLog.log(getClass().getSimpleName(), "File path :" + path);
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (myBitmap != null) {
                mProfilePic.setImageBitmap(myBitmap);
            } else {
                mProfilePic.setImageResource(R.mipmap.profile_place_holder);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_high_score);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        // Density metrics are kept for the dp-to-pixel conversions in layoutViews.
        displayMetrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // layoutViews needs screenWidth and screenHeight, which are set just above; it also hides
        // the list before the scoreboard request can show it.
        layoutViews();
        loadScoreBoard();
        loadProfilePicture();
    }

    //   Go back to Hive home
    @OnClick(R.id.iv_hive_home)
    public void hiveHome() {
        Utils.openHiveApp(this);
    }

    //   Go to game home
    @OnClick(R.id.iv_game_home)
    public void gameHome() {
        Utils.openMainActivity(this);
    }

    @OnClick(R.id.tv_reset)
    public void resetGame() {
        showResetDialog(this);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is harmless when none is open.
     */
    private void dismissResetDialog() {
        if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.dismiss();
        }
    }

    /**
     * Follows the same offline check, loading indicator and response checks as loadScoreBoard,
     * with ResetScoreResponse as the typed body.
     */
    private void resetScores() {
        if (!Utils.isNetworkConnected(getApplicationContext())) {
            Utils.showToast(getString(R.string.no_internet_error), false);
        } else {
            showLoading();

            HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());
            GameRepository
                    .create(this)
                    .resetGame(params, new ApiCallback<Object>() {
                        @Override
                        protected void onSuccess(Object response) {
                            hideLoading();
                            Gson gson = new Gson();
                            String jsonMainNode = gson.toJson(response);
                            if (Utils.isSessionExpiredStatus(jsonMainNode)) {
                                Utils.showSessionDialog(HighScoreActivity.this, Utils.DialogType.sessionExpired);
                            } else if (Utils.isForceUpdateStatus(jsonMainNode)) {
                                //show force update dialog
                                Utils.showSessionDialog(HighScoreActivity.this, Utils.DialogType.forceUpdate);
                            } else {
                                ResetScoreResponse scoreResponse = null;
                                try {
                                    scoreResponse = gson.fromJson(jsonMainNode, ResetScoreResponse.class);
                                } catch (JsonSyntaxException e) {
                                    Utils.showToast(getString(R.string.something_went_wrong), false);
                                    return;
                                }
                                if (scoreResponse != null && scoreResponse.getStatus() != null && scoreResponse.getStatus().getStatus().equalsIgnoreCase("200")) {
                                    // The best score is shown as 0 straight away, without
                                    // reloading the scoreboard.
                                    mBestScoreValue.setText("0");
                                    SecurePreferences.getInstance(getApplicationContext()).putSecureString("total_actual_capex_spent",
                                            "");
                                    SecurePreferences.getInstance(getApplicationContext()).putSecureString("total actual revenue",
                                            "");
                                    // GameStartActivity treats an empty "save_state" as no saved
                                    // game and rolls new random counts.
                                    SecurePreferences.getInstance(getApplicationContext()).putSecureString("save_state",
                                            "");
                                    // scores and adapter stay null if the scoreboard never loaded
                                    // successfully, hence these checks.
                                    if (scores != null) {
                                        scores.clear();
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (scoreResponse != null && scoreResponse.getStatus() != null && scoreResponse.getStatus().getMessage() != null) {
                                        Utils.showToast(scoreResponse.getStatus().getMessage(), true);
                                    } else {
                                        Utils.showToast(getString(R.string.error_message), true);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(Throwable e) {
                            hideLoading();
                            Utils.showErrorToast(e);
                        }
                    });
        }
    }

    @SuppressLint("NewApi")
    private void layoutViews() {
        RelativeLayout.LayoutParams parentRl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        int margin = (int) (screenHeight * 0.26);
        parentRl.setMargins((int) (screenWidth * 0.09), margin,
                (int) (screenWidth * 0.09), (int) (screenWidth * 0.04));
        parentRl.addRule(RelativeLayout.ABOVE, mResetTv.getId());
        mParent.setLayoutParams(parentRl);

        int s = Utils.dpToPx(100, displayMetrics);
        RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(s, s);
        pr.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        pr.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // A top margin of margin − s/2 puts the picture's vertical centre on mParent's top edge;
        // with s = 300 and margin 499, the picture spans 349 to 649.
        pr.setMargins(0, margin - s / 2, 0, 0);
        mProfilePic.setLayoutParams(pr);
        // Brought to front so the picture draws over mParent where the two overlap.
        mProfilePic.bringToFront();

        RelativeLayout.LayoutParams pr2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int pm = Utils.dpToPx(5, displayMetrics);
        // The best-score label's top margin is half the picture size plus 5 dp.
        pr2.setMargins(0, s / 2 + pm, 0, 0);
        pr2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mBestScoreTv.setLayoutParams(pr2);

        // Hidden until a scoreboard load with a non-empty list makes it visible.
        mRecyclerView.setVisibility(View.INVISIBLE);

    }


}
