package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * The action is fixed per instance: 0 runs back, 1 runs share, and any other value runs save.
 */
public final class WhatsappImageClickListener implements View.OnClickListener {
    public final int action;
    public final WhatsappImageViewActivity activity;

    public WhatsappImageClickListener(WhatsappImageViewActivity whatsappImageViewActivity, int i7) {
        this.action = i7;
        this.activity = whatsappImageViewActivity;
    }

    public final void onClick(View view) {
        WhatsappImageViewActivity whatsappImageViewActivity = this.activity;
        switch (this.action) {
            case 0:
                whatsappImageViewActivity.onBackClick(view);
                return;
            case 1:
                whatsappImageViewActivity.onShareClick(view);
                return;
            default:
                whatsappImageViewActivity.onSaveClick(view);
                return;
        }
    }
}
