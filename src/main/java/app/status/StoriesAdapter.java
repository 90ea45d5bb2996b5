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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.Candidates;
import evmevex.freevideodownloder.savevideos.models.Item;

import java.io.File;
import java.util.ArrayList;

/**
 * The stories of one Instagram user. A story is saved as story_<id>.mp4 (media type 2) or
 * story_<id>.png in storiesPath; StoryItemClickListener downloads and deletes it,
 * StoryShareListener shares or opens it.
 */
public final class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.StoryDownloadViewHolder> {
    public final ArrayList<Item> items;
    public final Context context;
    public final String storiesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver";
    public ProgressDialog progressDialog;

    public StoriesAdapter(ArrayList<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static final class StoryDownloadViewHolder extends RecyclerView.ViewHolder {
        public final ImageView storyImage;
        public final ImageView playIcon;
        public final ImageView downloadIcon;
        public final LinearLayout downloadedLayout;
        public final ImageView shareIcon;
        public final ImageView deleteIcon;

        public StoryDownloadViewHolder(View view) {
            super(view);
            this.storyImage = (ImageView) view.findViewById(R.id.story_image);
            this.playIcon = (ImageView) view.findViewById(R.id.story_play);
            this.downloadIcon = (ImageView) view.findViewById(R.id.story_download);
            this.downloadedLayout = (LinearLayout) view.findViewById(R.id.story_downloaded);
            this.shareIcon = (ImageView) view.findViewById(R.id.story_share);
            this.deleteIcon = (ImageView) view.findViewById(R.id.story_delete);
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public final StoryDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_insta_story, parent, false);
        return new StoryDownloadViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(StoryDownloadViewHolder holder, int position) {
        Item item = this.items.get(position);
        boolean isVideo = item.getMedia_type() == 2;
        Glide.with(this.context).load(((Candidates) item.getImage_versions2().getCandidates().get(0)).getUrl()).into(holder.storyImage);
        holder.playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A story already saved under its name shows share and delete instead of download.
        if (new File(this.storiesPath, "story_" + item.getId() + (isVideo ? ".mp4" : ".png")).exists()) {
            holder.downloadedLayout.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadedLayout.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
        holder.downloadIcon.setOnClickListener(new StoryItemClickListener(this, item, holder, 0));
        holder.deleteIcon.setOnClickListener(new StoryItemClickListener(this, item, holder, 1));
        holder.shareIcon.setOnClickListener(new StoryShareListener(item, this, 0));
        holder.storyImage.setOnClickListener(new StoryShareListener(item, this, 1));
    }
}
