package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import evmevex.freevideodownloder.savevideos.allactivity.DialogButtonListener;

/**
 * A Yes / Cancel question; Yes tells the callback (through DialogButtonListener kind 1), then
 * closes the dialog.
 */
public final class ConfirmDialog {
    public final ConfirmCallback callback;

    public ConfirmDialog(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogButtonListener(this, 1))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
