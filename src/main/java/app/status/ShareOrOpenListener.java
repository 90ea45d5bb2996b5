/*
 * Handles the share and open buttons of a story row by branching on a kind code fixed at
 * construction. Both kinds locate the item's local file as folderPath plus "story_" plus its
 * fileName. Kind 0 shares that file as a FileProvider content URI through a chooser. Any other
 * kind opens the video player when the name contains ".mp4" and the image viewer otherwise. It
 * passes the local path if the file exists, and falls back to the item's remote url only when the
 * device is connected.
 */
package app.status;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.stories.MediaItem;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/* Kind 0 shares the downloaded story file, any other kind opens the story locally or from its url. */
public final class ShareOrOpenListener implements View.OnClickListener {
    /**
     * 0 selects share; any other value selects open.
     */
    public final int kind;
    public final ImageDownloadDialog adapter;
    public final int position;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final ImageDownloadDialog imageDownloadDialog = this.adapter;
                int n = this.position;
                Intrinsics.checkNotNullParameter(imageDownloadDialog, "this$0");
                try {
                    final String folderPath = imageDownloadDialog.folderPath;
                    final ArrayList<MediaItem> items = imageDownloadDialog.items;
                    Intrinsics.checkNotNull(items);
                    final StringBuilder sb = new StringBuilder();
                    sb.append("story_");
                    sb.append(items.get(n).fileName);
                    final File file = new File(folderPath, sb.toString());
                    String mimeTypeFromExtension;
                    // The extension is read from the end of this string, e.g. a name ending in
                    // "story_a.jpg" gives "jpg" and MimeTypeMap maps that to image/jpeg.
                    final String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(imageDownloadDialog.folderPath + "story_" + imageDownloadDialog.items.get(n).fileName);
                    if (fileExtensionFromUrl != null) {
                        mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                    }
                    else {
                        // When no extension is found, the type stays null and is passed to setType
                        // as it is.
                        mimeTypeFromExtension = null;
                    }
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(mimeTypeFromExtension);
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider the app declares with a path covering folderPath, or
                    // getUriForFile throws.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(imageDownloadDialog.context, imageDownloadDialog.context.getPackageName() + ".provider", file));
                    imageDownloadDialog.context.startActivity(Intent.createChooser(intent, "Share via"));
                }
                catch (Exception ex) {
                    // Any exception, such as an unmatched authority or a null items list, is
                    // printed and nothing is shared.
                    ex.printStackTrace();
                }
                return;
            default:
                final ImageDownloadDialog imageDownloadDialog2 = this.adapter;
                final int n2 = this.position;
                Intrinsics.checkNotNullParameter(imageDownloadDialog2, "this$0");
                final ArrayList<MediaItem> items2 = imageDownloadDialog2.items;
                Intrinsics.checkNotNull(items2);
                final String fileName = items2.get(n2).fileName;
                // This throws if the item's fileName is null, before any file check.
                Intrinsics.checkNotNullExpressionValue(fileName, "storyItemModelList!![position].fileName");
                // When the name contains ".mp4", the video player is used. Otherwise the
                // image viewer is used.
                if (fileName.contains(".mp4")) {
                    final String folderPath2 = imageDownloadDialog2.folderPath;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("story_");
                    final ArrayList<MediaItem> items3 = imageDownloadDialog2.items;
                    Intrinsics.checkNotNull(items3);
                    sb2.append(items3.get(n2).fileName);
                    // A local copy is preferred, e.g. folderPath "/d" and fileName "v.mp4" check
                    // /d/story_v.mp4.
                    if (new File(folderPath2, sb2.toString()).exists()) {
                        final String folderPath3 = imageDownloadDialog2.folderPath;
                        final ArrayList<MediaItem> items4 = imageDownloadDialog2.items;
                        Intrinsics.checkNotNull(items4);
                        sb2 = new StringBuilder();
                        // The path extra adds its own "/", so it matches the checked file only
                        // when folderPath has no trailing slash.
                        sb2.append("/story_");
                        sb2.append(items4.get(n2).fileName);
                        final String string = sb2.toString();
                        final Intent intent2 = new Intent(imageDownloadDialog2.context, VideoPlaysActivity.class);
                        sb2 = new StringBuilder();
                        sb2.append(folderPath3);
                        sb2.append(string);
                        intent2.putExtra("path", sb2.toString());
                        imageDownloadDialog2.context.startActivity(intent2);
                        return;
                    }
                    // With no local copy and no connection, only a toast appears and nothing
                    // opens.
                    if (!imageDownloadDialog2.isConnected()) {
                        Toast.makeText(imageDownloadDialog2.context, "Check Internet Connection", 0).show();
                        return;
                    }
                    final Intent intent3 = new Intent(imageDownloadDialog2.context, VideoPlaysActivity.class);
                    final ArrayList<MediaItem> items5 = imageDownloadDialog2.items;
                    Intrinsics.checkNotNull(items5);
                    final String url = items5.get(n2).url;
                    // The remote url goes in the same "path" extra, so the player receives either
                    // a file path or a url.
                    intent3.putExtra("path", url);
                    imageDownloadDialog2.context.startActivity(intent3);
                }
                else {
                    final String folderPath4 = imageDownloadDialog2.folderPath;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("story_");
                    final ArrayList<MediaItem> items6 = imageDownloadDialog2.items;
                    Intrinsics.checkNotNull(items6);
                    sb3.append(items6.get(n2).fileName);
                    // Same local-first order as the video branch: existing file, then connectivity
                    // check, then url.
                    if (new File(folderPath4, sb3.toString()).exists()) {
                        final String folderPath5 = imageDownloadDialog2.folderPath;
                        final ArrayList<MediaItem> items7 = imageDownloadDialog2.items;
                        Intrinsics.checkNotNull(items7);
                        sb3 = new StringBuilder();
                        sb3.append("/story_");
                        sb3.append(items7.get(n2).fileName);
                        final String string2 = sb3.toString();
                        final Intent intent4 = new Intent(imageDownloadDialog2.context, DownloadedImageActivity.class);
                        sb3 = new StringBuilder();
                        sb3.append(folderPath5);
                        sb3.append(string2);
                        intent4.putExtra("path", sb3.toString());
                        // The image viewer gets "check" set to "insta" in both the local and the
                        // remote case.
                        intent4.putExtra("check", "insta");
                        imageDownloadDialog2.context.startActivity(intent4);
                        return;
                    }
                    // As with video, an item that is not stored locally needs a connection to be
                    // viewed.
                    if (!imageDownloadDialog2.isConnected()) {
                        Toast.makeText(imageDownloadDialog2.context, "Check Internet Connection", 0).show();
                        return;
                    }
                    final Intent intent5 = new Intent(imageDownloadDialog2.context, DownloadedImageActivity.class);
                    final ArrayList<MediaItem> items8 = imageDownloadDialog2.items;
                    Intrinsics.checkNotNull(items8);
                    final String url2 = items8.get(n2).url;
                    // The url replaces the local path here, while "check" stays the same.
                    intent5.putExtra("path", url2);
                    intent5.putExtra("check", "insta");
                    imageDownloadDialog2.context.startActivity(intent5);
                }
                return;
        }
    }

    public ShareOrOpenListener(final ImageDownloadDialog adapter, final int position, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}
