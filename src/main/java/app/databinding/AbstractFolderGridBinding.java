/*
 * Base type for the binding of a folder screen's layout. It holds final references to a back
 * button, a folder-name label, a grid and an empty-state layout, which the subclass constructor
 * fills once from the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFolderGridBinding extends ViewDataBinding {

    public static final int folderGridIncludeIndex = 0;

    public final AppCompatImageView backButton;
    public final LinearLayout emptyLayout;
    public final AppCompatTextView folderNameText;
    public final GridView gridView;

    /**
     * Passing 0 to the super constructor means no observable fields are tracked, so this binding
     * only holds view references.
     */
    public AbstractFolderGridBinding(Object obj, View view, AppCompatImageView appCompatImageView, GridView gridView, LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.backButton = appCompatImageView;
        this.gridView = gridView;
        this.emptyLayout = linearLayout;
        this.folderNameText = appCompatTextView;
    }
}
