package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two action controls share this listener. Kind 0 selects the first handler, and any other value
 * selects the second.
 */
public final class InstagramPagerActionClickListener implements View.OnClickListener {
    public final int kind;
    public final InstagramPagerActivity activity;

    public InstagramPagerActionClickListener(InstagramPagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InstagramPagerActivity.onOpenInstagramClick(this.activity, view);
                return;
            default:
                InstagramPagerActivity.onDownloadsTabClick(this.activity, view);
        }
    }
}
