/*
 * Concrete binding for the media viewer layout. It maps thirteen slots, passes the delete and
 * download layouts, the slot-1 layout, the video view and the pager to the base constructor, and
 * clears the tags on the root and slot 1. It then stores itself on the root and schedules a
 * rebind. The dirty flag cycles as in the other bindings: set at construction or by invalidateAll,
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public final class VideoViewBinding extends AbstractVideoViewBinding {

    /**
     * Ids fill slots 2 through 12, and slot 0 is the root. Slot 1 has no id entry here, yet
     * rootLayout is read from it.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.viewpager, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.view_download, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.share, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.re_post, 5);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.download, 6);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.delete, 7);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.toolbar, 8);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 9);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtname, 10);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llvideo, 11);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.videoview, 12);
    }

    public VideoViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 13 is the largest mapped slot (12) plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIds));
    }

    private VideoViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 7 (delete) becomes deleteLayout, 6 (download) downloadLayout, 1 rootLayout, 12 the
        // video view and 2 the pager. The base constructor takes delete before download.
        super(bindingComponent, view, (LinearLayout) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (VideoView) bindings[12], (ViewPager) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the tag on the slot-1 layout as well as on the root in slot 0.
        this.rootLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
