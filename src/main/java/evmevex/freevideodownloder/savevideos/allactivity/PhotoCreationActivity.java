/*
 * Lists every entry of one folder under external storage, Download/All Video Downloader/<Name>/,
 * newest first, and shows them in a grid where each cell can be opened, shared or deleted.
 * onCreate binds the layout, reads the folder name from the intent and calls photoCreationData.
 * That method fills stringArrayList and hands that same list object to AllPhotosAdapter. Because
 * the adapter and the activity share one list, a delete in confirmDelete also shrinks the
 * activity's list, which onResume checks before refreshing. The adapter's static handlers receive
 * the adapter, position and activity as parameters and act on the path at that position.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.status.DialogButtonListener;
import app.status.ItemClickListener;
import app.status.PhotoDeleteConfirmListener;
import app.status.StatusClickAction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.databinding.AbstractFolderGridBinding;

import evmevex.freevideodownloder.savevideos.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class PhotoCreationActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set once in onCreate. Every later access checks it and throws if it is still unset.
     */
    private AbstractFolderGridBinding binding;

    /**
     * Folder name from the "Name" extra. It is both the title and the last path segment of the
     * listed folder, and changing it through setString does not reload the grid.
     */
    private String string;

    /**
     * Absolute paths of the listed files in display order. The adapter holds this same object, so
     * changes made through either one are seen by both.
     */
    private final ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * Created only when the folder exists and can be listed; it stays null otherwise.
     */
    private AllPhotosAdapter allPhotosAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout of this activity is inflated through data binding
        AbstractFolderGridBinding inflate = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_photocreation, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            layoutInflater\n        )");
        binding = inflate;
        setContentView(inflate.getRoot());

        // Name of the folder whose files are shown, passed in as the "Name" extra
        string = getIntent().getStringExtra("Name");
        // These checks always pass here because binding was just assigned; they throw only if it
        // were unset.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The folder name is shown as the title
        binding.folderNameText.setText(string);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The grid shows the empty layout while it has no items
        binding.gridView.setEmptyView(binding.emptyLayout);

        AbstractFolderGridBinding abstractFolderGridBinding = binding;
        if (abstractFolderGridBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            abstractFolderGridBinding.backButton.setOnClickListener(new DispatchClickListener(this, 4));
        }

        // Runs after the empty view is attached, so a folder that yields no adapter or an empty
        // list leaves the empty layout showing.
        photoCreationData();
    }

    /**
     * Click handler of the back button.
     */
    public static void onBackButtonClick(PhotoCreationActivity photoCreationActivity, View view) {
        // Throws if the activity is null. The activity is passed explicitly because the method is
        // static.
        Intrinsics.checkNotNullParameter(photoCreationActivity, "this$0");
        // Closes this screen
        photoCreationActivity.finish();
    }

    /**
     * Loads the files of the folder and shows them in the grid.
     */
    private final void photoCreationData() {
        // Cleared first so that a repeated call does not append the folder's paths a second time.
        stringArrayList.clear();

        // For a Name of "Reels" this is <external storage>/Download/All Video Downloader/Reels/. A
        // null Name gives a folder literally named "null".
        File root = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), "Download/All Video Downloader/" + string + '/');

        // A missing path or a plain file skips everything, leaving the list empty and no adapter
        // set.
        if(root.isDirectory()) {
            File[] photoFiles = root.listFiles();

            if(photoFiles != null) {
                // The shared comparator returns a negative value when the first file is newer. The
                // lambda unboxes its Integer for Arrays.sort.
                Function2<? super File, ? super File, Integer> comparator = PhotoFileComparator.INSTANCE;
                // Newest files first
                Arrays.sort(photoFiles, (o, o1) -> {
                    Intrinsics.checkNotNullParameter(comparator, "$tmp0");
                    return comparator.invoke(o, o1).intValue();
                });
            }
            // A folder that cannot be listed gives null and, like a missing one, leaves the
            // empty view.
            if (photoFiles == null) {
                return;
            }
            // Entries are stored as absolute paths. Subfolders are included too, since the listing
            // is not filtered.
            for(File photoFile : photoFiles) {
                stringArrayList.add(photoFile.getAbsolutePath());
            }
            // The list itself is passed, not a copy, so adapter deletions reach stringArrayList.
            // An empty folder still gets an adapter with zero items, so the grid shows the empty
            // layout.
            allPhotosAdapter = this.new AllPhotosAdapter(this, stringArrayList);
            AbstractFolderGridBinding abstractFolderGridBinding = binding;
            if (abstractFolderGridBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            abstractFolderGridBinding.gridView.setAdapter(allPhotosAdapter);
        }
    }

    public final String getString()
    {
        return this.string;
    }

    public final void setString(String string)
    {
        this.string = string;
    }

    public PhotoCreationActivity()
    {
        super();
    }

    @Override
    public void onBackPressed() {
        // Closes without calling the superclass, so any other back handling is skipped.
        finish();
    }

    /*
     * Refreshes the grid when there are paths to show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A non-empty list implies the adapter exists, because the list is filled only just before
        // the adapter is created, so the null check holds. With an empty list nothing is
        // refreshed.
        if(stringArrayList.size() != 0) {
            AllPhotosAdapter allPhotosAdapter = this.allPhotosAdapter;
            Intrinsics.checkNotNull(allPhotosAdapter);
            allPhotosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // Lets the screen turn off again
        getWindow().clearFlags(128);
        super.onStop();
    }

    /*
     * Shows the files of the folder, given as paths, in the grid.
     */
    public final class AllPhotosAdapter extends BaseAdapter {
        /**
         * Used to inflate rows, to start activities and as the Glide context. The caller passes
         * the activity itself.
         */
        private final Context activity;
        /**
         * The activity's own path list. Grid positions index into it directly, and the count
         * follows its size, so removals show after notifyDataSetChanged.
         */
        private final ArrayList<String> arrayList;
        private final LayoutInflater layoutInflater;

        public AllPhotosAdapter(Context context, ArrayList<String> paths) {
            super();
            Intrinsics.checkNotNullParameter(context, "activity");
            activity = context;
            arrayList = paths;
            LayoutInflater from = LayoutInflater.from(context);
            Intrinsics.checkNotNullExpressionValue(from, "from(activity)");
            layoutInflater = from;
        }

        public final Context getActivity() {
            return activity;
        }

        public final ArrayList<String> getArrayList() {
            return arrayList;
        }

        public final LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }

        @Override
        public int getCount() {
            ArrayList<String> arrayList = this.arrayList;
            Intrinsics.checkNotNull(arrayList);
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position boxed rather than the path. The path is read from arrayList
            // instead.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            LayoutInflater layoutInflater = this.layoutInflater;
            ImageView foundImageView = null;
            // A fresh row is inflated on each call and the recycled view argument is not used, so
            // each Holder lives only for this call.
            View convertView = layoutInflater.inflate(R.layout.adapter_myphoto, null, false);
            Holder holder = new Holder();
            if (convertView != null) {
                foundImageView = (ImageView) convertView.findViewById(R.id.imageView);
            }
            // Throws if the layout has no imageView. The other three lookups throw the same way
            // when their id is missing.
            Intrinsics.checkNotNull(foundImageView);
            holder.setImageView(foundImageView);
            View deleteView = convertView.findViewById(R.id.imgDelete);
            Intrinsics.checkNotNullExpressionValue(deleteView, "convertView.findViewById(R.id.imgDelete)");
            holder.setDelete((ImageView) deleteView);
            View shareView = convertView.findViewById(R.id.imgShare);
            Intrinsics.checkNotNullExpressionValue(shareView, "convertView.findViewById(R.id.imgShare)");
            holder.setShare((ImageView) shareView);
            View playView = convertView.findViewById(R.id.playicon);
            Intrinsics.checkNotNullExpressionValue(playView, "convertView.findViewById(R.id.playicon)");
            holder.setPlay((ImageView) playView);
            ArrayList<String> arrayList = this.arrayList;
            Intrinsics.checkNotNull(arrayList);
            ImageView imageView = holder.getImageView();
            ImageView playIcon = holder.getPlay();
            ImageView shareIcon = holder.getShare();
            ImageView deleteIcon = holder.getDelete();

            // Images get no play icon, every other file does
            Object jpgCandidate = arrayList.get(position);
            Intrinsics.checkNotNullExpressionValue(jpgCandidate, "arrayList!![position]");
            // Matching is a case-sensitive substring test on the whole path. So "clip.JPG" keeps
            // the play icon, and a Name containing ".jpg" hides it for every file in the folder.
            if(StringsKt.contains((CharSequence) jpgCandidate, ".jpg", false)) {
                playIcon.setVisibility(View.GONE);
            } else {
                Object pngCandidate = this.arrayList.get(position);
                Intrinsics.checkNotNullExpressionValue(pngCandidate, "arrayList[position]");
                if(StringsKt.contains((CharSequence) pngCandidate, ".png", false)) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    Object webpCandidate = this.arrayList.get(position);
                    Intrinsics.checkNotNullExpressionValue(webpCandidate, "arrayList[position]");
                    if(StringsKt.contains((CharSequence) webpCandidate, ".webp", false)) {
                        playIcon.setVisibility(View.GONE);
                    } else {
                        Object phpCandidate = this.arrayList.get(position);
                        Intrinsics.checkNotNullExpressionValue(phpCandidate, "arrayList[position]");
                        if(StringsKt.contains((CharSequence) phpCandidate, ".php", false)) {
                            playIcon.setVisibility(View.GONE);
                        } else {
                            // Anything else, including .mp4 and .mp3 paths, shows the play icon.
                            playIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            Object mp3Candidate = this.arrayList.get(position);
            Intrinsics.checkNotNullExpressionValue(mp3Candidate, "arrayList[position]");
            // An mp3 file is shown with the headphone picture instead of its own content
            Object imageDisplay;
            // Same substring rule: a path containing ".mp3" anywhere loads the drawable resource
            // id instead of the file path.
            if(StringsKt.contains((CharSequence) mp3Candidate, ".mp3", false)) {
                imageDisplay = Glide.with(this.activity)
                        .load(Integer.valueOf(R.drawable.headphone));
            } else {
                imageDisplay = Glide.with(this.activity)
                        .load(this.arrayList.get(position));
            }
            // A placeholder is shown while loading
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) imageDisplay)
                    .placeholder(R.drawable.placeholder);

            requestBuilder.into(imageView);

            // Clicking the image opens the slider at this position
            imageView.setOnClickListener(new ItemClickListener(position, 3, this));

            // Listeners are recreated on each call with the current position. After a removal and
            // notifyDataSetChanged, the rebuilt cells point at the shifted indices.
            shareIcon.setOnClickListener(new StatusClickAction(PhotoCreationActivity.this,
                    AllPhotosAdapter.this, position));
            deleteIcon.setOnClickListener(new AlbumAdapterClickListener(AllPhotosAdapter.this, position,
                    PhotoCreationActivity.this, 1));

            return convertView;
        }

        private final void callBroadCast(String str) {
            // Asks the media scanner to rescan the given path, with no MIME type supplied.
            MediaScannerConnection.scanFile(this.activity, new String[]{str}, null, new MediaScanCompletedListener(0));
        }

        /**
         * Empty callback; nothing happens when a scan finishes.
         */
        public static void onScanCompleted(String path, Uri uri) {

        }

        /**
         * Builds a content URI for the file at position through FileProvider and offers it to any
         * app that accepts ACTION_SEND with the file's MIME type. Both receivers are checked for
         * null first.
         */
        public static void shareImage(AllPhotosAdapter allPhotosAdapter, int position, PhotoCreationActivity photoCreationActivity, View view) {
            Uri uri;
            Intrinsics.checkNotNullParameter(photoCreationActivity, "this$0");
            Intrinsics.checkNotNullParameter(allPhotosAdapter, "this$1");
            // The file provider authority is the package name followed by ".provider"
            StringBuilder sb = new StringBuilder();
            sb.append(allPhotosAdapter.activity.getPackageName());
            sb.append(".provider");
            String authority = sb.toString();
            // Runs before the try, so an exception from getUriForFile, such as for a path the
            // provider does not cover, reaches the caller.
            uri = FileProvider.getUriForFile(photoCreationActivity, authority, new File(allPhotosAdapter.arrayList.get(position)));
            // Failures while building or launching the chooser are only printed; the user sees no
            // message.
            try {
                // Type of the file, derived from its path
                String mimeType = androidx.activity.SharedValues.getMimeType(allPhotosAdapter.arrayList.get(position));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", uri);
                photoCreationActivity.startActivity(Intent.createChooser(intent, "Share via"));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts ViewSliderImageActivity with the full path list and the clicked index, so the
         * slider can page through every file from that point.
         */
        public static void openSlider(AllPhotosAdapter allPhotosAdapter, int position, View view) {
            Intrinsics.checkNotNullParameter(allPhotosAdapter, "this$0");
            Intent intent = new Intent(allPhotosAdapter.activity, ViewSliderImageActivity.class);

            // All paths and the clicked position are passed to the slider
            intent.putExtra("arraylist", allPhotosAdapter.arrayList);

            intent.putExtra("pos", position);

            allPhotosAdapter.activity.startActivity(intent);
        }

        /**
         * Only shows a confirmation dialog. The positive button's listener is built with the same
         * adapter, position and activity.
         */
        public static void showDeleteDialog(AllPhotosAdapter allPhotosAdapter, int position, PhotoCreationActivity photoCreationActivity, View view) {
            Intrinsics.checkNotNullParameter(allPhotosAdapter, "this$0");
            Intrinsics.checkNotNullParameter(photoCreationActivity, "this$1");
            new MaterialAlertDialogBuilder(allPhotosAdapter.activity, R.style.AlertDialogTheme)
                    .setTitle("Delete Photo")
                    .setMessage(R.string.collage_lib_delete_message)
                    .setPositiveButton("Yes", new PhotoDeleteConfirmListener(allPhotosAdapter, position,
                            photoCreationActivity, 1))
                    .setNegativeButton("Cancel", new DialogButtonListener(1))
                    .show();
        }

        /**
         * Closes the dialog without changing anything.
         */
        public static void dismissDialog(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }

        /**
         * Deletes the file at position, drops it from the shared list and refreshes the grid. A
         * file that is already missing is still removed from the list, just without a delete or
         * scan. Example: with three paths, deleting position 1 moves the old position 2 to index
         * 1.
         */
        public static void confirmDelete(AllPhotosAdapter allPhotosAdapter, int position, PhotoCreationActivity photoCreationActivity, DialogInterface dialogInterface, int i) {
            Intrinsics.checkNotNullParameter(allPhotosAdapter, "this$0");
            Intrinsics.checkNotNullParameter(photoCreationActivity, "this$1");
            File file = new File(allPhotosAdapter.arrayList.get(position));

            if(file.exists()) {
                // The boolean result is ignored; the steps below run whether or not the delete
                // succeeded.
                file.delete();

                String path = file.toString();
                Intrinsics.checkNotNullExpressionValue(path, "file.toString()");

                // Lets the media scanner know that the file is gone
                allPhotosAdapter.callBroadCast(path);
            }

            // Removing by index shifts later paths down by one, and the refresh that follows
            // rebuilds the cells with matching indices.
            allPhotosAdapter.arrayList.remove(position);
            allPhotosAdapter.notifyDataSetChanged();
            // Once the last entry is gone, the empty layout is made visible (0 is View.VISIBLE).
            if(allPhotosAdapter.arrayList.size() == 0) {
                AbstractFolderGridBinding abstractFolderGridBinding = photoCreationActivity.binding;
                if (abstractFolderGridBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                abstractFolderGridBinding.emptyLayout.setVisibility(0);
            }

            // Shows a short snackbar (-1 is Snackbar.LENGTH_SHORT) on the activity's content view,
            // then closes the dialog.
            Snackbar.make(photoCreationActivity.findViewById(android.R.id.content), allPhotosAdapter.activity.getString(R.string.photo_delete), -1).show();
            dialogInterface.dismiss();
        }

        /**
         * Groups the four views of one cell. It is filled and read within a single getView call.
         */
        public final class Holder {
            public ImageView delete;
            public ImageView imageView;
            public ImageView play;
            public ImageView share;

            /**
             * Each getter throws if its field was never set. getView sets all four before any of
             * them is read.
             */
            public final ImageView getDelete() {
                ImageView delete = this.delete;
                if (delete == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("delete");
                    throw null;
                }
                return delete;
            }

            public final ImageView getImageView() {
                ImageView imageView = this.imageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                return imageView;
            }

            public final ImageView getPlay() {
                ImageView play = this.play;
                if (play == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                return play;
            }

            public final ImageView getShare() {
                ImageView share = this.share;
                if (share == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("share");
                    throw null;
                }
                return share;
            }

            public final void setDelete(ImageView delete) {
                Intrinsics.checkNotNullParameter(delete, "<set-?>");
                this.delete = delete;
            }

            public final void setImageView(ImageView imageView) {
                Intrinsics.checkNotNullParameter(imageView, "<set-?>");
                this.imageView = imageView;
            }

            public final void setPlay(ImageView play) {
                Intrinsics.checkNotNullParameter(play, "<set-?>");
                this.play = play;
            }

            public final void setShare(ImageView share) {
                Intrinsics.checkNotNullParameter(share, "<set-?>");
                this.share = share;
            }
        }
    }
}
