package sharing;

import android.view.View;

import evmevex.freevideodownloder.savevideos.dpcreater.creation.Activity_ShareDP;

/**
 * Buttons of Activity_ShareDP: kind 0 goes back, any other kind shares the image.
 */
public final class ShareDpClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity_ShareDP activity;

    public ShareDpClickListener(Activity_ShareDP activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.shareImage();
        }
    }
}
