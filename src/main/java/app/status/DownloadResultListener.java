/*
 * Receives the outcome of one story download and updates the row that started it. On success the
 * downloaded layout is shown and the download icon hidden; on failure it is the reverse. Either
 * way it closes the progress dialog held in the adapter's progressDialog field, then shows a short
 * toast through the adapter's context.
 */
package app.status;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.downloader.OnDownloadListener;

public final class DownloadResultListener implements OnDownloadListener {
    public final LinearLayout layout;
    public final ImageView imageView;
    public final StoriesAdapter adapter;

    public DownloadResultListener(LinearLayout linearLayout, ImageView imageView, StoriesAdapter storiesAdapter) {
        this.layout = linearLayout;
        this.imageView = imageView;
        this.adapter = storiesAdapter;
    }

    @Override
    public final void onDownloadComplete() {
        // Any exception from the view or dialog calls is printed and swallowed, so the toast below
        // still runs.
        try {
            this.layout.setVisibility(0);
            this.imageView.setVisibility(8);
            Dialog dialog = this.adapter.progressDialog;
            // The dialog is shared adapter state: null means no download has created one yet, and
            // a dialog that is no longer showing is left alone.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog = this.adapter.progressDialog;
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this.adapter.context, "Download completed", 0).show();
    }

    @Override
    public final void onError(com.downloader.Error error) {
        try {
            // 8 hides the downloaded layout and 0 shows the download icon again, undoing the
            // success state for this row.
            this.layout.setVisibility(8);
            this.imageView.setVisibility(0);
            Dialog dialog = this.adapter.progressDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog = this.adapter.progressDialog;
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this.adapter.context, "Download failed", 0).show();
    }
}
