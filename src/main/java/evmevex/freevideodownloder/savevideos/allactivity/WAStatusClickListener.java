package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two status-screen controls share this listener. Kind 0 runs one handler, and any other value the
 * second.
 */
public final class WAStatusClickListener implements View.OnClickListener {
    public final int kind;
    public final WAStatusActivity activity;

    public WAStatusClickListener(WAStatusActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.handleBackClick();
                return;
            default:
                this.activity.selectFirstPage();
        }
    }
}
