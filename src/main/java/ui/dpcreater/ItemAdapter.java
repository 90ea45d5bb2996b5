package ui.dpcreater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import evmevex.freevideodownloder.savevideos.R;

import java.util.ArrayList;

/**
 * A single-choice list of named items (the photo buckets of Activity_PhotoSelection). A tap
 * records the item's id in state.selectedId, tells the callback and redraws the rows.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public static final class SelectionState {
        public String selectedId;
    }

    public final ArrayList<String> ids;
    public final ArrayList<String> names;
    public final SelectionState state = new SelectionState();
    public ClickCallback<Object> callback;

    public ItemAdapter(ArrayList<String> ids, ArrayList<String> names) {
        this.ids = ids;
        this.names = names;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_bucket, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        String id = ids.get(position);
        holder.nameText.setText(names.get(position));
        holder.itemView.setSelected(id.equals(state.selectedId));
        holder.itemView.setOnClickListener(new ItemClickListener(this, id, holder));
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }
}
