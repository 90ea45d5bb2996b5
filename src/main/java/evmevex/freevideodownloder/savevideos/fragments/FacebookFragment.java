/*
 * A fragment that takes a Facebook post link from the text box, the paste button or the clipboard
 * on resume, fetches the page with Jsoup on a background task and reads its og:video meta tag, or
 * its og:image tag when there is no video. For a video it opens a dialog to watch from the url,
 * save the video or save it under an .mp3 name. For an image it downloads straight away. Downloads
 * go through PRDownloader into the Facebook_Saver folder, and on completion a card shows the file,
 * which can then be opened or shared. The fields mlink and texts remember the last text acted on,
 * so a repeat of the same text does not restart a download or reopen an alert until the download
 * button clears them.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DialogOptionClickListener;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.ui.ActionDispatcher;
import app.ui.clicks.ClickActionListener;
import util.FileNameUtil;

/**
 * Holds its state in public fields so that listener classes created with this fragment can reach
 * it; every view field is filled in onCreateView, so other methods assume the view has been
 * created.
 */
public class FacebookFragment extends Fragment {

    /**
     * Set in onAttach and used for dialogs, Glide, system services and intents; it stays null
     * until the fragment is attached.
     */
    public Context context;
    /**
     * Full path of the last completed download, set in onDownloadComplete; while it is empty, the
     * open and share handlers do nothing and onResume leaves the card's visibility alone.
     */
    public String pathvideo = "";
    public EditText editText;
    public ClipboardManager clipboardManager;
    public TextView name;
    public ImageView mdownloadedimg, mimgplay;
    /**
     * The last link text that produced an invalid-url alert or the no-image dialog; a second
     * attempt with the same text returns without showing either again.
     */
    public String texts = "";
    public AlertDialog downloadDialog;
    public Dialog mdialog;
    public LottieAnimationView animationView;
    public Dialog dialog;
    public RoundCornerProgressBar cornerProgressBar;
    public TextView program;
    /**
     * Written by the background task's onPostExecute, from the og:video content or, failing that,
     * the og:image content.
     */
    public String videourl;
    /**
     * The last link text for which a save dialog was shown or an image download started; a later
     * fetch of the same text with the file still missing does nothing.
     */
    public String mlink="";

    /**
     * Ends with a slash because file names are joined to it by plain string concatenation; it
     * names the same folder as FacebookShowDirectory.
     */
    public final String fbDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/";

    public CardView cardViewdialog;
    /**
     * True while the no-internet dialog is showing, so repeated calls to internet() do not stack
     * dialogs.
     */
    public boolean mCheck = false;
    /**
     * Clipboard text captured in onResume; PasteText reads it rather than querying the clipboard
     * again.
     */
    public String pastetext = "";
    public final File FacebookShowDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver");

