package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import imageselect.ImageItem;
import imageselect.SelectedImageAdapter;

import evmevex.freevideodownloder.savevideos.MyApplication;

/**
 * Kinds 0 and 1 come from the four-argument constructor, where owner is the adapter's activity.
 * Kind 2 comes only from the three-argument constructor, where owner holds the ImageItem.
 */
public final class AlbumAdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final int position;
    public final Object owner;

    public AlbumAdapterClickListener(BaseAdapter adapter, int position, androidx.appcompat.app.f owner, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The casts hold only while adapter and owner were passed with the matching kind;
                // a mismatch throws ClassCastException.
                CreationActivity.MyAlbumAdapter.d((CreationActivity.MyAlbumAdapter) this.adapter, this.position, (CreationActivity) this.owner, view);
                return;
            case 1:
                PhotoCreationActivity.AllPhotosAdapter.g((PhotoCreationActivity.AllPhotosAdapter) this.adapter, this.position, (PhotoCreationActivity) this.owner, view);
                return;
            default:
                // Removes the tapped image from the shared selection list
                int index = this.position;
                SelectedImageAdapter imageAdapter = (SelectedImageAdapter) this.adapter;
                ImageItem item = (ImageItem) this.owner;
                imageAdapter.application.images.indexOf(item);
                if (imageAdapter.activity.editMode) {
                    MyApplication application = imageAdapter.application;
                    // In edit mode the limit never rises and never drops below 0. For example,
                    // index 5 caps it at 4, and index 0 caps it at 0.
                    application.imageLimit = Math.min(application.imageLimit, Math.max(0, index - 1));
                }
                MyApplication application = imageAdapter.application;
                // The bounds check keeps a stale position from throwing, and the removed item's
                // selectedCount drops by one.
                if (index < application.images.size())
                    application.images.remove(index).selectedCount--;
                if (imageAdapter.itemClickListener != null)
                    imageAdapter.itemClickListener.onItemClick(view, item);
                // The warning shows only in edit mode, after removal, when 3 or fewer images
                // remain.
                if (imageAdapter.application.images.size() <= 3 && imageAdapter.activity.editMode)
                    Toast.makeText(imageAdapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
                imageAdapter.notifyDataSetChanged();
        }
    }

    public AlbumAdapterClickListener(SelectedImageAdapter adapter, ImageItem item, int position) {
        this.kind = 2;
        this.adapter = adapter;
        this.owner = item;
        this.position = position;
    }
}
