/*
 * Runs a level screen in which four seek bars add 2G, 3G and 4G towers and fiber on top of base
 * counts derived from customer numbers in the launching Intent. onCreate reads the extras, derives
 * base and worst-case tower counts, and caps each bar at the gap between the base count and a
 * tower count derived from the customer base constants. Each submit commits the bars onto the
 * current counts and advances step, and the branch it takes alternates with step parity. So base*
 * and newBase* take turns holding the committed counts, and worstCustomers* carries the next worst
 * case from odd submits to even ones. onProgressChanged uses the same parity to pick which counts
 * it adds progress to.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.DebugLog;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class GamePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = GamePlayActivity.class.getSimpleName();


    /**
     * All four bars report to this activity as their listener and share the single value label
     * tvSeekbar.
     */
    @BindView(R.id.seekBar1)
    SeekBar seekBar1;
    @BindView(R.id.seekBar2)
    SeekBar seekBar2;
    @BindView(R.id.seekBar3)
    SeekBar seekBar3;
    @BindView(R.id.seekBar4)
    SeekBar seekBar4;
    @BindView(R.id.tv_generated_2g_customers)
    TextView tvCustomers2G;
    @BindView(R.id.tv_generated_3g_customers)
    TextView tvCustomers3G;
    @BindView(R.id.tv_generated_4g_customers)
    TextView tvCustomers4G;
    @BindView(R.id.tv_ideal_2g_towers)
    TextView tvIdeal2gTowers;
    @BindView(R.id.tv_ideal_3g_towers)
    TextView tvIdeal3gTowers;
    @BindView(R.id.tv_ideal_4g_towers)
    TextView tvIdeal4gTowers;
    @BindView(R.id.tv_worst_case_2g_towers)
    TextView tvWorstCase2GTower;
    @BindView(R.id.tv_worst_case_3g_towers)
    TextView tvWorstCase3GTower;
    @BindView(R.id.tv_worst_case_4g_towers)
    TextView tvWorstCase4GTower;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_seekbar_value)
    TextView tvSeekbar;


    //current level customer data

    private int customers2G;
    private int customers3G;
    private int customers4G;
    /**
     * Worst-case customers for the level, read from the extras and recomputed from worstCustomers*
     * on even submits.
     */
    private int customers2GWorstCase;
    private int customers3GWorstCase;
    private int customers4GWorstCase;
    /**
     * Customer counts shown after an odd submit; they hold the current worst-case customers.
     */
    private int savedCustomers2G;
    private int savedCustomers3G;
    private int savedCustomers4G;


    //base tower and fiber
    private int baseTowers2G;
    private int baseTowers3G;
    private int baseTowers4G;
    private int baseFiber;
    /**
     * Counts committed by an odd submit as base plus progress; the next even submit adds its
     * progress to these.
     */
    private int newBaseTowers2G;
    private int newBaseTowers3G;
    private int newBaseTowers4G;
    private int newBaseFiber;

    //worst case tower and fiber
    private int idealTowers2G;
    /**
     * Set only in computeBaseAndWorstTowers, where they equal the base tower counts.
     */
    private int idealTowers3G;
    private int idealTowers4G;
    private int worstTowers2G;
    private int worstTowers3G;
    private int worstTowers4G;
    private int worstFiber;
    /**
     * Tower counts computed by odd submits and shown by showSavedLabels.
     */
    private int savedWorstTowers2G;
    private int savedWorstTowers3G;
    private int savedWorstTowers4G;
    private int savedIdealTowers2G;
    private int savedIdealTowers3G;
    private int savedIdealTowers4G;
    /**
     * Fiber for the saved worst-case towers; it is written by odd submits and logged there.
     */
    private int savedWorstFiber;

    //next level customer data
    private int worstCustomers2G;
    /**
     * Set by odd submits and read by the following even submit as its source of worst-case
     * customers.
     */
    private int worstCustomers3G;
    private int worstCustomers4G;

    //current level; its parity selects the branch taken in submitButton
    private int step = 1;







    /**
     * Each tower count times its fiber constant is rounded on its own before the three are summed;
     * with a constant of 1.5, 3 towers give 4.5, which Math.round makes 5.
     */
    private int calculateFiber(int towers2G, int towers3G, int towers4G) {
        return ((int) (Math.round(towers2G * AppConstants.fiber2G)
                + Math.round(towers3G * AppConstants.fiber3G)
                + Math.round(towers4G * AppConstants.fiber4G)));
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // getExtras() must be non-null; a missing key reads as 0 from Bundle.getInt, and these
        // values feed every tower count that follows.
        customers2G = intent.getExtras().getInt("customers2G");
        customers3G = intent.getExtras().getInt("customers3G");
        customers4G = intent.getExtras().getInt("customers4G");

        customers2GWorstCase = intent.getExtras().getInt("customers2GWorstCase");
        customers3GWorstCase = intent.getExtras().getInt("customers3GWorstCase");
        customers4GWorstCase = intent.getExtras().getInt("customers4GWorstCase");

    }

    private void setSeekBarMaxes(int max1, int max2, int max3, int max4) {
        seekBar1.setMax(max1);
        seekBar2.setMax(max2);
        seekBar3.setMax(max3);
        seekBar4.setMax(max4);
    }

    private void updateTowerLabels() {
        // Shows the fields as they stand, so callers must set the counts before calling this.
        tvCustomers2G.setText("2G customers : " + this.customers2G);
        tvCustomers3G.setText("3G customers : " + customers3G);
        tvCustomers4G.setText("4G customers : " + customers4G);
        tvIdeal2gTowers.setText("Ideal 2G towers : " + idealTowers2G);
        tvIdeal3gTowers.setText("Ideal 3G towers : " + idealTowers3G);
        tvIdeal4gTowers.setText("Ideal 4G towers : " + idealTowers4G);
        tvWorstCase2GTower.setText("worstcase 2g towers : " + worstTowers2G);
        tvWorstCase3GTower.setText("worstcase 3g towers : " + worstTowers3G);
        tvWorstCase4GTower.setText("worstcase 4g towers : " + worstTowers4G);
    }

    private void setupSeekBars() {
        // All four bars share onProgressChanged, which tells them apart by view id.
        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar4.setOnSeekBarChangeListener(this);
        tvLevel.setText("Level " + getStep());
    }

    private void computeBaseAndWorstTowers () {

        DebugLog.log(TAG, " 2G Base customer " + this.customers2G + "\n 3G Base customer " + this.customers3G + "\n 4G Base customer " + customers4G);
        DebugLog.log(TAG, " 2G customer worst case " + this.customers2GWorstCase + "\n 3G customer worst case " + this.customers3GWorstCase + "\n 4G customer worst case " + customers4GWorstCase);

        // The divisors per generation match the ones used by BaseStationPlanner: idealCustomers2G for
        // 2G, idealCustomers3G for 3G and idealCustomers4G for 4G.
        this.baseTowers2G = Utils.divideRounded(this.customers2G, AppConstants.idealCustomers2G);
        this.baseTowers3G = Utils.divideRounded(this.customers3G, AppConstants.idealCustomers3G);
        this.baseTowers4G = Utils.divideRounded(this.customers4G, AppConstants.idealCustomers4G);
        this.baseFiber = calculateFiber(baseTowers2G, baseTowers3G, baseTowers4G);
        // The ideal towers are the ones the level's customers need: its base towers.
        this.idealTowers2G = this.baseTowers2G;
        this.idealTowers3G = this.baseTowers3G;
        this.idealTowers4G = this.baseTowers4G;

        DebugLog.log(TAG, "\n 2G base towers : " + baseTowers2G + "\n 3G base towers : " + baseTowers3G + "\n 4G base towers : " + baseTowers4G + " \n Base fiber required : " + baseFiber);

        this.worstTowers2G = Utils.divideRounded(this.customers2GWorstCase,  AppConstants.idealCustomers2G);
        this.worstTowers3G = Utils.divideRounded(this.customers3GWorstCase, AppConstants.idealCustomers3G);
        this.worstTowers4G = Utils.divideRounded(this.customers4GWorstCase, AppConstants.idealCustomers4G);
        this.worstFiber = calculateFiber(this.worstTowers2G, this.worstTowers3G, this.worstTowers4G);

        DebugLog.log(TAG, "\n 2G worstcase towers :" + worstTowers2G + "\n 3G worstcase towers :" + worstTowers3G + "\n 4G worstcase towers :" + worstTowers4G + " \n worst fiber required : " + worstFiber);

        // The tower count for each customer base constant, divided by the ub constant and then by
        // the ideal-customers constant.
        int nextMax2G = Utils.divideRounded(Utils.divideRounded(AppConstants.customerBase2G,  AppConstants.ub2G), AppConstants.idealCustomers2G);
        int nextMax3G = Utils.divideRounded(Utils.divideRounded(AppConstants.customerBase3G, AppConstants.ub3G),  AppConstants.idealCustomers3G);
        int nextMax4G = Utils.divideRounded(Utils.divideRounded(AppConstants.customerBase4G, AppConstants.ub4G),  AppConstants.idealCustomers4G);
        int nextMaxFiber = calculateFiber(nextMax2G, nextMax3G, nextMax4G);
        // Each max is the gap above the base count, so progress counts only the towers or fiber
        // being added.
        setSeekBarMaxes(nextMax2G - baseTowers2G, nextMax3G - baseTowers3G, nextMax4G - baseTowers4G, nextMaxFiber - this.baseFiber);

    }

    private void resetSeekBars () {
        // setProgress(0) fires onProgressChanged when a bar's progress changes, so tvSeekbar then
        // shows the base count for the current step.
        this.seekBar1.setProgress(0);
        this.seekBar2.setProgress(0);
        this.seekBar3.setProgress(0);
        this.seekBar4.setProgress(0);
    }

    private void showSavedLabels () {
        tvCustomers2G.setText("2G customers : " + this.savedCustomers2G);
        tvCustomers3G.setText("3G customers : " + this.savedCustomers3G);
        tvCustomers4G.setText("4G customers : " + this.savedCustomers4G);
        tvIdeal2gTowers.setText("Ideal 2G towers : " + this.savedIdealTowers2G);
        tvIdeal3gTowers.setText("Ideal 3G towers : " + this.savedIdealTowers3G);
        tvIdeal4gTowers.setText("Ideal 4G towers : " + this.savedIdealTowers4G);
        tvWorstCase2GTower.setText("worstcase 2g towers : " + this.savedWorstTowers2G);
        tvWorstCase3GTower.setText("worstcase 3g towers : " + this.savedWorstTowers3G);
        tvWorstCase4GTower.setText("worstcase 4g towers : " + this.savedWorstTowers4G);
    }

    private int getStep () {
        return this.step;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        // Views must be bound before setupSeekBars and computeBaseAndWorstTowers touch them, and
        // the extras are loaded first because every tower count derives from them.
        ButterKnife.bind(this);

        loadIntentExtras();
        setupSeekBars();
        computeBaseAndWorstTowers();
        updateTowerLabels();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar1:
                // Even steps add to the counts committed by the last odd submit, and odd steps add
                // to base*, matching where submitButton adds the progress.
                if ((getStep() & 1) == 0) {
                    tvSeekbar.setText("" + (this.newBaseTowers2G + progress));
                    // The break sits inside each branch, so no case falls through to the next bar.
                    break;
                }else {
                    tvSeekbar.setText("" + (this.baseTowers2G + progress));
                    break;
                }

            case R.id.seekBar2:
                if ((getStep() & 1) == 0) {
                    tvSeekbar.setText("" + (this.newBaseTowers3G + progress));
                    break;
                }else {
                    tvSeekbar.setText("" + (this.baseTowers3G + progress));
                    break;
                }

            case R.id.seekBar3:
                if ((getStep() & 1) == 0) {
                    tvSeekbar.setText("" + (this.newBaseTowers4G + progress));
                    break;
                }else {
                    tvSeekbar.setText("" + (this.baseTowers4G + progress));
                    break;
                }

            case R.id.seekBar4:
                if ((getStep() & 1) == 0) {
                    // The fiber bar adds to the base fiber, not to a tower count.
                    tvSeekbar.setText("" + (this.newBaseFiber + progress));
                    break;
                }else {
                    tvSeekbar.setText("" + (this.baseFiber + progress));
                    break;
                }


        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick(R.id.submit_btn)
    public void submitButton () {
        // Even branch: takes the worst case from worstCustomers*, saved by the last odd submit,
        // and commits progress onto newBase* into base*.
        if ((getStep() & 1) == 0) {
            // The divisor is divideRounded of the lb and ub constants.
            this.customers2GWorstCase = Utils.divideRounded(worstCustomers2G, Utils.divideRounded(AppConstants.lb2G, AppConstants.ub2G));
            this.customers3GWorstCase = Utils.divideRounded(worstCustomers3G, Utils.divideRounded(AppConstants.lb3G,  AppConstants.ub3G));
            this.customers4GWorstCase = Utils.divideRounded(worstCustomers4G, Utils.divideRounded(AppConstants.lb4G, AppConstants.ub4G));

            DebugLog.log(TAG, " 2G customer worst case " + customers2GWorstCase + " \n  3G customer worst case " + customers3GWorstCase + " \n  4G customer worst case " + customers4GWorstCase);

            this.worstTowers2G = Utils.divideRounded(customers2GWorstCase, AppConstants.idealCustomers2G);
            this.worstTowers3G = Utils.divideRounded(customers3GWorstCase, AppConstants.idealCustomers3G);
            this.worstTowers4G = Utils.divideRounded(customers4GWorstCase, AppConstants.idealCustomers4G);

            DebugLog.log(TAG,"2G worstcase towers :" + worstTowers2G + "\n 3g worstcase towers :" + worstTowers3G + "\n 4G worstcase towers : " + worstTowers4G);

            DebugLog.log(TAG, " next worst Fiber :" + (calculateFiber(this.worstTowers2G,this.worstTowers3G,this.worstTowers4G)));

            // Progress is read here, before resetSeekBars clears it at the end of this method.
            this.baseTowers2G = this.newBaseTowers2G + this.seekBar1.getProgress();
            this.baseTowers3G = this.newBaseTowers3G + this.seekBar2.getProgress();
            this.baseTowers4G = this.newBaseTowers4G + this.seekBar3.getProgress();
            this.baseFiber = this.newBaseFiber + this.seekBar4.getProgress();

            DebugLog.log(TAG, "new Base towers 2G :" + this.baseTowers2G + "\n new Base towers 3G :" + this.baseTowers3G + "\n new Base towers 4G :" + baseTowers4G + "\n new basefiber :" + baseFiber);

            // Caps come from worstCustomers* divided by ub and the ideal-customers constant;
            // subtracting the new base counts leaves only the room to add.
            int nextMax2G = Utils.divideRounded(Utils.divideRounded(worstCustomers2G, AppConstants.ub2G), AppConstants.idealCustomers2G);
            int nextMax3G = Utils.divideRounded(Utils.divideRounded(worstCustomers3G,  AppConstants.ub3G), AppConstants.idealCustomers3G);
            int nextMax4G = Utils.divideRounded(Utils.divideRounded(worstCustomers4G, AppConstants.ub4G), AppConstants.idealCustomers4G);
            int nextOverseekbarmax2G = nextMax2G - this.baseTowers2G;
            int nextOverseekbarmax3G = nextMax3G - this.baseTowers3G;
            int nextOverseekbarmax4G = nextMax4G - this.baseTowers4G;

            setSeekBarMaxes(nextOverseekbarmax2G, nextOverseekbarmax3G, nextOverseekbarmax4G, calculateFiber(nextMax2G, nextMax3G, nextMax4G) - this.baseFiber);

            DebugLog.log(TAG, " new seekbar2G range " + nextOverseekbarmax2G + "\new seekbar3G range " + nextOverseekbarmax3G + "\n new seekbar4G range " + nextOverseekbarmax4G);

            // This branch sets only the worst-case tower fields, so the customer and ideal-tower
            // labels go back to the values from onCreate.
            updateTowerLabels();
            // step advances before resetSeekBars, so any onProgressChanged fired by the reset uses
            // the new parity's counts.
            this.step++;

        } else if ((getStep() & 1) == 1) {
            // The next level's customers are this level's worst case, and its ideal towers the
            // worst-case towers.
            this.savedCustomers2G = this.customers2GWorstCase;
            this.savedCustomers3G = this.customers3GWorstCase;
            this.savedCustomers4G = this.customers4GWorstCase;
            this.savedIdealTowers2G = this.worstTowers2G;
            this.savedIdealTowers3G = this.worstTowers3G;
            this.savedIdealTowers4G = this.worstTowers4G;
            DebugLog.log(TAG, "\n customer2g : " + this.savedCustomers2G + "\n customer3g :" + this.savedCustomers3G + "\n customer4g " + this.savedCustomers4G);

            // The worst case for the step after this one, which the even branch reads; the divisor
            // is the same lb and ub quotient.
            this.worstCustomers2G = Utils.divideRounded(this.customers2GWorstCase, Utils.divideRounded(AppConstants.lb2G, AppConstants.ub2G));
            this.worstCustomers3G = Utils.divideRounded(this.customers3GWorstCase, Utils.divideRounded(AppConstants.lb3G,  AppConstants.ub3G));
            this.worstCustomers4G = Utils.divideRounded(this.customers4GWorstCase, Utils.divideRounded(AppConstants.lb4G, AppConstants.ub4G));

            DebugLog.log(TAG, " 2G customer worst case " + this.worstCustomers2G + "\n 3G customer worst case " + this.worstCustomers3G + "\n 4G customer worst case " + this.worstCustomers4G);

            this.savedWorstTowers2G = Utils.divideRounded(this.worstCustomers2G, AppConstants.idealCustomers2G);
            this.savedWorstTowers3G = Utils.divideRounded(this.worstCustomers3G, AppConstants.idealCustomers3G);
            this.savedWorstTowers4G = Utils.divideRounded(this.worstCustomers4G, AppConstants.idealCustomers4G);

            DebugLog.log(TAG,"2G worstcase towers :" + savedWorstTowers2G + "\n 3G worstcase towers :" + savedWorstTowers3G + "\n 4G worstcase towers :" + savedWorstTowers4G);

            this.savedWorstFiber = calculateFiber(savedWorstTowers2G, savedWorstTowers3G, savedWorstTowers4G);

            DebugLog.log(TAG, " next worst Fiber :" + savedWorstFiber);

            // Commits progress onto base* into newBase*, leaving base* as they were.
            this.newBaseTowers2G = this.baseTowers2G + seekBar1.getProgress();
            this.newBaseTowers3G = this.baseTowers3G + seekBar2.getProgress();
            this.newBaseTowers4G = this.baseTowers4G + seekBar3.getProgress();
            this.newBaseFiber = this.baseFiber + seekBar4.getProgress();

            DebugLog.log(TAG, "new Base towers 2G :" + this.newBaseTowers2G + "\n new Base towers 3G :" + this.newBaseTowers3G + "\n new Base towers 4G :" + this.newBaseTowers4G + "\n new base fiber :" + this.newBaseFiber);

            // Caps for the next step come from the current worst-case customers, less the counts
            // just committed.
            int nextMax2G = Utils.divideRounded(Utils.divideRounded(this.customers2GWorstCase, AppConstants.ub2G), AppConstants.idealCustomers2G);
            int nextMax3G = Utils.divideRounded(Utils.divideRounded(this.customers3GWorstCase, AppConstants.ub3G), AppConstants.idealCustomers3G);
            int nextMax4G = Utils.divideRounded(Utils.divideRounded(this.customers4GWorstCase, AppConstants.ub4G),  AppConstants.idealCustomers4G);
            int nextOverseekbarmax2G = nextMax2G - this.newBaseTowers2G;
            int nextOverseekbarmax3G = nextMax3G - this.newBaseTowers3G;
            int nextOverseekbarmax4G = nextMax4G - this.newBaseTowers4G;
            int nextFurtherSeekbarMaxFiber = calculateFiber(nextMax2G, nextMax3G, nextMax4G) - this.newBaseFiber;
            setSeekBarMaxes(nextOverseekbarmax2G, nextOverseekbarmax3G, nextOverseekbarmax4G, nextFurtherSeekbarMaxFiber);

            DebugLog.log(TAG, " new seekbar2G range " + nextOverseekbarmax2G + "\n new seekbar3G range " + nextOverseekbarmax3G + "\n new seekbar4G range " + nextOverseekbarmax4G + "new seekbar fiber range " + nextFurtherSeekbarMaxFiber);
            // Shows the saved counts instead of the current fields.
            showSavedLabels();
            this.step++;
        }
        // Clears all bars after either branch, so the next step starts from zero progress.
        resetSeekBars();
        // Shows the step just advanced to.
        tvLevel.setText("Level " + getStep());
    }
}
