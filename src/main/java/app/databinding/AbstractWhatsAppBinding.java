/*
 * Base type for a status screen's binding, holding a back button, an open layout with its icon, a
 * tab layout, a spinner, a non-swipeable pager and two labels. Final fields come through the
 * constructor and openIcon is assigned afterwards. The static inflate method builds the binding
 * from its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import evmevex.freevideodownloder.savevideos.NonSwipeableViewPager;

public abstract class AbstractWhatsAppBinding extends ViewDataBinding {

    public static final int whatsAppIncludeIndex = 0;

    public final AppCompatImageView backButton;
    public final AppCompatTextView downloadText;
    public final LinearLayout openLayout;
    /** The icon inside openLayout; set by the implementation after this constructor. */
    public AppCompatImageView openIcon;
    public final Spinner spinner;
    public final NonSwipeableViewPager swipePager;
    public final AppCompatTextView statusText;
    public final LinearLayout tabLayout;

    /**
     * The second LinearLayout becomes tabLayout and the last text view statusText. downloadText is
     * the earlier of the two text arguments.
     */
    public AbstractWhatsAppBinding(Object obj, View view, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, Spinner spinner, NonSwipeableViewPager nonSwipeableViewPager, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 0);
        this.backButton = appCompatImageView;
        this.openLayout = linearLayout;
        this.tabLayout = linearLayout2;
        this.spinner = spinner;
        this.swipePager = nonSwipeableViewPager;
        this.downloadText = appCompatTextView;
        this.statusText = appCompatTextView2;
    }

    /**
     * Inflates unattached with no parent, so the caller attaches getRoot().
     */
    public static AbstractWhatsAppBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, evmevex.freevideodownloder.savevideos.R.layout.activity_wastatus, null, false);
    }
}
