/*
 * Builds and shows a one-button message dialog from a custom layout. The shared instance keeps no
 * state, so each show call inflates a new view and creates a new dialog for the given activity.
 */
package dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melnofen.dream.app.R;

// A message with one OK button; the icon's colour tells a success, an error or a plain message apart.
public class MessageDialog {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MessageDialog instance;

    public static MessageDialog getInstance() {
        if (instance == null) {
            instance = new MessageDialog();
        }
        return instance;
    }

    public void show(Activity activity, String message, boolean isSuccess, boolean isError) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_alert_dialog_new, null, false);
        ImageView icon = view.findViewById(R.id.CustomAlertDialog_ivIcon);
        // isError is tested first, so error red wins when both flags are true. Success green needs
        // only isSuccess, and both false gives colorPrimary.
        icon.setColorFilter(ContextCompat.getColor(activity, isError ? R.color.errorRed : isSuccess ? R.color.successGreen : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.CustomAlertDialog_tvMessage)).setText(message);
        TextView button = view.findViewById(R.id.CustomAlertDialog_tvPositiveBtn);
        button.setText(R.string.ok);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // A transparent window background means only the inflated layout's own drawing shows
        // around the message.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The listener is set after create() because the lambda needs the dialog it dismisses.
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
