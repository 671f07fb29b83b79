/*
 * Connects GameStartActivity's annotated fields to views in the inflated layout. The constructor
 * looks up every id in the source view and casts it to the field's type, failing with the quoted
 * description when a view is missing or has the wrong type. unbind nulls each field and the stored
 * target, and it may be called only once. Unlike the high-score binding, no click handlers are
 * attached here; the start button's listener is set in the activity's onCreate.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;

public class GameStartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private GameStartActivity target;

  @UiThread
  public GameStartActivity_ViewBinding(GameStartActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error message when the lookup fails.
    target.m2gText = Utils.findRequiredViewAsType(source, R.id.tv_present_2g_customer, "field 'm2gText'", TextView.class);
    target.wheel1Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView1Customer2G, "field 'wheel1Customer2G'", WheelView.class);
    target.wheel2Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView2Customer2G, "field 'wheel2Customer2G'", WheelView.class);
    target.wheel3Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView3Customer2G, "field 'wheel3Customer2G'", WheelView.class);
    target.wheel4Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView4Customer2G, "field 'wheel4Customer2G'", WheelView.class);
    target.wheel5Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView5Customer2G, "field 'wheel5Customer2G'", WheelView.class);
    target.wheel6Customer2G = Utils.findRequiredViewAsType(source, R.id.wheelView6Customer2G, "field 'wheel6Customer2G'", WheelView.class);
    target.wheel1Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView1Customer3G, "field 'wheel1Customer3G'", WheelView.class);
    target.wheel2Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView2Customer3G, "field 'wheel2Customer3G'", WheelView.class);
    target.wheel3Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView3Customer3G, "field 'wheel3Customer3G'", WheelView.class);
    target.wheel4Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView4Customer3G, "field 'wheel4Customer3G'", WheelView.class);
    target.wheel5Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView5Customer3G, "field 'wheel5Customer3G'", WheelView.class);
    target.wheel6Customer3G = Utils.findRequiredViewAsType(source, R.id.wheelView6Customer3G, "field 'wheel6Customer3G'", WheelView.class);
    target.wheel1Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView1Customer4G, "field 'wheel1Customer4G'", WheelView.class);
    target.wheel2Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView2Customer4G, "field 'wheel2Customer4G'", WheelView.class);
    target.wheel3Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView3Customer4G, "field 'wheel3Customer4G'", WheelView.class);
    target.wheel4Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView4Customer4G, "field 'wheel4Customer4G'", WheelView.class);
    target.wheel5Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView5Customer4G, "field 'wheel5Customer4G'", WheelView.class);
    target.wheel6Customer4G = Utils.findRequiredViewAsType(source, R.id.wheelView6Customer4G, "field 'wheel6Customer4G'", WheelView.class);
    // Only the view is bound here; the click listener comes from GameStartActivity.onCreate after
    // binding.
    target.startButton = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'startButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStartActivity target = this.target;
    // A second unbind call fails here, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call hit the check above.
    this.target = null;

    // Dropping each view reference means the activity's fields no longer point at the layout after
    // unbinding.
    target.m2gText = null;
    target.wheel1Customer2G = null;
    target.wheel2Customer2G = null;
    target.wheel3Customer2G = null;
    target.wheel4Customer2G = null;
    target.wheel5Customer2G = null;
    target.wheel6Customer2G = null;
    target.wheel1Customer3G = null;
    target.wheel2Customer3G = null;
    target.wheel3Customer3G = null;
    target.wheel4Customer3G = null;
    target.wheel5Customer3G = null;
    target.wheel6Customer3G = null;
    target.wheel1Customer4G = null;
    target.wheel2Customer4G = null;
    target.wheel3Customer4G = null;
    target.wheel4Customer4G = null;
    target.wheel5Customer4G = null;
    target.wheel6Customer4G = null;
    target.startButton = null;
  }
}
