/*
 * Glide request listener for the creator's image load that hides the shared progress bar whether
 * the load succeeds or fails. On success it also spins the ring image once around its centre, from
 * 0 to 360 degrees in one second at constant speed.
 */
package ui.dpcreater;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;

public final class ImageLoadListener implements RequestListener {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // After a failed load the progress bar is hidden as well.
        Activity_DPCreater.progressBar.setVisibility(View.GONE);

        // Returning false lets Glide go on with its default failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Activity_DPCreater.progressBar.setVisibility(View.GONE);

        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        Activity_DPCreater.ringImage.startAnimation(rotateAnimation);

        // Returning false lets Glide still deliver the loaded image to the target.
        return false;
    }
}
