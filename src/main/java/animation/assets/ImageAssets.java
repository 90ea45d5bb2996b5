/*
 * Holds image-asset settings for a drawable: a folder prefix, a map of image assets keyed by name,
 * and the host view's context. The constructor normalizes the folder first and, when the callback
 * is not a View, swaps in an empty map and a null context.
 */
package animation.assets;

import com.airbnb.lottie.utils.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

public final class ImageAssets  {
    public final String folder;
    public final Map<String, LottieImageAsset> imageAssets;
    public static final Object lock = new Object();
    public final Context context;

    public ImageAssets(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageAssets) {
        String str;
        if (!TextUtils.isEmpty(imagesFolder)) {
            str = imagesFolder;
            // A non-empty folder always ends in '/' afterwards, e.g. "images" becomes "images/"
            // while "images/" is kept as is; null or empty input is stored unchanged.
            if (imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
                StringBuilder stringBuilder = new StringBuilder();
                str = stringBuilder.append(imagesFolder).append("/").toString();
            }
        }
        else {
            str = imagesFolder;
        }

        this.folder = str;
        // Without a View there is no context, so the caller's map is dropped and an empty one is
        // used instead.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }
        context = ((View) callback).getContext();

        this.imageAssets = imageAssets;
    }
}
