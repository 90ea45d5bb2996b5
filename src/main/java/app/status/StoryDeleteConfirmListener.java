/*
 * Deletes a downloaded story once the user confirms, then returns the row to its not-downloaded
 * look. The file name is rebuilt from the story id the same way the download writes it:
 * story_<id>.mp4 for media type 2 and story_<id>.png otherwise, inside the adapter's storiesPath.
 */
package app.status;

import android.content.DialogInterface;

import evmevex.freevideodownloder.savevideos.models.Item;

import java.io.File;

public final class StoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Item itemModel;
    public final StoriesAdapter adapter;
    public final StoriesAdapter.StoryDownloadViewHolder viewHolder;

    public StoryDeleteConfirmListener(Item item, StoriesAdapter storiesAdapter, StoriesAdapter.StoryDownloadViewHolder storyDownloadViewHolder) {
        this.itemModel = item;
        this.adapter = storiesAdapter;
        this.viewHolder = storyDownloadViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Item item = this.itemModel;
        StoriesAdapter storiesAdapter = this.adapter;
        StoriesAdapter.StoryDownloadViewHolder storyDownloadViewHolder = this.viewHolder;
        File file;
        if (item.getMedia_type() == 2) {
            file = new File(storiesAdapter.storiesPath, new StringBuilder("story_").append(item.getId()).append(".mp4").toString());
        } else {
            file = new File(storiesAdapter.storiesPath, new StringBuilder("story_").append(item.getId()).append(".png").toString());
        }
        // A missing file is skipped, but the row is still reset, hiding the downloaded layout and
        // showing the download icon, and then every row is rebound.
        if (file.exists()) {
            file.delete();
        }
        storyDownloadViewHolder.downloadedLayout.setVisibility(8);
        storyDownloadViewHolder.downloadIcon.setVisibility(0);
        storiesAdapter.notifyDataSetChanged();
    }
}
