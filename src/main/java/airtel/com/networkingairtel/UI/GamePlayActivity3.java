/*
 * Runs one timed level of a tower-planning game. The player sets 2G, 3G, 4G and fiber counts on
 * four seekbars with a range of 0 to 200, and each change rebuilds a BaseStationPlanner to show
 * the capex budget and the amount spent. Submitting checks spend against budget, encrypts the
 * round's score and posts it through GameRepository. A 200 status opens a level-complete dialog
 * whose buttons call advanceLevel, which adds capex and revenue to running totals in
 * SecurePreferences, draws fresh random customer figures and moves to the next round. Round and
 * customer figures are saved to SecurePreferences in onPause and read back in onCreate, which
 * falls back to the launching intent's extras when nothing is saved.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.BaseStationPlanner;
import airtel.com.networkingairtel.api.ApiCallback;
import airtel.com.networkingairtel.api.ApiClient;
import airtel.com.networkingairtel.api.GameRepository;
import airtel.com.networkingairtel.model.SaveStateModel;
import airtel.com.networkingairtel.model.submitScore.SubmitScoreResponse;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Listens to its own seekbars through OnProgressChangeListener. Its View.OnClickListener side only
 * makes the progress overlay in dialogs clickable.
 */
public class GamePlayActivity3 extends BaseActivity implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private static final String TAG = GamePlayActivity3.class.getSimpleName();

    /**
     * Selects the texts and button behaviour of the shared dialog_score layout in
     * showResultDialog. Reset is the only type shown with a null model.
     */
    private enum DialogType {
        submit, reset, timeUp, gameOver, levelComplete
    }

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.iv_game_home)
    ImageView mGameHome;

    @BindView(R.id.iv_hive_home)
    ImageView mHiveHome;

    @BindView(R.id.tv_round)
    TextView mTvRound;

    @BindView(R.id.tv_round_value)
    TextView mTvRoundValue;

    @BindView(R.id.seekbar_2g)
    DiscreteSeekBar mSeekbar2G;

    @BindView(R.id.seekbar_3g)
    DiscreteSeekBar mSeekbar3g;

    @BindView(R.id.seekbar_4g)
    DiscreteSeekBar mSeekbar4g;

    @BindView(R.id.seekbar_fc)
    DiscreteSeekBar mSeekbarFc;

    @BindView(R.id.tv_2g_customers_value)
    TextView mCustomer2GValue;

    @BindView(R.id.tv_3g_customers_value)
    TextView mCustomer3GValue;

    @BindView(R.id.tv_4g_customers_value)
    TextView mCustomer4GValue;

    @BindView(R.id.label_fc)
    TextView tvFiberText;

    @BindView(R.id.parent_clock)
    RelativeLayout mParentClock;

    @BindView(R.id.tv_clock_time)
    TextView mClockTime;

    @BindView(R.id.parent_round)
    RelativeLayout mParentRound;

    @BindView(R.id.tower_parent_layout)
    RelativeLayout mTowerDetailLayout;

    @BindView(R.id.tv_indicator2G)
    TextView mIndicatorText2G;

    @BindView(R.id.seelbar_indicator_2g)
    RelativeLayout m2GSeekbarIndicator;

    @BindView(R.id.divider_1)
    View mDivider1;

    @BindView(R.id.iv_clock)
    ImageView mClockIcon;

    @BindView(R.id.tv_capex_budget_value)
    TextView mCapexBudget;

    @BindView(R.id.tv_budget_utilized_value)
    TextView mCapexSpent;

    @BindView(R.id.plus_btn)
    ImageView plusBtn2G;

    @BindView(R.id.label_2g_customer)
    TextView tv2GValue;

    @BindView(R.id.plus_btn_3g)
    ImageView plusBtn3G;

    @BindView(R.id.label_3g_customer)
    TextView tv3GValue;

    @BindView(R.id.plus_btn_4g)
    ImageView plusBtn4G;

    @BindView(R.id.label_4g_customer)
    TextView tv4GValue;

    @BindView(R.id.plus_btn_fc)
    ImageView plusBtnFC;

    @BindView(R.id.label_fc_customer)
    TextView tvFCValue;

    @BindView(R.id.btn_playgame)
    Button mBtnPlay;

    /**
     * These tags are the case labels in onProgressChanged(DiscreteSeekBar, int, boolean). They must stay final
     * with literal values to remain valid switch labels.
     */
    private final String seekbar2gTag = "seekbar2g";
    private final String seekbar3gTag = "seekbar3g";
    private final String seekbar4gTag = "seekbar4g";
    private final String seekbarFcTag = "seekbarFc";

    private DisplayMetrics displayMetrics;
    /**
     * Full display size in pixels, read once in onCreate and used only by layoutViews.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Current round, starting at 1. It sets the timer length, which customer triple is shown,
     * which level-end message is used and the key of the submitted score.
     */
    private int round = 1;
    /**
     * Seconds left on the clock, updated on every tick so that onResume can restart the countdown
     * where onPause stopped it.
     */
    private int remainingTime;
    /**
     * Tower and fiber counts copied from the seekbars by onProgressChanged and written out by
     * saveState.
     */
    private int userSelected2GTowers;
    private int userSelected3GTowers;
    private int userSelected4GTowers;
    private int userSelectedFiber;
    /**
     * Customer counts from the launching intent, used only as the base figures of round 1.
     */
    private int customers2G;
    private int customers3G;
    private int customers4G;
    /**
     * The two worst-case triples take turns. After each round, advanceLevel refreshes the triple
     * that was not that round's target, and createGameModel passes the old target as the new base.
     * Round 1 refreshes next*. Round 2 then runs from customers*WorstCase to next* and refreshes
     * customers*WorstCase for round 3.
     */
    private int customers2GWorstCase;
    private int customers3GWorstCase;
    private int customers4GWorstCase;
    private int nextCustomers2GWorstCase;
    private int nextCustomers3GWorstCase;
    private int nextCustomers4GWorstCase;
    /**
     * Replaced on every startTimer call and null until onResume first runs; onPause and
     * restartLevel cancel it without a null check.
     */
    CountDownTimer timer;
    /**
     * The single dialog on screen, if any. Each method that builds a dialog dismisses this one
     * before replacing it.
     */
    private Dialog dialog;
    /**
     * Progress overlay of the most recently built dialog, shown while a score submission is in
     * flight.
     */
    private View progressLayout;
    /**
     * Round length in seconds is totalTime - (round - 1) * secondsPerRound, which gives 150 for
     * round 1 and 95 for round 12.
     */
    private int totalTime = 150;
    private int secondsPerRound = 5;

    /**
     * Builds the planner for the current round from the current selections and the round's base
     * and target customer triples. When openResultDialog is true it also opens the submit dialog;
     * updateCapexViews passes false to avoid that. The three branches differ only in which triples
     * go in as base and which as target.
     */
    private BaseStationPlanner createGameModel(boolean openResultDialog) {
        BaseStationPlanner model = null;
        // Even rounds start from the previous round's worst case, the first round from the initial customers
        if (round % 2 == 0) {
            model = new BaseStationPlanner(this, round,
                    customers2GWorstCase, customers3GWorstCase, customers4GWorstCase,
                    nextCustomers2GWorstCase, nextCustomers3GWorstCase, nextCustomers4GWorstCase,
                    userSelected2GTowers, userSelected3GTowers, userSelected4GTowers, userSelectedFiber);
            logModelValues(model);
            if (openResultDialog) {
                showResultDialog(DialogType.submit, model);
            }
        } else if (round == 1) {
            model = new BaseStationPlanner(this, round,
                    customers2G, customers3G, customers4G,
                    customers2GWorstCase, customers3GWorstCase, customers4GWorstCase,
                    userSelected2GTowers, userSelected3GTowers, userSelected4GTowers, userSelectedFiber);
            logModelValues(model);
            if (openResultDialog) {
                showResultDialog(DialogType.submit, model);
            }
        } else {
            // Later odd rounds take next* as the base because advanceLevel refreshed
            // customers*WorstCase after the previous even round, making it this round's target.
            model = new BaseStationPlanner(this, round,
                    nextCustomers2GWorstCase, nextCustomers3GWorstCase, nextCustomers4GWorstCase,
                    customers2GWorstCase, customers3GWorstCase, customers4GWorstCase,
                    userSelected2GTowers, userSelected3GTowers, userSelected4GTowers, userSelectedFiber);
            logModelValues(model);
            if (openResultDialog) {
                showResultDialog(DialogType.submit, model);
            }
        }
        return model;
    }

    /**
     * Starts a countdown of timeInSeconds with one-second ticks. The caller must cancel any
     * earlier timer first, as restartLevel and onPause do, or both timers keep ticking and writing
     * the clock.
     */
    private void startTimer(long timeInSeconds) {
        timer = new CountDownTimer(timeInSeconds * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // Integer division truncates, so 125,400 ms stores 125 and shows 02:05. The % 60
                // on minutes has no effect below an hour.
                remainingTime = (int) (millis / 1000);
                StringBuilder timeBuilder = new StringBuilder();
                int seconds = (int) ((millis / 1000) % 60);
                int minutes = (int) ((millis / (1000 * 60)) % 60);
                timeBuilder.append(String.format("%02d:%02d", minutes, seconds));
                mClockTime.setText(timeBuilder);
            }

            @Override
            public void onFinish() {
                // Reaching zero shows the time-out dialog, whose OK button restarts the same round
                // with a fresh clock.
                mClockTime.setText("00:00");
                showMessageDialog("TIME OUT !", "Please try again !");
                DebugLog.log(TAG, "Finished");
            }
        };
        timer.start();
    }

    /**
     * Builds the shared score dialog for one DialogType and wires its OK and Cancel buttons. Any
     * earlier dialog is dismissed first, so only one is ever on screen.
     */
    private void showResultDialog(final DialogType dialogType, final BaseStationPlanner model) {
        dismissDialog();
        // A submit whose actual capex exceeds the budget is refused with a toast and no dialog.
        // The type check comes first, so the null model passed for reset is never dereferenced.
        if (dialogType == DialogType.submit &&
                !(model.getActualCapexSpent() <= model.getCapexBudget())) {
            Utils.showToast("Capex spent is more than allocated capex", true);
            return;
        }
        dialog = new Dialog(GamePlayActivity3.this, R.style.MaterialDialogSheetCareerPath);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do nothing; only the buttons close it.
        dialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_score, null);
        contentView.setPadding(0, 0, 0, 0);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mTvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        TextView mTvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView mTvScoreValue = (TextView) dialog.findViewById(R.id.tv_score_value);
        progressLayout = dialog.findViewById(R.id.progress_layout);
        // level_end_msg must hold an entry for every round that can complete, since entry round -
        // 1 is read for levelComplete.
        String messages[] = getResources().getStringArray(R.array.level_end_msg);
        String formattedText = null;
        String message = null;

        if (dialogType == DialogType.reset) {
            mTvHeading.setText("Restart Game!");
            mTvScoreValue.setText("Do you want to restart current level ?");
            mTvOk.setText("Restart");
        } else if (dialogType == DialogType.levelComplete) {
            timer.cancel();
            message = "Your score is " + String.valueOf(model.getFinalScore()) + ". ";
            // The round has not advanced yet at this point, so round 1 reads entry 0 and round 12
            // reads entry 11.
            formattedText = messages[round - 1];
            // The score goes into the middle of the first six messages and at the end of the rest
            if (round - 1 < 6) {
                StringBuffer stringBuffer = new StringBuffer(formattedText);
                // For example, round 3 with a score of 80 inserts "Your score is 80. " at
                // character 45 of entry 2. That entry must therefore be at least 45 characters
                // long, or insert throws.
                stringBuffer.insert(45, message);
                formattedText = stringBuffer.toString();
            } else if (((round - 1) > 5) && ((round - 1) <= 11)) {
                StringBuffer stringBuffer = new StringBuffer(formattedText);
                stringBuffer.insert(formattedText.length(), message);
                formattedText = stringBuffer.toString();
            }
            mTvHeading.setText("Congratulations!");
            mTvScoreValue.setText(formattedText);
            mTvOk.setText("Ok");
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText("Quit");
            // On the last round the Quit button is hidden, which leaves only OK; OK advances and
            // then finishes.
            if ((round - 1) == 11) {
                mTvCancel.setVisibility(View.INVISIBLE);
            }
        } else if (dialogType == DialogType.gameOver) {
            timer.cancel();
            mTvHeading.setText("Congratulations!");
            mTvScoreValue.setText("Congratulations! you have completed the Game of Networks.");
            mTvOk.setText("Ok");
            mTvCancel.setVisibility(View.INVISIBLE);
        } else {
            mTvHeading.setText("Submit Score!");
            mTvScoreValue.setText("Do you want to submit your score?");
            mTvCancel.setVisibility(View.VISIBLE);
        }

        // A click listener makes the overlay clickable, so while it is visible it absorbs taps
        // that would otherwise reach the views beneath it. The activity's onClick ignores them.
        progressLayout.setOnClickListener(this);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogType == DialogType.reset) {
                    restartLevel();
                    dismissDialog();
                } else if (dialogType == DialogType.submit) {
                    boolean isConnected =
                            Utils.isNetworkConnected(GamePlayActivity3.this.getApplicationContext());
                    if (!isConnected) {
                        // Without a connection the submit dialog stays open, so the player can try
                        // again.
                        Utils.showToast(getString(R.string.no_internet_error), false);
                    } else {
                        // The submit dialog stays open behind the progress overlay. The callbacks
                        // in submitScore dismiss it when the request ends.
                        progressLayout.setVisibility(View.VISIBLE);
                        progressLayout.bringToFront();
                        submitScore(model);
                    }
                } else if (dialogType == DialogType.levelComplete) {
                    dismissDialog();
                    // advanceLevel runs before finish on both paths. As a result, onPause saves
                    // the round that has already advanced, and the running totals include this
                    // level.
                    if (round == 12) {
                        advanceLevel(model);
                        finish();
                    } else {
                        advanceLevel(model);
                    }
                } else if (dialogType == DialogType.gameOver) {
                    finish();
                }
            }
        });

        // Cancel closes the dialog for every type. For levelComplete it acts as Quit, but it still
        // records the level through advanceLevel before leaving.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (dialogType == DialogType.levelComplete) {
                    advanceLevel(model);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Encrypts the round's score and posts it with the player's name. A 200 status opens the
     * level-complete dialog; any other outcome ends in a toast or a session dialog.
     */
    private void submitScore(final BaseStationPlanner model) {
        String encryptedGameValues = null;
        HashMap<String, String> gameObj = new HashMap<>();
        // The payload maps the round number to the score, both as strings, so round 3 with a score
        // of 80 becomes {"3":"80"} before encryption.
        gameObj.put(round + "", model.getFinalScore() + "");
        HashMap<String, Object> params = ApiClient.buildParams(getApplicationContext());
        try {
            // Any exception during serialising or encrypting leaves encryptedGameValues null. That
            // is reported below, and no request is sent.
            encryptedGameValues = Utils.encrypt(new Gson().toJson(gameObj), Utils.getAesKey());
        } catch (Exception e) {
        }
        if (encryptedGameValues == null) {
            Utils.showToast("something went wrong. Please try again", false);
        } else {
            // Request parameters start from ApiClient.buildParams; the encrypted values and the
            // name stored in SecurePreferences are added to them.
            params.put("additionalRequestParams", null);
            params.put("gameValues", encryptedGameValues);
            params.put("name", SecurePreferences.getInstance(getApplicationContext()).getSecureString("name"));
            GameRepository.create(this).submitGameScore(params, new ApiCallback<Object>() {
                @Override
                protected void onSuccess(Object response) {
                    // Closes the submit dialog and its progress overlay before any result dialog,
                    // session dialog or toast appears.
                    dismissDialog();
                    // The untyped response is turned back into JSON so that the status checks and
                    // the typed parse below read the same text.
                    String input = new Gson().toJson(response);

                    // A response matched by Utils.isSessionExpiredStatus is handled as an expired
                    // session, and one matched by Utils.isForceUpdateStatus as a forced
                    // update. Only other responses are parsed as a score result.
                    if (Utils.isSessionExpiredStatus(input)) {
                        Utils.showSessionDialog(GamePlayActivity3.this, Utils.DialogType.sessionExpired);
                    } else if (Utils.isForceUpdateStatus(input)) {
                        Utils.showSessionDialog(GamePlayActivity3.this, Utils.DialogType.forceUpdate);
                    } else {
                        SubmitScoreResponse scoreResponse;
                        try {
                            scoreResponse = new Gson().fromJson(input, SubmitScoreResponse.class);
                        } catch (JsonSyntaxException ex) {
                            Utils.showToast(getString(R.string.something_went_wrong), false);
                            return;
                        }
                        // The status is compared as text against "200", ignoring case.
                        if (scoreResponse != null && scoreResponse.getStatus() != null && scoreResponse.getStatus().getStatus().equalsIgnoreCase("200")) {
                            showResultDialog(DialogType.levelComplete, model);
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
                protected void onError(Throwable t) {
                    // A failed request closes the dialog and leaves the round and its selections
                    // unchanged, so the player can submit again.
                    dismissDialog();
                    Utils.showErrorToast(t);
                }
            });
        }
    }

    /**
     * Reloads the round, both worst-case triples and the intent counts from JSON written by
     * saveState. The clock is recomputed from the round rather than from a saved time, so round 4
     * restarts at 150 - 3 * 5 = 135 seconds. Tower and fiber selections are not read back here, so
     * they start at zero.
     */
    private void restoreState(String json) {
        SaveStateModel saveStateModel = new Gson().fromJson(json, SaveStateModel.class);
        round = saveStateModel.getCounter();
        remainingTime = totalTime - ((round - 1) * secondsPerRound);
        customers2G = saveStateModel.getCustomers2G();
        customers3G = saveStateModel.getCustomers3G();
        customers4G = saveStateModel.getCustomers4G();
        customers2GWorstCase = saveStateModel.getCustomers2GWorstCase();
        customers3GWorstCase = saveStateModel.getCustomers3GWorstCase();
        customers4GWorstCase = saveStateModel.getCustomers4GWorstCase();
        nextCustomers2GWorstCase = saveStateModel.getNextCustomers2GWorstCase();
        nextCustomers3GWorstCase = saveStateModel.getNextCustomers3GWorstCase();
        nextCustomers4GWorstCase = saveStateModel.getNextCustomers4GWorstCase();
    }

    /**
     * Shows a heading and message in the shared dialog layout with only OK visible. OK restarts
     * the current round, and the time-out path relies on this.
     */
    private void showMessageDialog(String heading, String message) {
        dismissDialog();
        dialog = new Dialog(GamePlayActivity3.this, R.style.MaterialDialogSheetCareerPath);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_score, null);
        contentView.setPadding(0, 0, 0, 0);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mTvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        TextView mTvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView mTvScoreValue = (TextView) dialog.findViewById(R.id.tv_score_value);
        progressLayout = dialog.findViewById(R.id.progress_layout);

        mTvHeading.setText(heading);
        mTvScoreValue.setText(message);
        mTvCancel.setVisibility(View.INVISIBLE);
        progressLayout.setOnClickListener(this);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                restartLevel();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * Pushes state to the screen: the round label, capex figures from a freshly built planner, and
     * seekbar positions from the selection fields. The count beside each seekbar is read back from
     * the seekbar itself. Runs after every seekbar change.
     */
    private void refreshUi() {
        updateRoundText();
        updateCapexViews();
        mSeekbar2G.setProgress(userSelected2GTowers);
        mSeekbar3g.setProgress(userSelected3GTowers);
        mSeekbar4g.setProgress(userSelected4GTowers);
        mSeekbarFc.setProgress(userSelectedFiber);
        tv3GValue.setText(mSeekbar3g.getProgress() + "");
        tv2GValue.setText(mSeekbar2G.getProgress() + "");
        tv4GValue.setText(mSeekbar4g.getProgress() + "");
        tvFCValue.setText(mSeekbarFc.getProgress() + "");
        // The customer labels show the target triple that createGameModel passes for this round:
        // next* on even rounds and customers*WorstCase on odd ones.
        if (round % 2 == 0) {
            mCustomer2GValue.setText(Utils.formatNumber(nextCustomers2GWorstCase));
            mCustomer3GValue.setText(Utils.formatNumber(nextCustomers3GWorstCase));
            mCustomer4GValue.setText(Utils.formatNumber(nextCustomers4GWorstCase));
        } else {
            mCustomer2GValue.setText(Utils.formatNumber(customers2GWorstCase));
            mCustomer3GValue.setText(Utils.formatNumber(customers3GWorstCase));
            mCustomer4GValue.setText(Utils.formatNumber(customers4GWorstCase));
        }
    }

    /**
     * Adds this level's actual capex and revenue to running totals in SecurePreferences and
     * refreshes one worst-case triple with random counts. It then moves to the next round and
     * restarts the clock and the seekbars.
     */
    private void advanceLevel(final BaseStationPlanner model) {
        // A missing or empty total counts as 0, and a stored value must parse as an int. For
        // example, a stored "500" plus a capex of 120 writes back "620".
        int totalCapexSpent = !TextUtils.isEmpty(SecurePreferences
                .getInstance(getApplicationContext())
                .getSecureString("total_actual_capex_spent")) ?
                Integer.parseInt(SecurePreferences
                        .getInstance(getApplicationContext())
                        .getSecureString("total_actual_capex_spent")) : 0;
        totalCapexSpent += model.getActualCapexSpent();
        SecurePreferences.getInstance(this).putSecureString("total_actual_capex_spent", String.valueOf(totalCapexSpent));

        int totalRevenue = !TextUtils.isEmpty(SecurePreferences
                .getInstance(getApplicationContext())
                .getSecureString("total actual revenue")) ?
                Integer.parseInt(SecurePreferences
                        .getInstance(getApplicationContext())
                        .getSecureString("total actual revenue")) : 0;
        // Revenue is accumulated the same way under its own key.
        totalRevenue += model.getTotalActualRevenue();
        SecurePreferences.getInstance(this).putSecureString("total actual revenue", String.valueOf(totalRevenue));

        // Even rounds refresh the current worst case, odd rounds the next one
        if (round % 2 == 0) {
            // Only the triple that was not this round's target is overwritten, and the old target
            // becomes the next round's base. Finishing round 2 refreshes customers*WorstCase, so
            // round 3 runs from next* to the new customers*WorstCase.
            customers2GWorstCase = Utils.randomCustomers2G();
            customers3GWorstCase = Utils.randomCustomers3G();
            customers4GWorstCase = Utils.randomCustomers4G();

            DebugLog.log(TAG, " 2G customer worst case " + customers2GWorstCase + " \n " +
                    " 3G customer worst case " + customers3GWorstCase + " \n " +
                    " 4G customer worst case " + customers4GWorstCase);
            round++;

        } else {
            nextCustomers2GWorstCase = Utils.randomCustomers2G();
            nextCustomers3GWorstCase = Utils.randomCustomers3G();
            nextCustomers4GWorstCase = Utils.randomCustomers4G();

            DebugLog.log(TAG, " 2G customer worst case " + nextCustomers2GWorstCase + "\n " +
                    "3G customer worst case " + nextCustomers3GWorstCase + "\n " +
                    "4G customer worst case " + nextCustomers4GWorstCase);
            round++;
        }
        // restartLevel computes the clock from the round that has already been incremented. The
        // round label is set here because restartLevel does not touch it.
        restartLevel();
        updateRoundText();
        onRoundFinished();
        onLevelAdvanced();

    }

    private void onLevelAdvanced() {

    }

    /**
     * Pads single-digit rounds to two digits, so 7 shows "07" and 12 shows "12".
     */
    private void updateRoundText() {
        if (round <= 9) {
            mTvRoundValue.setText("0" + round);
        } else {
            mTvRoundValue.setText("" + round);
        }
    }

    private void onRoundFinished() {

    }

    /**
     * Does nothing when there is no dialog or it is already closed, so any method may call it
     * before opening a new one.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets up a fullscreen window without a title bar, binds the views, loads state and lays out
     * the screen. The timer starts later, in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_play3);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        // Default for a fresh game; restoreState overwrites it from the saved round.
        remainingTime = totalTime;
        String savedState = SecurePreferences.getInstance(getApplicationContext()).getSecureString("save_state");
        // A non-empty saved state takes precedence over the intent, so a game left in the middle
        // of a level returns to its round.
        if (savedState != null && !savedState.isEmpty()) {
            DebugLog.log(TAG, "Restoring previously saved state");
            restoreState(savedState);
        } else {
            loadStateFromIntent();
        }
        displayMetrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The screen size must be known before layoutViews, which sets margins as fractions of it.
        screenWidth = size.x;
        screenHeight = size.y;
        layoutViews();
        // setupSeekbars sets the 0 to 200 range and the listeners before refreshUi copies the
        // selection fields into the seekbars.
        setupSeekbars();
        refreshUi();
    }

    /**
     * Stops the countdown and saves progress. remainingTime keeps the value of its last tick, so
     * onResume continues from there within the same instance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
        saveState();
    }

    /**
     * Creates a new timer from remainingTime on every resume, so the clock continues after a pause
     * instead of starting over.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer(remainingTime);
    }

    /**
     * Receives taps on the dialog progress overlay and ignores them.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Gives each of the four seekbars the same 0 to 200 range, a white thumb and no value popup,
     * and tags it for onProgressChanged. The listener is registered last, so the setProgress(0)
     * calls here do not write into the selection fields.
     */
    private void setupSeekbars() {
        mSeekbar2G.setMax(200);
        mSeekbar2G.setProgress(0);
        mSeekbar2G.setThumbColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        mSeekbar2G.setTag(seekbar2gTag);
        mSeekbar2G.setMin(0);
        mSeekbar2G.setIndicatorPopupEnabled(false);
        mSeekbar2G.setOnProgressChangeListener(this);

        mSeekbar3g.setMax(200);
        mSeekbar3g.setProgress(0);
        mSeekbar3g.setThumbColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        mSeekbar3g.setTag(seekbar3gTag);
        mSeekbar3g.setMin(0);
        mSeekbar3g.setIndicatorPopupEnabled(false);
        mSeekbar3g.setOnProgressChangeListener(this);

        mSeekbar4g.setMax(200);
        mSeekbar4g.setProgress(0);
        mSeekbar4g.setThumbColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        mSeekbar4g.setTag(seekbar4gTag);
        mSeekbar4g.setMin(0);
        mSeekbar4g.setIndicatorPopupEnabled(false);
        mSeekbar4g.setOnProgressChangeListener(this);

        mSeekbarFc.setMax(200);
        mSeekbarFc.setProgress(0);
        mSeekbarFc.setThumbColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        mSeekbarFc.setTag(seekbarFcTag);
        mSeekbarFc.setMin(0);
        mSeekbarFc.setIndicatorPopupEnabled(false);
        mSeekbarFc.setOnProgressChangeListener(this);
    }

    /**
     * Positions the clock and round badges as fractions of the screen size. On a 1080 by 1920
     * screen the clock sits 54 px from the left and the round badge 864 px, both 268 px from the
     * top.
     */
    private void layoutViews() {

        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clockParams.setMargins((int) (screenWidth * 0.05), (int) (screenHeight * 0.14), 0, 0);
        mParentClock.setLayoutParams(clockParams);

        RelativeLayout.LayoutParams roundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        roundParams.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.14), 0, 0);
        mParentRound.setLayoutParams(roundParams);

        RelativeLayout.LayoutParams towerDetailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        towerDetailParams.setMargins((int) (screenWidth * 0.05), 0, 0, 0);
        // The tower panel is placed below divider_1, with its right edge aligned to the round
        // badge.
        towerDetailParams.addRule(RelativeLayout.ALIGN_RIGHT, mParentRound.getId());
        towerDetailParams.addRule(RelativeLayout.BELOW, mDivider1.getId());
        mTowerDetailLayout.setLayoutParams(towerDetailParams);
    }

    /**
     * Routes a change to the matching selection field using the tag set in setupSeekbars, then
     * redraws so that capex spend follows every step. The plus, minus and reset paths only move
     * seekbars and rely on this callback to update the fields.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {
        String tag = (String) seekBar.getTag();
        switch (tag) {
            case seekbar2gTag:
                userSelected2GTowers = value;
                break;
            case seekbar3gTag:
                userSelected3GTowers = value;
                break;
            case seekbar4gTag:
                userSelected4GTowers = value;
                break;
            case seekbarFcTag:
                userSelectedFiber = value;
        }
        refreshUi();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @OnClick(R.id.iv_game_home)
    public void gameHome() {
        Utils.openMainActivity(this);
    }

    @OnClick(R.id.iv_hive_home)
    public void hiveHome() {
        Utils.openHiveApp(this);
    }

    /**
     * Builds the planner for the current selections, then opens either the submit dialog or the
     * over-budget toast.
     */
    @OnClick(R.id.btn_playgame)
    public void submitButton() {
        createGameModel(true);
    }

    /**
     * Opens the restart confirmation. No planner is needed, so the model is null.
     */
    @OnClick(R.id.btn_restart)
    public void resetButton() {
        showResultDialog(DialogType.reset, null);
    }

    /**
     * Each minus handler lowers one seekbar by one and stops at 0.
     */
    @OnClick(R.id.minus_btn)
    public void minus2G() {
        if (mSeekbar2G.getProgress() > 0) {
            mSeekbar2G.setProgress(mSeekbar2G.getProgress() - 1);
        }
    }

    @OnClick(R.id.minus_btn_3g)
    public void minus3G() {
        if (mSeekbar3g.getProgress() > 0) {
            mSeekbar3g.setProgress(mSeekbar3g.getProgress() - 1);
        }
    }

    @OnClick(R.id.minus_btn_4g)
    public void minus4G() {
        if (mSeekbar4g.getProgress() > 0) {
            mSeekbar4g.setProgress(mSeekbar4g.getProgress() - 1);
        }
    }

    @OnClick(R.id.minus_btn_fc)
    public void minusFC() {
        if (mSeekbarFc.getProgress() > 0) {
            mSeekbarFc.setProgress(mSeekbarFc.getProgress() - 1);
        }
    }

    /**
     * Each plus handler raises one seekbar by one and stops at 200, matching setMax in
     * setupSeekbars.
     */
    @OnClick(R.id.plus_btn)
    public void plus2G() {
        if (mSeekbar2G.getProgress() < 200) {
            mSeekbar2G.setProgress(mSeekbar2G.getProgress() + 1);
        }
    }

    @OnClick(R.id.plus_btn_3g)
    public void plus3G() {
        if (mSeekbar3g.getProgress() < 200) {
            mSeekbar3g.setProgress(mSeekbar3g.getProgress() + 1);
        }
    }

    @OnClick(R.id.plus_btn_4g)
    public void plus4G() {
        if (mSeekbar4g.getProgress() < 200) {
            mSeekbar4g.setProgress(mSeekbar4g.getProgress() + 1);
        }
    }

    @OnClick(R.id.plus_btn_fc)
    public void plusFC() {
        if (mSeekbarFc.getProgress() < 200) {
            mSeekbarFc.setProgress(mSeekbarFc.getProgress() + 1);
        }
    }

    /**
     * Reads the base and first target customer counts from the intent extras, which must be
     * present; a missing key reads as 0. The next* triple stays 0 until advanceLevel fills it
     * after round 1.
     */
    private void loadStateFromIntent() {
        Intent intent = getIntent();
        customers2G = intent.getExtras().getInt("customers2G");
        customers3G = intent.getExtras().getInt("customers3G");
        customers4G = intent.getExtras().getInt("customers4G");
        customers2GWorstCase = intent.getExtras().getInt("customers2GWorstCase");
        customers3GWorstCase = intent.getExtras().getInt("customers3GWorstCase");
        customers4GWorstCase = intent.getExtras().getInt("customers4GWorstCase");
    }

    /**
     * Restarts the current round. It cancels the running timer so that only one counts down,
     * resets the clock to the round's length (150 s for round 1, 130 s for round 5) and sets all
     * seekbars to zero.
     */
    private void restartLevel() {
        timer.cancel();
        remainingTime = totalTime - ((round - 1) * secondsPerRound);
        startTimer(remainingTime);
        resetSeekbars();
    }

    private void resetSeekbars() {
        mSeekbar2G.setProgress(0);
        mSeekbar3g.setProgress(0);
        mSeekbar4g.setProgress(0);
        mSeekbarFc.setProgress(0);
    }

    /**
     * Writes the round, all customer triples and the current selections as JSON under save_state,
     * the key that onCreate checks on the next launch.
     */
    private void saveState() {
        SaveStateModel saveStateModel = new SaveStateModel();
        saveStateModel.setCounter(round);
        saveStateModel.setCustomers2G(customers2G);
        saveStateModel.setCustomers3G(customers3G);
        saveStateModel.setCustomers4G(customers4G);
        saveStateModel.setCustomers2GWorstCase(customers2GWorstCase);
        saveStateModel.setCustomers3GWorstCase(customers3GWorstCase);
        saveStateModel.setCustomers4GWorstCase(customers4GWorstCase);
        saveStateModel.setNextCustomers2GWorstCase(nextCustomers2GWorstCase);
        saveStateModel.setNextCustomers3GWorstCase(nextCustomers3GWorstCase);
        saveStateModel.setNextCustomers4GWorstCase(nextCustomers4GWorstCase);
        saveStateModel.setUserSelected2GTowers(userSelected2GTowers);
        saveStateModel.setUserSelected3GTowers(userSelected3GTowers);
        saveStateModel.setUserSelected4GTowers(userSelected4GTowers);
        saveStateModel.setUserSelectedFiber(userSelectedFiber);
        String json = new Gson().toJson(saveStateModel);
        SecurePreferences.getInstance(getApplicationContext()).putSecureString("save_state", json);
    }

    /**
     * Builds a planner without opening a dialog and shows its capex budget and actual spend.
     */
    private void updateCapexViews() {
        BaseStationPlanner model = createGameModel(false);
        mCapexBudget.setText(Utils.formatNumber(model.getCapexBudget()));
        mCapexSpent.setText(Utils.formatNumber(model.getActualCapexSpent()));
    }

    /**
     * Writes each derived planner figure to DebugLog, one labelled line per getter. It runs every
     * time createGameModel builds a planner, including on each seekbar change.
     */
    private void logModelValues(final BaseStationPlanner model) {
        DebugLog.log(TAG, "getCustomer2GIncreaseInWorstCase :" + model.getTwoGDelta());
        DebugLog.log(TAG, "getWorstCaseNumberOf2GTowersRequired :" + model.getTwoGTowers());
        DebugLog.log(TAG, "getAdditional2GTowersRequired :" + model.getTwoGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor2G :" + model.getWorstCapexRequiredFor2G());
        DebugLog.log(TAG, "getCustomerIncreaseIn3gWorstCase :" + model.getThreeGDelta());
        DebugLog.log(TAG, "getworstCaseNumberOf3GTowersRequired :" + model.getThreeGTowers());
        DebugLog.log(TAG, "getadditional3GTowersRequired :" + model.getThreeGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor3G :" + model.getWorstCapexRequiredFor3G());
        DebugLog.log(TAG, "getcustomerIncreaseIn4gWorstCase :" + model.getFourGDelta());
        DebugLog.log(TAG, "getworstCaseNumberOf4GTowersRequired :" + model.getFourGTowers());
        DebugLog.log(TAG, "getadditional4GTowersRequired :" + model.getFourGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor4G :" + model.getWorstCapexRequiredFor4G());
        DebugLog.log(TAG, "getworstFiberFor2G :" + model.getWorstFiberFor2G());
        DebugLog.log(TAG, "getworstFiberFor3G :" + model.getWorstFiberFor3G());
        DebugLog.log(TAG, "getworstFiberFor4G :" + model.getWorstFiberFor4G());
        DebugLog.log(TAG, "getadditionalFiberFor2G :" + model.getAdditionalFiberFor2G());
        DebugLog.log(TAG, "getadditionalFiberFor3G :" + model.getAdditionalFiberFor3G());
        DebugLog.log(TAG, "getadditionalFiberFor4G :" + model.getAdditionalFiberFor4G());
        DebugLog.log(TAG, "getadditionalCapexForFiber2G :" + model.getAdditionalCapexForFiber2G());
        DebugLog.log(TAG, "getadditionalCapexForFiber3G :" + model.getAdditionalCapexForFiber3G());
        DebugLog.log(TAG, "getadditionalCapexForFiber4G :" + model.getAdditionalCapexForFiber4G());
        DebugLog.log(TAG, "gettotalFiberRequired :" + model.getTotalFiberRequired());
        DebugLog.log(TAG, "gettotalAdditionalFiberRequired :" + model.getTotalAdditionalFiberRequired());
        DebugLog.log(TAG, "getworstCaseTotalCapexRequired :" + model.getWorstCaseTotalCapexRequired());
        DebugLog.log(TAG, "getworstCaseRevenueGenerated :" + model.getWorstCaseRevenueGenerated());
        DebugLog.log(TAG, "getroiInWorstCaseSpent :" + model.getRoiInWorstCaseSpent());
        DebugLog.log(TAG, "getroiInCaseOfMaxSpent :" + model.getRoiInCaseOfMaxSpent());
        DebugLog.log(TAG, "getactualCapexSpent :" + model.getActualCapexSpent());
        DebugLog.log(TAG, "getfiberAllocatedOnBasesOfworstTo2G :" + model.getFiberAllocatedTo2G());
        DebugLog.log(TAG, "getfiberAllocatedOnBasesOfworstTo3G :" + model.getFiberAllocatedTo3G());
        DebugLog.log(TAG, "getgetfiberAllocatedOnBasesOfworstTo4G :" + model.getFiberAllocatedTo4G());
        DebugLog.log(TAG, "getrevenueFrom2G :" + model.getRevenueFrom2G());
        DebugLog.log(TAG, "getrevenueFrom3G :" + model.getRevenueFrom3G());
        DebugLog.log(TAG, "getrevenueFrom4G :" + model.getRevenueFrom4G());
        DebugLog.log(TAG, "gettotalActualRevenue :" + model.getTotalActualRevenue());
        DebugLog.log(TAG, "getactualROI :" + model.getActualRoi());
        DebugLog.log(TAG, "getFinalScore :" + model.getFinalScore());
    }

}
