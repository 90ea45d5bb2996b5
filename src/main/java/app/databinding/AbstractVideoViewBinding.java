/*
 * Base type for a media screen's binding, with delete and download layouts, a root layout, a video
 * view and a pager. A subclass constructor supplies the views, and the static inflate method
 * builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class AbstractVideoViewBinding extends ViewDataBinding {

    public static final int videoIncludeIndex = 0;

    public final LinearLayout downloadLayout;
    public final LinearLayout deleteLayout;
    public final LinearLayout rootLayout;
    public final VideoView videoView;
    public final ViewPager viewPager;

    /**
     * The first layout argument becomes deleteLayout and the second downloadLayout, which is the
     * reverse of the order the fields are declared in.
     */
    public AbstractVideoViewBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, VideoView videoView, ViewPager viewPager) {
        super(obj, view, 0);
        this.deleteLayout = linearLayout;
        this.downloadLayout = linearLayout2;
        this.rootLayout = linearLayout3;
        this.videoView = videoView;
        this.viewPager = viewPager;
    }

    /**
     * Inflates unattached with no parent; the caller attaches getRoot().
     */
    public static AbstractVideoViewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, evmevex.freevideodownloder.savevideos.R.layout.activity_viewimagewhatsapp, null, false);
    }
}
