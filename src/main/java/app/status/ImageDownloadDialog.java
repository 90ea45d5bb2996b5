package app.status;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.stories.MediaItem;
import evmevex.freevideodownloder.savevideos.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The media of one Facebook story. Each item is saved as story_<fileName> in folderPath;
 * ItemActionListener downloads and deletes it, ShareOrOpenListener shares or opens it.
 */
public final class ImageDownloadDialog extends RecyclerView.Adapter<ImageDownloadDialog.ItemHolder> {
    public final ArrayList<MediaItem> items;
    public final Context context;
    public final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver";
    public ProgressDialog progressDialog;

    public ImageDownloadDialog(ArrayList<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView mediaImage;
        public final ImageView playIcon;
        public final TextView statusView;
        public final LinearLayout progressLayout;
        public final ImageView shareIcon;
        public final ImageView deleteIcon;

        public ItemHolder(View view) {
            super(view);
            this.mediaImage = (ImageView) view.findViewById(R.id.media_image);
            this.playIcon = (ImageView) view.findViewById(R.id.media_play);
            this.statusView = (TextView) view.findViewById(R.id.media_download);
            this.progressLayout = (LinearLayout) view.findViewById(R.id.media_downloaded);
            this.shareIcon = (ImageView) view.findViewById(R.id.media_share);
            this.deleteIcon = (ImageView) view.findViewById(R.id.media_delete);
        }
    }

    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_story_media, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        MediaItem item = this.items.get(position);
        Glide.with(this.context).load(item.url).into(holder.mediaImage);
        holder.playIcon.setVisibility(item.fileName.contains(".mp4") ? View.VISIBLE : View.GONE);
        // An item already saved under its name shows share and delete instead of download.
        if (new File(this.folderPath, "story_" + item.fileName).exists()) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
        }
        holder.statusView.setOnClickListener(new ItemActionListener(this, position, holder, 0));
        holder.deleteIcon.setOnClickListener(new ItemActionListener(this, position, holder, 1));
        holder.shareIcon.setOnClickListener(new ShareOrOpenListener(this, position, 0));
        holder.mediaImage.setOnClickListener(new ShareOrOpenListener(this, position, 1));
    }
}
