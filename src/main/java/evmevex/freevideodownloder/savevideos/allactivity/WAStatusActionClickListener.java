package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two status action controls share this listener. Kind 0 runs the first handler, and other values
 * the second.
 */
public final class WAStatusActionClickListener implements View.OnClickListener {
    public final int kind;
    public final WAStatusActivity activity;

    public WAStatusActionClickListener(WAStatusActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.handleOpenClick();
                return;
            default:
                this.activity.selectSecondPage();
        }
    }
}
