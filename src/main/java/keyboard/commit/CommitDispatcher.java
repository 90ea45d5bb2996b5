/*
 * One callback class implementing eight listener interfaces; each call is forwarded to a handler
 * picked by the target and kind it was built with. onCommitContent turns content a keyboard
 * commits into a ContentInfoCompat and offers it to the target view, first requesting URI read
 * permission when the keyboard sets that flag. onProgress and execute branch on kind; onRefresh,
 * logEvent, onCancel, onSuccess and then each cast the target to one fixed type, so a dispatcher
 * built for one role throws ClassCastException if used in another.
 */
package keyboard.commit;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.OnCancelListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;

import app.status.ImageDownloadDialog;
import app.status.StoriesAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code kind} selects which target and action a callback serves.
 */
public final class CommitDispatcher implements
    InputConnectionCompat.OnCommitContentListener,
    SynchronizationGuard.CriticalSection,
    AnalyticsEventLogger,
    OnSuccessListener,
    Continuation,
    OnProgressListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnCancelListener {
  /**
   * Only onProgress and execute read kind; the other callbacks ignore it.
   */
  public final int kind;
  public final Object target;

  @Override
  public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int n, Bundle bundle) {
    // The target must be a View here; the result tells the caller whether the content was
    // consumed.
    View view = (View)this.target;
    int n2 = Build.VERSION.SDK_INT;
    boolean bl = n2 >= 25;
    boolean bl2 = false;
    // Bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION; on API 25 and up the permission is
    // requested before the URI is read, and a failed request rejects the content by returning
    // false.
    if (bl && (n & 1) != 0) {
      try {
        inputContentInfoCompat.requestPermission();
      }
      catch (Exception exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
        return bl2;
      }
      InputContentInfo inputContentInfo = (InputContentInfo)inputContentInfoCompat.unwrap();
      // The caller's bundle is copied rather than changed, and the raw InputContentInfo is added
      // under the androidx key for the receiving view.
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
    }
    ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
    // Source value 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
    ContentInfoCompat.Builder contentInfoBuilder = new ContentInfoCompat.Builder(clipData, 2);
    contentInfoBuilder.setLinkUri(inputContentInfoCompat.getLinkUri());
    contentInfoBuilder.setExtras(bundle);
    // performReceiveContent returns the part the view did not consume. Only null, meaning everything was
    // taken, counts as committed.
    if (ViewCompat.performReceiveContent(view, contentInfoBuilder.build()) == null) {
      bl2 = true;
    }
    return bl2;
  }

  @Override
  public final void onProgress(Progress progress) {
    switch (kind) {
      case 8: {
        ImageDownloadDialog imageDownloadDialog = (ImageDownloadDialog) target;
        Intrinsics.checkNotNullParameter(imageDownloadDialog, "this$0");
        Intrinsics.checkNotNullParameter(progress, "progress");
        // Percent is computed in whole numbers, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25,
        // shown as "Downloading...25%"; a totalBytes of zero throws ArithmeticException.
        long progress2 = (progress.currentBytes * 100) / progress.totalBytes;
        ProgressDialog progressDialog = imageDownloadDialog.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Downloading..." + progress2 + "%");
        return;
      }
      case 7: {
        StoriesAdapter storiesAdapter = (StoriesAdapter) target;
        Intrinsics.checkNotNullParameter(storiesAdapter, "this$0");
        Intrinsics.checkNotNullParameter(progress, "progress");
        // Same percent formula as kind 8, but the message goes to the stories adapter's progress
        // dialog.
        long progress3 = (progress.currentBytes * 100) / progress.totalBytes;
        ProgressDialog progressDialog2 = storiesAdapter.progressDialog;
        Intrinsics.checkNotNull(progressDialog2);
        progressDialog2.setMessage("Downloading..." + progress3 + "%");
        return;
      }
    }
    // Every kind other than 7 and 8 reports progress to DownloadedImageActivity.
    DownloadedImageActivity.onDownloadProgress((DownloadedImageActivity) this.target, progress);
  }

  /**
   * Target and kind must agree: kind picks the branch, and the target is cast to that branch's
   * type only when the callback runs.
   */
  public CommitDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onRefresh() {
    ActivityLoginAuth.handleLogin((ActivityLoginAuth) target);
  }

  /**
   * Runs under SynchronizationGuard: kind 2 cleans up the event store, kind 1 loads client
   * metrics, and any other kind goes to Uploader.
   */
  @Override
  public final Object execute() {
      switch (kind) {
          case 2:
              return ((EventStore) target).cleanUp();
          case 1:
              return ((ClientHealthMetricsStore) target).loadClientMetrics();
          default:
              return Uploader.i((Uploader) target);
      }
  }

  @Override
  public final void logEvent(String str, Bundle bundle) {
    // Forwards the event name and bundle unchanged to the proxy.
    AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) target, str, bundle);
  }

  @Override
  public final void onCancel() {
    VideoPlaysActivity.onDownloadFailed((VideoPlaysActivity) target);
  }

  @Override
  public final void onSuccess(Object obj) {
    // The success value is cast to Boolean, so this dispatcher only fits tasks whose result is a
    // Boolean.
    RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) obj);
  }

  @Override
  public final Object then(Task task) {
      // Returns whatever FirebaseRemoteConfig's handler produces for the finished task, which
      // becomes the chained task's result.
      return FirebaseRemoteConfig.i((FirebaseRemoteConfig) target, task);
  }
}
