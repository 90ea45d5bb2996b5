/*
 * Ties one progress dialog to a download: the dialog is shown when the download starts or resumes,
 * and on cancel it is handed to TwitterMainFragment.onDownloadCancel.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.app.ProgressDialog;

import com.downloader.OnCancelListener;
import com.downloader.OnStartOrResumeListener;

public final class ProgressDialogListener implements OnStartOrResumeListener, OnCancelListener {
    public final ProgressDialog dialog;

    public ProgressDialogListener(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    @Override // com.downloader.OnCancelListener
    public final void onCancel() {
        TwitterMainFragment.onDownloadCancel(this.dialog);
    }

    @Override // com.downloader.OnStartOrResumeListener
    public final void onStartOrResume() {
        this.dialog.show();
    }
}
