package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import evmevex.freevideodownloder.savevideos.fragments.FragmentSettings;

/**
 * Kind is fixed by the constructor that ran, so owner's runtime type always matches the cast in
 * onClick.
 */
public final class RatingDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Object owner;
    public final RatingBar ratingBar;
    public final int kind;

    public RatingDialogClickListener(AppMainScreenActivity owner, Dialog dialog, RatingBar ratingBar) {
        kind = 0;
        this.owner = owner;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    /**
     * The parameter order differs from the other constructor, and the overload chosen sets kind to
     * 1.
     */
    public RatingDialogClickListener(Dialog dialog, RatingBar ratingBar, FragmentSettings owner) {
        kind = 1;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((AppMainScreenActivity) owner).submitRating(dialog, ratingBar, view);
                return;
            default:
                FragmentSettings.onRatingSubmitClick(dialog, ratingBar, (FragmentSettings) owner, view);
        }
    }
}
