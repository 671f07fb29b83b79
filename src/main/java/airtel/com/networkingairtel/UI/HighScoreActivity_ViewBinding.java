/*
 * Connects HighScoreActivity's annotated fields to layout views and wires its three click methods
 * (resetGame, hiveHome, gameHome). Each clickable view is looked up, cast, stored in a field of
 * this binder and given a DebouncingOnClickListener that calls the matching method on the target.
 * unbind nulls the target's fields, removes those three listeners and can be called only once.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HighScoreActivity_ViewBinding implements Unbinder {
  private HighScoreActivity target;

  /**
   * These clicked views are kept only so unbind can detach their listeners.
   */
  private View resetView;

  private View hiveHomeView;

  private View gameHomeView;

  @UiThread
  public HighScoreActivity_ViewBinding(HighScoreActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mResetTv' and method 'resetGame'");
    target.mResetTv = Utils.castView(view, R.id.tv_reset, "field 'mResetTv'", TextView.class);
    resetView = view;
    // The anonymous listener captures the target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetGame();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_leadersboard, "field 'mRecyclerView'", RecyclerView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent_recyclerview, "field 'mParent'", RelativeLayout.class);
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
    target.mBestScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_best_score, "field 'mBestScoreTv'", TextView.class);
    target.mBestScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'mBestScoreValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hive_home, "field 'mHiveHome' and method 'hiveHome'");
    target.mHiveHome = Utils.castView(view, R.id.iv_hive_home, "field 'mHiveHome'", ImageView.class);
    hiveHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hiveHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_home, "field 'mGameHome' and method 'gameHome'");
    target.mGameHome = Utils.castView(view, R.id.iv_game_home, "field 'mGameHome'", ImageView.class);
    gameHomeView = view;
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
    HighScoreActivity target = this.target;
    // A second unbind call fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetTv = null;
    target.mRecyclerView = null;
    target.mParent = null;
    target.mProfilePic = null;
    target.mBestScoreTv = null;
    target.mBestScoreValue = null;
    target.mHiveHome = null;
    target.mGameHome = null;

    // Removing each listener drops the listener's captured reference to the activity before the
    // view field is cleared.
    resetView.setOnClickListener(null);
    resetView = null;
    hiveHomeView.setOnClickListener(null);
    hiveHomeView = null;
    gameHomeView.setOnClickListener(null);
    gameHomeView = null;
  }
}
