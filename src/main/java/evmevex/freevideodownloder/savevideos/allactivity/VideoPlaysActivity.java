/*
 * Plays the video at the "path" intent extra and, for paths outside an "All Video Downloader/"
 * folder, offers a download button. onDownloadClick reads the file name and source from
 * SharedValues, picks a target folder, and passes the URL to downloadData, which runs
 * PRDownloader. The progressDialog field is shared between downloadData, the progress callback,
 * and the completion and error callbacks, which update its message or dismiss it. onPause releases
 * every JCVideoPlayer video.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import app.ui.clicks.ClickActionListener;
import keyboard.commit.CommitDispatcher;
import app.ui.ActionDispatcher;
import listeners.BackClickListener;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlaysActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created anew on each downloadData call and exposed through a getter and setter. The
     * callbacks null-check it before dismissing.
     */
    private ProgressDialog progressDialog;

    public VideoPlaysActivity() {
    }

    /**
     * Shows a "Downloading..." dialog, then starts a PRDownloader request that saves url to
     * directory/fileName. Progress goes through ActionDispatcher and cancel through
     * CommitDispatcher, each given this activity and index 11; the start and pause callbacks do
     * nothing. Completion and error both dismiss the dialog if it is showing, then toast the
     * result.
     */
    private final void downloadData(String url, String directory, String fileName) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading...");
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        // Not cancelable, so the user cannot dismiss it. In this class only onDownloadComplete and
        // onError close it.
        dialog.setCancelable(false);
        Dialog dialog2 = this.progressDialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.show();
        PRDownloader.download(url, directory, fileName).build().setOnStartOrResumeListener(() -> onDownloadStartOrResume()).setOnPauseListener(() -> onDownloadPause()).setOnCancelListener(new CommitDispatcher(this, 11)).setOnProgressListener(new ActionDispatcher(this, 11)).start(new OnDownloadListener() {
            public void onDownloadComplete() {
                // The try keeps a failed dismiss from stopping the completion toast.
                try {
                    if (VideoPlaysActivity.this.getProgressDialog() != null) {
                        Dialog progressDialog = VideoPlaysActivity.this.getProgressDialog();
                        Intrinsics.checkNotNull(progressDialog);
                        if (progressDialog.isShowing()) {
                            Dialog progressDialog2 = VideoPlaysActivity.this.getProgressDialog();
                            Intrinsics.checkNotNull(progressDialog2);
                            progressDialog2.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(VideoPlaysActivity.this, "Download completed", Toast.LENGTH_SHORT).show();
            }

            public void onError(com.downloader.Error error) {
                Intrinsics.checkNotNullParameter(error, "error");
                try {
                    if (VideoPlaysActivity.this.getProgressDialog() != null) {
                        Dialog progressDialog = VideoPlaysActivity.this.getProgressDialog();
                        Intrinsics.checkNotNull(progressDialog);
                        if (progressDialog.isShowing()) {
                            Dialog progressDialog2 = VideoPlaysActivity.this.getProgressDialog();
                            Intrinsics.checkNotNull(progressDialog2);
                            progressDialog2.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(VideoPlaysActivity.this, "Download Failed...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static final void onDownloadStartOrResume() {
    }

    private static final void onDownloadPause() {
    }

    /**
     * Reached through downloadCancelled. Shows the failure toast and does not touch
     * progressDialog.
     */
    public static final void onDownloadFailed(VideoPlaysActivity videoPlaysActivity) {
        Intrinsics.checkNotNullParameter(videoPlaysActivity, "this$0");
        Toast.makeText(videoPlaysActivity, "Download Failed...", Toast.LENGTH_SHORT).show();
    }

    private static final void onDownloadProgress(VideoPlaysActivity videoPlaysActivity, Progress progress) {
        Intrinsics.checkNotNullParameter(videoPlaysActivity, "this$0");
        Intrinsics.checkNotNullParameter(progress, "progress");
        // Whole percent, truncated by long division. For example, 1023 of 2048 bytes gives 102300
        // / 2048 = 49. A totalBytes of 0 throws ArithmeticException.
        long percent = (progress.currentBytes * 100) / progress.totalBytes;
        ProgressDialog progressDialog2 = videoPlaysActivity.progressDialog;
        Intrinsics.checkNotNull(progressDialog2);
        progressDialog2.setMessage("Downloading..." + percent + "%");
    }

    public static void progressUpdated(VideoPlaysActivity activity, Progress progress) {
        onDownloadProgress(activity, progress);
    }

    public static void downloadCancelled(VideoPlaysActivity activity) {
        onDownloadFailed(activity);
    }

    public static void backClicked(VideoPlaysActivity activity, View view) {
        onBackClick(activity, view);
    }

    public static void downloadStarted() {
        onDownloadStartOrResume();
    }

    public static void downloadClicked(VideoPlaysActivity activity, String s, View view) {
        onDownloadClick(activity, s, view);
    }

    public static void downloadPaused() {
        onDownloadPause();
    }

    
    private static final void onBackClick(VideoPlaysActivity videoPlaysActivity, View view) {
        Intrinsics.checkNotNullParameter(videoPlaysActivity, "this$0");
        MyApplication.adCounter++;
        videoPlaysActivity.onBackPressed();
    }

    
    /**
     * Needs SharedValues.mediaFileName to be set; when it is null the method only toasts
     * "Something went wrong". The folder under external storage /Download/All Video Downloader is
     * Facebook_Saver when mediaSource equals "fb", and Insta_Saver for any other value, including
     * null.
     */
    private static final void onDownloadClick(VideoPlaysActivity videoPlaysActivity, String url, View view) {
        Intrinsics.checkNotNullParameter(videoPlaysActivity, "this$0");
        MyApplication.adCounter++;
        if (androidx.activity.SharedValues.mediaFileName != null) {
            String directory = Intrinsics.areEqual(androidx.activity.SharedValues.mediaSource, "fb") ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver" : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver";
            // If a file of that name already exists in that folder, the user gets "Already
            // downloaded" and no download starts.
            if (!new File(directory + "/" + androidx.activity.SharedValues.mediaFileName).exists()) {
                try {
                    videoPlaysActivity.downloadData(url, directory, androidx.activity.SharedValues.mediaFileName);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                Toast.makeText(videoPlaysActivity, "Already downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(videoPlaysActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    /**
     * Wires the back button, then reads "path". A missing extra makes checkNotNull throw; the
     * catch below swallows it, leaving only the back button wired.
     */
    public final void init() {
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this, 3));
        try {
            String stringExtra = getIntent().getStringExtra("path");
            Intrinsics.checkNotNull(stringExtra);
            // A path already inside an "All Video Downloader/" folder hides the download button,
            // so a saved file is not offered for saving again.
            if (stringExtra.contains("All Video Downloader/")) {
                findViewById(R.id.download).setVisibility(View.GONE);
            } else {
                findViewById(R.id.download).setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(stringExtra)) {
                JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
                jCVideoPlayerStandard.setUp(stringExtra, 0, "");
                // Kind 1 is MINI_KIND. The extracted frame fills the thumbnail view while
                // startVideo begins playback.
                jCVideoPlayerStandard.thumbImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(stringExtra, 1));
                jCVideoPlayerStandard.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
            findViewById(R.id.download).setOnClickListener(new ClickActionListener(4, this, stringExtra));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // JCVideoPlayer.backPress() gets the key first, and the activity closes only when it
        // returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoplays);
        init();
    }

    /**
     * Stops and releases all players so playback does not continue once the screen leaves the
     * foreground.
     */
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    public final void setProgressDialog(ProgressDialog progressDialog2) {
        this.progressDialog = progressDialog2;
    }
}
