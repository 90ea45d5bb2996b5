package ui.dpcreater;

import android.view.View;

/**
 * Told when a row of an ItemAdapter is tapped, after the adapter has recorded the selection.
 */
public interface ClickCallback<T> {
    void onItemClick(View view, T holder);
}
