/*
 * Assigns MainActivity's six annotated view fields from the source view and clears them again in
 * unbind. It sets no click listeners, since MainActivity registers itself as the listener in
 * initButtons.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another view type, naming the field from
    // the quoted text.
    target.playgameBtn = Utils.findRequiredViewAsType(source, R.id.btn_playgame, "field 'playgameBtn'", Button.class);
    target.soundBtn = Utils.findRequiredViewAsType(source, R.id.btn_sound, "field 'soundBtn'", Button.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitBtn'", Button.class);
    target.leaderBoardBtn = Utils.findRequiredViewAsType(source, R.id.btn_leaderboard, "field 'leaderBoardBtn'", Button.class);
    target.highScore = Utils.findRequiredViewAsType(source, R.id.btn_highscore, "field 'highScore'", Button.class);
    target.speakerIcon = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'speakerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playgameBtn = null;
    target.soundBtn = null;
    target.exitBtn = null;
    target.leaderBoardBtn = null;
    target.highScore = null;
    target.speakerIcon = null;
  }
}
