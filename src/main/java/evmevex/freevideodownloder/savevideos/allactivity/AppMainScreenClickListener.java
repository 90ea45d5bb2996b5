package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Five main-screen click targets share this class. Kinds 0 to 3 map to fixed handlers, and 4 or
 * any other value goes to the last one.
 */
public final class AppMainScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final AppMainScreenActivity activity;

    public AppMainScreenClickListener(AppMainScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.openRating(view);
                return;
            case 1:
                this.activity.openTwitter(view);
                return;
            case 2:
                this.activity.openInstagram(view);
                return;
            case 3:
                this.activity.openFacebook(view);
                return;
            default:
                this.activity.openSettings(view);
        }
    }
}
