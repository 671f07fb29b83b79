/*
 * Runs a planning game in which the player sets counts of 2G, 3G and 4G towers and of fiber each
 * round on five digit wheels, turning a spinning dial to set the active digit. onCreate restores
 * the planning fields from the "save_state" preference or derives them from the intent's customer
 * counts, then sizes views from screen fractions. Dial gestures end in snapDialer, which moves the
 * active wheel, then stores its value for the highlighted type and refreshes both panels.
 * Submitting, by button or when the clock runs out, validates and scores the choice; confirming
 * lets advanceRound roll the figures forward by round parity.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.BaseStationPlanner;
import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.model.SaveStateModel;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.SecurePreferences;
import airtel.com.networkingairtel.utils.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * Serves as the click listener for the four tower-type wrappers and as the touch listener for the
 * five digit wheels; the three SeekBar callbacks below have empty bodies.
 */
public class GamePlayActivity2 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = GamePlayActivity.class.getSimpleName();
    /**
     * Decoded from R.mipmap.wheel_img only while it is null, so as a static it is reused by any
     * later instance of this activity in the same process; setupDialer's layout callback derives
     * scaledDialerBitmap from it.
     */
    private static Bitmap wheelBitmap;
    private static Bitmap scaledDialerBitmap;
    /**
     * Holds the dial's centring translation followed by every rotation from rotateDialer; because
     * it is static and outlives an activity instance, setupDialer resets an existing matrix so no
     * earlier rotation carries over.
     */
    private static Matrix dialerMatrix;
    @BindView(R.id.seekBar1)
    SeekBar seekBar1;
    @BindView(R.id.seekBar2)
    SeekBar seekBar2;
    @BindView(R.id.seekBar3)
    SeekBar seekBar3;
    @BindView(R.id.seekBar4)
    SeekBar seekBar4;
    @BindView(R.id.tv_glow_2g)
    TextView btn2G;
    @BindView(R.id.tv_glow_3g)
    TextView btn3G;
    @BindView(R.id.tv_glow_4g)
    TextView btn4G;
    @BindView(R.id.tv_glow_fiber)
    TextView btnFiber;
    @BindView(R.id.common_wheelview1)
    WheelView wheelView1;
    @BindView(R.id.common_wheelview2)
    WheelView wheelView2;
    @BindView(R.id.common_wheelview3)
    WheelView wheelView3;
    @BindView(R.id.common_wheelview4)
    WheelView wheelView4;
    @BindView(R.id.common_wheelview5)
    WheelView wheelView5;
    @BindView(R.id.wrapper_2g)
    RelativeLayout wrapper_2g;
    @BindView(R.id.wrapper_3g)
    RelativeLayout wrapper_3g;
    @BindView(R.id.wrapper_4g)
    RelativeLayout wrapper_4g;
    @BindView(R.id.wrapper_fiber)
    RelativeLayout wrapper_fiber;
    @BindView(R.id.ll_wheelViews)
    LinearLayout layoutWheelView;
    /**
     * Marks which digit wheel the dial edits: showScore sets its max to the visible wheel count
     * minus one and handleWheelTouch sets its progress to the active wheel's place among the
     * visible ones; layoutButtons gives it a touch listener that consumes every event, so the user
     * cannot drag it.
     */
    @BindView(R.id.wheel_view_seek_bar)
    SeekBar wheelSeekbar;
    @BindView(R.id.common_wheelview1_wrapper)
    RelativeLayout wrapperWheelView1;
    @BindView(R.id.common_wheelview2_wrapper)
    RelativeLayout wrapperWheelView2;
    @BindView(R.id.common_wheelview3_wrapper)
    RelativeLayout wrapperWheelView3;
    @BindView(R.id.common_wheelview4_wrapper)
    RelativeLayout wrapperWheelView4;
    @BindView(R.id.common_wheelview5_wrapper)
    RelativeLayout wrapperWheelView5;
    @BindView(R.id.tv_current_capex)
    TextView tvCurrentCapex;
    @BindView(R.id.tv_current_customer)
    TextView tvCurrentCustomers;
    @BindView(R.id.tv_currentTower)
    TextView tvCurrentTower;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_spin_wheel)
    ImageView dialer;
    @BindView(R.id.iv_spin_wheel_outer_ring)
    ImageView outerRing;
    @BindView(R.id.iv_clock)
    ImageView mClockIcon;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.divider_3)
    View mDivider3;
    @BindView(R.id.divider_4)
    View mDivider4;
    @BindView(R.id.divider_5)
    View mDivider5;

    @BindView(R.id.divider_6)
    View mDivider6;

    @BindView(R.id.tv_clock_time)
    TextView mClockTime;
    @BindView(R.id.tv_tower)
    TextView mTvTower;
    @BindView(R.id.tv_tower_type)
    TextView mTvTowerType;
    @BindView(R.id.tv_capex)
    TextView mTvCapex;
    @BindView(R.id.tv_capex_value)
    TextView mTvCapexValue;
    @BindView(R.id.tv_round)
    TextView mTvRound;
    @BindView(R.id.tv_round_value)
    TextView mTvRoundValue;
    @BindView(R.id.tv_customer)
    TextView mCustomer;
    @BindView(R.id.tv_customer_value)
    TextView mCustomerValue;
    @BindView(R.id.tv_capex_spent)
    TextView mCapexSpent;
    @BindView(R.id.tv_capex_spent_value)
    TextView mCapexSpentValue;
    @BindView(R.id.tv_2g)
    TextView mTv2g;
    @BindView(R.id.tv_2g_value)
    TextView mTv2gValue;
    @BindView(R.id.tv_3g)
    TextView mTv3g;
    @BindView(R.id.tv_3g_value)
    TextView mTv3gValue;
    @BindView(R.id.tv_4g)
    TextView mTv4g;
    @BindView(R.id.tv_4g_value)
    TextView mTv4gValue;
    @BindView(R.id.tv_fiber)
    TextView mTvFiber;
    @BindView(R.id.tv_fc_value)
    TextView mTvFiberValue;
    /**
     * Used only by Utils.dpToPx for the 25 dp clock icon and the 2 dp dividers, so onCreate reads
     * it before calling the panel layout methods.
     */
    private DisplayMetrics displayMetrics;
    // 2G,3G,4G and Fiber base counts
    private int baseTowers2G;
    private int baseTowers3G;
    private int baseTowers4G;
    /**
     * Starts as computeFiber of the three base tower counts; after an even round advanceRound
     * replaces it, like the base tower counts, with the user's own selection.
     */
    private int baseFiber;
    // 2G,3G,4G and Fiber worstcase counts
    private int worstCase2GTowers;
    private int worstCase3GTowers;
    private int worstCase4GTowers;
    private int worstFiber;
    // Next worstcase customer cases
    private int nextCustomers2GWorstCase; //Next 2G worstcase customer
    private int nextCustomers3GWorstCase; // Next 3G worstcase customer
    private int nextCustomers4GWorstCase; //Next 4G worstcase customer
    // Next Base case values
    private int nextBaseTower2G; //Next 2G base tower
    /**
     * Lower bounds for even rounds: advanceRound fills them from an odd round's selections, and
     * validateSelection, resetTowerHighlight and onClick use them while round is even.
     */
    private int nextBaseTower3G; //Next 3G base tower
    private int nextBaseTower4G; //Next 4G base tower
    private int nextBaseFiber; //Next base fiber count
    // Next worst case towers
    private int nextWorstCase2GTowers;
    private int nextWorstCase3GTowers;
    private int nextWorstCase4GTowers;
    private int nextWorstFiber;
    // User selected towers & fiber
    private int userSelected2GTowers;
    /**
     * The values last stored from the wheels for each type. computeInitialValues seeds them with
     * the base counts, saveUserSelection overwrites only the highlighted type's value, and
     * advanceRound copies them into base or next-base fields without clearing them, so they carry
     * into the next round.
     */
    private int userSelected3GTowers;
    private int userSelected4GTowers;
    private int userSelectedFiber;
    /**
     * The score dialog currently or last shown; showScoreDialog replaces it and dismissDialog
     * checks it for null and visibility before dismissing.
     */
    private Dialog dialog;
    // Next 2G, 3G, 4G & Fiber maximum wheel values
    private int max2GTower;
    /**
     * Upper limits that validateSelection enforces and that showScore uses to choose how many
     * digit wheels to show; advanceRound recomputes all four on every round change.
     */
    private int max3GTower;
    private int max4GTower;
    private int maxFiber;
    /**
     * Degrees turned since the last snap, positive for clockwise on screen; snapDialer turns its
     * whole slices into a shift of selectedIndex and keeps only the leftover part of a slice.
     */
    private double rotationAngle;
    /**
     * 360 / 10 gives 36 degrees per slot, one slot per digit 0 to 9.
     */
    private int sliceAngle;
    private int slotCount;
    /**
     * The slot just before selectedIndex, wrapping from 0 to 9; snapDialer writes it after each
     * snap.
     */
    private int previousIndex;
    /**
     * The dial's current slot, 0 to 9; snapDialer scrolls the active wheel to this position, which
     * is also the digit because buildWheelItems lists 0 to 9 in order.
     */
    int selectedIndex;
    /**
     * With secondsPerRound of 15, round r is given 150 − 15 × (r − 1) seconds: 150 in round 1, 135
     * in round 2, 15 in round 10.
     */
    private int totalSeconds;
    /**
     * Replaced by each startTimer call; restartTimer and onPause cancel the current one, so both
     * depend on onResume having started a timer first.
     */
    CountDownTimer countDownTimer;
    /**
     * Base-case customers from the intent; only round 1 shows and scores against them.
     */
    private int customers2G;
    private int customers3G;
    private int customers4G;
    /**
     * Together with the nextCustomers fields these form two customer sets that take turns: in even
     * rounds this set is the demand shown and passed first to BaseStationPlanner, and in odd
     * rounds it is passed as the second set.
     */
    private int customers2GWorstCase;
    private int customers3GWorstCase;
    private int customers4GWorstCase;
    /**
     * Whole seconds left, written on every tick; onResume restarts the clock from it, so the time
     * left survives a pause within one activity instance, while onCreate sets it to the round's
     * full allowance.
     */
    private int remainingSeconds;
    /**
     * Recomputed by updateDisplay from the current selections times the per-unit capex constants;
     * saveState does not store it.
     */
    private long capexSpent;
    private int secondsPerRound;
    /**
     * Fed every dial touch after DialerTouchListener has handled it; only onFling is overridden in
     * its listener.
     */
    private GestureDetector gestureDetector;
    /**
     * Zero until the dial's first global layout after setupDialer; the zero check there makes that
     * sizing run once per instance, and computeAngle, quadrant and the rotation pivot all take the
     * dial's centre from these two values.
     */
    private int dialerHeight;
    private int dialerWidth;
    /**
     * False from a dial touch-down until its release; FlingRunnable checks it on each frame, so
     * touching the dial stops a running fling.
     */
    private boolean spinEnabled;
    /**
     * Indexed by quadrant number 1 to 4, so slot 0 is never set; marks each quadrant the current
     * gesture has touched and is cleared on touch-down. FlingListener reads slot 3.
     */
    private boolean[] sectorTouched;
    /**
     * Full display size in pixels from Display.getSize; every margin in the layout methods is a
     * fraction of these.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Starts at 1 and rises by one per confirmed submission; its parity picks which base, maximum
     * and customer fields are current in validation, display, scoring and advanceRound.
     */
    private int round;
    /**
     * View id of the wheel the dial edits: showScore sets it to the leftmost visible wheel, and a
     * touch on any wheel sets it to that wheel.
     */
    int activeWheelId;

    /**
     * Example: slotCount 10 gives sliceAngle 36, and rotationAngle starts at −(36 / 2) = −18, half
     * a slice back, before any drag.
     */
    public GamePlayActivity2() {
        this.round = 1;
        this.slotCount = 10;
        this.sliceAngle = 360 / this.slotCount;
        this.rotationAngle = (this.sliceAngle / 2) * -1;
        this.totalSeconds = 150;
        this.secondsPerRound = 15;
    }


    /**
     * Called after a round advance: highlights 2G and loads the wheels with 2G's lower bound for
     * the new round, nextBaseTower2G when round is even and baseTowers2G when odd, the same bound
     * validateSelection checks.
     */
    private void resetTowerHighlight() {
        highlightButton(btn2G);
        if ((round & 1) == 0) {
            showScore(nextBaseTower2G);
        } else {
            showScore(baseTowers2G);
        }

    }

    /**
     * Pads single digits so the label keeps two characters: round 3 shows "03", round 12 shows
     * "12".
     */
    private void updateRoundText() {
        if (round < 10) {
            mTvRoundValue.setText("0" + round);
        } else {
            mTvRoundValue.setText("" + round);
        }
    }

    /**
     * Rounds each type's share before adding: if each factor were 0.5, three towers of each type
     * would give 2 + 2 + 2 = 6, where rounding the 4.5 total would give 5. Zero towers of a type
     * add nothing.
     */
    private int computeFiber(int n2GTower, int n3GTower, int n4GTower) {
        return (int) (Math.round(n2GTower * AppConstants.fiber2G) + Math.round(n3GTower * AppConstants.fiber3G) + Math.round(n4GTower * AppConstants.fiber4G));
    }


    /**
     * Each call gives the wheel a new 0 to 9 list and a new adapter, one visible row and no
     * looping, then returns the same wheel so showScore can reassign its field.
     */
    private WheelView setupWheel(WheelView wheelView) {
        wheelView.setSkin(WheelView.Skin.Common);
        wheelView.setLoop(false);
        wheelView.setWheelData(buildWheelItems());
        wheelView.setWheelSize(1);
        wheelView.setWheelAdapter(new ArrayWheelAdapter<>(this));
        return wheelView;
    }

    /**
     * Any dialog already up is dismissed first, so this method keeps at most one score dialog on
     * screen. The dialog cannot be cancelled by back or outside touches: OK dismisses it and
     * advances the round, while Cancel only dismisses it and leaves round, selections and clock as
     * they are.
     */
    private void showScoreDialog(double totalScore) {
        if (dialog != null && dialog.isShowing()) {
            dismissDialog();
        }
        dialog = new Dialog(GamePlayActivity2.this, R.style.MaterialDialogSheetCareerPath);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_score, null);
        view.setPadding(0, 0, 0, 0);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        tvHeading.setText("OH YEAH !");
        TextView tvScoreValue = (TextView) dialog.findViewById(R.id.tv_score_value);
        tvScoreValue.setText("Are you sure you want to submit your score " + totalScore + " ?");
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
                advanceRound();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * Rotates about the view's centre, where setupDialer centred the bitmap, so the image turns in
     * place; positive degrees turn clockwise on screen. rotationAngle keeps the same running total
     * for snapDialer.
     */
    private void rotateDialer(float degrees) {
        dialerMatrix.postRotate(degrees, dialerWidth / 2, dialerHeight / 2);
        dialer.setImageMatrix(dialerMatrix);
        rotationAngle += degrees;
    }

    /**
     * Formats the value to five digits, one per wheel: 42 becomes "00042", so wheels 1 to 3 go to
     * 0, wheel 4 to 4 and wheel 5 to 2. A value above 99999 gives six or more characters and only
     * the first five reach the wheels.
     */
    private void showScore(int score) {
        String scoreStr = String.format("%05d", score);
        wheelView1 = setupWheel(wheelView1);
        scrollWheelTo(wheelView1, scoreStr.substring(0, 1));
        wheelView1.setOnTouchListener(this);
        wheelView2 = setupWheel(wheelView2);
        scrollWheelTo(wheelView2, scoreStr.substring(1, 2));
        wheelView2.setOnTouchListener(this);
        wheelView3 = setupWheel(wheelView3);
        scrollWheelTo(wheelView3, scoreStr.substring(2, 3));
        wheelView3.setOnTouchListener(this);
        wheelView4 = setupWheel(wheelView4);
        scrollWheelTo(wheelView4, scoreStr.substring(3, 4));
        wheelView4.setOnTouchListener(this);
        wheelView5 = setupWheel(wheelView5);
        scrollWheelTo(wheelView5, scoreStr.substring(4, 5));
        wheelView5.setOnTouchListener(this);
        // Runs 100 ms later and reads getSelectedTower at that moment, so callers highlight the
        // button first. Wheel count follows the type's maximum, not the value: a maximum of 250
        // shows wheels 3 to 5, makes wheel 3 active, sets the marker's max to 2 and its progress
        // to 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentValue = 0;
                switch (getSelectedTower()) {
                    case 1:
                        currentValue = max2GTower;
                        break;
                    case 2:
                        currentValue = max3GTower;
                        break;
                    case 3:
                        currentValue = max4GTower;
                        break;
                    case 4:
                        currentValue = maxFiber;
                        break;
                }


                // Below 100 two wheels show, below 1000 three, below 10000 four, otherwise all
                // five; the leftmost visible one becomes active.
                if (currentValue < 100) {
                    wrapperWheelView1.setVisibility(View.GONE);
                    wrapperWheelView2.setVisibility(View.GONE);
                    wrapperWheelView3.setVisibility(View.GONE);
                    wrapperWheelView4.setVisibility(View.VISIBLE);
                    wrapperWheelView5.setVisibility(View.VISIBLE);
                    activeWheelId = wheelView4.getId();
                } else if (currentValue >= 100 && currentValue < 1000) {
                    wrapperWheelView1.setVisibility(View.GONE);
                    wrapperWheelView2.setVisibility(View.GONE);
                    wrapperWheelView3.setVisibility(View.VISIBLE);
                    wrapperWheelView4.setVisibility(View.VISIBLE);
                    wrapperWheelView5.setVisibility(View.VISIBLE);
                    activeWheelId = wheelView3.getId();
                } else if (currentValue >= 1000 && currentValue < 10000) {
                    wrapperWheelView1.setVisibility(View.GONE);
                    wrapperWheelView2.setVisibility(View.VISIBLE);
                    wrapperWheelView3.setVisibility(View.VISIBLE);
                    wrapperWheelView4.setVisibility(View.VISIBLE);
                    wrapperWheelView5.setVisibility(View.VISIBLE);
                    activeWheelId = wheelView2.getId();
                } else {
                    wrapperWheelView1.setVisibility(View.VISIBLE);
                    wrapperWheelView2.setVisibility(View.VISIBLE);
                    wrapperWheelView3.setVisibility(View.VISIBLE);
                    wrapperWheelView4.setVisibility(View.VISIBLE);
                    wrapperWheelView5.setVisibility(View.VISIBLE);
                    activeWheelId = wheelView1.getId();
                }


                // The marker's max is set before handleWheelTouch so the progress it then sets
                // falls inside the new range.
                wheelSeekbar.setMax(countVisibleWheels() - 1);
                handleWheelTouch(activeWheelId);
            }
        }, 100);

    }

    /**
     * Counts down in one-second ticks. Each tick stores the whole seconds left and shows minutes
     * and seconds: 135000 ms left shows "02:15". On finish the clock reads "00:00" and
     * submitButton runs, which opens the score dialog only if the current value validates.
     */
    private void startTimer(long seconds) {
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {


            @Override
            public void onTick(long l) {
                remainingSeconds = (int) (l / 1000);
                int sec = (int) (l / 1000) % 60;
                // Minutes wrap at 60, far above the 150-second longest allowance.
                int min = (int) ((l / (1000 * 60)) % 60);
                mClockTime.setText(String.format("%02d:%02d", min, sec));
            }

            @Override
            public void onFinish() {
                mClockTime.setText("00:00");
                submitButton();
                DebugLog.log(TAG, "Finished");

            }
        };
        countDownTimer.start();
    }

    /**
     * Writes each BaseStationPlanner figure to DebugLog under TAG; it only reads the planner and
     * changes no state.
     */
    private void logResults(BaseStationPlanner value) {
        DebugLog.log(TAG, "getCustomer2GIncreaseInWorstCase :" + value.getTwoGDelta());
        DebugLog.log(TAG, "getWorstCaseNumberOf2GTowersRequired :" + value.getTwoGTowers());
        DebugLog.log(TAG, "getAdditional2GTowersRequired :" + value.getTwoGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor2G :" + value.getWorstCapexRequiredFor2G());
        DebugLog.log(TAG, "getCustomerIncreaseIn3gWorstCase :" + value.getThreeGDelta());
        DebugLog.log(TAG, "getworstCaseNumberOf3GTowersRequired :" + value.getThreeGTowers());
        DebugLog.log(TAG, "getadditional3GTowersRequired :" + value.getThreeGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor3G :" + value.getWorstCapexRequiredFor3G());
        DebugLog.log(TAG, "getcustomerIncreaseIn4gWorstCase :" + value.getFourGDelta());
        DebugLog.log(TAG, "getworstCaseNumberOf4GTowersRequired :" + value.getFourGTowers());
        DebugLog.log(TAG, "getadditional4GTowersRequired :" + value.getFourGTowerDelta());
        DebugLog.log(TAG, "getworstCapexRequiredFor4G :" + value.getWorstCapexRequiredFor4G());
        DebugLog.log(TAG, "getworstFiberFor2G :" + value.getWorstFiberFor2G());
        DebugLog.log(TAG, "getworstFiberFor3G :" + value.getWorstFiberFor3G());
        DebugLog.log(TAG, "getworstFiberFor4G :" + value.getWorstFiberFor4G());
        DebugLog.log(TAG, "getadditionalFiberFor2G :" + value.getAdditionalFiberFor2G());
        DebugLog.log(TAG, "getadditionalFiberFor3G :" + value.getAdditionalFiberFor3G());
        DebugLog.log(TAG, "getadditionalFiberFor4G :" + value.getAdditionalFiberFor4G());
        DebugLog.log(TAG, "getadditionalCapexForFiber2G :" + value.getAdditionalCapexForFiber2G());
        DebugLog.log(TAG, "getadditionalCapexForFiber3G :" + value.getAdditionalCapexForFiber3G());
        DebugLog.log(TAG, "getadditionalCapexForFiber4G :" + value.getAdditionalCapexForFiber4G());
        DebugLog.log(TAG, "gettotalFiberRequired :" + value.getTotalFiberRequired());
        DebugLog.log(TAG, "gettotalAdditionalFiberRequired :" + value.getTotalAdditionalFiberRequired());
        DebugLog.log(TAG, "getworstCaseTotalCapexRequired :" + value.getWorstCaseTotalCapexRequired());
        DebugLog.log(TAG, "getworstCaseRevenueGenerated :" + value.getWorstCaseRevenueGenerated());
        DebugLog.log(TAG, "getroiInWorstCaseSpent :" + value.getRoiInWorstCaseSpent());
        DebugLog.log(TAG, "getroiInCaseOfMaxSpent :" + value.getRoiInCaseOfMaxSpent());
        DebugLog.log(TAG, "getactualCapexSpent :" + value.getActualCapexSpent());
        DebugLog.log(TAG, "getfiberAllocatedOnBasesOfworstTo2G :" + value.getBaseFiber());
        DebugLog.log(TAG, "getfiberAllocatedOnBasesOfworstTo3G :" + value.getFiberAllocatedTo2G());
        DebugLog.log(TAG, "getgetfiberAllocatedOnBasesOfworstTo4G :" + value.getFiberAllocatedTo3G());
        DebugLog.log(TAG, "getrevenueFrom2G :" + value.getFiberAllocatedTo4G());
        DebugLog.log(TAG, "getrevenueFrom3G :" + value.getRevenueFrom2G());
        DebugLog.log(TAG, "getrevenueFrom4G :" + value.getRevenueFrom3G());
        DebugLog.log(TAG, "gettotalActualRevenue :" + value.getRevenueFrom4G());
        DebugLog.log(TAG, "getactualROI :" + value.getTotalActualRevenue());
        DebugLog.log(TAG, "getFinalScore :" + value.getFinalScore());
    }


    /**
     * resetButtons runs first so exactly one of the four buttons ends up tagged "pressed";
     * getSelectedTower, showScore, validateSelection and updateDisplay all take the selected type
     * from that tag. The chosen button gets a glow of radius 5 and matching text colour.
     */
    private void highlightButton(TextView tv) {
        int borderColor = Color.parseColor("#24FFEE");
        resetButtons();
        tv.setShadowLayer(5, 0, 0, borderColor);
        tv.setTextColor(borderColor);
        tv.setTag("pressed");
    }

    /**
     * position is one digit character from showScore; 50 ms later it is parsed and used as the
     * list position, which equals the digit because the wheel data is 0 to 9 in order.
     */
    private void scrollWheelTo(final WheelView wheel, final String position) {
        wheel.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheel.smoothScrollToPosition(Integer.parseInt(position));
            }
        }, 50);

    }

    /**
     * Parses the JSON written by saveState with Gson and copies every planning field back,
     * including the user selections and maximums. onCreate calls it only with a non-empty string;
     * the clock, capexSpent and highlight are not in the saved data and are rebuilt afterwards.
     */
    private void restoreState(String savedJSON) {

        Gson gson = new Gson();
        SaveStateModel object = gson.fromJson(savedJSON, SaveStateModel.class);
        this.round = object.getCounter();

        this.customers2G = object.getCustomers2G();
        this.customers3G = object.getCustomers3G();
        this.customers4G = object.getCustomers4G();
        this.customers2GWorstCase = object.getCustomers2GWorstCase();
        this.customers3GWorstCase = object.getCustomers3GWorstCase();
        this.customers4GWorstCase = object.getCustomers4GWorstCase();

        this.baseTowers2G = object.getBaseTowers2G();
        this.baseTowers3G = object.getBaseTowers3G();
        this.baseTowers4G = object.getBaseTowers4G();
        this.baseFiber = object.getBaseFiber();

        this.worstCase2GTowers = object.getWorstCase2GTowers();
        this.worstCase3GTowers = object.getWorstCase3GTowers();
        this.worstCase4GTowers = object.getWorstCase4GTowers();
        this.worstFiber = object.getWorstFiber();

        this.nextCustomers2GWorstCase = object.getNextCustomers2GWorstCase();
        this.nextCustomers3GWorstCase = object.getNextCustomers3GWorstCase();
        this.nextCustomers4GWorstCase = object.getNextCustomers4GWorstCase();

        this.nextBaseTower2G = object.getNextBaseTower2G();
        this.nextBaseTower3G = object.getNextBaseTower3G();
        this.nextBaseTower4G = object.getNextBaseTower4G();
        this.nextBaseFiber = object.getNextBaseFiber();

        this.nextWorstCase2GTowers = object.getNextWorstCase2GTowers();
        this.nextWorstCase3GTowers = object.getNextWorstCase3GTowers();
        this.nextWorstCase4GTowers = object.getNextWorstCase4GTowers();
        this.nextWorstFiber = object.getNextWorstFiber();


        this.userSelected2GTowers = object.getUserSelected2GTowers();
        this.userSelected3GTowers = object.getUserSelected3GTowers();
        this.userSelected4GTowers = object.getUserSelected4GTowers();
        this.userSelectedFiber = object.getUserSelectedFiber();

        this.max2GTower = object.getMax2GTower();
        this.max3GTower = object.getMax3GTower();
        this.max4GTower = object.getMax4GTower();
        this.maxFiber = object.getMaxFiber();
    }


    /**
     * Returns the touch's angle around the dial's centre in degrees, counter-clockwise from the
     * rightward axis, between 0 and 360. y is flipped so up is positive, asin gives −90 to 90, and
     * the quadrant adjusts it. Example: a touch 100 pixels right of and 100 above the centre is
     * quadrant 1 and gives 45; 100 left and 100 below is quadrant 3 and gives 180 + 45 = 225.
     */
    private double computeAngle(double xValue, double yValue) {
        double x = xValue - (dialerWidth / 2d);
        double y = dialerHeight - yValue - (dialerHeight / 2d);
        switch (quadrant(x, y)) {
            case 2:
                return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
            case 3:
                return 180 + (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI) * -1;
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            default:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
        }
    }


    /**
     * Progress is the wheel's place among the visible ones, counting from the left: with three
     * visible, wheels 3 to 5, wheel 3 gives 3 − 3 = 0, wheel 4 gives 1 and wheel 5 gives 2. It
     * returns false so the touch is not consumed and the wheel still scrolls.
     */
    private boolean handleWheelTouch(int id) {
        int visibleWheels = countVisibleWheels();
        switch (id) {
            case R.id.common_wheelview1:
                activeWheelId = id;
                wheelSeekbar.setProgress(visibleWheels - 5);
                break;

            case R.id.common_wheelview2:
                activeWheelId = id;
                wheelSeekbar.setProgress(visibleWheels - 4);
                break;

            case R.id.common_wheelview3:
                activeWheelId = id;
                wheelSeekbar.setProgress(visibleWheels - 3);
                break;
            case R.id.common_wheelview4:
                activeWheelId = id;
                wheelSeekbar.setProgress(visibleWheels - 2);
                break;
            case R.id.common_wheelview5:
                activeWheelId = id;
                wheelSeekbar.setProgress(visibleWheels - 1);
                break;
        }

        return false;
    }


    /**
     * Quadrants in the usual maths layout with y up: 1 upper right, 2 upper left, 3 lower left, 4
     * lower right. Points on an axis go to the side with x ≥ 0 or y ≥ 0, so the centre counts as
     * 1. Callers must flip screen y before calling.
     */
    private static int quadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        }
        return y >= 0 ? 2 : 3;
    }

    /**
     * Writes the round counter and every customer, base, worst-case, next, user-selected and
     * maximum figure into a SaveStateModel; remainingSeconds, capexSpent, the highlighted type and
     * the wheel digits are not written.
     */
    private void saveState() {
        SaveStateModel object = new SaveStateModel();
        object.setCounter(round);
        object.setCustomers2G(customers2G);
        object.setCustomers3G(customers3G);
        object.setCustomers4G(customers4G);
        object.setCustomers2GWorstCase(customers2GWorstCase);
        object.setCustomers3GWorstCase(customers3GWorstCase);
        object.setCustomers4GWorstCase(customers4GWorstCase);
        object.setBaseTowers2G(baseTowers2G);
        object.setBaseTowers3G(baseTowers3G);
        object.setBaseTowers4G(baseTowers4G);
        object.setBaseFiber(baseFiber);
        object.setWorstCase2GTowers(worstCase2GTowers);
        object.setWorstCase3GTowers(worstCase3GTowers);
        object.setWorstCase4GTowers(worstCase4GTowers);
        object.setWorstFiber(worstFiber);
        object.setNextCustomers2GWorstCase(nextCustomers2GWorstCase);
        object.setNextCustomers3GWorstCase(nextCustomers3GWorstCase);
        object.setNextCustomers4GWorstCase(nextCustomers4GWorstCase);
        object.setNextBaseTower2G(nextBaseTower2G);
        object.setNextBaseTower3G(nextBaseTower3G);
        object.setNextBaseTower4G(nextBaseTower4G);
        object.setNextBaseFiber(nextBaseFiber);
        object.setNextWorstCase2GTowers(nextWorstCase2GTowers);
        object.setNextWorstCase3GTowers(nextWorstCase3GTowers);
        object.setNextWorstCase4GTowers(nextWorstCase4GTowers);
        object.setNextWorstFiber(nextWorstFiber);
        object.setUserSelected2GTowers(userSelected2GTowers);
        object.setUserSelected3GTowers(userSelected3GTowers);
        object.setUserSelected4GTowers(userSelected4GTowers);
        object.setUserSelectedFiber(userSelectedFiber);
        object.setMax2GTower(max2GTower);
        object.setMax3GTower(max3GTower);
        object.setMax4GTower(max4GTower);
        object.setMaxFiber(maxFiber);
        Gson gson = new Gson();
        String json = gson.toJson(object);
        // Stored under "save_state", which onCreate checks to restore the game. The fields written
        // here must match the ones read back in restoreState.
        SecurePreferences.getInstance(getApplicationContext()).putSecureString("save_state", json);
    }

    /**
     * Cancels the running clock and starts a new one at the full allowance for the current round,
     * so a reset in round 3 starts again from 120 seconds. It needs a timer already started by
     * onResume.
     */
    private void restartTimer() {
        countDownTimer.cancel();
        remainingSeconds = totalSeconds - ((round - 1) * secondsPerRound);
        startTimer(remainingSeconds);
    }


    /**
     * The launching intent must carry extras; a key it lacks reads as 0 through Bundle.getInt.
     * Only used on a fresh start, when no saved state exists.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        this.customers2G = intent.getExtras().getInt("customers2G");
        this.customers3G = intent.getExtras().getInt("customers3G");
        this.customers4G = intent.getExtras().getInt("customers4G");
        this.customers2GWorstCase = intent.getExtras().getInt("customers2GWorstCase");
        this.customers3GWorstCase = intent.getExtras().getInt("customers3GWorstCase");
        this.customers4GWorstCase = intent.getExtras().getInt("customers4GWorstCase");
    }

    /**
     * Base tower counts are Utils.divideRounded of each type's base customers by its ideal
     * customers per tower; worst-case counts use the worst-case customers the same way. Maximums
     * pass AppConstants' maximum customers through divideRounded by ub, then by ideal customers.
     * computeFiber gives the fiber for each set. The user selections start at the base counts, so
     * wheels and panels open on the lowest valid value.
     */
    private void computeInitialValues() {

        DebugLog.log(TAG, " 2G Base customer " + customers2G + "\n" +
                " 3G Base customer " + customers3G + "\n" +
                " 4G Base customer " + customers4G);
        DebugLog.log(TAG, " 2G customer worst case " + customers2GWorstCase + "\n" +
                " 3G customer worst case " + customers3GWorstCase + "\n" +
                " 4G customer worst case " + customers4GWorstCase);
        // Base Cases
        this.baseTowers2G = Utils.divideRounded(customers2G, AppConstants.idealCustomers2G);
        this.baseTowers3G = Utils.divideRounded(customers3G, AppConstants.idealCustomers3G);
        this.baseTowers4G = Utils.divideRounded(customers4G, AppConstants.idealCustomers4G);
        this.baseFiber = computeFiber(this.baseTowers2G, this.baseTowers3G, this.baseTowers4G);

        this.userSelected2GTowers = this.baseTowers2G;
        this.userSelected3GTowers = this.baseTowers3G;
        this.userSelected4GTowers = this.baseTowers4G;
        this.userSelectedFiber = this.baseFiber;


        DebugLog.log(TAG, "\n 2G base towers : " + baseTowers2G + "\n" +
                " 3G base towers : " + baseTowers3G + "\n" +
                " 4G base towers : " + baseTowers4G + " \n" +
                " Base fiber required : " + baseFiber);


        //Worst Cases
        this.worstCase2GTowers = Utils.divideRounded(customers2GWorstCase, AppConstants.idealCustomers2G);
        DebugLog.log(TAG, "2G worstcase towers :" + worstCase2GTowers);
        this.worstCase3GTowers = Utils.divideRounded(customers3GWorstCase, AppConstants.idealCustomers3G);
        DebugLog.log(TAG, "3G worstcase towers :" + worstCase3GTowers);
        this.worstCase4GTowers = Utils.divideRounded(customers4GWorstCase, AppConstants.idealCustomers4G);
        DebugLog.log(TAG, "2G worstcase towers :" + worstCase4GTowers);
        this.worstFiber = computeFiber(worstCase2GTowers, worstCase3GTowers, worstCase4GTowers);
        DebugLog.log(TAG, "worst fiber required : " + worstFiber);

        // Maximum Values
        this.max2GTower = Utils.divideRounded(Utils.divideRounded(AppConstants.maxCustomers2G, AppConstants.ub2G), AppConstants.idealCustomers2G);
        this.max3GTower = Utils.divideRounded(Utils.divideRounded(AppConstants.maxCustomers3G, AppConstants.ub3G), AppConstants.idealCustomers3G);
        this.max4GTower = Utils.divideRounded(Utils.divideRounded(AppConstants.maxCustomers4G, AppConstants.ub4G), AppConstants.idealCustomers4G);
        this.maxFiber = computeFiber(max2GTower, max3GTower, max4GTower);
    }

    /**
     * Positions each control by fractions of the screen: on a 1080 × 1920 screen wrapper_4g sits
     * at left 75 and top 1420 pixels. It also highlights 2G and loads its base count into the
     * wheels, so the planning fields must already be set, by restoreState or computeInitialValues,
     * before onCreate calls it.
     */
    private void layoutButtons() {
        wrapper_2g.setOnClickListener(this);
        wrapper_3g.setOnClickListener(this);
        wrapper_4g.setOnClickListener(this);
        wrapper_fiber.setOnClickListener(this);
        RelativeLayout.LayoutParams wrapper4gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapper4gParams.setMargins((int) (screenWidth * 0.07), (int) (screenHeight * 0.74), 0, 0);
        wrapper_4g.setLayoutParams(wrapper4gParams);

        RelativeLayout.LayoutParams wrapper2gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapper2gParams.setMargins((int) (screenWidth * 0.19), (int) (screenHeight * 0.83), 0, 0);
        wrapper_2g.setLayoutParams(wrapper2gParams);

        RelativeLayout.LayoutParams wrapper3gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapper3gParams.setMargins((int) (screenWidth * 0.75), (int) (screenHeight * 0.83), 0, 0);
        wrapper_3g.setLayoutParams(wrapper3gParams);

        RelativeLayout.LayoutParams wrapperFiberParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapperFiberParams.setMargins((int) (screenWidth * 0.83), (int) (screenHeight * 0.74), 0, 0);
        wrapper_fiber.setLayoutParams(wrapperFiberParams);

        // Wheel Views
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the horizontal centring rule on.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.setMargins(0, (int) (screenHeight * 0.65), 0, 0);
        layoutWheelView.setLayoutParams(layoutParams);

        //Wheel SeekBar
        RelativeLayout.LayoutParams seekbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        seekbarParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_wheelViews);
        seekbarParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_wheelViews);
        seekbarParams.setMargins(0, (int) (screenHeight * 0.63), 0, 0);
        wheelSeekbar.setLayoutParams(seekbarParams);
        wheelSeekbar.bringToFront();
        highlightButton(btn2G);
        showScore(this.baseTowers2G);
        wheelSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        tvLevel.setText("Level " + getLevel());
    }


    /**
     * Each view gets all four margins as screen fractions inside its parent. Dividers fill the
     * width between their side margins: on a 1080-pixel-wide screen divider1's margins of 21 and
     * 594 pixels leave a line from 21 to 486 pixels, 2 dp high.
     */
    private void layoutLeftPanel() {
        /*Clock Icon Layout Params*/
        RelativeLayout.LayoutParams clockIconParams = new RelativeLayout.LayoutParams(Utils.dpToPx(25, displayMetrics), Utils.dpToPx(25, displayMetrics));
        clockIconParams.setMargins((int) (screenWidth * 0.05), (int) (screenHeight * 0.12), (int) (screenWidth * 0.87), (int) (screenHeight * 0.83));
        mClockIcon.setAdjustViewBounds(true);
        mClockIcon.setLayoutParams(clockIconParams);
        mClockIcon.bringToFront();

        /*Clock Time Layout Params*/
        RelativeLayout.LayoutParams clockTimeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clockTimeParams.setMargins((int) (screenWidth * 0.04), (int) (screenHeight * 0.155), (int) (screenWidth * 0.82), (int) (screenHeight * 0.75));
        mClockTime.setLayoutParams(clockTimeParams);
        mClockTime.bringToFront();

        /*Divider1 Layout Params*/
        RelativeLayout.LayoutParams divider1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider1Params.setMargins((int) (screenWidth * 0.02), (int) (screenHeight * 0.2), (int) (screenWidth * 0.55), (int) (screenHeight * 0.75));
        mDivider1.setLayoutParams(divider1Params);


        /*tvTower Layout Params*/
        RelativeLayout.LayoutParams tvTowerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvTowerParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.215), (int) (screenWidth * 0.55), (int) (screenHeight * 0.7));
        mTvTower.setLayoutParams(tvTowerParams);

        /*tvTowerType Layout Params*/
        RelativeLayout.LayoutParams tvTowerTypeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvTowerTypeParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.245), (int) (screenWidth * 0.55), (int) (screenHeight * 0.68));
        mTvTowerType.setLayoutParams(tvTowerTypeParams);

        /*Divider2 Layout Params*/
        RelativeLayout.LayoutParams divider2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider2Params.setMargins((int) (screenWidth * 0.02), (int) (screenHeight * 0.295), (int) (screenWidth * 0.55), (int) (screenHeight * 0.65));
        mDivider2.setLayoutParams(divider2Params);

        /*tvCapex Layout Params*/
        RelativeLayout.LayoutParams tvCapexParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvCapexParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.315), (int) (screenWidth * 0.55), (int) (screenHeight * 0.6));
        mTvCapex.setLayoutParams(tvCapexParams);

        /*tvCapexValue Layout Params*/
        RelativeLayout.LayoutParams tvCapexValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvCapexValueParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.345), (int) (screenWidth * 0.55), (int) (screenHeight * 0.5));
        mTvCapexValue.setLayoutParams(tvCapexValueParams);

        /*Divider3 Layout Params*/
        RelativeLayout.LayoutParams divider3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider3Params.setMargins((int) (screenWidth * 0.02), (int) (screenHeight * 0.4), (int) (screenWidth * 0.55), (int) (screenHeight * 0.53));
        mDivider3.setLayoutParams(divider3Params);

        /*tv2g Layout Params*/
        RelativeLayout.LayoutParams tv2gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv2gParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.42), (int) (screenWidth * 0.65), (int) (screenHeight * 0.52));
        mTv2g.setLayoutParams(tv2gParams);

        /*tv2gValue Layout Params*/
        RelativeLayout.LayoutParams tv2gValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv2gValueParams.setMargins((int) (screenWidth * 0.1), (int) (screenHeight * 0.44), (int) (screenWidth * 0.65), (int) (screenHeight * 0.5));
        mTv2gValue.setLayoutParams(tv2gValueParams);


        /*tv3g Layout Params*/
        RelativeLayout.LayoutParams tv3gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv3gParams.setMargins((int) (screenWidth * 0.28), (int) (screenHeight * 0.42), (int) (screenWidth * 0.65), (int) (screenHeight * 0.52));
        mTv3g.setLayoutParams(tv3gParams);

        /*tv3gValue Layout Params*/
        RelativeLayout.LayoutParams tv3gValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv3gValueParams.setMargins((int) (screenWidth * 0.28), (int) (screenHeight * 0.44), (int) (screenWidth * 0.75), (int) (screenHeight * 0.5));
        mTv3gValue.setLayoutParams(tv3gValueParams);


    }

    /**
     * Lays out the right-hand panel the same way as the left. The customer and capex texts fill
     * their margin box and are right-aligned. updateRoundText runs here, so round must already
     * hold its starting or restored value.
     */
    private void layoutRightPanel() {

        /*tvRound Layout Params*/
        RelativeLayout.LayoutParams tvRoundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvRoundParams.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.11), (int) (screenWidth * 0.0), (int) (screenHeight * 0.83));
        mTvRound.setLayoutParams(tvRoundParams);

         /*tvRoundValue Layout Params*/
        RelativeLayout.LayoutParams tvRoundValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvRoundValueParams.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.14), (int) (screenWidth * 0.0), (int) (screenHeight * 0.8));
        mTvRoundValue.setLayoutParams(tvRoundValueParams);
        updateRoundText();
        /*Divider4 Layout Params*/
        RelativeLayout.LayoutParams divider4Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider4Params.setMargins((int) (screenWidth * 0.55), (int) (screenHeight * 0.2), (int) (screenWidth * 0.02), (int) (screenHeight * 0.75));
        mDivider4.setLayoutParams(divider4Params);

        /*Customer Layout Params*/
        RelativeLayout.LayoutParams customerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        customerParams.setMargins((int) (screenWidth * 0.6), (int) (screenHeight * 0.212), (int) (screenWidth * 0.12), (int) (screenHeight * 0.7));
        mCustomer.setLayoutParams(customerParams);
        mCustomer.setGravity(Gravity.RIGHT);

        /*CustomerValue Layout Params*/
        RelativeLayout.LayoutParams customerValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        customerValueParams.setMargins((int) (screenWidth * 0.6), (int) (screenHeight * 0.24), (int) (screenWidth * 0.12), (int) (screenHeight * 0.7));
        mCustomerValue.setGravity(Gravity.RIGHT);
        mCustomerValue.setLayoutParams(customerValueParams);

        /*Divider5 Layout Params*/
        RelativeLayout.LayoutParams divider5Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider5Params.setMargins((int) (screenWidth * 0.55), (int) (screenHeight * 0.295), (int) (screenWidth * 0.02), (int) (screenHeight * 0.6));
        mDivider5.setLayoutParams(divider5Params);


        /*CapexSpent Layout Params*/
        RelativeLayout.LayoutParams capexSpentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        capexSpentParams.setMargins((int) (screenWidth * 0.6), (int) (screenHeight * 0.315), (int) (screenWidth * 0.12), (int) (screenHeight * 0.6));
        mCapexSpent.setGravity(Gravity.RIGHT);
        mCapexSpent.setLayoutParams(capexSpentParams);

        /*mCapexSpentValue Layout Params*/
        RelativeLayout.LayoutParams capexSpentValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        capexSpentValueParams.setMargins((int) (screenWidth * 0.55), (int) (screenHeight * 0.345), (int) (screenWidth * 0.12), (int) (screenHeight * 0.5));
        mCapexSpentValue.setGravity(Gravity.RIGHT);
        mCapexSpentValue.setLayoutParams(capexSpentValueParams);

        /*Divider6 Layout Params*/
        RelativeLayout.LayoutParams divider6Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(2, displayMetrics));
        divider6Params.setMargins((int) (screenWidth * 0.55), (int) (screenHeight * 0.4), (int) (screenWidth * 0.02), (int) (screenHeight * 0.53));
        mDivider6.setLayoutParams(divider6Params);

        /*tv4g Layout Params*/
        RelativeLayout.LayoutParams tv4gParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv4gParams.setMargins((int) (screenWidth * 0.6), (int) (screenHeight * 0.42), (int) (screenWidth * 0.35), (int) (screenHeight * 0.52));
        mTv4g.setLayoutParams(tv4gParams);

        /*tv4gValue Layout Params*/
        RelativeLayout.LayoutParams tv4gValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv4gValueParams.setMargins((int) (screenWidth * 0.6), (int) (screenHeight * 0.44), (int) (screenWidth * 0.25), (int) (screenHeight * 0.48));
        mTv4gValue.setLayoutParams(tv4gValueParams);

        /*tvFiber Layout Params*/
        RelativeLayout.LayoutParams tvFiberParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvFiberParams.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.42), (int) (screenWidth * 0.02), (int) (screenHeight * 0.52));
        mTvFiber.setLayoutParams(tvFiberParams);

        /*tvFiberValue Layout Params*/
        RelativeLayout.LayoutParams tvFiberValueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvFiberValueParams.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.44), (int) (screenWidth * 0.02), (int) (screenHeight * 0.48));
        mTvFiberValue.setLayoutParams(tvFiberValueParams);

    }

    /**
     * Joins the five wheel selections into one string and parses it: digits 0, 0, 0, 4, 2 give
     * "00042" and 42. Hidden wheels are read too, so a digit left on a hidden wheel still counts.
     */
    private int getWheelValue() {
        return Integer.parseInt("" + wheelView1.getSelectionItem() + wheelView2.getSelectionItem() + wheelView3.getSelectionItem() + wheelView4.getSelectionItem() + wheelView5.getSelectionItem());
    }

    /**
     * The level label shows the round number.
     */
    private int getLevel() {
        return round;
    }


    /**
     * Ten items 0 to 9, so each list position equals the digit shown.
     */
    private ArrayList<Integer> buildWheelItems() {
        ArrayList<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            data.add(i);
        }
        return data;
    }

    /**
     * Counts wheel wrappers that are VISIBLE; those showScore sets to GONE are skipped.
     */
    private int countVisibleWheels() {
        int count = 0;
        if (wrapperWheelView1.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (wrapperWheelView2.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (wrapperWheelView3.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (wrapperWheelView4.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (wrapperWheelView5.getVisibility() == View.VISIBLE) {
            count++;
        }
        return count;
    }


    /**
     * Spins the dial on a fling, choosing the direction from where the gesture started and ended
     * relative to the dial's centre.
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int e1Quadrant = quadrant(e1.getX() - (dialerWidth / 2), dialerHeight - e1.getY() - (dialerHeight / 2));
            int e2Quadrant = quadrant(e2.getX() - (dialerWidth / 2), dialerHeight - e2.getY() - (dialerHeight / 2));
            // The listed quadrant pairs negate the summed velocity; all others use it as is.
            // Example: a rightward fling inside quadrant 1 with velocities 800 and 0 gives +800
            // and a clockwise spin; the same fling inside quadrant 3 gives −800 and a
            // counter-clockwise one. Between quadrants 2 and 4 the sign depends on whether
            // quadrant 3 was touched on the way.
            if ((e1Quadrant == 2 && e2Quadrant == 2 && Math.abs(velocityX) < Math.abs(velocityY))
                    || (e1Quadrant == 3 && e2Quadrant == 3)
                    || (e1Quadrant == 1 && e2Quadrant == 3)
                    || (e1Quadrant == 4 && e2Quadrant == 4 && Math.abs(velocityX) > Math.abs(velocityY))
                    || ((e1Quadrant == 2 && e2Quadrant == 3)
                    || (e1Quadrant == 3 && e2Quadrant == 2))
                    || ((e1Quadrant == 3 && e2Quadrant == 4)
                    || (e1Quadrant == 4 && e2Quadrant == 3))
                    || ((e1Quadrant == 2 && e2Quadrant == 4 && sectorTouched[3])
                    || (e1Quadrant == 4 && e2Quadrant == 2 && sectorTouched[3]))) {
                dialer.post(new FlingRunnable(-1 * (velocityX + velocityY)));
            } else {
                dialer.post(new FlingRunnable(velocityX + velocityY));
            }
            return true;
        }

        /**
         * Each frame turns the dial by velocity / 75 degrees, divides velocity by 1.0666, snaps
         * and posts itself again, until |velocity| is 5 or less or spinEnabled is false. Example:
         * 3000 turns 40 degrees first, stops after about 100 frames and adds up to about 640
         * degrees in all.
         */
        private class FlingRunnable implements Runnable {
            private float velocity;

            public FlingRunnable(float velocity) {
                this.velocity = velocity;
            }

            @Override
            public void run() {
                if (Math.abs(velocity) > 5 && spinEnabled) {
                    rotateDialer(velocity / 75);
                    velocity /= 1.0666F;
                    // Snapping on every frame keeps the active wheel following the dial while it
                    // spins.
                    snapDialer();
                    dialer.post(this);
                }
            }
        }
    }

    /**
     * Rotates the dial with the finger and stops any fling on touch-down; returning true keeps the
     * rest of the gesture coming to this listener.
     */
    private class DialerTouchListener implements View.OnTouchListener {
        private double lastAngle;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    for (int i = 0; i < sectorTouched.length; i++)
                        sectorTouched[i] = false;
                    spinEnabled = false;
                    lastAngle = computeAngle(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    double currentAngle = computeAngle(event.getX(), event.getY());
                    // computeAngle grows counter-clockwise while a positive postRotate turns
                    // clockwise on screen, so last minus current makes the image follow the
                    // finger. Crossing the rightward axis gives a step near ±360, which draws the
                    // same; snapDialer reduces rotationAngle modulo 360.
                    rotateDialer((float) (lastAngle - currentAngle));
                    lastAngle = currentAngle;
                    break;
                case MotionEvent.ACTION_UP:
                    snapDialer();
                    // Restored after snapDialer so a fling detected from this same up event can
                    // run.
                    spinEnabled = true;
                    break;
            }
            // Marks the quadrant of every event after the switch, so the clearing on touch-down
            // does not erase the touch-down's own quadrant.
            int quadrant = quadrant(event.getX() - (dialerWidth / 2), dialerHeight - event.getY() - (dialerHeight / 2));
            sectorTouched[quadrant] = true;
            // Given the event last, after spinEnabled is restored on release, since the fling
            // callback fires on the up event and FlingRunnable needs spinEnabled true.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Places the dial and its outer ring, loads the wheel bitmap, resets the shared matrix and
     * wires touch and fling handling; the bitmap itself is fitted once the dial has a size.
     */
    private void setupDialer() {
        /*Dialer Layout Params*/
        RelativeLayout.LayoutParams dialerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialerParams.setMargins((int) (screenWidth * 0.14), (int) (screenHeight * 0.48), (int) (screenWidth * 0.14), (int) (screenHeight * 0.15));
        dialer.setLayoutParams(dialerParams);
        dialer.bringToFront();
/*Outer Ring Layout Params*/
        RelativeLayout.LayoutParams outerRingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        outerRingParams.setMargins((int) (screenWidth * 0.14), (int) (screenHeight * 0.47), (int) (screenWidth * 0.14), (int) (screenHeight * 0.14));
        outerRing.setLayoutParams(outerRingParams);
        outerRing.setAdjustViewBounds(true);
        outerRing.bringToFront();

        // Later bringToFront calls end on top, so this order leaves the wheels above the marker,
        // the marker above the ring and the ring above the dial.
        wheelSeekbar.bringToFront();
        layoutWheelView.bringToFront();

        if (wheelBitmap == null) {
            wheelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wheel_img);
        }

        if (dialerMatrix == null) {
            dialerMatrix = new Matrix();
        } else {
            dialerMatrix.reset();
        }


        // Five slots so quadrant numbers 1 to 4 index it directly.
        gestureDetector = new GestureDetector(this, new FlingListener());
        sectorTouched = new boolean[]{false, false, false, false, false};
        spinEnabled = true;
        dialer.setOnTouchListener(new DialerTouchListener());
        dialer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Scales the bitmap to a square whose side is the dial's smaller dimension and
                // centres it with a translation. Example: a 600 × 500 dial and a 1000 × 1000
                // bitmap give scale 0.5, a 500 × 500 image and a shift of 50, 0.
                if (dialerHeight == 0 || dialerWidth == 0) {
                    dialerHeight = dialer.getHeight();
                    dialerWidth = dialer.getWidth();
                    Matrix resize = new Matrix();
                    resize.postScale((float) Math.min(dialerWidth, dialerHeight) / wheelBitmap.getWidth(), (float) Math.min(dialerWidth, dialerHeight) / wheelBitmap.getHeight());
                    scaledDialerBitmap = Bitmap.createBitmap(wheelBitmap, 0, 0, wheelBitmap.getWidth(), wheelBitmap.getHeight(), resize, false);
                    float translateX = dialerWidth / 2 - scaledDialerBitmap.getWidth() / 2;
                    float translateY = dialerHeight / 2 - scaledDialerBitmap.getHeight() / 2;
                    dialerMatrix.postTranslate(translateX, translateY);
                    dialer.setImageBitmap(scaledDialerBitmap);
                    dialer.setImageMatrix(dialerMatrix);
                }
            }
        });

    }

    /**
     * Returns 1 for 2G, 2 for 3G, 3 for 4G, 4 for fiber, or 0 when none is tagged "pressed". It
     * calls toString on each tag, so highlightButton must have tagged all four buttons first,
     * which layoutButtons does before any other caller runs.
     */
    private int getSelectedTower() {
        int selectedTower = 0;
        if (btn2G.getTag().toString().equalsIgnoreCase("pressed"))
            selectedTower = 1;
        else if (btn3G.getTag().toString().equalsIgnoreCase("pressed"))
            selectedTower = 2;
        else if (btn4G.getTag().toString().equalsIgnoreCase("pressed"))
            selectedTower = 3;
        else if (btnFiber.getTag().toString().equalsIgnoreCase("pressed"))
            selectedTower = 4;
        return selectedTower;
    }

    /**
     * Stores the wheel value into the field of the highlighted type only; with no type highlighted
     * nothing changes. It must run before validateSelection, which checks the stored field rather
     * than the wheels.
     */
    private void saveUserSelection() {
        switch (getSelectedTower()) {
            case 1:
                userSelected2GTowers = getWheelValue();
                DebugLog.log(TAG, "User selected 2G towers :" + userSelected2GTowers);
                break;
            case 2:
                userSelected3GTowers = getWheelValue();
                DebugLog.log(TAG, "User selected 3G towers :" + userSelected3GTowers);
                break;
            case 3:
                userSelected4GTowers = getWheelValue();
                DebugLog.log(TAG, "User selected 4G towers :" + userSelected4GTowers);
                break;
            case 4:
                userSelectedFiber = getWheelValue();
                DebugLog.log(TAG, "User selected fiber:" + userSelectedFiber);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts the stored value for the highlighted type if it lies between the round's lower bound
     * and the type's maximum, both inclusive; even rounds take the bound from the next-base
     * fields, odd rounds from the base fields. Example: odd round, baseTowers2G 12, max2GTower 40:
     * 12 and 40 pass, 41 fails with the toast "between 12 - 40". With no type highlighted it
     * returns false without a toast.
     */
    private boolean validateSelection() {
        boolean isValid = false;
        switch (getSelectedTower()) {
            case 1:
                if ((round & 1) == 0) {
                    if (userSelected2GTowers < nextBaseTower2G || userSelected2GTowers > this.max2GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + nextBaseTower2G + " - " + max2GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                } else {
                    if (userSelected2GTowers < this.baseTowers2G || userSelected2GTowers > this.max2GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + this.baseTowers2G + " - " + max2GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                }
                break;
            case 2:
                if ((round & 1) == 0) {
                    if (userSelected3GTowers < nextBaseTower3G || userSelected3GTowers > this.max3GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + nextBaseTower3G + " - " + this.max3GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                } else {
                    if (userSelected3GTowers < this.baseTowers3G || userSelected3GTowers > this.max3GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + this.baseTowers3G + " - " + this.max3GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                }

                break;
            case 3:
                if ((round & 1) == 0) {
                    if (userSelected4GTowers < nextBaseTower4G || userSelected4GTowers > this.max4GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + nextBaseTower4G + " - " + this.max4GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                } else {
                    if (userSelected4GTowers < this.baseTowers4G || userSelected4GTowers > this.max4GTower) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + this.baseTowers4G + " - " + this.max4GTower, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                }

                break;
            case 4:
                if ((round & 1) == 0) {
                    if (userSelectedFiber < nextBaseFiber || userSelectedFiber > this.maxFiber) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + nextBaseFiber + " - " + this.maxFiber, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                } else {
                    if (userSelectedFiber < this.baseFiber || userSelectedFiber > this.maxFiber) {
                        isValid = false;
                        Toast.makeText(this, "Invalid value. Please select value between " + this.baseFiber + " - " + this.maxFiber, Toast.LENGTH_SHORT).show();
                    } else
                        isValid = true;
                }
                break;
            default:
                isValid = false;
                break;
        }
        return isValid;
    }

    /**
     * Clears the glow, sets black text and tags each of the four buttons "not pressed".
     */
    private void resetButtons() {
        btn2G.setShadowLayer(0, 0, 0, Color.BLACK);
        btn2G.setTextColor(Color.BLACK);
        btn2G.setTag("not pressed");

        btn3G.setShadowLayer(0, 0, 0, Color.BLACK);
        btn3G.setTextColor(Color.BLACK);
        btn3G.setTag("not pressed");

        btn4G.setShadowLayer(0, 0, 0, Color.BLACK);
        btn4G.setTextColor(Color.BLACK);
        btn4G.setTag("not pressed");

        btnFiber.setShadowLayer(0, 0, 0, Color.BLACK);
        btnFiber.setTextColor(Color.BLACK);
        btnFiber.setTag("not pressed");
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so onDestroy and showScoreDialog
     * can call it at any time.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * The two branches take turns. Each copies the user selections into the base fields the next
     * round checks against; the customer set that was second this round becomes current, and the
     * set that was current is overwritten with that one passed through Utils.divideRounded by
     * divideRounded(lb, ub), becoming the new second set. Maximums come from the new current set,
     * and round then rises by one.
     */
    private void advanceRound() {
        // Even round ending: selections become the base fields odd rounds check against;
        // customersWorstCase is rebuilt from nextCustomersWorstCase, which is current in the odd
        // round that follows and also sets the maximums.
        if ((round & 1) == 0) {

            this.baseTowers2G = userSelected2GTowers;
            this.baseTowers3G = userSelected3GTowers;
            this.baseTowers4G = userSelected4GTowers;
            this.baseFiber = userSelectedFiber;
            DebugLog.log(TAG, "new Base towers 2G :" + baseTowers2G + "\n" +
                    " new Base towers 3G :" + baseTowers3G + "\n" +
                    " new Base towers 4G :" + baseTowers4G + "\n" +
                    " new basefiber :" + baseFiber);
            // Derive worst case customers from the next worst case customers
            this.customers2GWorstCase = Utils.divideRounded(nextCustomers2GWorstCase, Utils.divideRounded(AppConstants.lb2G, AppConstants.ub2G));
            this.customers3GWorstCase = Utils.divideRounded(nextCustomers3GWorstCase, Utils.divideRounded(AppConstants.lb3G, AppConstants.ub3G));
            this.customers4GWorstCase = Utils.divideRounded(nextCustomers4GWorstCase, Utils.divideRounded(AppConstants.lb4G, AppConstants.ub4G));

            DebugLog.log(TAG, " 2G customer worst case " + customers2GWorstCase + " \n " +
                    " 3G customer worst case " + customers3GWorstCase + " \n " +
                    " 4G customer worst case " + customers4GWorstCase);

            // Compute worst case 2G,3G and 4G towers
            this.worstCase2GTowers = Utils.divideRounded(customers2GWorstCase, AppConstants.idealCustomers2G);
            this.worstCase3GTowers = Utils.divideRounded(customers3GWorstCase, AppConstants.idealCustomers3G);
            this.worstCase4GTowers = Utils.divideRounded(customers4GWorstCase, AppConstants.idealCustomers4G);
            DebugLog.log(TAG, "2G worstcase towers :" + worstCase2GTowers + "\n" +
                    " 3g worstcase towers :" + worstCase3GTowers + "\n" +
                    " 4G worstcase towers : " + worstCase4GTowers);
            DebugLog.log(TAG, " next worst Fiber :" + computeFiber(worstCase2GTowers, worstCase3GTowers, worstCase4GTowers));
            // compute next maximum values

            this.max2GTower = Utils.divideRounded(Utils.divideRounded(nextCustomers2GWorstCase, AppConstants.ub2G), AppConstants.idealCustomers2G);
            this.max3GTower = Utils.divideRounded(Utils.divideRounded(nextCustomers3GWorstCase, AppConstants.ub3G), AppConstants.idealCustomers3G);
            this.max4GTower = Utils.divideRounded(Utils.divideRounded(nextCustomers4GWorstCase, AppConstants.ub4G), AppConstants.idealCustomers4G);
            this.maxFiber = computeFiber(max2GTower, max3GTower, max4GTower);
            round++;
        } else {
            // User selected towers become the next base towers
            this.nextBaseTower2G = userSelected2GTowers;
            this.nextBaseTower3G = userSelected3GTowers;
            this.nextBaseTower4G = userSelected4GTowers;
            this.nextBaseFiber = userSelectedFiber;
            DebugLog.log(TAG, "new Base towers 2G :" + nextBaseTower2G + "\n" +
                    " new Base towers 3G :" + nextBaseTower3G + "\n" +
                    " new Base towers 4G :" + nextBaseTower4G + "\n" +
                    " new base fiber :" + nextBaseFiber);

            this.nextCustomers2GWorstCase = Utils.divideRounded(customers2GWorstCase, Utils.divideRounded(AppConstants.lb2G, AppConstants.ub2G));
            this.nextCustomers3GWorstCase = Utils.divideRounded(customers3GWorstCase, Utils.divideRounded(AppConstants.lb3G, AppConstants.ub3G));
            this.nextCustomers4GWorstCase = Utils.divideRounded(customers4GWorstCase, Utils.divideRounded(AppConstants.lb4G, AppConstants.ub4G));
            DebugLog.log(TAG, " 2G customer worst case " + nextCustomers2GWorstCase + "\n" +
                    " 3G customer worst case " + nextCustomers3GWorstCase + "\n" +
                    " 4G customer worst case " + nextCustomers4GWorstCase);

            this.nextWorstCase2GTowers = Utils.divideRounded(nextCustomers2GWorstCase, AppConstants.idealCustomers2G);
            this.nextWorstCase3GTowers = Utils.divideRounded(nextCustomers3GWorstCase, AppConstants.idealCustomers3G);
            this.nextWorstCase4GTowers = Utils.divideRounded(nextCustomers4GWorstCase, AppConstants.idealCustomers4G);
            DebugLog.log(TAG, "2G worstcase towers :" + nextWorstCase2GTowers + "\n" +
                    " 3G worstcase towers :" + nextWorstCase3GTowers + "\n" +
                    " 4G worstcase towers :" + nextWorstCase4GTowers);
            this.nextWorstFiber = computeFiber(nextWorstCase2GTowers, nextWorstCase3GTowers, nextWorstCase4GTowers);
            DebugLog.log(TAG, " next worst Fiber :" + nextWorstFiber);
            /* compute next maximum values */
            this.max2GTower = Utils.divideRounded(Utils.divideRounded(customers2GWorstCase, AppConstants.ub2G), AppConstants.idealCustomers2G);
            this.max3GTower = Utils.divideRounded(Utils.divideRounded(customers3GWorstCase, AppConstants.ub3G), AppConstants.idealCustomers3G);
            this.max4GTower = Utils.divideRounded(Utils.divideRounded(customers4GWorstCase, AppConstants.ub4G), AppConstants.idealCustomers4G);
            this.maxFiber = computeFiber(max2GTower, max3GTower, max4GTower);

            round++;
        }
        // restartTimer must see the new round to give its shorter allowance, and
        // resetTowerHighlight must move the highlight to 2G before updateDisplay reads the
        // selected type.
        restartTimer();
        updateRoundText();
        resetTowerHighlight();
        updateDisplay();
    }

    /**
     * Refreshes both panels from the current fields; besides view text it writes only capexSpent.
     */
    private void updateDisplay() {
        String[] capexValues = getResources().getStringArray(R.array.capex_list);
        // capex_list is indexed by round − 1, so it needs an entry for every round reached; round
        // 1 shows item 0.
        this.mTvCapexValue.setText(capexValues[round - 1]);
        this.mTv2gValue.setText("" + userSelected2GTowers);
        this.mTv3gValue.setText("" + userSelected3GTowers);
        this.mTv4gValue.setText("" + userSelected4GTowers);
        this.mTvFiberValue.setText("" + userSelectedFiber);
        // Summed over the three tower types plus fiber, using every selection whichever type is
        // highlighted.
        this.capexSpent = (userSelected2GTowers * AppConstants.capex2G) + (userSelected3GTowers * AppConstants.capex3G) + (userSelected4GTowers * AppConstants.capex4G) + (userSelectedFiber * AppConstants.fiberCapex);
        this.mCapexSpentValue.setText("" + this.capexSpent);
        // The customer figure follows the round: even rounds show customersWorstCase, round 1 the
        // intent's base customers, later odd rounds nextCustomersWorstCase, matching the first set
        // submitButton scores. With fiber highlighted only the type label changes and the customer
        // text keeps its last value.
        switch (getSelectedTower()) {
            case 1:
                mTvTowerType.setText("2G");
                if ((round & 1) == 0)
                    this.mCustomerValue.setText("" + customers2GWorstCase);
                else {
                    if (round == 1)
                        this.mCustomerValue.setText("" + customers2G);
                    else
                        this.mCustomerValue.setText("" + nextCustomers2GWorstCase);
                }
                break;
            case 2:
                mTvTowerType.setText("3G");
                if ((round & 1) == 0)
                    this.mCustomerValue.setText("" + customers3GWorstCase);
                else {
                    if (round == 1)
                        this.mCustomerValue.setText("" + customers3G);
                    else
                        this.mCustomerValue.setText("" + nextCustomers3GWorstCase);
                }
                break;
            case 3:
                mTvTowerType.setText("4G");
                if ((round & 1) == 0)
                    this.mCustomerValue.setText("" + customers4GWorstCase);
                else {
                    if (round == 1)
                        this.mCustomerValue.setText("" + customers4G);
                    else
                        this.mCustomerValue.setText("" + nextCustomers4GWorstCase);
                }
                break;
            case 4:
                mTvTowerType.setText("FC");
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    // Snaps the dialer rotation to a slot and scrolls the active wheel to it
    public void snapDialer() {
        // Folds whole slices of rotation into selectedIndex. Example: with rotationAngle 82 and
        // selectedIndex 0, 82 / 36 gives 2 slices, selectedIndex (10 + 0 − 2) % 10 = 8 and a
        // leftover of 82 % 36 = 10; rotationAngle −50 becomes 310, 8 slices, index 2 and leftover
        // 22. Adding slotCount before the modulo keeps the index non-negative, since the slice
        // count is at most 9.
        rotationAngle = rotationAngle % 360;

        if (rotationAngle < 0) {
            rotationAngle += 360;
        }
        int diffAngle = (int) (rotationAngle / sliceAngle);
        selectedIndex = (slotCount + selectedIndex - diffAngle) % slotCount;
        rotationAngle = rotationAngle % sliceAngle;
        if (selectedIndex == 0) {
            previousIndex = slotCount - 1;
        } else {
            previousIndex = selectedIndex - 1;
        }
        if (selectedIndex < 10) {
            switch (activeWheelId) {
                case R.id.common_wheelview1:
                    wheelView1.smoothScrollToPosition(selectedIndex);
                    break;
                case R.id.common_wheelview2:
                    wheelView2.smoothScrollToPosition(selectedIndex);
                    break;
                case R.id.common_wheelview3:
                    wheelView3.smoothScrollToPosition(selectedIndex);
                    break;
                case R.id.common_wheelview4:
                    wheelView4.smoothScrollToPosition(selectedIndex);
                    break;
                case R.id.common_wheelview5:
                    wheelView5.smoothScrollToPosition(selectedIndex);
                    break;
            }
        }
        // 200 ms later the wheel value is read and stored for the highlighted type and the panels
        // refresh; during a fling one such task is queued per frame.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveUserSelection();
                updateDisplay();
            }
        }, 200);

    }

    /**
     * Stores and validates the current wheel value before switching type; an invalid value returns
     * early, keeping the old highlight and skipping updateDisplay. Switching to a type not already
     * highlighted loads its stored value, or the round's lower bound when that value is 0;
     * clicking the highlighted type only refreshes the panels.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wrapper_2g:
                saveUserSelection();
                if (validateSelection()) {
                    // A null tag counts as not pressed.
                    if (btn2G.getTag() == null || btn2G.getTag().toString().equalsIgnoreCase("not pressed")) {
                        highlightButton(btn2G);
                        if ((round & 1) == 0) {
                            if (userSelected2GTowers == 0)
                                showScore(nextBaseTower2G);
                            else
                                showScore(userSelected2GTowers);
                        } else {
                            if (userSelected2GTowers == 0)
                                showScore(this.baseTowers2G);
                            else
                                showScore(userSelected2GTowers);
                        }
                    }
                } else
                    return;
                break;

            case R.id.wrapper_3g:
                saveUserSelection();
                if (validateSelection()) {
                    if (btn3G.getTag() == null || btn3G.getTag().toString().equalsIgnoreCase("not pressed")) {
                        highlightButton(btn3G);
                        if ((round & 1) == 0) {

                            if (userSelected3GTowers == 0)
                                showScore(nextBaseTower3G);
                            else
                                showScore(userSelected3GTowers);

                        } else {
                            if (userSelected3GTowers == 0)
                                showScore(this.baseTowers3G);
                            else
                                showScore(userSelected3GTowers);
                        }
                    }
                } else
                    return;
                break;
            case R.id.wrapper_4g:
                saveUserSelection();
                if (validateSelection()) {
                    if (btn4G.getTag() == null || btn4G.getTag().toString().equalsIgnoreCase("not pressed")) {
                        highlightButton(btn4G);
                        if ((round & 1) == 0) {
                            if (userSelected4GTowers == 0)
                                showScore(nextBaseTower4G);
                            else
                                showScore(userSelected4GTowers);
                        } else {
                            if (userSelected4GTowers == 0)
                                showScore(this.baseTowers4G);
                            else
                                showScore(userSelected4GTowers);
                        }
                    }
                } else
                    return;
                break;
            case R.id.wrapper_fiber:
                saveUserSelection();
                if (validateSelection()) {
                    if (btnFiber.getTag() == null || btnFiber.getTag().toString().equalsIgnoreCase("not pressed")) {
                        highlightButton(btnFiber);
                        if ((round & 1) == 0) {
                            if (userSelectedFiber == 0)
                                showScore(nextBaseFiber);
                            else
                                showScore(userSelectedFiber);
                        } else {
                            if (userSelectedFiber == 0)
                                showScore(this.baseFiber);
                            else
                                showScore(userSelectedFiber);
                        }
                    }
                } else
                    return;
                break;
        }
        updateDisplay();
    }


    /**
     * Any touch on a digit wheel makes it the one the dial edits; the touch itself still reaches
     * the wheel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleWheelTouch(v.getId());
    }

    /**
     * State comes from saved JSON or the intent before the layout methods, because layoutButtons
     * loads the wheels and layoutRightPanel shows the round; screen size is read before any
     * layout, since every margin is a fraction of it. The clock itself starts in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_play2);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        // Restore game if previous state is saved
        String savedJSON = SecurePreferences.getInstance(getApplicationContext()).getSecureString("save_state");
        // A null or empty string means there is no saved game.
        if (savedJSON != null && !savedJSON.isEmpty()) {
            DebugLog.log(TAG, "Restoring previously saved state");
            restoreState(savedJSON);

        } else {
            // Read customer data from previous screen intent
            readIntentExtras();
            computeInitialValues();
        }
        displayMetrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        this.layoutButtons();
        this.layoutLeftPanel();
        this.layoutRightPanel();
        setupDialer();
        // The clock starts from the round's allowance, 150 s less 15 s for each round before it,
        // also when a saved round was restored.
        this.remainingSeconds = this.totalSeconds - ((round - 1) * secondsPerRound);
        // Fills the panels before the first frame, using the 2G highlight layoutButtons set.
        updateDisplay();
    }

    /**
     * Dismisses the score dialog so its window is not left open once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    /**
     * The clock is cancelled and the game saved on every pause, so leaving the screen mid-round
     * keeps the round and its figures for the next onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
        saveState();
    }


    /**
     * Starts a new timer from remainingSeconds: the round allowance after onCreate, or the time
     * left at the last tick after a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer(remainingSeconds);
    }

    /**
     * Restarts only the clock at the round's full allowance; round, selections and wheels stay as
     * they are.
     */
    @OnClick(R.id.reset_btn)
    public void resetButton() {
        restartTimer();
    }

    /**
     * Also called by the timer's onFinish. The wheel value is stored first, so the value checked
     * is the one scored; when validation fails only its toast is shown.
     */
    @OnClick(R.id.submit_btn)
    public void submitButton() {
        saveUserSelection();
        if (validateSelection()) {
            // Even round: customersWorstCase is passed as the first customer set and
            // nextCustomersWorstCase as the second.
            if ((round & 1) == 0) {
                BaseStationPlanner value = new BaseStationPlanner(GamePlayActivity2.this,
                        round,
                        this.customers2GWorstCase,
                        this.customers3GWorstCase,
                        this.customers4GWorstCase,
                        this.nextCustomers2GWorstCase,
                        this.nextCustomers3GWorstCase,
                        this.nextCustomers4GWorstCase,
                        this.userSelected2GTowers,
                        this.userSelected3GTowers,
                        this.userSelected4GTowers,
                        this.userSelectedFiber);
                logResults(value);
                // The round advances only if the player confirms with OK in this dialog.
                showScoreDialog(value.getFinalScore());

            } else {
                // Round 1 scores the intent's base customers against the worst-case set computed
                // at start.
                if (round == 1) {
                    BaseStationPlanner value = new BaseStationPlanner(GamePlayActivity2.this,
                            round,
                            this.customers2G,
                            this.customers3G,
                            this.customers4G,
                            this.customers2GWorstCase,
                            this.customers3GWorstCase,
                            this.customers4GWorstCase,
                            this.userSelected2GTowers,
                            this.userSelected3GTowers,
                            this.userSelected4GTowers,
                            this.userSelectedFiber);
                    logResults(value);
                    showScoreDialog(value.getFinalScore());
                } else {
                    // Later odd rounds pass nextCustomersWorstCase first and customersWorstCase
                    // second, the reverse of even rounds.
                    BaseStationPlanner value = new BaseStationPlanner(GamePlayActivity2.this,
                            round,
                            this.nextCustomers2GWorstCase,
                            this.nextCustomers3GWorstCase,
                            this.nextCustomers4GWorstCase,
                            this.customers2GWorstCase,
                            this.customers3GWorstCase,
                            this.customers4GWorstCase,
                            this.userSelected2GTowers,
                            this.userSelected3GTowers,
                            this.userSelected4GTowers,
                            this.userSelectedFiber);
                    logResults(value);
                    showScoreDialog(value.getFinalScore());
                }
            }
        }
    }


}
