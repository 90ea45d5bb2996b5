package evmevex.freevideodownloder.savevideos.dpcreater;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DispatchClickListener;

import java.util.ArrayList;
import java.util.Map;

import ui.dpcreater.ItemAdapter;
import ui.dpcreater.MediaItem;

/**
 * Photo picker of Activity_DPCreater (request code 2020): the device's pictures grouped by bucket
 * (MyApplication.loadBuckets). A tapped picture is returned as extra "imgUrl" with RESULT_OK.
 */
public class Activity_PhotoSelection extends AppCompatActivity {
    public static ArrayList<MediaItem> selectedPhotos = new ArrayList<>();
    public final ArrayList<MediaItem> photos = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    public ItemAdapter bucketAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoselection);
        findViewById(R.id.back).setOnClickListener(new DispatchClickListener(this, 7));

        MyApplication application = MyApplication.instance;
        if (application.imagesByBucket == null) {
            application.loadBuckets();
        }
        ArrayList<String> bucketIds = new ArrayList<>();
        ArrayList<String> bucketNames = new ArrayList<>();
        for (Map.Entry<String, ArrayList<MediaItem>> bucket : application.imagesByBucket.entrySet()) {
            bucketIds.add(bucket.getKey());
            bucketNames.add(bucket.getValue().get(0).bucketName);
        }
        bucketAdapter = new ItemAdapter(bucketIds, bucketNames);
        bucketAdapter.state.selectedId = bucketIds.contains(application.selectedBucketId)
                ? application.selectedBucketId : (bucketIds.isEmpty() ? null : bucketIds.get(0));
        bucketAdapter.callback = (view, holder) -> showBucket(bucketAdapter.state.selectedId);
        RecyclerView bucketList = findViewById(R.id.bucketList);
        bucketList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bucketList.setAdapter(bucketAdapter);

        photoAdapter = new PhotoAdapter();
        RecyclerView photoGrid = findViewById(R.id.photoGrid);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        photoGrid.setAdapter(photoAdapter);
        showBucket(bucketAdapter.state.selectedId);
    }

    public final void showBucket(String bucketId) {
        photos.clear();
        ArrayList<MediaItem> bucket = bucketId == null ? null : MyApplication.instance.imagesByBucket.get(bucketId);
        if (bucket != null) {
            photos.addAll(bucket);
        }
        photoAdapter.notifyDataSetChanged();
    }

    public final void selectPhoto(MediaItem photo) {
        selectedPhotos.clear();
        selectedPhotos.add(photo);
        setResult(RESULT_OK, new Intent().putExtra("imgUrl", photo.path));
        finish();
    }

    public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
        public final class PhotoHolder extends RecyclerView.ViewHolder {
            public final ImageView photoImage;

            public PhotoHolder(View itemView) {
                super(itemView);
                photoImage = itemView.findViewById(R.id.photoImage);
            }
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selection, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            MediaItem photo = photos.get(position);
            Glide.with(Activity_PhotoSelection.this).load(photo.path).into(holder.photoImage);
            holder.itemView.setOnClickListener(view -> selectPhoto(photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
