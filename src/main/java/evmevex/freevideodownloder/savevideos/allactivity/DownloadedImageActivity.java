/*
 * Shows one image, given by the path extra, with back, share, repost and download actions.
 * onCreate stores the extra in strPath, and initView decides which controls show. Download hides
 * for paths under All Video Downloader, and share and repost hide when the check extra is insta.
 * initView then loads the image with Glide and wires the four click handlers. Share and repost
 * hand the file out through a FileProvider URI, while download fetches strPath with PRDownloader
 * behind a non-cancelable ProgressDialog whose message the progress callback updates.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.databinding.ToolShareBaseBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedImageActivity extends AppCompatActivity {
    private ToolShareBaseBinding binding;
    /**
     * Created afresh by each statusDownload call. The download callbacks check it for null before
     * dismissing it.
     */
    private ProgressDialog progressDialog;
    /**
     * Path or URL of the image. onCreate replaces it with the path extra, which is null if the
     * intent lacks one.
     */
    private String strPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolShareBaseBinding toolShareBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_downloadimage, null, false);
        Intrinsics.checkNotNullExpressionValue(toolShareBaseBinding, "inflate(layoutInflater)");
        this.binding = toolShareBaseBinding;
        if (toolShareBaseBinding != null) {
            setContentView(toolShareBaseBinding.getRoot());
            // Precondition: the launching intent carries a path extra. If it is missing, strPath
            // becomes null and checkNotNull in initView throws.
            String stringExtra = getIntent().getStringExtra("path");
            this.strPath = stringExtra;
            initView();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final void initView() {
        String str = this.strPath;
        Intrinsics.checkNotNull(str);
        // A path containing All Video Downloader anywhere counts as already saved, so download is
        // hidden. 8 is View.GONE and 0 is View.VISIBLE.
        if (str.contains("All Video Downloader")) {
            ToolShareBaseBinding toolShareBaseBinding = this.binding;
            if (toolShareBaseBinding != null) {
                toolShareBaseBinding.downloadButton.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ToolShareBaseBinding toolShareBaseBinding2 = this.binding;
            if (toolShareBaseBinding2 != null) {
                toolShareBaseBinding2.downloadButton.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        try {
            // areEqual is null-safe, so a missing check extra takes the else branch and shows both
            // share and repost.
            if (Intrinsics.areEqual(getIntent().getStringExtra("check"), "insta")) {
                ToolShareBaseBinding toolShareBaseBinding3 = this.binding;
                if (toolShareBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                toolShareBaseBinding3.repostLayout.setVisibility(8);
                ToolShareBaseBinding toolShareBaseBinding4 = this.binding;
                if (toolShareBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                toolShareBaseBinding4.shareLayout.setVisibility(8);
            } else {
                ToolShareBaseBinding toolShareBaseBinding5 = this.binding;
                if (toolShareBaseBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                toolShareBaseBinding5.shareLayout.setVisibility(0);
                ToolShareBaseBinding toolShareBaseBinding6 = this.binding;
                if (toolShareBaseBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                toolShareBaseBinding6.repostLayout.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Glide receives strPath unchanged. The same string is what share, repost and download use
        // later.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(this.strPath);
        ToolShareBaseBinding toolShareBaseBinding7 = this.binding;
        if (toolShareBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        requestBuilder.into(toolShareBaseBinding7.imageView);
        ToolShareBaseBinding toolShareBaseBinding8 = this.binding;
        if (toolShareBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolShareBaseBinding8.backButton.setOnClickListener(view -> onBackClick(this, view));
        ToolShareBaseBinding toolShareBaseBinding9 = this.binding;
        if (toolShareBaseBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolShareBaseBinding9.shareLayout.setOnClickListener(view -> onShareClick(this, view));
        ToolShareBaseBinding toolShareBaseBinding10 = this.binding;
        if (toolShareBaseBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolShareBaseBinding10.repostLayout.setOnClickListener(view -> onRepostClick(this, view));
        ToolShareBaseBinding toolShareBaseBinding11 = this.binding;
        if (toolShareBaseBinding11 != null) {
            toolShareBaseBinding11.downloadButton.setOnClickListener(view -> onDownloadClick(this, view));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    static final void onBackClick(DownloadedImageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyApplication.adCounter++;
        this$0.onBackPressed();
    }

    static final void onShareClick(DownloadedImageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyApplication.adCounter++;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // The MIME type is derived from the path by SharedValues.getMimeType.
            intent.setType(androidx.activity.SharedValues.getMimeType(this$0.strPath));
            String str = this$0.strPath;
            // The authority is the package name plus .provider and must match a FileProvider the
            // app declares. A file outside that provider's configured paths makes getUriForFile
            // throw, and the catch prints it.
            intent.putExtra("android.intent.extra.STREAM", str != null ? FileProvider.getUriForFile(this$0, this$0.getPackageName() + ".provider", new File(str)) : null);
            this$0.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final void onRepostClick(DownloadedImageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyApplication.adCounter++;
        // Like share, this passes a FileProvider URI for the file, with the type fixed to
        // image/jpeg.
        Intent intent = new Intent("android.intent.action.SEND");
        // Targets one app package, so no chooser appears. If that package is absent, startActivity
        // throws ActivityNotFoundException, which is caught below.
        intent.setPackage("com.whatsapp");
        intent.setType("image/jpeg");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI.
        intent.addFlags(1);
        try {
            Uri uriParse = FileProvider.getUriForFile(this$0, this$0.getPackageName() + ".provider", new File(this$0.strPath));
            intent.putExtra("android.intent.extra.STREAM", uriParse);
            this$0.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0, "Whatsapp have not been installed.", 0).show();
        } catch (IllegalArgumentException e) {
            // A path outside the FileProvider's folders (a URL) has no content URI.
            e.printStackTrace();
        }
    }

    static final void onDownloadClick(DownloadedImageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyApplication.adCounter++;
        // Saves into Download/All Video Downloader/Insta_Saver under the name SharedValues.mediaFileName.
        // Files saved there hide this button on a later visit.
        this$0.statusDownload(this$0.strPath, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver", androidx.activity.SharedValues.mediaFileName);
    }

    /**
     * Shows a non-cancelable dialog first, then starts PRDownloader with the URL, target folder
     * and file name. onDownloadComplete and onError dismiss the dialog.
     */
    private final void statusDownload(String statusUrl, String filepath, String filename) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading...");
        Dialog dialog2 = this.progressDialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.setCancelable(false);
        Dialog dialog3 = this.progressDialog;
        Intrinsics.checkNotNull(dialog3);
        dialog3.show();
        // The start and pause listeners do nothing. Cancel only shows the failure toast, and
        // progress rewrites the dialog message.
        PRDownloader.download(statusUrl, filepath, filename).build()
                .setOnStartOrResumeListener(() -> onDownloadStartOrResume())
                .setOnPauseListener(() -> onDownloadPause())
                .setOnCancelListener(() -> showDownloadFailed(this))
                .setOnProgressListener(progress -> onDownloadProgress(this, progress))
                .start(new OnDownloadListener() {
            @Override
            public void onError(com.downloader.Error error) {
                Intrinsics.checkNotNullParameter(error, "error");
                try {
                    if (DownloadedImageActivity.this.progressDialog != null) {
                        Dialog dialog4 = DownloadedImageActivity.this.progressDialog;
                        Intrinsics.checkNotNull(dialog4);
                        if (dialog4.isShowing()) {
                            Dialog dialog5 = DownloadedImageActivity.this.progressDialog;
                            Intrinsics.checkNotNull(dialog5);
                            dialog5.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(DownloadedImageActivity.this, "Download Failed...", 0).show();
            }

            @Override
            public void onDownloadComplete() {
                try {
                    if (DownloadedImageActivity.this.progressDialog != null) {
                        Dialog dialog4 = DownloadedImageActivity.this.progressDialog;
                        Intrinsics.checkNotNull(dialog4);
                        if (dialog4.isShowing()) {
                            Dialog dialog5 = DownloadedImageActivity.this.progressDialog;
                            Intrinsics.checkNotNull(dialog5);
                            dialog5.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(DownloadedImageActivity.this, "Download completed", 0).show();
            }
        });
    }

    // Starting or resuming a download needs no handling.
    private static final void onDownloadStartOrResume() {
    }

    // Pausing a download needs no handling.
    private static final void onDownloadPause() {
    }

    /**
     * Cancel handler. It shows the failure toast, and 0 is Toast.LENGTH_SHORT.
     */
    public static final void showDownloadFailed(DownloadedImageActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Toast.makeText(this$0, "Download Failed...", 0).show();
    }

    public static final void onDownloadProgress(DownloadedImageActivity this$0, Progress progress) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(progress, "progress");
        // Integer percentage, truncated. 512 of 2048 bytes gives 51200/2048 = 25, shown as
        // Downloading...25%. 1023 of 2048 gives 102300/2048, which truncates to 49.
        long j = (progress.currentBytes * 100) / progress.totalBytes;
        ProgressDialog progressDialog = this$0.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Downloading..." + j + '%');
    }
}
