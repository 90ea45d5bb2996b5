/*
 * Click handler with two modes fixed by the constructor: kind 1 hands the click to
 * PhotoCreationActivity.AllPhotosAdapter.shareImage, and kind 0 saves a status from StatusAdapter
 * into a fixed downloads folder. Saving skips files already there; on API levels above 29 it calls
 * saveToDownloads with the path as a URI string and asks the media scanner to index the copy, and
 * below that it calls copyRecursively. Both save branches show a toast and notify the adapter's
 * observers.
 */
package app.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.allactivity.PhotoCreationActivity;
import evmevex.freevideodownloder.savevideos.models.Status;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StatusClickAction implements View.OnClickListener {
  /**
   * In kind 1 this holds the photos adapter, in kind 0 the view holder; owner likewise holds the
   * activity or the status adapter.
   */
  public final Object holder;
  public final Object owner;
  public final int position;
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 1:
        PhotoCreationActivity.AllPhotosAdapter.shareImage((PhotoCreationActivity.AllPhotosAdapter) this.holder, this.position, (PhotoCreationActivity) this.owner, view);
        return;
    }
    StatusAdapter statusAdapter = (StatusAdapter) this.owner;
    int n = this.position;
    StatusAdapter.StatusViewHolder statusViewHolder = (StatusAdapter.StatusViewHolder) this.holder;
    Intrinsics.checkNotNullParameter(statusAdapter, "this$0");
    Intrinsics.checkNotNullParameter(statusViewHolder, "$holder");
    // The ad counter and the adapter's item-click callback run before any check, so clicks on
    // files already saved count too.
    MyApplication.adCounter++;
    statusAdapter.onItemClick.onMenuItemClickView();
    ArrayList<Status> modelStatuses = StatusAdapter.modelStatuses;
    Intrinsics.checkNotNull(modelStatuses);
    Object item = modelStatuses.get(n);
    Intrinsics.checkNotNullExpressionValue(item, "modelStatuses!![position]");
    Status status = (Status) item;
    File file = new File(status.getFull_path());
    // The check goes by file name only, e.g. "/x/abc.mp4" is looked for as "abc.mp4" in the target
    // folder.
    if (new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", file.getName()).exists()) {

      Toast.makeText(statusAdapter.context, "Exist", 0).show();

    } else if (Build.VERSION.SDK_INT > 29) {

      // The download button is hidden on this branch; the older branch hands the holder to
      // copyRecursively instead.
      statusViewHolder.binding.downloadButton.setVisibility(8);
      Toast.makeText(statusAdapter.context, "Status saved", 0).show();
      Context context = statusAdapter.context;
      String uriString = Uri.parse(status.getFull_path()).toString();
      Intrinsics.checkNotNullExpressionValue(uriString, "fromSingleUri(context, U\u2026          .uri.toString()");
      StatusAdapter.saveToDownloads(context, uriString);
      statusAdapter.notifyObservers();
      // The broadcast names the copy's expected path in the target folder, built from the same
      // file name.
      statusAdapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", file.getName()))));

    } else {
      StatusAdapter.copyRecursively(status.getFull_path(), "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", statusViewHolder);
      Toast.makeText(statusAdapter.context, "Status saved", 0).show();
      statusAdapter.notifyObservers();
    }
  }

  public StatusClickAction(PhotoCreationActivity photoCreationActivity, PhotoCreationActivity.AllPhotosAdapter allPhotosAdapter, int n) {
    kind = 1;
    this.owner = photoCreationActivity;
    this.holder = allPhotosAdapter;
    this.position = n;
  }

  public StatusClickAction(StatusAdapter statusAdapter, int n, StatusAdapter.StatusViewHolder statusViewHolder) {
    kind = 0;
    this.owner = statusAdapter;
    this.position = n;
    this.holder = statusViewHolder;
  }
}
