/*
 * A modal loading dialog with a transparent style and the progress layout. The user cannot dismiss
 * it by back press or by touching outside, so the code that shows it must call dismiss.
 */
package airtel.com.networkingairtel.utils;

import airtel.com.networkingairtel.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.transparentDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
        // A null message keeps the text set in the layout.
        if (null != message) {
            ((TextView) dialogContent.findViewById(R.id.message)).setText(message);
        }
        setContentView(dialogContent);
        configure();
    }

    private void configure() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


}
