/*
 * Forwards a click to one of three methods on a WhatsappImageViewActivity, chosen by the action
 * index: 0 calls back, 1 calls share, and anything else calls save.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

public final class WhatsappImageClickListener implements View.OnClickListener {
    public final int action;
    public final WhatsappImageViewActivity activity;

    public WhatsappImageClickListener(WhatsappImageViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Any index other than 0 or 1, negatives included, triggers the save handler.
        switch (this.action) {
            case 0:
                this.activity.onBackClick(view);
                return;
            case 1:
                this.activity.onShareClick(view);
                return;
            default:
                this.activity.onSaveClick(view);
                return;
        }
    }
}
