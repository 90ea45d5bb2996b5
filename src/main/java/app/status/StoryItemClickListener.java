/*
 * Handles the download and delete buttons of a story row, and each tap adds one to
 * MyApplication.adCounter. For action 0 it checks the network, takes the first video version URL
 * for media type 2 or the first image candidate otherwise, and downloads it with PRDownloader into
 * storiesPath while a non-cancelable progress dialog is shown. That dialog is stored on the
 * adapter, so DownloadResultListener can close it and swap the row's layout and icon when the
 * download ends. Any other action asks for confirmation and deletes through
 * StoryDeleteConfirmListener.
 */
package app.status;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.Candidates;
import evmevex.freevideodownloder.savevideos.models.Item;
import evmevex.freevideodownloder.savevideos.models.VideoVersion;

import keyboard.commit.CommitDispatcher;

public final class StoryItemClickListener implements View.OnClickListener {
    // 0: download the story, otherwise: ask before deleting the downloaded file
    public final int action;
    public final StoriesAdapter adapter;
    public final Item itemModel;
    public final StoriesAdapter.StoryDownloadViewHolder viewHolder;

    public StoryItemClickListener(StoriesAdapter storiesAdapter, Item item, StoriesAdapter.StoryDownloadViewHolder storyDownloadViewHolder, int action) {
        this.action = action;
        this.adapter = storiesAdapter;
        this.itemModel = item;
        this.viewHolder = storyDownloadViewHolder;
    }

    @Override
    public final void onClick(View v) {
        StoriesAdapter storiesAdapter = this.adapter;
        Item item = this.itemModel;
        StoriesAdapter.StoryDownloadViewHolder storyDownloadViewHolder = this.viewHolder;
        MyApplication.adCounter++;
        if (this.action != 0) {
            // Any exception while building or showing the dialog is printed, and the tap ends with
            // nothing deleted.
            try {
                new MaterialAlertDialogBuilder(storiesAdapter.context, R.style.AlertDialogTheme).setTitle("Delete Photo")
                        .setMessage(R.string.collage_lib_delete_message)
                        .setPositiveButton("Yes", new StoryDeleteConfirmListener(item, storiesAdapter, storyDownloadViewHolder))
                        .setNegativeButton("Cancel", new DialogClickListener(0))
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (storiesAdapter.isNetworkAvailable()) {
            String str;
            if (item.getMedia_type() == 2) {
                // Takes the first video version, so the list must hold at least one entry.
                str = ((VideoVersion) item.getVideo_versions().get(0)).getUrl();
                String str2 = storiesAdapter.storiesPath;
                // Worked example: id 123 gives the file name story_123.mp4, the same name
                // StoryShareListener and StoryDeleteConfirmListener look for.
                StringBuilder o = new StringBuilder("story_");
                o.append(item.getId());
                o.append(".mp4");
                String stringBuilder = o.toString();
                LinearLayout layout = storyDownloadViewHolder.downloadedLayout;
                ImageView imageView = storyDownloadViewHolder.downloadIcon;
                ProgressDialog progressDialog = new ProgressDialog(storiesAdapter.context);
                // Stored on the adapter rather than locally because DownloadResultListener reads
                // adapter.progressDialog to close it; a new download replaces the reference to any
                // earlier dialog.
                storiesAdapter.progressDialog = progressDialog;
                progressDialog.setMessage("Downloading...");
                Dialog dialog = storiesAdapter.progressDialog;
                // Not cancelable, so the dialog stays up until the download completes or fails.
                dialog.setCancelable(false);
                dialog = storiesAdapter.progressDialog;
                dialog.show();
                // The start, pause and cancel callbacks are empty. Progress goes to a
                // CommitDispatcher built with the adapter and code 7, and the final result goes to
                // a DownloadResultListener holding this row's layout and icon.
                PRDownloader.download(str, str2, stringBuilder).build().setOnStartOrResumeListener(() -> {}).setOnPauseListener(() -> {}).setOnCancelListener(() -> {}).setOnProgressListener(new CommitDispatcher(storiesAdapter, 7)).start(new DownloadResultListener(layout, imageView, storiesAdapter));
                return;
            }
            // Image stories follow the same steps, using the first image candidate and a .png
            // name.
            str = ((Candidates) item.getImage_versions2().getCandidates().get(0)).getUrl();
            String str3 = storiesAdapter.storiesPath;
            StringBuilder o2 = new StringBuilder("story_");
            o2.append(item.getId());
            o2.append(".png");
            String stringBuilder2 = o2.toString();
            LinearLayout layout2 = storyDownloadViewHolder.downloadedLayout;
            ImageView imageView2 = storyDownloadViewHolder.downloadIcon;
            ProgressDialog progressDialog2 = new ProgressDialog(storiesAdapter.context);
            storiesAdapter.progressDialog = progressDialog2;
            progressDialog2.setMessage("Downloading...");
            Dialog dialog2 = storiesAdapter.progressDialog;
            dialog2.setCancelable(false);
            dialog2 = storiesAdapter.progressDialog;
            dialog2.show();
            PRDownloader.download(str, str3, stringBuilder2).build().setOnStartOrResumeListener(() -> {}).setOnPauseListener(() -> {}).setOnCancelListener(() -> {}).setOnProgressListener(new CommitDispatcher(storiesAdapter, 7)).start(new DownloadResultListener(layout2, imageView2, storiesAdapter));
            return;
        }
        // Reached only when isNetworkAvailable returns false; no dialog is created and nothing is
        // downloaded.
        Toast.makeText(storiesAdapter.context, "Check Internet Connection", 0).show();
    }
}
