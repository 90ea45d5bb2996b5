/*
 * Click listener for one adapter row: it records the row's string as the adapter's selected id,
 * tells the adapter's optional callback which view and holder were clicked, and then refreshes the
 * whole list.
 */
package ui.dpcreater;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;

    public final String value;

    public final ItemHolder holder;

    @Override
    public final void onClick(View v) {

        ItemAdapter itemAdapter = adapter;
        String s = value;
        ItemHolder vh = holder;

        itemAdapter.state.selectedId = s;
        ClickCallback<Object> callback = itemAdapter.callback;
        if (callback != null) {
            callback.onItemClick(v, vh);
        }
        // The full refresh comes last, after the selection and the callback, so every row is
        // rebound against the new selected id.
        itemAdapter.notifyDataSetChanged();
    }

    public ItemClickListener(ItemAdapter adapter, String s, ItemHolder vh) {
        this.adapter = adapter;
        this.value = s;
        this.holder = vh;
    }
}
