/*
 * Holds font-loading state for a drawable's host view: an asset manager taken from the view's
 * context, a text cache, two maps and a default font extension of ".ttf". When the callback is not
 * a View, it logs a warning and leaves the asset manager null.
 */
package animation.assets;

import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;

public final class FontAssets {
    public final AssetManager assets;
    public final MutablePair<String> textCache = new MutablePair<>();
    public final HashMap fonts = new HashMap();
    public final HashMap images = new HashMap();
    public String fontExtension = ".ttf";

    public FontAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View)callback).getContext().getAssets();
    }
}
