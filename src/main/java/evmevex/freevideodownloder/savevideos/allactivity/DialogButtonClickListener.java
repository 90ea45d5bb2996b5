package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.view.View;

/**
 * Two dialog buttons share this class. Kind 0 picks one handler, and every other value picks the
 * second.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogButtonClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppMainScreenActivity.dismissIfShowing(this.dialog, view);
                return;
            default:
                AppMainScreenActivity.dismissAlertIfShowing(this.dialog, view);
        }
    }
}
