/*
 * Receives the result of one PRDownloader download started by ItemActionListener and updates the
 * row that started it. It holds that row's two views and the owning adapter. On completion or
 * failure it switches which of the two views is visible, dismisses the adapter's shared progress
 * dialog if it is showing, and then shows a short toast.
 */
package app.status;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnDownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener implements OnDownloadListener {
    public final LinearLayout progressLayout;
    public final TextView statusView;
    public final ImageDownloadDialog adapter;

    @Override
    public final void onDownloadComplete() {
        try {
            // On success the progress layout is shown and the status view hidden (0 is
            // View.VISIBLE, 8 is View.GONE); onError and the delete confirmation do the opposite.
            this.progressLayout.setVisibility(0);
            this.statusView.setVisibility(8);
            final ImageDownloadDialog adapter = this.adapter;
            // This is the adapter's single shared dialog, set by the click that started the
            // download, and it may be null.
            final Dialog progressDialog = adapter.progressDialog;
            if (progressDialog != null) {
                Intrinsics.checkNotNull(progressDialog);
                if (progressDialog.isShowing()) {
                    final Dialog progressDialog2 = adapter.progressDialog;
                    Intrinsics.checkNotNull(progressDialog2);
                    progressDialog2.dismiss();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.adapter.context, "Download Completed", 0).show();
    }
    
    @Override
    public final void onError(final com.downloader.Error error) {
        Intrinsics.checkNotNullParameter(error, "error");
        try {
            // Failure leaves the row in the same state a deleted file does: progress layout gone,
            // status view visible.
            this.progressLayout.setVisibility(8);
            this.statusView.setVisibility(0);
            final ImageDownloadDialog adapter = this.adapter;
            final Dialog progressDialog = adapter.progressDialog;
            if (progressDialog != null) {
                Intrinsics.checkNotNull(progressDialog);
                if (progressDialog.isShowing()) {
                    final Dialog progressDialog2 = adapter.progressDialog;
                    Intrinsics.checkNotNull(progressDialog2);
                    progressDialog2.dismiss();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(this.adapter.context, "Download Failed", 0).show();
    }
    
    public DownloadProgressListener(final LinearLayout progressLayout, final TextView statusView, final ImageDownloadDialog adapter) {
        this.progressLayout = progressLayout;
        this.statusView = statusView;
        this.adapter = adapter;
    }
}
