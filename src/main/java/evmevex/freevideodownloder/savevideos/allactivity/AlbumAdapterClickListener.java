package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * Kind 0 is an album of CreationActivity and kind 1 a file of PhotoCreationActivity; owner is the
 * adapter's activity. (The slideshow picker of a third kind is not part of this app.)
 */
public final class AlbumAdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final int position;
    public final Object owner;

    public AlbumAdapterClickListener(BaseAdapter adapter, int position, androidx.appcompat.app.AppCompatActivity owner, int kind) {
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
                CreationActivity.MyAlbumAdapter.showDeleteDialog((CreationActivity.MyAlbumAdapter) this.adapter, this.position, (CreationActivity) this.owner, view);
                return;
            case 1:
                PhotoCreationActivity.AllPhotosAdapter.showDeleteDialog((PhotoCreationActivity.AllPhotosAdapter) this.adapter, this.position, (PhotoCreationActivity) this.owner, view);
                return;
        }
    }
}
