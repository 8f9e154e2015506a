/*
 * Handles a click passed on by ClickEffect. The dialog is dismissed first, then onPositiveClick
 * runs only when which is 0. Any other value only closes the dialog.
 */
package dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tasks.ClickEffect;

// A dialog button: which 0 is the positive button, 1 the negative one.
public class DialogButtonListener implements ClickEffect.Observer {
    public final DialogHelperBase.DialogCallback callback;
    public final AlertDialog dialog;
    public final int which;

    public DialogButtonListener(DialogHelperBase.DialogCallback callback, AlertDialog dialog, int which) {
        this.callback = callback;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClickEnabled(View view) {
        // Dismissing before the callback means onPositiveClick receives a dialog that is already
        // closing.
        dialog.dismiss();
        if (which == 0) {
            callback.onPositiveClick(dialog);
        }
    }
}
