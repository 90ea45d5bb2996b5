/*
 * Glide request listener bound to one grid cell that hides that cell's progress bar once the load
 * ends, whether it succeeded or failed.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements RequestListener {
    public final ImageGridAdapter.ImageViewHolder holder;

    public ImageLoadListener(ImageGridAdapter.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        // Both checks throw NullPointerException if Glide passes a null model or target.
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(target, "target");
        // On failure the bar is hidden too, so a failed item shows no endless progress.
        this.holder.progressBar.setVisibility(8);
        // Returning false leaves Glide to run its normal failure handling on the target.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        Intrinsics.checkNotNullParameter(obj2, "obj");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.holder.progressBar.setVisibility(8);
        // Returning false lets Glide set the loaded drawable into the target as usual.
        return false;
    }
}
