/*
 * Base for activities that need a loading dialog: it keeps at most one visible loading dialog,
 * shown by showLoading and closed by hideLoading. It also registers the activity with
 * ActivityTracker between onStart and onStop. Subclasses call showLoading before a network request
 * and hideLoading in its callbacks. Pressing back while the dialog is up closes it and finishes
 * the activity.
 */
package airtel.com.networkingairtel.UI;

import airtel.com.networkingairtel.base.ActivityTracker;
import airtel.com.networkingairtel.utils.LoadingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Null until a dialog is shown and again after hideLoading; a dialog built while finishing
     * stays referenced but not showing, and the next call replaces it.
     */
    private LoadingDialog progressDialog;

    /**
     * Uses the focused view's window token; with nothing focused there is no keyboard to hide and
     * the call does nothing.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showProgressDialog(String message) {
        hideKeyboard();
        // A second request while one is visible is ignored, so its message is dropped and a single
        // hideLoading closes the loading state.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new LoadingDialog(this, message);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoading();
                    finish();
                }
                // Returning true consumes every key while the dialog is up, not only back.
                return true;
            }
        });
        // The dialog is built in either case but only shown for an activity that is not finishing,
        // so no window is attached to one being torn down.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }


    public void showLoading() {
        showProgressDialog(null);
    }

    public void hideLoading() {
        // When nothing is showing this does nothing, so both the success and error paths can call
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started, and onStop removes it again.
        ActivityTracker.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance().unregister(this);
    }
}
