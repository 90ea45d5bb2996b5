/*
 * Click handler for SavedStatusAdapter rows: kind 0 shares the saved file through a chooser, and
 * any other kind opens it in WhatsappImageViewActivity. Both read the item from the adapter's
 * static list at the holder's current adapter position rather than the bind-time tag, so a row
 * shifted by a delete still finds its own file. Sharing also bumps the ad counter and then calls
 * refreshState, unless the list is empty or the holder has no position.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.allactivity.WhatsappImageViewActivity;
import evmevex.freevideodownloder.savevideos.models.Status;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StatusShareListener implements View.OnClickListener {
  public final int kind;
  public final SavedStatusAdapter.StatusViewHolder holder;
  public final SavedStatusAdapter owner;

  public StatusShareListener(SavedStatusAdapter.StatusViewHolder statusViewHolder, SavedStatusAdapter adapter, int n) {
    kind = n;
    this.holder = statusViewHolder;
    this.owner = adapter;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      default: {
        SavedStatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        SavedStatusAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(statusViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ArrayList<Status> statuses = SavedStatusAdapter.statuses;
        Intrinsics.checkNotNull(statuses);
        // getAdapterPosition returns -1 while a row is being removed or is unbound; such clicks
        // are ignored.
        if (statuses.size() != 0 && statusViewHolder.getAdapterPosition() >= 0) {
          ArrayList<Status> statusList = SavedStatusAdapter.statuses;
          Intrinsics.checkNotNull(statusList);
          Object item = statusList.get(statusViewHolder.getAdapterPosition());
          Intrinsics.checkNotNullExpressionValue(item, "statusArrayList!![holder.adapterPosition]");
          Status status = (Status) item;
          adapter.mimeType = adapter.getMimeType(status.getFull_path());
          Intent intent = new Intent(adapter.context, WhatsappImageViewActivity.class);
          intent.putExtra("video", status.getFull_path());
          // The viewer gets the path, the type as text, the current position and fixed marker
          // extras.
          intent.putExtra("type", "" + status.getType());
          intent.putExtra("atype", "1");
          intent.putExtra("SAVED", true);
          intent.putExtra("pos", statusViewHolder.getAdapterPosition());
          intent.putExtra("del", "del");
          // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing viewer forward, and
          // 65536 is FLAG_ACTIVITY_NO_ANIMATION.
          intent.addFlags(131072);
          intent.addFlags(65536);
          adapter.context.startActivity(intent);
        }
        return;
      }
      case 0: {
        SavedStatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        SavedStatusAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(statusViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Counted before the checks, so even ignored clicks raise it.
        MyApplication.adCounter++;
        ArrayList<Status> statuses = SavedStatusAdapter.statuses;
        Intrinsics.checkNotNull(statuses);
        // break leaves the switch, so refreshState is skipped on this path.
        if (statuses.size() == 0 || statusViewHolder.getAdapterPosition() < 0) break;
        ArrayList<Status> statusList = SavedStatusAdapter.statuses;
        Intrinsics.checkNotNull(statusList);
        Object item = statusList.get(statusViewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "statusArrayList!![holder.adapterPosition]");
        Status status = (Status) item;
        // The type is stored in the adapter's shared field and also used for the share intent.
        String mimeType = adapter.mimeType = adapter.getMimeType(status.getFull_path());
        String fullPath = status.getFull_path();
        if (fullPath != null) {
          try {
            File file = new File(fullPath);
            if (file.exists()) {
              Intent intent = new Intent("android.intent.action.SEND");
              intent.setType(mimeType);
              // The URI is built under authority "<package>.provider". Any exception from here on
              // is printed and shown as the same failure message as a missing file.
              Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
              // The share text appends a store link built from this app's package name.
              intent.putExtra("android.intent.extra.TEXT", "Get more status with this app Download Now https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
              intent.putExtra("android.intent.extra.STREAM", uri);
              adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
              Toast.makeText(adapter.context, "Something went wrong...", 0).show();
            }
          }
          catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(adapter.context, "Something went wrong...", 0).show();
          }
        }
        // Runs after every share attempt that got past the position check, including a null path,
        // a missing file or a caught exception.
        adapter.refreshState();
      }
    }
  }
}
