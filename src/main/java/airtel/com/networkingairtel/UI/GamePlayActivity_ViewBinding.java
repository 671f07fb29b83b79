/*
 * Connects the views of a GamePlayActivity layout to the activity's fields and sends the submit
 * button's click to submitButton. Fifteen views are looked up by ID in the source view and stored
 * directly in the activity; unbind nulls them and detaches the listener, and it may run only once.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GamePlayActivity_ViewBinding implements Unbinder {
  private GamePlayActivity target;

  private View viewSubmit;

  /**
   * All lookups are required: a missing ID, or a view that is not the TextView or SeekBar its
   * field declares, throws IllegalStateException naming the field and leaves earlier fields set.
   */
  @UiThread
  public GamePlayActivity_ViewBinding(final GamePlayActivity target, View source) {
    this.target = target;

    View view;
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCustomers2G = Utils.findRequiredViewAsType(source, R.id.tv_generated_2g_customers, "field 'tvCustomers2G'", TextView.class);
    target.tvCustomers3G = Utils.findRequiredViewAsType(source, R.id.tv_generated_3g_customers, "field 'tvCustomers3G'", TextView.class);
    target.tvCustomers4G = Utils.findRequiredViewAsType(source, R.id.tv_generated_4g_customers, "field 'tvCustomers4G'", TextView.class);
    target.tvIdeal2gTowers = Utils.findRequiredViewAsType(source, R.id.tv_ideal_2g_towers, "field 'tvIdeal2gTowers'", TextView.class);
    target.tvIdeal3gTowers = Utils.findRequiredViewAsType(source, R.id.tv_ideal_3g_towers, "field 'tvIdeal3gTowers'", TextView.class);
    target.tvIdeal4gTowers = Utils.findRequiredViewAsType(source, R.id.tv_ideal_4g_towers, "field 'tvIdeal4gTowers'", TextView.class);
    target.tvWorstCase2GTower = Utils.findRequiredViewAsType(source, R.id.tv_worst_case_2g_towers, "field 'tvWorstCase2GTower'", TextView.class);
    target.tvWorstCase3GTower = Utils.findRequiredViewAsType(source, R.id.tv_worst_case_3g_towers, "field 'tvWorstCase3GTower'", TextView.class);
    target.tvWorstCase4GTower = Utils.findRequiredViewAsType(source, R.id.tv_worst_case_4g_towers, "field 'tvWorstCase4GTower'", TextView.class);
    target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar1'", SeekBar.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'seekBar2'", SeekBar.class);
    target.seekBar3 = Utils.findRequiredViewAsType(source, R.id.seekBar3, "field 'seekBar3'", SeekBar.class);
    target.seekBar4 = Utils.findRequiredViewAsType(source, R.id.seekBar4, "field 'seekBar4'", SeekBar.class);
    target.tvSeekbar = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_value, "field 'tvSeekbar'", TextView.class);
    // The submit button has no field in the activity, so it is kept in viewSubmit only for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitButton'");
    viewSubmit = view;
    // Debounced listener: a tap is dropped while an earlier debounced click is waiting to be
    // re-enabled on the main thread. It calls the captured parameter, so only removing the
    // listener stops the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButton();
      }
    });
  }

  /**
   * Single-use: the null check on target makes a second call throw IllegalStateException.
   */
  @Override
  @UiThread
  public void unbind() {
    GamePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvCustomers2G = null;
    target.tvCustomers3G = null;
    target.tvCustomers4G = null;
    target.tvIdeal2gTowers = null;
    target.tvIdeal3gTowers = null;
    target.tvIdeal4gTowers = null;
    target.tvWorstCase2GTower = null;
    target.tvWorstCase3GTower = null;
    target.tvWorstCase4GTower = null;
    target.seekBar1 = null;
    target.seekBar2 = null;
    target.seekBar3 = null;
    target.seekBar4 = null;
    target.tvSeekbar = null;

    // Removing the listener drops its hold on the activity and stops taps from calling
    // submitButton after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
