/*
 * Lists each non-empty subfolder of Download/All Video Downloader on external storage as an album
 * in a grid, and lets the user open or empty one. Each onStart runs a new GetAlbumsTask. It scans
 * the folder on a worker thread into its own list. Its onPostExecute then copies that list into
 * folderItems on the UI thread, toggles the empty and progress views and refreshes MyAlbumAdapter.
 * The adapter holds that same folderItems instance, so getView, confirmDelete and openAlbum all
 * read or change one list. Tapping a cell opens PhotoCreationActivity with the folder's name, and
 * the delete icon asks for confirmation before clearing the folder's contents and dropping the
 * cell.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.GridProgressBaseBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.Folder_Item;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class CreationActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. Every later read passes a null check that throws
     * UninitializedPropertyAccessException naming binding, so use before onCreate fails with that
     * message rather than a bare NullPointerException.
     */
    private GridProgressBaseBinding binding;
    /**
     * The adapter is given this same list instance. The background scan fills its own list, and
     * onPostExecute copies it in here on the UI thread before notifyDataSetChanged.
     */
    private final ArrayList<Folder_Item> folderItems = new ArrayList<>();
    /**
     * Created in onCreate over folderItems. Read it through getAlbumAdapter, which throws if it is
     * called before that.
     */
    public MyAlbumAdapter albumAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_creation through data binding with no parent. Its root becomes the
        // content view just below.
        GridProgressBaseBinding gridProgressBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_creation, null, false);
        Intrinsics.checkNotNullExpressionValue(gridProgressBaseBinding, "inflate(layoutInflater)");
        this.binding = gridProgressBaseBinding;
        if (gridProgressBaseBinding != null) {
            setContentView(gridProgressBaseBinding.getRoot());
            // The adapter must receive folderItems itself, not a copy. onPostExecute refills that
            // list in place and only calls notifyDataSetChanged, so a separate list would never
            // show scan results.
            setAlbumAdapter(new MyAlbumAdapter(this, this.folderItems));
            GridProgressBaseBinding gridProgressBaseBinding2 = this.binding;
            if (gridProgressBaseBinding2 != null) {
                gridProgressBaseBinding2.gridCreation.setAdapter(getAlbumAdapter());
                GridProgressBaseBinding gridProgressBaseBinding3 = this.binding;
                if (gridProgressBaseBinding3 != null) {
                    // The clicked position is used directly as an index into folderItems, which is
                    // the list the adapter draws from.
                    gridProgressBaseBinding3.gridCreation.setOnItemClickListener((adapterView, view, position, id) -> openAlbum(this, adapterView, view, position, id));
                    GridProgressBaseBinding gridProgressBaseBinding4 = this.binding;
                    if (gridProgressBaseBinding4 != null) {
                        gridProgressBaseBinding4.backButton.setOnClickListener(view -> backClick(this, view));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Opens PhotoCreationActivity for the tapped album, passing only the folder name, not its
     * path, under the extra key Name. For a tap on the second cell, itemPosition is 1 and
     * folderItems.get(1) supplies the name.
     */
    private static final void openAlbum(CreationActivity this$0, AdapterView adapterView, View view, int itemPosition, long itemId) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, PhotoCreationActivity.class);
        intent.putExtra("Name", this$0.folderItems.get(itemPosition).getFoldername());
        this$0.startActivity(intent);
    }

    /**
     * Increments the shared MyApplication.adCounter, then falls back to the normal back handling.
     */
    static final void backClick(CreationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyApplication.adCounter++;
        this$0.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from PhotoCreationActivity, so the grid is
        // rebuilt from disk each time. An AsyncTask instance can execute only once, hence a new
        // task per start. The empty String array fills the unused params.
        new GetAlbumsTask().execute(new String[0]);
    }

    /**
     * Gives GetAlbumsTask the live list it clears and refills.
     */
    public final ArrayList<Folder_Item> getFolderItems() {
        return this.folderItems;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the adapter.
     */
    public final MyAlbumAdapter getAlbumAdapter() {
        MyAlbumAdapter myAlbumAdapter = this.albumAdapter;
        if (myAlbumAdapter != null) {
            return myAlbumAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("albumAdapter");
        throw null;
    }

    public final void setAlbumAdapter(MyAlbumAdapter myAlbumAdapter) {
        Intrinsics.checkNotNullParameter(myAlbumAdapter, "<set-?>");
        this.albumAdapter = myAlbumAdapter;
    }

    /**
     * Grid adapter over a list it does not own. The list passed in is folderItems, so size,
     * contents and removals are shared with the activity.
     */
    public final class MyAlbumAdapter extends BaseAdapter {
        private final Activity activity;
        private final ArrayList<Folder_Item> list;
        private final LayoutInflater mInflater;

        public MyAlbumAdapter(Activity activity, ArrayList<Folder_Item> list) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(list, "list");
            this.activity = activity;
            this.list = list;
            LayoutInflater from = LayoutInflater.from(activity);
            Intrinsics.checkNotNullExpressionValue(from, "from(activity)");
            this.mInflater = from;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final ArrayList<Folder_Item> getList() {
            return this.list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        /**
         * Returns the boxed position, not the Folder_Item. Code that needs the album reads the
         * list directly, as openAlbum does.
         */
        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds one cell's four child views. Each getter throws
         * UninitializedPropertyAccessException naming its field if the matching setter has not run
         * first.
         */
        public final class Holder {
            public TextView albumTitle;
            public ImageView imageView;
            public ImageView imgDelete;
            public TextView totalImage;

            public final ImageView getImageView() {
                ImageView imageView = this.imageView;
                if (imageView != null) {
                    return imageView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }

            public final void setImageView(ImageView imageView) {
                Intrinsics.checkNotNullParameter(imageView, "<set-?>");
                this.imageView = imageView;
            }

            public final ImageView getImgDelete() {
                ImageView imageView = this.imgDelete;
                if (imageView != null) {
                    return imageView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imgDelete");
                throw null;
            }

            public final void setImgDelete(ImageView imageView) {
                Intrinsics.checkNotNullParameter(imageView, "<set-?>");
                this.imgDelete = imageView;
            }

            public final TextView getAlbumTitle() {
                TextView textView = this.albumTitle;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("albumTitle");
                throw null;
            }

            public final void setAlbumTitle(TextView textView) {
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.albumTitle = textView;
            }

            public final TextView getTotalImage() {
                TextView textView = this.totalImage;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalImage");
                throw null;
            }

            public final void setTotalImage(TextView textView) {
                Intrinsics.checkNotNullParameter(textView, "<set-?>");
                this.totalImage = textView;
            }
        }

        @Override
        @SuppressLint({"ResourceType", "SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            ImageView imageView = null;
            // Each call inflates a new cell from adapter_myalbum, so this holder lives only for
            // this call and the lookups below run on the new view.
            View itemView = this.mInflater.inflate(R.layout.adapter_myalbum, null, false);
            Holder holder = new Holder();
            if (itemView != null) {
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
            }
            // Throws if the layout lacks R.id.imageView. The other three lookups fail the same way
            // through checkNotNullExpressionValue.
            Intrinsics.checkNotNull(imageView);
            holder.setImageView(imageView);
            View imgDeleteView = itemView.findViewById(R.id.imgDelete);
            Intrinsics.checkNotNullExpressionValue(imgDeleteView, "convertView.findViewById(R.id.imgDelete)");
            holder.setImgDelete((ImageView) imgDeleteView);
            View albumTitleView = itemView.findViewById(R.id.albumTitle);
            Intrinsics.checkNotNullExpressionValue(albumTitleView, "convertView.findViewById(R.id.albumTitle)");
            holder.setAlbumTitle((TextView) albumTitleView);
            View totalImageView = itemView.findViewById(R.id.totalImage);
            Intrinsics.checkNotNullExpressionValue(totalImageView, "convertView.findViewById(R.id.totalImage)");
            holder.setTotalImage((TextView) totalImageView);
            // Glide loads the cover path chosen by the scan into the cell, showing the placeholder
            // drawable until the image arrives.
            Glide.with(this.activity).load(this.list.get(position).getFolderImage())
                    .placeholder(R.drawable.placeholder).into(holder.getImageView());
            holder.getAlbumTitle().setText(this.list.get(position).getFoldername());
            // totalItem is already a string. Three files give "(3 Items)".
            holder.getTotalImage().setText("(" + this.list.get(position).getTotalItem() + " Items)");
            CreationActivity creationActivity = CreationActivity.this;
            // The lambda captures this cell's position at bind time. Each list change here is
            // followed by notifyDataSetChanged, which rebinds the cells with their new positions.
            holder.getImgDelete().setOnClickListener(view -> showDeleteDialog(this, position, creationActivity, view));
            return itemView;
        }

        /**
         * Shows a confirm dialog for the album at index i unless the list is empty. Yes runs
         * confirmDelete and Cancel only dismisses. Any exception while building or showing the
         * dialog is printed and swallowed, and nothing is deleted.
         */
        static final void showDeleteDialog(MyAlbumAdapter this$0, int i, CreationActivity this$1, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            MyApplication.adCounter++;
            try {
                if (!(this$0.list.size() == 0)) {
                    new MaterialAlertDialogBuilder(this$0.activity, R.style.AlertDialogTheme).setTitle("Delete Album").setMessage("Are you sure want to delete this album?").setPositiveButton("Yes", (dialog, which) -> confirmDelete(this$0, i, this$1, dialog, which)).setNegativeButton("Cancel", (dialog, which) -> onDialogClick(dialog, which)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Deletes the folder's entries, each subfolder with all it holds, and ignores each delete
         * result. The folder itself is kept. The next scan then skips it as empty.
         */
        public static final void confirmDelete(MyAlbumAdapter this$0, int i, CreationActivity this$1, DialogInterface dialogInterface, int which) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            File file = new File(this$0.list.get(i).getFolderPath());
            if (file.exists()) {
                // list() returns bare names, so each one is joined back onto the folder. It
                // returns null if the path is no longer a readable directory, and then
                // checkNotNull throws before the entry is removed.
                String[] list = file.list();
                Intrinsics.checkNotNull(list);
                for (String str : list) {
                    FilesKt.deleteRecursively(new File(file, str));
                }
            }
            // Removing by index also shrinks folderItems, since both refer to one list.
            // notifyDataSetChanged then redraws the grid, and later cells shift down by one.
            this$0.list.remove(i);
            this$0.notifyDataSetChanged();
            // Emptying the last album shows the empty layout at once, without waiting for the next
            // scan. 0 is View.VISIBLE.
            if (this$0.list.size() == 0) {
                GridProgressBaseBinding gridProgressBaseBinding = this$1.binding;
                if (gridProgressBaseBinding != null) {
                    gridProgressBaseBinding.emptyLayout.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            View findViewById = this$0.activity.findViewById(android.R.id.content);
            Activity activity = this$0.activity;
            // Confirms with the album_delete string in a short Snackbar, anchored to the
            // activity's content view. Duration -1 is LENGTH_SHORT.
            Snackbar.make(findViewById, activity.getString(R.string.album_delete), -1).show();
            dialogInterface.dismiss();
        }

        /**
         * Cancel handler. It closes the dialog and changes nothing.
         */
        public static final void onDialogClick(DialogInterface dialog, int i) {
            dialog.dismiss();
        }
    }

    /**
     * Scans on a background thread and publishes the result on the UI thread. The String type
     * parameters carry no data.
     */
    public final class GetAlbumsTask extends AsyncTask<String, String, String> {
        /** The albums found by doInBackground; the grid's list is left alone until onPostExecute. */
        private final ArrayList<Folder_Item> albums = new ArrayList<>();

        @Override
        public String doInBackground(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            try {
                // Fixed location: the external storage root plus Download/All Video Downloader. If
                // it is absent or not a directory, the scan adds nothing and onPostExecute shows
                // the empty view.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader");
                if (file.isDirectory()) {
                    File[] listFile = file.listFiles();
                    // Turns the listing into the range 0..length-1 for the loop below. With 3
                    // entries that is 0..2. With none it is 0..-1, so the index<=lastIndex test
                    // skips the loop. A null listing makes checkNotNull throw, and the outer catch
                    // absorbs it.
                    IntProgression indices = listFile != null ? new IntRange(0, listFile.length - 1) : null;
                    Intrinsics.checkNotNull(indices);
                    int index = indices.getFirst();
                    int lastIndex = indices.getLast();
                    if (index <= lastIndex) {
                        // Walks index up to lastIndex inclusive, breaking after the last entry
                        // rather than testing at the top.
                        while (true) {
                            String absolutePath = listFile[index].getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "listFile[i].absolutePath");
                            if (absolutePath.length() > 0) {
                                File[] folderFiles = new File(listFile[index].getAbsolutePath()).listFiles();
                                // A plain file or unreadable entry yields null here, and the
                                // test below skips it as it skips an empty folder.
                                Long fileCount = folderFiles != null ? Long.valueOf(folderFiles.length) : null;
                                // Folders known to be empty are skipped
                                if (fileCount != null && fileCount.longValue() != 0) {
                                    Folder_Item folder_Item = new Folder_Item();
                                    folder_Item.setFolderPath(listFile[index].getAbsolutePath());
                                    folder_Item.setFoldername(listFile[index].getName());
                                    File[] countedFiles = new File(listFile[index].getAbsolutePath()).listFiles();
                                    // Lists the folder again and stores the entry count as text,
                                    // so 3 entries become "3".
                                    folder_Item.setTotalItem(String.valueOf(countedFiles != null ? Long.valueOf(countedFiles.length) : null));
                                    File[] imageFiles = listFile[index].listFiles();
                                    Integer imageCount = imageFiles != null ? Integer.valueOf(imageFiles.length) : null;
                                    // The folder was listed just above, so checkNotNull throws
                                    // only if it went in between. The catch below then ends the
                                    // whole scan, keeping only the albums added before it.
                                    Intrinsics.checkNotNull(imageCount);
                                    int imageTotal = imageCount.intValue();
                                    // Sets the folder image once per entry, so the value left
                                    // after the loop comes from the last entry in listing order.
                                    // With 3 entries, j runs 0, 1, 2 and the third file's path
                                    // stays.
                                    for (int j = 0; j < imageTotal; j++) {
                                        File[] childFiles = listFile[index].listFiles();
                                        File imageFile = childFiles != null ? childFiles[j] : null;
                                        Intrinsics.checkNotNull(imageFile);
                                        folder_Item.setFolderImage(imageFile.getAbsolutePath());
                                    }
                                    albums.add(folder_Item);
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // The returned text goes only to onPostExecute, which does not use its content.
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Clears and refills in place rather than replacing the list, so the adapter, which
            // holds this same instance, sees the new albums.
            CreationActivity.this.getFolderItems().clear();
            CreationActivity.this.getFolderItems().addAll(albums);
            // An empty result shows the empty view, clears the grid and hides the progress bar.
            if (CreationActivity.this.getFolderItems().size() == 0) {
                GridProgressBaseBinding gridProgressBaseBinding = CreationActivity.this.binding;
                if (gridProgressBaseBinding != null) {
                    gridProgressBaseBinding.emptyLayout.setVisibility(0);
                    CreationActivity.this.getAlbumAdapter().notifyDataSetChanged();
                    gridProgressBaseBinding.progressBar.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            GridProgressBaseBinding gridProgressBaseBinding2 = CreationActivity.this.binding;
            if (gridProgressBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE. A non-empty scan hides the empty layout that an earlier empty scan
            // or delete may have shown, then refreshes the grid and hides the progress bar.
            gridProgressBaseBinding2.emptyLayout.setVisibility(8);
            CreationActivity.this.getAlbumAdapter().notifyDataSetChanged();
            GridProgressBaseBinding gridProgressBaseBinding3 = CreationActivity.this.binding;
            if (gridProgressBaseBinding3 != null) {
                gridProgressBaseBinding3.progressBar.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
