/*
 * Retry handler for the low-quality profile image. A click swaps the retry button for a loading
 * message and spinner, then asks Picasso to load the activity user's profile picture into the
 * PhotoView. An ImageLoadFallbackListener receives the outcome and gets the same spinner, text and
 * button. If the load cannot even be started, the catch hands the exception to that listener's
 * onError, so failing to start is reported the same way as failing to load.
 */
package app.instagram;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;

import com.squareup.picasso.Picasso;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_LowQuality_DP;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;

public final class ImageRetryClickListener implements View.OnClickListener {
    public final Button button;
    public final TextView errorText;
    public final SpinKitView spinner;
    public final Activity_LowQuality_DP activity;
    public final PhotoView photoView;

    @Override
    public final void onClick(View it) {
        try {
            // 8 is View.GONE and 0 is View.VISIBLE, so the button hides while the spinner and
            // loading text appear.
            this.button.setVisibility(8);
            this.errorText.setText(R.string.dpscreens_loading);
            this.spinner.setVisibility(0);
            this.errorText.setVisibility(0);
            Picasso loader = Picasso.get();
            // user may be null here. The load path then becomes null instead of throwing at this
            // line.
            InstaUserModel user = this.activity.user;
            loader.load(user != null ? user.getProfile_pic_url() : null).into(this.photoView, new Activity_LowQuality_DP.ImageLoadFallbackListener(this.spinner, this.errorText, this.button));
        } catch (Exception e) {
            // A load that cannot start ends as a failed one: the error and the retry button again.
            new Activity_LowQuality_DP.ImageLoadFallbackListener(this.spinner, this.errorText, this.button).onError(e);
        }
    }

    public ImageRetryClickListener(Button button, TextView errorText, SpinKitView spinner, Activity_LowQuality_DP activity, PhotoView photoView) {
        this.button = button;
        this.errorText = errorText;
        this.spinner = spinner;
        this.activity = activity;
        this.photoView = photoView;
    }

}
