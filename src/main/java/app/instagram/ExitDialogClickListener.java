/*
 * Dialog button handler that dismisses the dialog and then finishes the image screen it was built
 * with.
 */
package app.instagram;

import android.content.DialogInterface;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity_ImageShow_DP activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first, so it is gone before the activity that owns it finishes.
        dialogInterface.dismiss();
        this.activity.finish();
    }

    public ExitDialogClickListener(Activity_ImageShow_DP activity) {
        this.activity = activity;
    }
}