    public FacebookFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the context for later use by methods that run outside the view lifecycle callbacks,
     * such as the download callbacks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * init must run before initViews, because initViews attaches a listener to cardViewdialog,
     * which init looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        init(view);
        createFileFolder();
        initViews(view);
        return view;
    }

    /**
     * Looks up the views that other methods use and starts the loading animation; the fetch path
     * later shows and hides the animation view.
     */
    private void init(View view) {
        editText = view.findViewById(R.id.et_text);
        mdownloadedimg = view.findViewById(R.id.img);
        mimgplay = view.findViewById(R.id.play);
        name = view.findViewById(R.id.txtname);
        cardViewdialog = view.findViewById(R.id.dialog);
        cardViewdialog.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        animationView = view.findViewById(R.id.animationView);
        // Loads the animation from the app's assets by file name.
        animationView.setAnimation("loading.json");
        animationView.playAnimation();

    }

    /**
     * Takes the clipboard manager from the context stored in onAttach; onResume fetches it again.
     */
    private void initViews(View view) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Opens the last downloaded file with a matching viewer
        cardViewdialog.setOnClickListener(new FacebookFragmentMultiClickListener(this, 0));

        // The share row and the result card share one listener class and differ only by the index
        // passed to it.
        view.findViewById(R.id.llShare).setOnClickListener(new FacebookFragmentMultiClickListener(this, 1));

        // The download button and the paste label use another listener class, with index 0 and 1
        // respectively.
        view.findViewById(R.id.downloadbutton).setOnClickListener(new FacebookFragmentClickListener(this, 0));

        view.findViewById(R.id.tv_paste).setOnClickListener(new FacebookFragmentClickListener(this, 1));
    }


    /**
     * Fetches the post page off the main thread and chooses the branch from its Open Graph meta
     * tags: video first, then image, then the no-image dialog.
     */
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {
        /**
         * Stays null when the request fails, and that null reaches onPostExecute.
         */
        public Document facebookDoc;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and makes a plain Jsoup GET of the pasted link; an IOException
         * is printed and null is returned.
         */
        @Override
        public Document doInBackground(String... params) {
            try {
                facebookDoc = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return facebookDoc;
        }

        /**
         * Runs on the main thread. A null document, or a page without an og:video tag (Jsoup's
         * last() returns null on an empty selection), throws NullPointerException here, and the
         * flow then moves on to the image lookup below.
         */
        @Override
        public void onPostExecute(Document document) {

            try {
                // Uses the last matching tag when the page has several og:video entries.
                videourl = document.select("meta[property=\"og:video\"]").last().attr("content");
                // Jsoup's attr returns an empty string when the attribute is missing; that case
                // just hides the loader and goes no further, not even to the image lookup.
                if(videourl.equals("")){
                    animationView.setVisibility(View.GONE);
                    return;
                }
                // The local name comes from the url path, so a post whose file already exists is
                // detected before any dialog is shown.
                File file = new File(fbDirectory + getFilenameFromURL(videourl));
                try {

                    animationView.setVisibility(View.GONE);
                    // When mlink equals the current text, a dialog was already offered for it and
                    // nothing is shown again; otherwise mlink is updated first and then the
                    // watch/save dialog opens.
                    if (!file.exists()) {
                        if (!mlink.equals("")) {
                            if (mlink.equals(editText.getText().toString().trim())) {
                                return;
                            } else {
                                mlink = editText.getText().toString().trim();
                                Download_Video_Audio(videourl);
                            }
                        } else {
                            mlink = editText.getText().toString().trim();
                            Download_Video_Audio(videourl);
                        }

                    } else {
                        // The toast depends on SharedValues.facebookDownloadedToastShown. The download
                        // button clears it before each fetch and this sets it, so the message appears
                        // once per click.
                        if (!androidx.activity.SharedValues.facebookDownloadedToastShown) {
                            androidx.activity.SharedValues.facebookDownloadedToastShown = true;
                            Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    animationView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // This return keeps the image branch from running once a video url has been
                // handled; only the NullPointerException path falls through.
                return;
            } catch (NullPointerException e) {
            }

            // No video found in the page, fall back to its image
            try {
                // An image post, or a page whose video lookup threw. Any failure here, including a
                // null document, ends in the catch, which shows the no-image dialog.
                videourl = document.select("meta[property=\"og:image\"]").last().attr("content");
                // Turns a few percent-encoded characters back into their literal form before the
                // name is built, for example "%3A%2F%2F" becomes "://".
                String name = videourl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                String filenames = FileNameUtil.toFileName(FileNameUtil.normalizeUrl(name));
                final File file = new File(fbDirectory + filenames);
                animationView.setVisibility(View.GONE);
                // Uses the same mlink rule as the video branch, but downloads the image at once
                // without a dialog.
                if (!file.exists()) {
                    if (!mlink.equals("")) {
                        if (mlink.equals(editText.getText().toString().trim())) {
                            return;
                        } else {
                            mlink = editText.getText().toString().trim();
                            Download_IAV(videourl, filenames, "Image");
                        }
                    } else {
                        mlink = editText.getText().toString().trim();
                        Download_IAV(videourl, filenames, "Image");
                    }
                } else {
                    if (!androidx.activity.SharedValues.facebookDownloadedToastShown) {
                        androidx.activity.SharedValues.facebookDownloadedToastShown = true;
                        Toast.makeText(requireActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                // The no-image dialog is shown once per distinct text through texts, and is
                // skipped if the activity is finishing.
                e.printStackTrace();
                animationView.setVisibility(View.GONE);
                try {

                    if (!texts.equals("")) {
                        if (!texts.equals(editText.getText().toString().trim())) {
                            texts = editText.getText().toString().trim();
                            if (requireActivity().isFinishing()) {
                                return;
                            } else {
                                NoImage_Download_Dailog();
                            }
                        } else {
                            return;
                        }
                    } else {
                        texts = editText.getText().toString().trim();
                        if (requireActivity().isFinishing()) {
                            return;
                        }
                        NoImage_Download_Dailog();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Checks the typed text and starts the background fetch. Empty text returns silently. Text
     * that java.net.URL cannot parse (for example, one with no scheme) is caught and returns
     * silently as well. When there is no network, the no-internet dialog is shown instead.
     */
    private void GetFacebookData() {


        try {
            createFileFolder();
            // Ensures the save folder exists before any download can target it.
            if (editText.getText().toString().trim().equals("")) {
                return;
            }
            URL url = new URL(editText.getText().toString());

            String host = url.getHost();

            if (!isNetworkAvailable()) {
                internet();
                return;
            } else {
                if (host.contains("facebook.com") || host.contains("fb.watch")) {
                    {
                        animationView.setVisibility(View.VISIBLE);
                        // The untrimmed text is fetched, while the later comparisons against mlink
                        // and texts use the trimmed text.
                        new callGetFacebookData().execute(editText.getText().toString());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Reached only for a parseable url with a foreign host. The alert appears once for each
        // new text, because texts holds the last text alerted for.
        try {
            if (!texts.equals("")) {
                if (!texts.equals(editText.getText().toString().trim())) {
                    texts = editText.getText().toString().trim();
                    if (requireActivity().isFinishing()) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                texts = editText.getText().toString().trim();
                if (requireActivity().isFinishing()) {
                    return;
                }
            }
            Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
        } catch (Exception e) {
        }

    }


    /**
     * Builds the save-options dialog for a found video url and stores it in downloadDialog so that
     * the close, watch and save handlers can dismiss it.
     */
    public void Download_Video_Audio(String mUrl) {

        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_fb_videodown, null, false);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        // setCancelable(true) lets back or an outside tap close it without choosing an option.
        downloadDialog = alertDialog.create();

        ImageView btnClose = view.findViewById(R.id.btn_close);
        LinearLayout clWatch = view.findViewById(R.id.cl_watch);
        LinearLayout clSd = view.findViewById(R.id.cl_sd);
        LinearLayout clAudio = view.findViewById(R.id.cl_audio);

        // The index picks which action the shared listener runs; 2 closes this dialog.
        btnClose.setOnClickListener(new FacebookFragmentMultiClickListener(this, 2));

        // Plays the video straight from its url
        clWatch.setOnClickListener(new FacebookFragmentUrlClickListener(this, mUrl, 0));

        // Index 1 of the url listener goes through onLinkActionClick to saveVideo, which downloads
        // the video with the same name rules as the watch option.
        clSd.setOnClickListener(new FacebookFragmentUrlClickListener(this, mUrl, 1));

        // Saves the same url, with the same name rules as saveVideo, except that ".mp4" in the
        // name becomes ".mp3"; an existing file only gets the once-per-click toast.
        clAudio.setOnClickListener(v -> {
            try {
                if (downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = mUrl;
            // Links typed as fb.watch skip the percent-decoding; other links have the five escapes
            // replaced before the name is built.
            if (!editText.getText().toString().contains("fb.watch")) {
                url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            }
            String filename = FileNameUtil.toFileName(FileNameUtil.normalizeUrl(url)).replace(".mp4", ".mp3");
            if (!new File(fbDirectory + filename).exists()) {
                Download_IAV(url, filename, "Audio");
            } else if (!androidx.activity.SharedValues.facebookDownloadedToastShown) {
                androidx.activity.SharedValues.facebookDownloadedToastShown = true;
                Toast.makeText(requireActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
            }
        });

        // Shown last, after every option has its listener.
        try {
            if (downloadDialog != null) {
                if (!downloadDialog.isShowing()) {
                    downloadDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the user that the page had neither a video nor an image to save; it cannot be
     * cancelled, so only its OK button (listener index 3) closes it.
     */
    public void NoImage_Download_Dailog() {

        mdialog = new Dialog(context);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.setContentView(R.layout.noimage_downlaod_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mdialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.getWindow().setAttributes(layoutParams);
        // With cancel disabled, the dialog closes only through closeNoImageDialog.
        mdialog.setCancelable(false);
        TextView okbutton = mdialog.findViewById(R.id.txtok);
        // Index 3 reaches onItemClick and closeNoImageDialog.
        okbutton.setOnClickListener(new FacebookFragmentMultiClickListener(this, 3));
        try {
            // Skipped while the activity is finishing, because a dialog cannot be shown on a
            // window that is going away.
            if (!requireActivity().isFinishing() && mdialog != null) {
                if (!mdialog.isShowing()) {
                    mdialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-off alert with the given text; both the close and the OK buttons dismiss it. Any
     * failure while it is being built is printed instead of thrown, so callers can use it inside
     * error paths.
     */
    public void Dialog_Alert(String text1) {
        try {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);
            View close_btn = dialog.findViewById(R.id.close);
            // The close button uses the app-wide dialog listener, and the OK button uses a
            // separate one; both take the dialog to dismiss.
            close_btn.setOnClickListener(new DialogOptionClickListener(dialog, 2));
            TextView text = dialog.findViewById(R.id.text1);
            text.setText(text1);
            View okbutton = dialog.findViewById(R.id.ok_btn);
            okbutton.setOnClickListener(new DialogClickListener(dialog, 1));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a PRDownloader download of mUrl into the save folder under filename. For "Audio" and
     * "Image", and for "Video" only when the url contains ".mp4", the folder is created if needed
     * and any old file of that name is deleted first, so the download starts fresh. The completion
     * callback updates the result card and pathvideo.
     */
    public void Download_IAV(String mUrl, final String filename, String display) {

        // Starts as the Facebook_Saver folder, which the video branch keeps for a url without the
        // .mp4 text.
        String dirPath = FacebookShowDirectory.getAbsolutePath();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(root + "/Download/All Video Downloader/Facebook_Saver/");

        // The display value is compared without regard to case; any other value skips the folder
        // and delete steps and downloads into dirPath unchanged.
        if(display.equalsIgnoreCase("Video")){
            if (mUrl.contains(".mp4")) {
                if (!f.exists()) {
                    f.mkdir();
                }
                dirPath = f.getAbsolutePath();
                File file = new File(dirPath, filename);
                if (file.exists()) {
                    file.delete();
                }
            }
        }else if(display.equalsIgnoreCase("Audio")){
            if (!f.exists()) {
                f.mkdir();
            }
            dirPath = f.getAbsolutePath();
            File file = new File(dirPath, filename);
            if (file.exists()) {
                file.delete();
            }
        }else if(display.equalsIgnoreCase("Image")){
            if (!f.exists()) {
                f.mkdir();
            }
            dirPath = f.getAbsolutePath();
            File file = new File(dirPath, filename);
            if (file.exists()) {
                file.delete();
            }
        }

        // Pause and cancel do nothing. The start and progress listeners are separate classes
        // constructed with this fragment, and updateProgress below forwards a Progress to
        // showProgress.
        PRDownloader.download(mUrl, dirPath, filename)
                .build()
                .setOnStartOrResumeListener(new DownloadProgressListener(this))
                .setOnPauseListener(() -> {
                })
                .setOnCancelListener(() -> {
                })
                .setOnProgressListener(new ActionDispatcher(this, 12))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Asks the media scanner to index the new file so it appears in gallery
                        // and music apps.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fbDirectory + filename))));

                        // Shows the result card and closes the progress dialog that
                        // progDownloading stored in dialog.
                        cardViewdialog.setVisibility(View.VISIBLE);
                        try {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // pathvideo is rebuilt from fbDirectory and filename, which names the same
                        // folder as dirPath.
                        name.setText(new File(filename).getName());
                        pathvideo = fbDirectory + filename;


                        // The input box and clipboard are cleared only when the file is really
                        // there, so a successful link is not fetched again from the clipboard on
                        // the next resume.
                        try {
                            File f = new File(pathvideo);
                            if (f.exists()) {
                                editText.setText("");
                                clipboardManager.setText("");
                            }

                            // An .mp3 name gets a headphone icon, because Glide cannot make a
                            // thumbnail from audio; video and image files are loaded by path.
                            if (context != null) {
                                if (pathvideo.contains(".mp3")) {
                                    Glide.with(context).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(mdownloadedimg);
                                } else {
                                    Glide.with(context).load(pathvideo).into(mdownloadedimg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The play overlay appears only for names containing ".mp4", which is the
                        // same test openDownloadedFile uses to choose the video player.
                        if (new File(filename).getName().contains(".mp4")) {
                            mimgplay.setVisibility(View.VISIBLE);
                        } else {
                            mimgplay.setVisibility(View.GONE);
                        }
                    }

                    // Shows the url-problem alert, then closes the progress dialog, but only while
                    // the fragment is still added and its activity is not finishing.
                    @Override
                    public void onError(com.downloader.Error error) {
                        Dialog_Alert("There is issue with this url please try different url.");
                        if (!isDetached() && isAdded() && !requireActivity().isFinishing()) {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Creates the progress dialog in the dialog field and keeps its bar and label, which
     * showProgress fills. It does nothing when the context is null.
     */
    public void progDownloading() {

        if (context != null) {

            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_fb_download_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // showProgress checks cornerProgressBar for null, so progress events that come before
            // this dialog exists are ignored.
            cornerProgressBar = dialog.findViewById(R.id.seekbar);
            program = dialog.findViewById(R.id.tv_prog);
            if (!requireActivity().isFinishing() && dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }


    public String getFilenameFromURL(String mUrl) {
        try {
            return new File(new URL(mUrl).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // An unparsable url falls back to the current time in milliseconds, for example
            // "1700000000000.mp4".
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * mkdirs also creates the missing parent folders under Download; its boolean result is
     * ignored.
     */
    public void createFileFolder() {
        if (!FacebookShowDirectory.exists()) {
            FacebookShowDirectory.mkdirs();
        }
    }

    /**
     * Reports whether there is a connected active network, using the older NetworkInfo API.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the no-internet dialog, at most one at a time through mCheck. Its try-again button
     * retries the fetch, and back or any other dismissal clears mCheck.
     */
    public void internet() {
        try {
            if (!mCheck) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernetconnection);
                TextView btnTryagain = dialog.findViewById(R.id.tryagain);
                btnTryagain.setOnClickListener(new ClickActionListener(6, this, dialog));
                // Clears the guard however the dialog closes, so the next offline attempt can show
                // it again.
                dialog.setOnDismissListener(dialog1 -> mCheck = false);
                try {
                    if (!requireActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        mCheck = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Consumes the back key so that it only closes this dialog and does not reach the
                // activity.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {


                        try {
                            if (!requireActivity().isFinishing()) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                mCheck = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                    return false;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the input box from the clipboard text that onResume captured. It accepts only text
     * containing "facebook.com"; empty text or other text shows an alert instead.
     */
    private void PasteText() {
        try {
            editText.setText("");
            if (!pastetext.equals("")) {
                if (pastetext.contains("facebook.com")) {
                    editText.setText(pastetext);
                } else {
                    Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                }
            } else {
                Dialog_Alert("There is issue with this url please try different url.");
            }
        } catch (Exception e) {
            Dialog_Alert("There is issue with this url please try different url.");
            e.printStackTrace();
        }

    }


    /**
     * Reads the clipboard again on each resume, so a link copied in another app is fetched
     * automatically, and hides the result card if its file has been deleted meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Picks up a copied Facebook link and starts fetching it
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    // The plain-text read is replaced right after by coerceToText, which also
                    // turns non-text clips such as URIs into text.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        pastetext = primaryClip.getItemAt(0).getText().toString();
                    }
                    pastetext = primaryClip.getItemAt(0).coerceToText(context).toString();
                    // Accepts both facebook.com and fb.watch links here, then starts the same flow
                    // as a typed link, though without resetting mlink and texts.
                    if (!TextUtils.isEmpty(pastetext)
                            && (pastetext.contains("facebook.com") || pastetext.contains("fb.watch"))) {
                        editText.setText(pastetext);
                        GetFacebookData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);

        // A pathvideo whose file has gone hides the card, which keeps the open and share actions
        // from pointing at a missing file.
        try {
            if (!pathvideo.equals("")) {
                File f = new File(pathvideo);
                if (f.exists()) {
                    cardViewdialog.setVisibility(View.VISIBLE);
                } else {
                    cardViewdialog.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The clicks, through FacebookFragmentClickListener, FacebookFragmentMultiClickListener,
    // FacebookFragmentUrlClickListener, DialogOptionClickListener, DialogClickListener,
    // ClickActionListener and ActionDispatcher.
    public static void onButtonClick(FacebookFragment fragment, View view) {
        fragment.onDownloadClick(view);
    }

    /**
     * Forwards the paste label's click to onPasteClick.
     */
    public static void onIconClick(FacebookFragment fragment, View view) {
        fragment.onPasteClick(view);
    }

    /**
     * Forwards a click on the result card to openDownloadedFile.
     */
    public static void onOptionClick(FacebookFragment fragment, View view) {
        fragment.openDownloadedFile(view);
    }

    /**
     * Forwards the share row's click to shareDownloadedFile.
     */
    public static void onMenuClick(FacebookFragment fragment, View view) {
        fragment.shareDownloadedFile(view);
    }

    /**
     * Forwards the close button of the save-options dialog to closeDownloadDialog.
     */
    public static void onLayoutClick(FacebookFragment fragment, View view) {
        fragment.closeDownloadDialog(view);
    }

    /**
     * Forwards the OK button of the no-image dialog to closeNoImageDialog.
     */
    public static void onItemClick(FacebookFragment fragment, View view) {
        fragment.closeNoImageDialog(view);
    }

    /**
     * Forwards the watch option, with its video url, to watchVideo.
     */
    public static void onLinkClick(FacebookFragment fragment, String url, View view) {
        fragment.watchVideo(url, view);
    }

    /**
     * Forwards the save option, with its video url, to saveVideo.
     */
    public static void onLinkActionClick(FacebookFragment fragment, String url, View view) {
        fragment.saveVideo(url, view);
    }

    /**
     * Forwards the try-again button of the no-internet dialog, with that dialog, to
     * onTryAgainClick.
     */
    public static void retryConnection(FacebookFragment fragment, Dialog dialog, View view) {
        fragment.onTryAgainClick(dialog, view);
    }

    /**
     * Passes each PRDownloader progress event to showProgress.
     */
    public static void updateProgress(FacebookFragment fragment, Progress progress) {
        fragment.showProgress(progress);
    }

    /**
     * Chooses a viewer from the name in pathvideo: ".mp4" opens the video player, ".mp3" opens an
     * external audio app and anything else opens the image viewer. A missing file shows "Data
     * Deleted.", and an empty path does nothing.
     */
    private void openDownloadedFile(View v) {
            MyApplication.clickCount++;
            if (!pathvideo.equals("")) {
                if (new File(pathvideo).exists()) {
                    Intent intent;
                    if (pathvideo.contains(".mp4")) {
                        intent = new Intent(context, VideoPlaysActivity.class);
                        intent.putExtra("path", pathvideo);
                    } else {
                        if (pathvideo.contains(".mp3")) {
                            try {
                                Intent audioIntent = new Intent();
                                audioIntent.setAction(Intent.ACTION_VIEW);
                                File file = new File(pathvideo);
                                // Audio is handed to another app through a FileProvider uri whose
                                // authority is the package name plus ".provider", with read
                                // permission granted for that uri.
                                audioIntent.setDataAndType(FileProvider.getUriForFile(context,
                                        requireActivity().getPackageName() + ".provider", file), "audio/*");
                                audioIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(audioIntent);
                                return;
                            } catch (Exception e) {
                                Toast.makeText(requireActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                                return;
                            }
                        }
                        // Images go to the image viewer, which also receives the extra "check"
                        // with the value "wp".
                        intent = new Intent(context, DownloadedImageActivity.class);
                        intent.putExtra("path", pathvideo);
                        intent.putExtra("check", "wp");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
    }

    /**
     * Sends the downloaded file to a share chooser through the same FileProvider authority, with
     * the MIME type worked out from the path by SharedValues.getMimeType.
     */
    private void shareDownloadedFile(View v) {
            MyApplication.clickCount++;
            try {
                if (!pathvideo.equals("")) {
                    if (new File(pathvideo).exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(androidx.activity.SharedValues.getMimeType(pathvideo));
                        File file = new File(pathvideo);
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Main entry for a typed link. Empty text and text that Patterns.WEB_URL rejects each get
     * their own toast. A valid link resets the dedup markers first, so every click retries even
     * with unchanged text.
     */
    private void onDownloadClick(View v) {
            MyApplication.clickCount++;
            String url = editText.getText().toString();
            if (url.equals("")) {
                Toast.makeText(context, getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
            } else if (Patterns.WEB_URL.matcher(url).matches()) {
                // Clearing this flag lets the "Already downloaded" toast appear again for this
                // click.
                androidx.activity.SharedValues.facebookDownloadedToastShown = false;
                texts = "";
                mlink = "";
                GetFacebookData();
            } else {
                Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Counts the click, then fills the input box from the saved clipboard text.
     */
    private void onPasteClick(View v) {
            MyApplication.clickCount++;
            PasteText();
    }

    /**
     * The click is counted only when the save-options dialog was really open and got closed.
     */
    private void closeDownloadDialog(View v) {
            try {
                if (downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        MyApplication.clickCount++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Closes the save-options dialog and streams the video url in the player. SharedValues is
     * given the file name the url would map to and the source tag "fb".
     */
    private void watchVideo(String mUrl, View v) {
            try {
                if (downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = mUrl;
            if (!editText.getText().toString().contains("fb.watch")) {
                url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            }
            // The name follows the same rule that saveVideo uses to build its file name.
            androidx.activity.SharedValues.mediaFileName = FileNameUtil.toFileName(FileNameUtil.normalizeUrl(url));
            androidx.activity.SharedValues.mediaSource = "fb";
            Intent intent = new Intent(context, VideoPlaysActivity.class);
            intent.putExtra("path", url);
            context.startActivity(intent);
    }

    /**
     * Downloads the chosen video unless a file with the derived name already exists, in which case
     * it shows the once-per-click toast.
     */
    private void saveVideo(String mUrl, View v) {
            try {
                if (downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = mUrl;
            if (!editText.getText().toString().contains("fb.watch")) {
                url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            }
            String filename = FileNameUtil.toFileName(FileNameUtil.normalizeUrl(url));
            if (!new File(fbDirectory + filename).exists()) {
                Download_IAV(url, filename, "Video");
            } else if (!androidx.activity.SharedValues.facebookDownloadedToastShown) {
                androidx.activity.SharedValues.facebookDownloadedToastShown = true;
                Toast.makeText(requireActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Closes the no-image dialog unless the activity is finishing.
     */
    private void closeNoImageDialog(View v) {
            try {
                if (!requireActivity().isFinishing()) {
                    if (mdialog != null && mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void onDialogCloseClick(Dialog dialog, View v) {
        onDialogButtonClick(dialog, v);
    }

    /**
     * Dismisses a dialog passed in by a listener, and counts the click only when the dialog was
     * showing.
     */
    public static void onDialogButtonClick(Dialog dialog, View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    MyApplication.clickCount++;
                }
    }

    /**
     * Turns bytes into a whole percentage. For example, 512000 of 2048000 bytes gives 51200000 /
     * 2048000 = 25, shown as "25%". Multiplying before dividing keeps the integer result from
     * dropping to zero.
     */
    private void showProgress(Progress progress) {
                    long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
                    if (cornerProgressBar != null) {
                        cornerProgressBar.setProgress((int) progressPercent);
                        program.setText(progressPercent + "%");
                    }
    }

    /**
     * Retries the fetch only when a network is now available, then closes the no-internet dialog;
     * when still offline, it leaves the dialog open and shows a toast.
     */
    private void onTryAgainClick(Dialog dialog, View v) {
                    if (isNetworkAvailable()) {
                        GetFacebookData();
                        try {
                            if (!requireActivity().isFinishing() && dialog.isShowing()) {
                                dialog.dismiss();
                                MyApplication.clickCount++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(requireActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
    }

    /**
     * Supplies empty creation extras for view models created with this fragment's default factory,
     * so no arguments are passed to them.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
