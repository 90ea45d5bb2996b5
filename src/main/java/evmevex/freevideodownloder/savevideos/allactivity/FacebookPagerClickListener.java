package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two pager controls share this listener. Kind 0 runs one handler, and every value besides 0 runs
 * the other.
 */
public final class FacebookPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final FacebookPagerActivity activity;

    public FacebookPagerClickListener(FacebookPagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FacebookPagerActivity.dispatchBackClick(this.activity, view);
                return;
            default:
                FacebookPagerActivity.dispatchFacebookTabClick(this.activity, view);
        }
    }
}
