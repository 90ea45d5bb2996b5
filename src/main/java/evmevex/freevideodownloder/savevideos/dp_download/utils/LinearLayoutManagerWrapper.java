/*
 * A LinearLayoutManager that turns off predictive item animations and catches
 * IndexOutOfBoundsException during child layout. A layout pass that hits an index mismatch is
 * abandoned instead of crashing the app.
 */
package evmevex.freevideodownloder.savevideos.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView runs no pre-layout pass for predictive animations.
        return false;
    }

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Layout errors from an inconsistent adapter state are ignored
        }
    }
}
