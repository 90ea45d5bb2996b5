package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Two buttons share this listener. Kind 0 calls one handler, and every other value calls the
 * second.
 */
public final class DownloadedImageClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadedImageActivity activity;

    public DownloadedImageClickListener(DownloadedImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadedImageActivity.onBackClick(this.activity, view);
                return;
            default:
                DownloadedImageActivity.onShareClick(this.activity, view);
        }
    }
}
