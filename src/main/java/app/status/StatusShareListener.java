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

/**
 * kind 0 shares the status file. Any other kind opens it in WhatsappImageViewActivity.
 */
public final class StatusShareListener implements View.OnClickListener {
  public final int kind;
  public final StatusAdapter2.StatusViewHolder holder;
  public final StatusAdapter2 owner;

  public StatusShareListener(StatusAdapter2.StatusViewHolder statusViewHolder, StatusAdapter2 statusAdapter2, int n) {
    kind = n;
    this.holder = statusViewHolder;
    this.owner = statusAdapter2;
  }

  @Override
  public final void onClick(View view) {
    // Because default is listed before case 0, every kind other than 0 opens the viewer.
    switch (kind) {
      default: {
        StatusAdapter2.StatusViewHolder statusViewHolder = this.holder;
        StatusAdapter2 statusAdapter2 = this.owner;
        Intrinsics.checkNotNullParameter(statusViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(statusAdapter2, "this$0");
        ArrayList<Status> statuses = StatusAdapter2.statuses;
        Intrinsics.checkNotNull(statuses);
        // Nothing is opened when the list is empty or the holder has no adapter position (-1).
        if (statuses.size() != 0 && statusViewHolder.getAdapterPosition() >= 0) {
          ArrayList<Status> statusList = StatusAdapter2.statuses;
          Intrinsics.checkNotNull(statusList);
          Object item = statusList.get(statusViewHolder.getAdapterPosition());
          Intrinsics.checkNotNullExpressionValue(item, "statusArrayList!![holder.adapterPosition]");
          Status status = (Status) item;
          statusAdapter2.mimeType = statusAdapter2.getMimeType(status.getFull_path());
          Intent intent = new Intent(statusAdapter2.context, WhatsappImageViewActivity.class);
          // The viewer receives the path, type and current adapter position. "pos" can differ from
          // the bound position if items moved.
          intent.putExtra("video", status.getFull_path());
          intent.putExtra("type", "" + status.getType());
          intent.putExtra("atype", "1");
          intent.putExtra("SAVED", true);
          intent.putExtra("pos", statusViewHolder.getAdapterPosition());
          intent.putExtra("del", "del");
          // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT and 65536 is FLAG_ACTIVITY_NO_ANIMATION. An
          // existing viewer is brought forward without an animation.
          intent.addFlags(131072);
          intent.addFlags(65536);
          statusAdapter2.context.startActivity(intent);
        }
        return;
      }
      case 0: {
        StatusAdapter2.StatusViewHolder statusViewHolder = this.holder;
        StatusAdapter2 statusAdapter2 = this.owner;
        Intrinsics.checkNotNullParameter(statusViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(statusAdapter2, "this$0");
        // The counter goes up before the list check, so it also counts clicks that share nothing.
        MyApplication.adCounter++;
        ArrayList<Status> statuses = StatusAdapter2.statuses;
        Intrinsics.checkNotNull(statuses);
        // break skips refreshState. A null path, a missing file or a thrown exception still reach
        // refreshState.
        if (statuses.size() == 0 || statusViewHolder.getAdapterPosition() < 0) break;
        ArrayList<Status> statusList = StatusAdapter2.statuses;
        Intrinsics.checkNotNull(statusList);
        Object item = statusList.get(statusViewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "statusArrayList!![holder.adapterPosition]");
        Status status = (Status) item;
        String mimeType = statusAdapter2.mimeType = statusAdapter2.getMimeType(status.getFull_path());
        String fullPath = status.getFull_path();
        if (fullPath != null) {
          try {
            File file = new File(fullPath);
            if (file.exists()) {
              Intent intent = new Intent("android.intent.action.SEND");
              intent.setType(mimeType);
              // The URI is built under authority "<package>.provider". Any exception from here on
              // is printed and shown as the same failure message as a missing file.
              Uri uri = FileProvider.getUriForFile(statusAdapter2.context, statusAdapter2.context.getPackageName() + ".provider", file);
              intent.putExtra("android.intent.extra.TEXT", "Get more status with this app Download Now https://play.google.com/store/apps/details?id=" + statusAdapter2.context.getPackageName());
              intent.putExtra("android.intent.extra.STREAM", uri);
              statusAdapter2.context.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
              Toast.makeText(statusAdapter2.context, "Something went wrong...", 0).show();
            }
          }
          catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(statusAdapter2.context, "Something went wrong...", 0).show();
          }
        }
        statusAdapter2.refreshState();
      }
    }
  }
}
