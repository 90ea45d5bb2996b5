/*
 * Dialog button handler that closes the dialog and opens ActivityLoginAuth with the LogIn extra
 * set to true, so the result comes back to the image screen.
 */
package app.instagram;

import android.content.DialogInterface;
import android.content.Intent;

import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity_ImageShow_DP activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity, ActivityLoginAuth.class);
        intent.putExtra("LogIn", true);
        // Request code 10 lets the image screen's onActivityResult tell this login return apart
        // from other results.
        this.activity.startActivityForResult(intent, 10);
    }

    public LoginDialogClickListener(Activity_ImageShow_DP activity) {
        this.activity = activity;
    }
}
