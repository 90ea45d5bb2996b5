package ui.dpcreater;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evmevex.freevideodownloder.savevideos.R;

/**
 * A row of ItemAdapter: the item's name.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public ItemHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.bucketName);
    }
}
