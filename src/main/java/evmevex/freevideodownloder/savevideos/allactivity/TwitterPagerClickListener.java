package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two pager controls share this listener. Kind 0 runs one handler, and every value besides 0 runs
 * the other.
 */
public final class TwitterPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final TwitterPagerActivity activity;

    public TwitterPagerClickListener(TwitterPagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TwitterPagerActivity.backClicked(this.activity, view);
                return;
            default:
                TwitterPagerActivity.twitterTabClicked(this.activity, view);
        }
    }
}
