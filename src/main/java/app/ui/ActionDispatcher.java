/*
 * Routes many unrelated callbacks through one class. Each instance holds a target object and a
 * kind, and whichever interface method the caller invokes casts target to the type that method
 * expects and passes it to a static helper. Only then(Task), the SuccessContinuation then,
 * onProgress and onRefresh look at kind; the others ignore it. Calling a method whose expected
 * target type differs from the stored one throws ClassCastException.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.OnCancelListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.fragments.FacebookFragment;
import evmevex.freevideodownloder.savevideos.fragments.TwitterMainFragment;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_HomeActivity;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_SubCategoryActivity;

import java.util.concurrent.CountDownLatch;

public final class ActionDispatcher implements SynchronizationGuard.CriticalSection, AccessibilityViewCommand, Deferred.DeferredHandler, Continuation, OnFailureListener, SuccessContinuation, OnCancelListener, OnProgressListener, SwipeRefreshLayout.OnRefreshListener {
    // selects which target and callback this instance serves
    public final int kind;
    /**
     * Its runtime type must match the callback this instance is used for, as given at each method.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind; target must be a WorkInitializer.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return WorkInitializer.a((WorkInitializer) this.target);
    }

    /**
     * Ignores kind and returns whatever BottomSheetDragHandleView.c reports as the command's
     * result.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view, arguments);
    }

    /**
     * Ignores kind; target must be a CrashlyticsNativeComponentDeferredProxy, which is handed the
     * provider.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 4 needs a SessionReportingCoordinator target and kind 5 a CountDownLatch. Any other
        // kind needs a Task, which FirebaseRemoteConfig.h receives together with the finished
        // task.
        switch (this.kind) {
            case 4:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
            case 5:
                return Utils.c((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.target, task);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Ignores kind; target must be a RemoteConfigManager.
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }

    /**
     * Differs from then(Task) only by parameter type, so which one runs depends on whether the
     * instance was registered as a Continuation or a SuccessContinuation.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Kind 8 needs a FirebaseRemoteConfig target and a Void result; any other kind needs a
        // FetchResponse target and a ConfigContainer result.
        switch (this.kind) {
            case 8:
                return FirebaseRemoteConfig.f((FirebaseRemoteConfig) this.target, (Void) obj);
            default:
                return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
        }
    }

    @Override // com.downloader.OnCancelListener
    public final void onCancel() {
        // Ignores kind, so a cancelled download on any instance reaches
        // DownloadedImageActivity.showDownloadFailed.
        DownloadedImageActivity.showDownloadFailed((DownloadedImageActivity) this.target);
    }

    @Override // com.downloader.OnProgressListener
    public final void onProgress(Progress progress) {
        // Kind 11 needs a VideoPlaysActivity target and kind 12 a FacebookFragment; every other
        // kind needs a ProgressDialog.
        switch (this.kind) {
            case 11:
                VideoPlaysActivity.progressUpdated((VideoPlaysActivity) this.target, progress);
                return;
            case 12:
                FacebookFragment.updateProgress((FacebookFragment) this.target, progress);
                return;
            default:
                TwitterMainFragment.updateVideoProgress((ProgressDialog) this.target, progress);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Kind 14 needs a HashTag_HomeActivity target; any other kind needs a
        // HashTag_SubCategoryActivity.
        switch (this.kind) {
            case 14:
                HashTag_HomeActivity.onRefreshRequested((HashTag_HomeActivity) this.target);
                return;
            default:
                HashTag_SubCategoryActivity.handleRefresh((HashTag_SubCategoryActivity) this.target);
                return;
        }
    }
}
