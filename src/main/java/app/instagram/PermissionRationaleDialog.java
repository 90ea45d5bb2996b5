/*
 * Shows an alert over the image screen that asks for permission, with the message and button
 * labels taken from string resources. OK hands the ConfirmDialog request to a DialogButtonListener
 * in mode 1, and Cancel goes to a DialogClickListener in mode 4.
 */
package app.instagram;

import android.app.AlertDialog;
import android.content.Context;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DialogButtonListener;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import app.status.DialogClickListener;

import dialogs.ConfirmDialog;

public final class PermissionRationaleDialog {
    public final Activity_ImageShow_DP activity;

    public PermissionRationaleDialog(Activity_ImageShow_DP activity) {
        this.activity = activity;
    }

    public final void show(ConfirmDialog request) {
        Context context = this.activity;
        // The activity is both the builder's context and the source of the localized strings, so
        // the dialog's language follows the activity's resources.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.strConfirmPermisson))
                .setPositiveButton(context.getString(R.string.strOK), new DialogButtonListener(request, 1))
                .setNegativeButton(context.getString(R.string.strCancel), new DialogClickListener(4)).show();
    }

}
