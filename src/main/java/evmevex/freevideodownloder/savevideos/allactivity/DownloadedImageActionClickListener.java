package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two action buttons share this listener. Kind 0 runs the first handler, and any other value runs
 * the second.
 */
public final class DownloadedImageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadedImageActivity activity;

    public DownloadedImageActionClickListener(DownloadedImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadedImageActivity.onRepostClick(this.activity, view);
                return;
            default:
                DownloadedImageActivity.onDownloadClick(this.activity, view);
        }
    }
}
