/*
 * Displays a list of file path strings, each row showing a preview, a play marker for videos, and
 * share and delete buttons. The caller's list is kept by reference, so the removal made by
 * PhotoDeleteConfirmListener changes what this adapter shows. Binding chooses the preview by
 * looking for ".mp3" or ".mp4" in the path and attaches listeners that capture the row position.
 */
package app.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import evmevex.freevideodownloder.savevideos.R;

import java.util.ArrayList;

import listeners.PositionClickListener;

public final class InstaDownloadAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> arrayList;
    /**
     * Called with the row position when a row is tapped, once InstaDownloadItemClickListener has
     * checked that the position is still inside the list.
     */
    public final PositionClickListener instagramClick;

    public static final class InstaDownloadViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView delete;
        public final ImageView share;
        public final ImageView play;

        public InstaDownloadViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imginsta);
            this.imageView = (ImageView) findViewById;
            // Layer type 1 puts this card on software rendering.
            view.findViewById(R.id.cv_insta).setLayerType(1, null);
            this.delete = (ImageView) view.findViewById(R.id.delete);
            this.share = (ImageView) view.findViewById(R.id.share);
            this.play = (ImageView) view.findViewById(R.id.play);
        }
    }

    public InstaDownloadAdapter(FragmentActivity context, ArrayList arrayList, PositionClickListener instagramClick) {
        super();
        this.context = context;
        this.arrayList = arrayList;
        this.instagramClick = instagramClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(this.context).inflate(R.layout.item_insta_download, parent, false);
        return new InstaDownloadViewHolder(mView);
    }

    @Override
    public final int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InstaDownloadViewHolder holder = (InstaDownloadViewHolder) viewHolder;
        Object obj = this.arrayList.get(position);
        RequestBuilder<Drawable> request;
        // Audio paths have no image to load, so a fixed headphone drawable is shown instead; any
        // other path is passed to Glide unchanged.
        if (((String) obj).contains(".mp3")) {
            RequestManager with = Glide.with(this.context);
            request = with.load(ContextCompat.getDrawable(this.context, R.drawable.headphone));
        } else {
            request = Glide.with(this.context).load(this.arrayList.get(position));
        }
        request.into(holder.imageView);
        obj = this.arrayList.get(position);
        // This test is separate from the audio one, so a path containing both extensions gets the
        // headphone image and the play marker.
        if (((String) obj).contains(".mp4")) {
            holder.play.setVisibility(0);
        } else {
            holder.play.setVisibility(8);
        }
        // Each listener stores the position from this bind. Positions stay correct after a removal
        // only because the delete path calls notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener(new InstaDownloadItemClickListener(this, position, 0));
        holder.share.setOnClickListener(new ItemClickListener(position, 1, this));
        holder.delete.setOnClickListener(new InstaDownloadItemClickListener(this, position, 1));
    }
}
