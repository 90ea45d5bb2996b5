/*
 * Opens or shares a story file named story_<id>, with .mp4 for media type 2 and .png otherwise,
 * under the adapter's storiesPath. A nonzero action opens a viewer: the local file when it exists,
 * or else the remote URL from the item when the network is available, after the expected file name
 * is stored in SharedValues. Action 0 shares the local file through a FileProvider content URI in
 * a chooser. Each tap adds one to MyApplication.adCounter.
 */
package app.status;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.models.Candidates;
import evmevex.freevideodownloder.savevideos.models.Item;
import evmevex.freevideodownloder.savevideos.models.VideoVersion;

import java.io.File;

public final class StoryShareListener implements View.OnClickListener {
    // 0: share the downloaded file, otherwise: open it (or stream it when not downloaded)
    public final int action;
    public final Item itemModel;
    public final StoriesAdapter adapter;

    public StoryShareListener(Item item, StoriesAdapter storiesAdapter, int action) {
        this.action = action;
        this.itemModel = item;
        this.adapter = storiesAdapter;
    }

    @Override
    public final void onClick(View v) {
        Item item = this.itemModel;
        StoriesAdapter storiesAdapter = this.adapter;
        MyApplication.adCounter++;
        if (this.action != 0) {
            if (item.getMedia_type() == 2) {
                Intent intent;
                String path;
                // This check uses the same name the download writes, so a finished download plays
                // from disk without any network check.
                if (new File(storiesAdapter.storiesPath,
                        new StringBuilder("story_").append(item.getId()).append(".mp4").toString())
                        .exists()) {
                    intent = new Intent(storiesAdapter.context, VideoPlaysActivity.class);
                    // The path is joined with "/" by hand: for storiesPath "/x" and id 5 it gives
                    // "/x/story_5.mp4", the same file tested above.
                    path = storiesAdapter.storiesPath + "/story_" + item.getId() + ".mp4";
                } else {
                    if (!storiesAdapter.isNetworkAvailable()) {
                        Toast.makeText(storiesAdapter.context, "Check Internet Connection", 0).show();
                        return;
                    }
                    // These values go into static shared fields, not the intent, so any reader
                    // must use SharedValues; they keep their value until the next write.
                    androidx.activity.SharedValues.mediaFileName = new StringBuilder("story_").append(item.getId())
                            .append(".mp4").toString();
                    androidx.activity.SharedValues.mediaSource = "Insta";
                    intent = new Intent(storiesAdapter.context, VideoPlaysActivity.class);
                    path = ((VideoVersion) item.getVideo_versions().get(0)).getUrl();
                }
                // The same "path" extra carries either a local file path or a remote URL,
                // depending on the branch taken above.
                intent.putExtra("path", path);
                intent.addFlags(131072);
                intent.addFlags(65536);
                storiesAdapter.context.startActivity(intent);
                return;
            }
            Intent intent;
            String path;
            if (new File(storiesAdapter.storiesPath,
                    new StringBuilder("story_").append(item.getId()).append(".png").toString())
                    .exists()) {
                intent = new Intent(storiesAdapter.context, DownloadedImageActivity.class);
                path = storiesAdapter.storiesPath + "/story_" + item.getId() + ".png";
            } else {
                if (!storiesAdapter.isNetworkAvailable()) {
                    Toast.makeText(storiesAdapter.context, "Check Internet Connection", 0).show();
                    return;
                }
                // Image streaming sets only mediaFileName, not mediaSource.
                androidx.activity.SharedValues.mediaFileName = new StringBuilder("story_").append(item.getId())
                        .append(".png").toString();
                intent = new Intent(storiesAdapter.context, DownloadedImageActivity.class);
                path = ((Candidates) item.getImage_versions2().getCandidates().get(0)).getUrl();
            }
            intent.putExtra("path", path);
            // Only the image viewer gets the "check" extra with value "insta"; the video intent
            // has none.
            intent.putExtra("check", "insta");
            intent.addFlags(131072);
            intent.addFlags(65536);
            storiesAdapter.context.startActivity(intent);
            return;
        }
        File file;
        try {
            if (item.getMedia_type() == 2) {
                file = new File(storiesAdapter.storiesPath, "story_" + item.getId() + ".mp4");
            } else {
                file = new File(storiesAdapter.storiesPath, "story_" + item.getId() + ".png");
            }
            // Any exception from building the URI or starting the chooser is caught and printed,
            // and the tap then does nothing visible.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(androidx.activity.SharedValues.getMimeType(file.toString()));
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app; for example, package a.b gives a.b.provider.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(storiesAdapter.context, storiesAdapter.context.getPackageName() + ".provider", file));
            storiesAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
