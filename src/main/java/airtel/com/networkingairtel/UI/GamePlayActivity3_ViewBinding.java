/*
 * Connects the views of a GamePlayActivity3 layout to the activity's fields and wires twelve
 * clickable views to its methods: the two home icons, the play button, plus and minus buttons for
 * 2G, 3G, 4G and FC, and a restart button. A view that is both a field and a click target is
 * looked up once, cast for the field and reused for the listener. Each clickable view is also kept
 * in a private field so unbind can detach its listener after nulling the activity's fields. unbind
 * may run only once.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * One instance per binding; the twelve private view fields below match the twelve listeners set in
 * the constructor, one each.
 */
public class GamePlayActivity3_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; once it is null, the binding counts as cleared.
   */
  private GamePlayActivity3 target;

  private View viewHiveHome;

  private View viewGameHome;

  private View viewPlay;

  private View viewPlus2G;

  private View viewPlus3G;

  private View viewPlus4G;

  private View viewPlusFC;

  private View viewRestart;

  private View viewMinus2G;

  private View viewMinus3G;

  private View viewMinus4G;

  private View viewMinusFC;

  /**
   * Runs on the UI thread. All lookups are required, so a missing ID or a view of the wrong class
   * throws IllegalStateException with the quoted description, and views bound before the failure
   * stay assigned.
   */
  @UiThread
  public GamePlayActivity3_ViewBinding(final GamePlayActivity3 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both, so an
    // error message covers either use.
    view = Utils.findRequiredView(source, R.id.iv_hive_home, "field 'mHiveHome' and method 'hiveHome'");
    // castView checks that the view is an ImageView before assigning it; a wrong class throws with
    // the field name in the message.
    target.mHiveHome = Utils.castView(view, R.id.iv_hive_home, "field 'mHiveHome'", ImageView.class);
    viewHiveHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, so only detaching the listener in
        // unbind stops it; nulling the target field does not.
        target.hiveHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_home, "field 'mGameHome' and method 'gameHome'");
    target.mGameHome = Utils.castView(view, R.id.iv_game_home, "field 'mGameHome'", ImageView.class);
    viewGameHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gameHome();
      }
    });
    target.mClockIcon = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'mClockIcon'", ImageView.class);
    target.mClockTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_time, "field 'mClockTime'", TextView.class);
    target.mParentClock = Utils.findRequiredViewAsType(source, R.id.parent_clock, "field 'mParentClock'", RelativeLayout.class);
    target.mTvRound = Utils.findRequiredViewAsType(source, R.id.tv_round, "field 'mTvRound'", TextView.class);
    target.mTvRoundValue = Utils.findRequiredViewAsType(source, R.id.tv_round_value, "field 'mTvRoundValue'", TextView.class);
    target.mParentRound = Utils.findRequiredViewAsType(source, R.id.parent_round, "field 'mParentRound'", RelativeLayout.class);
    // The four DiscreteSeekBar fields use the discreteseekbar library's class, not
    // android.widget.SeekBar, so the layout must declare that class at each of these IDs.
    target.mSeekbar2G = Utils.findRequiredViewAsType(source, R.id.seekbar_2g, "field 'mSeekbar2G'", DiscreteSeekBar.class);
    target.mSeekbar3g = Utils.findRequiredViewAsType(source, R.id.seekbar_3g, "field 'mSeekbar3g'", DiscreteSeekBar.class);
    target.mSeekbar4g = Utils.findRequiredViewAsType(source, R.id.seekbar_4g, "field 'mSeekbar4g'", DiscreteSeekBar.class);
    target.mSeekbarFc = Utils.findRequiredViewAsType(source, R.id.seekbar_fc, "field 'mSeekbarFc'", DiscreteSeekBar.class);
    target.mCustomer2GValue = Utils.findRequiredViewAsType(source, R.id.tv_2g_customers_value, "field 'mCustomer2GValue'", TextView.class);
    target.mCustomer3GValue = Utils.findRequiredViewAsType(source, R.id.tv_3g_customers_value, "field 'mCustomer3GValue'", TextView.class);
    target.mCustomer4GValue = Utils.findRequiredViewAsType(source, R.id.tv_4g_customers_value, "field 'mCustomer4GValue'", TextView.class);
    target.m2GSeekbarIndicator = Utils.findRequiredViewAsType(source, R.id.seelbar_indicator_2g, "field 'm2GSeekbarIndicator'", RelativeLayout.class);
    target.mIndicatorText2G = Utils.findRequiredViewAsType(source, R.id.tv_indicator2G, "field 'mIndicatorText2G'", TextView.class);
    target.mTowerDetailLayout = Utils.findRequiredViewAsType(source, R.id.tower_parent_layout, "field 'mTowerDetailLayout'", RelativeLayout.class);
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    // Field names and IDs differ here (mCapexSpent is bound to tv_budget_utilized_value), so any
    // layout edit must follow the R.id references.
    target.mCapexBudget = Utils.findRequiredViewAsType(source, R.id.tv_capex_budget_value, "field 'mCapexBudget'", TextView.class);
    target.mCapexSpent = Utils.findRequiredViewAsType(source, R.id.tv_budget_utilized_value, "field 'mCapexSpent'", TextView.class);
    // The play button is bound to submitButton.
    view = Utils.findRequiredView(source, R.id.btn_playgame, "field 'mBtnPlay' and method 'submitButton'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_playgame, "field 'mBtnPlay'", Button.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButton();
      }
    });
    // The 2G plus button uses the unsuffixed ID plus_btn, while the 3G, 4G and FC ones carry a
    // suffix; the minus buttons below follow the same pattern with minus_btn.
    view = Utils.findRequiredView(source, R.id.plus_btn, "field 'plusBtn2G' and method 'plus2G'");
    target.plusBtn2G = Utils.castView(view, R.id.plus_btn, "field 'plusBtn2G'", ImageView.class);
    viewPlus2G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plus2G();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_btn_3g, "field 'plusBtn3G' and method 'plus3G'");
    target.plusBtn3G = Utils.castView(view, R.id.plus_btn_3g, "field 'plusBtn3G'", ImageView.class);
    viewPlus3G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plus3G();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_btn_4g, "field 'plusBtn4G' and method 'plus4G'");
    target.plusBtn4G = Utils.castView(view, R.id.plus_btn_4g, "field 'plusBtn4G'", ImageView.class);
    viewPlus4G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plus4G();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_btn_fc, "field 'plusBtnFC' and method 'plusFC'");
    target.plusBtnFC = Utils.castView(view, R.id.plus_btn_fc, "field 'plusBtnFC'", ImageView.class);
    viewPlusFC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusFC();
      }
    });
    target.tv2GValue = Utils.findRequiredViewAsType(source, R.id.label_2g_customer, "field 'tv2GValue'", TextView.class);
    target.tv3GValue = Utils.findRequiredViewAsType(source, R.id.label_3g_customer, "field 'tv3GValue'", TextView.class);
    target.tv4GValue = Utils.findRequiredViewAsType(source, R.id.label_4g_customer, "field 'tv4GValue'", TextView.class);
    target.tvFCValue = Utils.findRequiredViewAsType(source, R.id.label_fc_customer, "field 'tvFCValue'", TextView.class);
    target.tvFiberText = Utils.findRequiredViewAsType(source, R.id.label_fc, "field 'tvFiberText'", TextView.class);
    // Restart, like the minus buttons after it, is bound only to a method, so the activity has no
    // field for it and the view is kept only in viewRestart.
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'resetButton'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced: a tap is dropped while an earlier debounced click is still waiting to be
        // re-enabled on the main thread.
        target.resetButton();
      }
    });
    // The minus buttons pair with the plus buttons above, calling minus2G, minus3G, minus4G and
    // minusFC.
    view = Utils.findRequiredView(source, R.id.minus_btn, "method 'minus2G'");
    viewMinus2G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minus2G();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn_3g, "method 'minus3G'");
    viewMinus3G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minus3G();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn_4g, "method 'minus4G'");
    viewMinus4G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minus4G();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn_fc, "method 'minusFC'");
    viewMinusFC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusFC();
      }
    });
  }

  /**
   * Undoes the constructor. It must run on the UI thread, and a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @UiThread
  public void unbind() {
    // Taken into a local so the field can be cleared first, which makes any later call fail at the
    // check.
    GamePlayActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the clickable ones, so the activity no
    // longer references the views.
    target.mHiveHome = null;
    target.mGameHome = null;
    target.mClockIcon = null;
    target.mClockTime = null;
    target.mParentClock = null;
    target.mTvRound = null;
    target.mTvRoundValue = null;
    target.mParentRound = null;
    target.mSeekbar2G = null;
    target.mSeekbar3g = null;
    target.mSeekbar4g = null;
    target.mSeekbarFc = null;
    target.mCustomer2GValue = null;
    target.mCustomer3GValue = null;
    target.mCustomer4GValue = null;
    target.m2GSeekbarIndicator = null;
    target.mIndicatorText2G = null;
    target.mTowerDetailLayout = null;
    target.mDivider1 = null;
    target.mCapexBudget = null;
    target.mCapexSpent = null;
    target.mBtnPlay = null;
    target.plusBtn2G = null;
    target.plusBtn3G = null;
    target.plusBtn4G = null;
    target.plusBtnFC = null;
    target.tv2GValue = null;
    target.tv3GValue = null;
    target.tv4GValue = null;
    target.tvFCValue = null;
    target.tvFiberText = null;

    // Each listener holds the activity through its captured parameter; clearing all twelve stops
    // taps from reaching the activity and drops those references, and nulling the view fields
    // releases the views.
    viewHiveHome.setOnClickListener(null);
    viewHiveHome = null;
    viewGameHome.setOnClickListener(null);
    viewGameHome = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPlus2G.setOnClickListener(null);
    viewPlus2G = null;
    viewPlus3G.setOnClickListener(null);
    viewPlus3G = null;
    viewPlus4G.setOnClickListener(null);
    viewPlus4G = null;
    viewPlusFC.setOnClickListener(null);
    viewPlusFC = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewMinus2G.setOnClickListener(null);
    viewMinus2G = null;
    viewMinus3G.setOnClickListener(null);
    viewMinus3G = null;
    viewMinus4G.setOnClickListener(null);
    viewMinus4G = null;
    viewMinusFC.setOnClickListener(null);
    viewMinusFC = null;
  }
}
