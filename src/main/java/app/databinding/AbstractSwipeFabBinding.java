/*
 * Base type for a pager screen's binding, with a back button, title and total labels, and a
 * floating share button. A subclass constructor supplies the views, and the static inflate method
 * builds the binding from its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractSwipeFabBinding extends ViewDataBinding {

    public static final int swipeFabIncludeIndex = 0;

    public final AppCompatImageView backButton;
    public final FloatingActionButton shareButton;
    public final ViewPager swipePager;
    public final AppCompatTextView titleText;
    public final AppCompatTextView totalText;

    /**
     * The two text views come last, titleText first and totalText second, so callers must pass
     * them in that order.
     */
    public AbstractSwipeFabBinding(Object obj, View view, AppCompatImageView appCompatImageView, FloatingActionButton floatingActionButton, ViewPager viewPager, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 0);
        this.backButton = appCompatImageView;
        this.shareButton = floatingActionButton;
        this.swipePager = viewPager;
        this.titleText = appCompatTextView;
        this.totalText = appCompatTextView2;
    }

    /**
     * Inflates with a null parent and without attaching, so the caller must attach getRoot()
     * itself. If the layout's generated binding is not of this type, the implicit cast throws
     * ClassCastException.
     */
    public static AbstractSwipeFabBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, evmevex.freevideodownloder.savevideos.R.layout.activity_viewsliderimage, null, false);
    }
}
