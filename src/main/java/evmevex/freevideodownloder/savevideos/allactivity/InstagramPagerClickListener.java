package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two pager controls share this listener. Kind 0 runs one handler, and every value besides 0 runs
 * the other.
 */
public final class InstagramPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final InstagramPagerActivity activity;

    public InstagramPagerClickListener(InstagramPagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InstagramPagerActivity.onBackClick(this.activity, view);
                return;
            default:
                InstagramPagerActivity.onInstagramTabClick(this.activity, view);
        }
    }
}
