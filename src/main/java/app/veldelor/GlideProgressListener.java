/*
 * Glide request listener that hides a row's progress bar once the load finishes either way.
 * DpAdapter shows the bar before each load and attaches one listener per request, so the bar's
 * visibility follows that request alone.
 */
package app.veldelor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideProgressListener implements RequestListener<Drawable>
{

    public final ProgressBar progressBar;

    public GlideProgressListener(ProgressBar progressBar)
    {

        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {

        // The bar is hidden on failure too. Returning false lets Glide still apply its own failure
        // handling to the target.
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {

        progressBar.setVisibility(View.GONE);

        // False means the listener has not consumed the result, so Glide still puts the loaded
        // drawable into the target image view.
        return false;
    }

}
