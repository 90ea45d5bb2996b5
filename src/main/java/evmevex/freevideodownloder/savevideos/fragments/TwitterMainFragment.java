package evmevex.freevideodownloder.savevideos.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DialogOptionClickListener;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.status.ItemClickListener;
import app.ui.ActionDispatcher;
import util.FileNameUtil;

/**
 * Twitter downloader, page 0 of TwitterPagerActivity: the tweet page of the entered link is loaded,
 * its video links (one per quality) are offered in a list, and the chosen one is downloaded with
 * PRDownloader into the Twitter folder that FragmentTwitterDownloads lists.
 */
public class TwitterMainFragment extends Fragment {

    public Context context;
    public EditText editText;
    public ClipboardManager clipboardManager;
    public TextView name;
    public ImageView mdownloadedimg, mimgplay;
    public CardView cardViewdialog;
    public LottieAnimationView animationView;
    public Dialog linkDialog, internetDialog, noVideoDialog;
    public String pathvideo = "";
    public String pastetext = "";
    public int downloadId;

    /**
     * Ends with a slash so that twitterDirectory + filename forms a path directly.
     */
    public final String twitterDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Twitter/";
    public final File TwitterShowDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Twitter");

    public TwitterMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter_main, container, false);
        init(view);
        createFileFolder();
        initViews(view);
        return view;
    }

    private void init(View view) {
        editText = view.findViewById(R.id.et_text);
        mdownloadedimg = view.findViewById(R.id.img);
        mimgplay = view.findViewById(R.id.play);
        name = view.findViewById(R.id.txtname);
        cardViewdialog = view.findViewById(R.id.dialog);
        animationView = view.findViewById(R.id.animationView);
        animationView.setAnimation("loading.json");
        animationView.playAnimation();
    }

    private void initViews(View view) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        view.findViewById(R.id.downloadbutton).setOnClickListener(new TwitterMainClickListener(this, 0));
        view.findViewById(R.id.tv_paste).setOnClickListener(new TwitterMainClickListener(this, 1));
        cardViewdialog.setOnClickListener(new TwitterMainClickListener(this, 2));
        view.findViewById(R.id.llShare).setOnClickListener(new TwitterMainActionClickListener(this, 0));
    }

    public static void onButtonClick(TwitterMainFragment fragment, View view) {
        fragment.onDownloadClick();
    }

    public static void onIconClick(TwitterMainFragment fragment, View view) {
        fragment.PasteText();
    }

    public static void onLayoutClick(TwitterMainFragment fragment, View view) {
        fragment.openDownloadedFile();
    }

    public static void onOptionClick(TwitterMainFragment fragment, View view) {
        fragment.shareDownloadedFile();
    }

    /** "Try again" of the no-internet dialog. */
    public static void onMenuClick(TwitterMainFragment fragment, View view) {
        if (fragment.isNetworkAvailable()) {
            fragment.internetDialog.dismiss();
            fragment.GetTwitterData();
        } else {
            Toast.makeText(fragment.context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /** OK of the "no video" dialog. */
    public static void onItemClick(TwitterMainFragment fragment, View view) {
        fragment.noVideoDialog.dismiss();
    }

    /** Close button of the link list. */
    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** Close and OK buttons of the alert. */
    public static void onDialogButtonClick(Dialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The download was cancelled from its progress dialog. */
    public static void onDownloadCancel(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    public static void updateVideoProgress(ProgressDialog progressDialog, Progress progress) {
        if (progress.totalBytes > 0) {
            progressDialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
        }
    }

    private void onDownloadClick() {
        MyApplication.adCounter++;
        String url = editText.getText().toString();
        if (url.equals("")) {
            Toast.makeText(context, getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            GetTwitterData();
        } else {
            Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches only when the network is up and the host is twitter.com or x.com; any other host
     * gets the alert.
     */
    private void GetTwitterData() {
        try {
            createFileFolder();
            if (!isNetworkAvailable()) {
                internet();
            } else if (isTwitterLink(editText.getText().toString())) {
                animationView.setVisibility(View.VISIBLE);
                new callGetTwitterData().execute(editText.getText().toString().trim());
            } else {
                Dialog_Alert("Please enter valid URL for download twitter videos, try different URL.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dialog_Alert("Please enter valid URL for download twitter videos, try different URL.");
        }
    }

    /** True for a link whose host is twitter.com or x.com (or one of x.com's subdomains). */
    private static boolean isTwitterLink(String link) {
        try {
            String host = new URL(link.trim()).getHost();
            return host.contains("twitter.com") || host.equals("x.com") || host.endsWith(".x.com");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Loads the tweet page with Jsoup on a background thread; each og:video tag is one quality of
     * the tweet's video.
     */
    public class callGetTwitterData extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... params) {
            try {
                return Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            animationView.setVisibility(View.GONE);
            ArrayList<String> links = new ArrayList<>();
            if (document != null) {
                for (Element meta : document.select("meta[property=\"og:video\"]")) {
                    if (!meta.attr("content").equals("")) {
                        links.add(meta.attr("content"));
                    }
                }
            }
            if (links.size() == 0) {
                NoVideo_Dialog();
            } else {
                Links_Dialog(links);
            }
        }
    }

    /** Lists the tweet's video links; a tap on one downloads it. */
    public void Links_Dialog(ArrayList<String> links) {
        linkDialog = new Dialog(context);
        linkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        linkDialog.setContentView(R.layout.dialog_twitter_links);
        linkDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = linkDialog.findViewById(R.id.rv_links);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new TwitterLinkAdapter(context, links, this));
        linkDialog.findViewById(R.id.btn_close).setOnClickListener(new DialogOptionClickListener(linkDialog, 4));
        linkDialog.show();
    }

    public void downloadVideo(String url) {
        String filename = FileNameUtil.getFileName(FileNameUtil.cleanUrl(url));
        if (new File(twitterDirectory + filename).exists()) {
            Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.strCancel), (dialog, which) -> PRDownloader.cancel(downloadId));
        ProgressDialogListener progressDialogListener = new ProgressDialogListener(progressDialog);
        downloadId = PRDownloader.download(url, twitterDirectory, filename)
                .build()
                .setOnStartOrResumeListener(progressDialogListener)
                .setOnCancelListener(progressDialogListener)
                .setOnProgressListener(new ActionDispatcher(progressDialog, 0))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressDialog.dismiss();
                        // Asks the media scanner to index the new file, so other apps can list it.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(twitterDirectory + filename))));
                        pathvideo = twitterDirectory + filename;
                        cardViewdialog.setVisibility(View.VISIBLE);
                        name.setText(filename);
                        mimgplay.setVisibility(View.VISIBLE);
                        Glide.with(context).load(pathvideo).into(mdownloadedimg);
                        // Clearing the field and the clipboard stops the next onResume from
                        // fetching the same link again.
                        editText.setText("");
                        clipboardManager.setText("");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progressDialog.dismiss();
                        Dialog_Alert("There is issue with this url please try different url.");
                    }
                });
    }

    private void openDownloadedFile() {
        MyApplication.adCounter++;
        if (!pathvideo.equals("")) {
            if (new File(pathvideo).exists()) {
                Intent intent = new Intent(context, VideoPlaysActivity.class);
                intent.putExtra("path", pathvideo);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void shareDownloadedFile() {
        MyApplication.adCounter++;
        if (!pathvideo.equals("")) {
            if (new File(pathvideo).exists()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(pathvideo)));
                startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Pastes the text captured in onResume; anything that is not a Twitter link brings up the
     * alert.
     */
    private void PasteText() {
        editText.setText("");
        if (isTwitterLink(pastetext)) {
            editText.setText(pastetext);
        } else {
            Dialog_Alert("Please enter valid URL for download twitter videos, try different URL.");
        }
    }

    public void Dialog_Alert(String text1) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.login).setVisibility(View.GONE);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogClickListener(dialog, 4));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogClickListener(dialog, 4));
        ((TextView) dialog.findViewById(R.id.text1)).setText(text1);
        dialog.show();
    }

    public void NoVideo_Dialog() {
        noVideoDialog = new Dialog(context);
        noVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noVideoDialog.setContentView(R.layout.noimage_downlaod_dialog);
        noVideoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noVideoDialog.setCancelable(false);
        noVideoDialog.findViewById(R.id.txtok).setOnClickListener(new TwitterMainActionClickListener(this, 2));
        noVideoDialog.show();
    }

    public void internet() {
        internetDialog = new Dialog(context);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        internetDialog.setContentView(R.layout.dialog_nointernetconnection);
        internetDialog.findViewById(R.id.tryagain).setOnClickListener(new TwitterMainActionClickListener(this, 1));
        internetDialog.show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void createFileFolder() {
        if (!TwitterShowDirectory.exists()) {
            TwitterShowDirectory.mkdirs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a copied Twitter link and starts fetching it
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    pastetext = primaryClip.getItemAt(0).coerceToText(context).toString();
                    if (!TextUtils.isEmpty(pastetext) && isTwitterLink(pastetext)) {
                        editText.setText(pastetext);
                        GetTwitterData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
        // The result card stays visible only while the last downloaded file still exists.
        if (!pathvideo.equals("")) {
            cardViewdialog.setVisibility(new File(pathvideo).exists() ? View.VISIBLE : View.GONE);
        }
    }

    /** The tweet's video links, one row each; a row tap (ItemClickListener kind 5) downloads it. */
    public static final class TwitterLinkAdapter extends RecyclerView.Adapter<TwitterLinkAdapter.LinkViewHolder> {
        public final Context context;
        public final ArrayList<String> links;
        public final TwitterMainFragment fragment;

        public TwitterLinkAdapter(Context context, ArrayList<String> links, TwitterMainFragment fragment) {
            this.context = context;
            this.links = links;
            this.fragment = fragment;
        }

        public static void handleClick(TwitterLinkAdapter adapter, int position, View view) {
            adapter.fragment.linkDialog.dismiss();
            adapter.fragment.downloadVideo(adapter.links.get(position));
        }

        @NonNull
        @Override
        public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_twitter_link, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
            holder.linkText.setText(FileNameUtil.cleanUrl(links.get(position)));
            holder.itemView.setOnClickListener(new ItemClickListener(position, 5, this));
        }

        @Override
        public int getItemCount() {
            return links.size();
        }

        public static final class LinkViewHolder extends RecyclerView.ViewHolder {
            public final TextView linkText;

            public LinkViewHolder(View view) {
                super(view);
                linkText = view.findViewById(R.id.txt_link);
            }
        }
    }
}
