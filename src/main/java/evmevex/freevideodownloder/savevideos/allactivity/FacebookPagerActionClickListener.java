package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two action controls share this listener. Kind 0 selects the first handler, and any other value
 * selects the second.
 */
public final class FacebookPagerActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FacebookPagerActivity activity;

    public FacebookPagerActionClickListener(FacebookPagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FacebookPagerActivity.dispatchOpenFbClick(this.activity, view);
                return;
            default:
                FacebookPagerActivity.dispatchDownloadsTabClick(this.activity, view);
        }
    }
}
