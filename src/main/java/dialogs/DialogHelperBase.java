package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.melnofen.dream.app.R;

import app.dashboard.ClickHandler;
import ui.AppUiConfig;

// Dialogs the screens share: the no-internet dialog with its retry, and the button callbacks.
public class DialogHelperBase {

    // The screen behind a no-internet dialog (a BaseActivity, whose onDismissed runs after a retry with the connection back).
    public interface BaseDialogCallback {
    }

    // Button action of a two-button dialog: positive closes the screens of the app; negative only closes the dialog.
    public static class DialogCallback {
        public void onPositiveClick(AlertDialog dialog) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finishAffinity();
            }
        }
    }

    public static AlertDialog createNoInternetDialog(Context context, BaseDialogCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_no_internet, null, false);
        ImageView icon = view.findViewById(R.id.CustomNoInternet_ivIcon);
        if (AppUiConfig.noInternetImage != 0) {
            icon.setImageResource(AppUiConfig.noInternetImage);
        }
        view.findViewById(R.id.CustomNoInternet_tvRetry).setOnClickListener(new ClickHandler(callback));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
