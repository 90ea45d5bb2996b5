package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * One listener class serves three buttons, and kind picks the handler. Any value other than 0 or 1
 * falls through to the default branch.
 */
public final class WhatsappImageViewClickListener implements View.OnClickListener {
    public final int kind;
    public final WhatsappImageViewActivity activity;

    public WhatsappImageViewClickListener(WhatsappImageViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onDeleteClick(view);
                return;
            case 1:
                this.activity.onPauseClick(view);
                return;
            default:
                this.activity.onRePostClick(view);
        }
    }
}
