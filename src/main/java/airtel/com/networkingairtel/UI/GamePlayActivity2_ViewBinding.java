/*
 * Connects the views of a GamePlayActivity2 layout to the activity's fields and sends two button
 * clicks to its methods. The constructor finds each view by resource ID inside the given source
 * view, casts it to the field's declared type and stores it directly in the activity, so those
 * fields cannot be private. The reset and submit buttons get debounced click listeners that call
 * resetButton and submitButton. unbind may be called at most once, after which the activity's view
 * fields are null and both buttons have no listener.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;

/**
 * One instance serves one binding of one activity; it holds the activity and the two clickable
 * views so that unbind can undo exactly what the constructor did.
 */
public class GamePlayActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, the binding counts as already
   * cleared.
   */
  private GamePlayActivity2 target;

  /**
   * Kept only for unbind, because the reset button is bound to a method but to no field of the
   * activity.
   */
  private View viewReset;

  /**
   * Same as viewReset, for the submit button.
   */
  private View viewSubmit;

  /**
   * Runs on the UI thread. Every lookup is required: if source lacks any of the IDs below, or a
   * view's class differs from what its field expects, the library throws an IllegalStateException
   * and binding stops partway, leaving earlier fields set and later ones unset.
   */
  @UiThread
  public GamePlayActivity2_ViewBinding(final GamePlayActivity2 target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same view can be both stored for
    // unbind and given a listener.
    View view;
    // The quoted description is used only in the exception message, so a failure names the field,
    // for example field 'dialer' when iv_spin_wheel is missing or is not an ImageView.
    target.dialer = Utils.findRequiredViewAsType(source, R.id.iv_spin_wheel, "field 'dialer'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCurrentTower = Utils.findRequiredViewAsType(source, R.id.tv_currentTower, "field 'tvCurrentTower'", TextView.class);
    target.tvCurrentCustomers = Utils.findRequiredViewAsType(source, R.id.tv_current_customer, "field 'tvCurrentCustomers'", TextView.class);
    target.tvCurrentCapex = Utils.findRequiredViewAsType(source, R.id.tv_current_capex, "field 'tvCurrentCapex'", TextView.class);
    target.wrapper_2g = Utils.findRequiredViewAsType(source, R.id.wrapper_2g, "field 'wrapper_2g'", RelativeLayout.class);
    target.wrapper_3g = Utils.findRequiredViewAsType(source, R.id.wrapper_3g, "field 'wrapper_3g'", RelativeLayout.class);
    target.wrapper_4g = Utils.findRequiredViewAsType(source, R.id.wrapper_4g, "field 'wrapper_4g'", RelativeLayout.class);
    target.wrapper_fiber = Utils.findRequiredViewAsType(source, R.id.wrapper_fiber, "field 'wrapper_fiber'", RelativeLayout.class);
    target.btn2G = Utils.findRequiredViewAsType(source, R.id.tv_glow_2g, "field 'btn2G'", TextView.class);
    target.btn3G = Utils.findRequiredViewAsType(source, R.id.tv_glow_3g, "field 'btn3G'", TextView.class);
    target.btn4G = Utils.findRequiredViewAsType(source, R.id.tv_glow_4g, "field 'btn4G'", TextView.class);
    target.btnFiber = Utils.findRequiredViewAsType(source, R.id.tv_glow_fiber, "field 'btnFiber'", TextView.class);
    // The layout holding the five wheel views; each WheelView is bound along with the
    // RelativeLayout that wraps it, giving five wheel fields and five wrapper fields paired by
    // number.
    target.layoutWheelView = Utils.findRequiredViewAsType(source, R.id.ll_wheelViews, "field 'layoutWheelView'", LinearLayout.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.common_wheelview1, "field 'wheelView1'", WheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.common_wheelview2, "field 'wheelView2'", WheelView.class);
    target.wheelView3 = Utils.findRequiredViewAsType(source, R.id.common_wheelview3, "field 'wheelView3'", WheelView.class);
    target.wheelView4 = Utils.findRequiredViewAsType(source, R.id.common_wheelview4, "field 'wheelView4'", WheelView.class);
    target.wheelView5 = Utils.findRequiredViewAsType(source, R.id.common_wheelview5, "field 'wheelView5'", WheelView.class);
    target.wrapperWheelView1 = Utils.findRequiredViewAsType(source, R.id.common_wheelview1_wrapper, "field 'wrapperWheelView1'", RelativeLayout.class);
    target.wrapperWheelView2 = Utils.findRequiredViewAsType(source, R.id.common_wheelview2_wrapper, "field 'wrapperWheelView2'", RelativeLayout.class);
    target.wrapperWheelView3 = Utils.findRequiredViewAsType(source, R.id.common_wheelview3_wrapper, "field 'wrapperWheelView3'", RelativeLayout.class);
    target.wrapperWheelView4 = Utils.findRequiredViewAsType(source, R.id.common_wheelview4_wrapper, "field 'wrapperWheelView4'", RelativeLayout.class);
    target.wrapperWheelView5 = Utils.findRequiredViewAsType(source, R.id.common_wheelview5_wrapper, "field 'wrapperWheelView5'", RelativeLayout.class);
    // wheelSeekbar is a plain SeekBar, separate from seekBar1 to seekBar4, which are bound just
    // after it.
    target.wheelSeekbar = Utils.findRequiredViewAsType(source, R.id.wheel_view_seek_bar, "field 'wheelSeekbar'", SeekBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar1'", SeekBar.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'seekBar2'", SeekBar.class);
    target.seekBar3 = Utils.findRequiredViewAsType(source, R.id.seekBar3, "field 'seekBar3'", SeekBar.class);
    target.seekBar4 = Utils.findRequiredViewAsType(source, R.id.seekBar4, "field 'seekBar4'", SeekBar.class);
    target.outerRing = Utils.findRequiredViewAsType(source, R.id.iv_spin_wheel_outer_ring, "field 'outerRing'", ImageView.class);
    target.mClockIcon = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'mClockIcon'", ImageView.class);
    target.mClockTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_time, "field 'mClockTime'", TextView.class);
    // Dividers are looked up without a type, so any View class passes and no cast check is made;
    // the same holds for mDivider2 to mDivider6.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mTvTower = Utils.findRequiredViewAsType(source, R.id.tv_tower, "field 'mTvTower'", TextView.class);
    target.mTvTowerType = Utils.findRequiredViewAsType(source, R.id.tv_tower_type, "field 'mTvTowerType'", TextView.class);
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mTvCapex = Utils.findRequiredViewAsType(source, R.id.tv_capex, "field 'mTvCapex'", TextView.class);
    target.mTvCapexValue = Utils.findRequiredViewAsType(source, R.id.tv_capex_value, "field 'mTvCapexValue'", TextView.class);
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    target.mTv2g = Utils.findRequiredViewAsType(source, R.id.tv_2g, "field 'mTv2g'", TextView.class);
    target.mTv2gValue = Utils.findRequiredViewAsType(source, R.id.tv_2g_value, "field 'mTv2gValue'", TextView.class);
    target.mTv3g = Utils.findRequiredViewAsType(source, R.id.tv_3g, "field 'mTv3g'", TextView.class);
    target.mTv3gValue = Utils.findRequiredViewAsType(source, R.id.tv_3g_value, "field 'mTv3gValue'", TextView.class);
    target.mTvRound = Utils.findRequiredViewAsType(source, R.id.tv_round, "field 'mTvRound'", TextView.class);
    target.mTvRoundValue = Utils.findRequiredViewAsType(source, R.id.tv_round_value, "field 'mTvRoundValue'", TextView.class);
    target.mDivider4 = Utils.findRequiredView(source, R.id.divider_4, "field 'mDivider4'");
    target.mCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mCustomer'", TextView.class);
    target.mCustomerValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_value, "field 'mCustomerValue'", TextView.class);
    target.mDivider5 = Utils.findRequiredView(source, R.id.divider_5, "field 'mDivider5'");
    target.mCapexSpent = Utils.findRequiredViewAsType(source, R.id.tv_capex_spent, "field 'mCapexSpent'", TextView.class);
    target.mCapexSpentValue = Utils.findRequiredViewAsType(source, R.id.tv_capex_spent_value, "field 'mCapexSpentValue'", TextView.class);
    target.mDivider6 = Utils.findRequiredView(source, R.id.divider_6, "field 'mDivider6'");
    target.mTv4g = Utils.findRequiredViewAsType(source, R.id.tv_4g, "field 'mTv4g'", TextView.class);
    target.mTv4gValue = Utils.findRequiredViewAsType(source, R.id.tv_4g_value, "field 'mTv4gValue'", TextView.class);
    target.mTvFiber = Utils.findRequiredViewAsType(source, R.id.tv_fiber, "field 'mTvFiber'", TextView.class);
    target.mTvFiberValue = Utils.findRequiredViewAsType(source, R.id.tv_fc_value, "field 'mTvFiberValue'", TextView.class);
    // The reset button is needed only as a click target, so it is stored in viewReset and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'resetButton'");
    viewReset = view;
    // The library's debouncing listener drops a click that arrives while an earlier debounced
    // click is still waiting to be re-enabled on the main thread, so a fast double tap calls
    // resetButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured final constructor parameter, not the field, so clearing
        // this.target in unbind does not stop this call; only removing the listener does.
        target.resetButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitButton'");
    viewSubmit = view;
    // Debounced like the reset button: a submit tap is ignored while an earlier debounced click is
    // still waiting to be re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButton();
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must run on the UI thread and only once; a
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  @UiThread
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    GamePlayActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it here is what makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, so the activity does
    // not keep the view tree alive after unbinding; any later use of these fields in the activity
    // sees null.
    target.dialer = null;
    target.tvTime = null;
    target.tvCurrentTower = null;
    target.tvCurrentCustomers = null;
    target.tvCurrentCapex = null;
    target.wrapper_2g = null;
    target.wrapper_3g = null;
    target.wrapper_4g = null;
    target.wrapper_fiber = null;
    target.btn2G = null;
    target.btn3G = null;
    target.btn4G = null;
    target.btnFiber = null;
    target.layoutWheelView = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.wheelView4 = null;
    target.wheelView5 = null;
    target.wrapperWheelView1 = null;
    target.wrapperWheelView2 = null;
    target.wrapperWheelView3 = null;
    target.wrapperWheelView4 = null;
    target.wrapperWheelView5 = null;
    target.wheelSeekbar = null;
    target.tvLevel = null;
    target.seekBar1 = null;
    target.seekBar2 = null;
    target.seekBar3 = null;
    target.seekBar4 = null;
    target.outerRing = null;
    target.mClockIcon = null;
    target.mClockTime = null;
    target.mDivider1 = null;
    target.mTvTower = null;
    target.mTvTowerType = null;
    target.mDivider2 = null;
    target.mTvCapex = null;
    target.mTvCapexValue = null;
    target.mDivider3 = null;
    target.mTv2g = null;
    target.mTv2gValue = null;
    target.mTv3g = null;
    target.mTv3gValue = null;
    target.mTvRound = null;
    target.mTvRoundValue = null;
    target.mDivider4 = null;
    target.mCustomer = null;
    target.mCustomerValue = null;
    target.mDivider5 = null;
    target.mCapexSpent = null;
    target.mCapexSpentValue = null;
    target.mDivider6 = null;
    target.mTv4g = null;
    target.mTv4gValue = null;
    target.mTvFiber = null;
    target.mTvFiberValue = null;

    // The anonymous listeners hold the activity through the captured parameter, so detaching them
    // is what stops the buttons from calling resetButton or submitButton and from keeping the
    // activity reachable through the views.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
