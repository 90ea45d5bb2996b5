package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.view.View;

import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;
import evmevex.freevideodownloder.savevideos.fragments.FacebookFragment;
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownload;
import evmevex.freevideodownloder.savevideos.fragments.TwitterMainFragment;

/**
 * Dialog option taps from the main screen and from four download fragments go through this one
 * class.
 */
public final class DialogOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogOptionClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 select fixed handlers. Any other value, including a negative one, reaches
        // the Twitter fragment handler.
        switch (this.kind) {
            case 0:
                AppMainScreenActivity.dismissRatingDialog(this.dialog, view);
                return;
            case 1:
                Downloader_Facebook_Fragment.onDialogCloseClick(this.dialog, view);
                return;
            case 2:
                FacebookFragment.onDialogCloseClick(this.dialog, view);
                return;
            case 3:
                FragmentInstaDownload.onDialogCloseClick(this.dialog, view);
                return;
            default:
                TwitterMainFragment.onDialogCloseClick(this.dialog, view);
        }
    }
}
