/*
 * Connects LeadersBoardActivity's annotated fields to views found under the source view and routes
 * taps on the two icons to hiveHome and gameHome. The constructor fills the fields, and unbind
 * reverses this once by clearing the fields and removing both click listeners.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeadersBoardActivity_ViewBinding implements Unbinder {
  private LeadersBoardActivity target;

  /**
   * Kept so unbind can detach the listeners set in the constructor.
   */
  private View viewHiveHome;

  private View viewGameHome;

  @UiThread
  public LeadersBoardActivity_ViewBinding(final LeadersBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_leadersboard, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_hive_home, "field 'mHiveHome' and method 'hiveHome'");
    target.mHiveHome = Utils.castView(view, R.id.iv_hive_home, "field 'mHiveHome'", ImageView.class);
    viewHiveHome = view;
    // The debouncing listener filters out rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadersBoardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHiveHome = null;
    target.mGameHome = null;

    viewHiveHome.setOnClickListener(null);
    viewHiveHome = null;
    viewGameHome.setOnClickListener(null);
    viewGameHome = null;
  }
}
