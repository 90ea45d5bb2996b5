/*
 * Lets the user paste a Facebook post link, or picks one up from the clipboard, then reads the
 * post page for video or image addresses and downloads the chosen file into the Facebook_Saver
 * folder, where it can then be opened or shared. A lookup starts from the download button, the
 * clipboard check in onResume or the no-internet retry, passes through GetFacebookData into the
 * CallGEtFBURL task, and ends in the SD/HD choice dialog, a direct image download or a login
 * prompt. Download_ImageORVideo runs PRDownloader, feeds the progress dialog from
 * DialogDownloading through updateProgress, and on completion records FBVideoPath for the open,
 * share and resume logic. When the user is logged in, a story strip is filled from PrefsStore
 * through StoriesFetcher, and a tapped story's media comes back over EventBus into onComplete,
 * which needs the EventBus registration made in FindIdsCall.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DialogButtonListener;
import evmevex.freevideodownloder.savevideos.allactivity.DialogKeyListener;
import evmevex.freevideodownloder.savevideos.allactivity.DialogOptionClickListener;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.MainLoginScreen;
import evmevex.freevideodownloder.savevideos.allactivity.SplashActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.listeners.StoryClickListener;
import app.stories.FbFunctions;
import app.stories.MediaItem;
import app.stories.PrefsStore;
import app.stories.StoriesFetcher;
import app.status.FbStoryAdapter;
import app.status.ImageDownloadDialog;
import util.FileNameUtil;

/**
 * The fragment is also the StoryClickListener handed to its FbStoryAdapter, so a tap on an item in
 * the story strip comes back here as StoryClick.
 */
public class Downloader_Facebook_Fragment extends Fragment implements StoryClickListener {

    public LinearLayout storyll;
    public ImageView mImgPlay, mImgDownloaded;
    public CardView mdialog;
    /**
     * Set in onAttach and used in place of requireContext across the class; it is null before
     * attach, which DialogDownloading and DialogNoInternet check before building a dialog.
     */
    public Context context;
    public ClipboardManager manager;
    /**
     * Full path of the last completed download, written in onDownloadComplete; while it is empty,
     * open, share and the result-card check in onResume do nothing.
     */
    public String FBVideoPath = "";
    /**
     * Last input text for which GetFacebookData showed the invalid-URL alert; the same text again
     * shows no second alert until onDownloadUrlClick resets this to empty.
     */
    public String mFBGetText = "";
    /**
     * Last post link for which an image download was started in onPostExecute; the same link is
     * not downloaded again until onDownloadUrlClick clears it.
     */
    public String mFBLink = "";
    /**
     * Progress dialog made by the latest DialogDownloading call; updateProgress writes into its
     * views, and both download completion and download error dismiss it.
     */
    public Dialog dialog1;
    /**
     * Ends with a slash because it is joined directly to bare file names, e.g. filePath +
     * "clip.mp4" gives a path inside Facebook_Saver.
     */
    public final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/";
    public TextView mTxtName, mTxtProg;
    public RoundCornerProgressBar cornerProgressBar;
    public LottieAnimationView animationView;
    public EditText editText;


    public FbStoryAdapter storyAdapter;

    public PrefsStore pref;
    public RecyclerView RVStoryList, RVUserStories;

    public TextView txt_nodata;
    public ProgressBar pr_loading_bar;
    public Switch SwitchLoginfb;

    /**
     * True while the no-internet dialog is showing, so that DialogNoInternet does not stack a
     * second copy; the dismiss and back-key handlers set it false again.
     */
    public boolean mcheck = false;
    /**
     * Text last read from the clipboard by onResume; PasteText copies it into the input only when
     * it contains facebook.com or fb.watch.
     */
    public String mtexttopaste = "";
    /**
     * The same folder as filePath without the trailing slash, used by CreateFolder to make it on
     * demand.
     */
    public final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver");
    /**
     * The "rate" preferences file; its "link" key holds the link saved just before the login sheet
     * was shown, which the clipboard check in onResume compares against.
     */
    public SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    public List<FbStoryModel> StoryUsersList = new ArrayList<>();
    public StoriesFetcher storyHandeler;
    public FbFunctions functions;
    /**
     * False until a story is tapped; onComplete renders story media only while this is true.
     */
    public boolean LoadStory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_downlaoder, container, false);
        // FindIdsCall must run before Clicks, because Clicks attaches a listener to mdialog and
        // reads context-based services that FindIdsCall's lookups rely on being in place.
        FindIdsCall(view);
        CreateFolder();
        Clicks(view);
        LoginAndStories(view);
        return view;
    }

    public void CreateFolder() {
        // mkdirs also creates the missing Download and All Video Downloader parent folders in one
        // call.
        if (!file.exists())
            file.mkdirs();
    }

    private void FindIdsCall(View view) {
        // Registration happens per view creation and is paired with the unregister in
        // onDestroyView, so a recreated view registers once again.
        EventBus.getDefault().register(this);
        mSharedPreferences = requireActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        pref = new PrefsStore(context);
        functions = new FbFunctions(context);
        // StoriesFetcher is handed loadSavedStories as its callback, so it can have the fragment
        // reload the strip from PrefsStore.
        storyHandeler = new StoriesFetcher(context, () -> loadSavedStories());
        SwitchLoginfb = view.findViewById(R.id.SwitchLoginfb);
        storyll = view.findViewById(R.id.storyll);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        pr_loading_bar = view.findViewById(R.id.pr_loading_bar);
        RVStoryList = view.findViewById(R.id.RVStoryList);
        // Users with stories appear in a horizontal strip, while the media of one tapped story
        // later fills RVUserStories as a two-column grid.
        RVStoryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        storyAdapter = new FbStoryAdapter(context, this);
        RVStoryList.setAdapter(storyAdapter);

        RVUserStories = view.findViewById(R.id.RVUserStories);
        RVUserStories.setVisibility(View.GONE);
        LoadStory = false;
        RVUserStories.setLayoutManager(new GridLayoutManager(context, 2));


        editText = view.findViewById(R.id.et_text);
        mImgDownloaded = view.findViewById(R.id.img);
        mImgPlay = view.findViewById(R.id.play);
        mTxtName = view.findViewById(R.id.txtname);
        mdialog = view.findViewById(R.id.dialog);
        mdialog.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.animationView = view.findViewById(R.id.animationView);
        // The Lottie loading animation comes from the loading.json asset and stays visible while a
        // lookup is running.
        this.animationView.setAnimation("loading.json");
        this.animationView.playAnimation();

        // The login switch and the story strip both follow the stored login state;
        // onActivityResult repeats this after the login screen returns.
        if (pref.isLoggedIn()) {
            SwitchLoginfb.setChecked(true);
            storyll.setVisibility(View.VISIBLE);
        } else {
            SwitchLoginfb.setChecked(false);
            storyll.setVisibility(View.GONE);
        }

        // The refresh runs last, once the adapter is attached, so stories it loads have somewhere
        // to go.
        storyHandeler.refresh();

    }


    void loadSavedStories() {

        // Only a non-empty saved list replaces the adapter's items; a null or empty list leaves
        // whatever the strip already shows.
        if (pref.getStories() != null && pref.getStories().size() > 0) {
            StoryUsersList = pref.getStories();
            if (StoryUsersList != null) {
                storyAdapter.items.clear();
                storyAdapter.items.addAll(StoryUsersList);
                storyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void StoryClick(String id) {
        pr_loading_bar.setVisibility(View.VISIBLE);
        // The story is fetched on a plain background thread to keep network work off the main
        // thread; its media returns through the EventBus subscriber onComplete.
        new Thread(() -> {
            storyHandeler.loadStory(id);
        }).start();
        // Setting the flag after start is enough, because onComplete is delivered on the main
        // thread and cannot run before this method returns.
        LoadStory = true;
    }

    private void Clicks(View view) {
        // The clipboard service is fetched here for the first clicks, and fetched again on every
        // onResume.
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mdialog.setOnClickListener(new FacebookDownloaderClickListener(this, 0));
        view.findViewById(R.id.llShare).setOnClickListener(new FacebookDownloaderClickListener(this, 1));
        view.findViewById(R.id.login_btn1).setOnClickListener(new FacebookDownloaderClickListener(this, 2));
        view.findViewById(R.id.tv_paste).setOnClickListener(new DownloaderFacebookOptionClickListener(this, 0));
    }

    // The view clicks, through FacebookDownloaderClickListener and
    // DownloaderFacebookOptionClickListener.
    public static void onButtonClick(Downloader_Facebook_Fragment fragment, View view) {
        fragment.openDownloadedFile(view);
    }

    public static void onIconClick(Downloader_Facebook_Fragment fragment, View view) {
        fragment.shareDownloadedFile(view);
    }

    public static void onLayoutClick(Downloader_Facebook_Fragment fragment, View view) {
        fragment.onDownloadUrlClick(view);
    }

    public static void onOptionClick(Downloader_Facebook_Fragment fragment, View view) {
        fragment.PasteText();
    }

    public static void onMenuClick(Downloader_Facebook_Fragment fragment, View view) {
        fragment.showLoginOrPrivateDialog(view);
    }


    /**
     * Checks the input and connectivity, then starts CallGEtFBURL for Facebook hosts or shows the
     * invalid-URL alert. Every failure inside is caught and printed, so a bad input never throws
     * to the caller.
     */
    private void GetFacebookData() {
        String host = "";
        try {
            CreateFolder();
            if (!editText.getText().toString().trim().equals("")) {
                URL url = new URL(editText.getText().toString());
                host = url.getHost();

                if (isNetworkAvailable()) {
                    // Only the host is tested: "m.facebook.com" and "fb.watch" pass, while a
                    // different host that only names facebook.com in its query string goes to the
                    // alert branch.
                    if (host.contains("facebook.com") || host.contains("fb.watch")) {

                        animationView.setVisibility(View.VISIBLE);
                        new CallGEtFBURL().execute(editText.getText().toString());

                    } else {
                        // The alert for a bad host is shown once per distinct input text; calling
                        // again with the same text, as the clipboard check can, stays silent.
                        if (!mFBGetText.equals("")) {
                            if (!mFBGetText.equals(editText.getText().toString())) {
                                mFBGetText = editText.getText().toString().trim();
                                try {
                                    // No dialog is shown once the activity is finishing, because
                                    // showing a dialog on a finishing activity can fail.
                                    if (requireActivity().isFinishing()) {
                                        return;
                                    }
                                    Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            mFBGetText = editText.getText().toString().trim();
                            try {
                                if (requireActivity().isFinishing()) {
                                    return;
                                }
                                Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else {
                    DialogNoInternet();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void PasteText() {
        try {
            // The field is cleared first, so a clipboard text that does not qualify leaves the
            // input empty and brings up the alert.
            editText.setText("");
            if (!mtexttopaste.equals("") && (mtexttopaste.contains("facebook.com") || mtexttopaste.contains("fb.watch"))) {
                editText.setText(mtexttopaste);
            } else {
                Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
            }
        } catch (Exception e) {
            Dialog_Alert("There is issue with this url please try different url.");
            e.printStackTrace();
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void openDownloadedFile(View view) {
        // The counter grows on every tap, even when nothing has been downloaded yet, and is reset
        // to 0 only after an interstitial is shown.
        MyApplication.adCounter++;
        if (!FBVideoPath.equals("")) {
            if (new File(FBVideoPath).exists()) {
                // The kind of file is chosen by substring tests on the path: ".mp4" opens the
                // video player, ".mp3" an external audio app, and anything else the image viewer.
                if (FBVideoPath.contains(".mp4")) {
                    Intent localIntent = new Intent(context, VideoPlaysActivity.class);
                    localIntent.putExtra("path", FBVideoPath);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(localIntent);
                    // For example, if getAdsIntCount returns 3, the third counted tap shows the
                    // preloaded ad, provided SplashActivity has one loaded.
                    if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                        try {
                            InterstitialAd interstitialAd = SplashActivity.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(requireActivity());
                                MyApplication.adManager.interstitialShown = true;
                                MyApplication.adCounter = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (FBVideoPath.contains(".mp3")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    File file = new File(FBVideoPath);
                    // The file is passed through the FileProvider authority built from the package
                    // name plus ".provider", and the read-permission flag lets the receiving app
                    // open the content URI.
                    Uri uri = FileProvider.getUriForFile(context, requireActivity().getPackageName() + ".provider", file);
                    intent.setDataAndType(uri, "audio/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {

                    Intent localIntent = new Intent(context, DownloadedImageActivity.class);
                    localIntent.putExtra("path", FBVideoPath);
                    localIntent.putExtra("check", "wp");
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(localIntent);
                    if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                        try {
                            InterstitialAd interstitialAd = SplashActivity.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(requireActivity());
                                MyApplication.adManager.interstitialShown = true;
                                MyApplication.adCounter = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // FBVideoPath is still set but the file was removed after the download, so nothing
                // is launched.
                Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void shareDownloadedFile(View view) {
        try {
            if (!FBVideoPath.equals("")) {
                if (new File(FBVideoPath).exists()) {
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    // The MIME type is looked up from the path's extension, e.g. "mp4" gives
                    // "video/mp4", so the chooser lists apps that accept that type.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(FBVideoPath);
                    String mimetype = null;
                    if (extension != null) {
                        mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    shareintent.setType(mimetype);
                    File file = new File(FBVideoPath);
                    // Sharing uses a content URI from the same FileProvider authority as the audio
                    // branch of openDownloadedFile.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    shareintent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareintent, "Share via"));
                } else {
                    Toast.makeText(context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDownloadUrlClick(View view) {
        String mEdittext = editText.getText().toString();
        // An empty field only shows a toast; no flags are reset and no lookup is started.
        if (mEdittext.equals("")) {
            Toast.makeText(context, getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // The reset before the lookup means each click gets full feedback: isReady lets "Already
        // Downloaded" show again, mFBGetText lets the invalid-URL alert repeat, and mFBLink allows
        // an image to be fetched again.
        if (Patterns.WEB_URL.matcher(mEdittext).matches()) {
            MyApplication.isReady = false;
            mFBGetText = "";
            mFBLink = "";
            GetFacebookData();
            return;
        }
        Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
    }

    public void Dailog_WhyLogin() {
        new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
                .setTitle("Why do you need to login?")
                .setMessage("👉 According to Facebook's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n" +
                        "   👉Private Account Photos, stories, Videos, reels, collections are downloadable after logging in.\n    👉 The website you will login is the Facebook official website. We won't get your information in any way\n    👉 After logging in, Facebook will probably send you an email. And we will save cookies locally to work properly.")
                .setCancelable(true)
                .setNegativeButton(getString(R.string.strCancel), new app.status.DialogClickListener(5))
                .setPositiveButton(R.string.strOK, new app.status.DialogClickListener(6)).show();
    }

    public static void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogOptionClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogChoiceClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onLogoutConfirmed(Downloader_Facebook_Fragment fragment, DialogInterface dialog, int which) {
        fragment.logoutFromFacebook(dialog, which);
    }

    /**
     * Builds a new dialog on each call and keeps it in dialog1, then grabs its seekbar and tv_prog
     * views for updateProgress. It is not cancelable, so back cannot close it during a download.
     */
    public void DialogDownloading() {
        if (context != null) {
            dialog1 = new Dialog(context);
            dialog1.setContentView(R.layout.dialog_fb_download_progress);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setCancelable(false);
            // A full-width dialog sized to its content.
            dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            cornerProgressBar = dialog1.findViewById(R.id.seekbar);
            mTxtProg = dialog1.findViewById(R.id.tv_prog);
            try {
                if (!requireActivity().isFinishing()) {
                    if (dialog1 != null && !dialog1.isShowing()) {
                        dialog1.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onDownloadProgress(Downloader_Facebook_Fragment fragment, Progress progress) {
        fragment.updateProgress(progress);
    }

    private void updateProgress(Progress progress) {

        // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000 bytes gives
        // 250,000,000 / 10,000,000 = 25, shown as "25%".
        long l = progress.currentBytes * 100 / progress.totalBytes;
        cornerProgressBar.setProgress((int) l);
        mTxtProg.setText(l + "%");
    }

    private void showLoginOrPrivateDialog(View view) {
        // A user who is not logged in goes straight to the login screen under request code 100,
        // which onActivityResult handles; a logged-in user is asked to confirm a private-media
        // download instead.
        if (!pref.isLoggedIn()) {
            startActivityForResult(new Intent(context, MainLoginScreen.class), 100);
            return;
        }
        new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
                .setMessage(getResources().getString(R.string.do_u_want_to_download_media_from_pvt))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.strCancel), new app.status.DialogButtonListener(3))
                .setPositiveButton(R.string.yes, new DialogButtonListener(this, 2)).show();
    }

    private void logoutFromFacebook(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When logged in, the switch is turned off, all WebView cookies are removed, login ends up
        // stored as "false", the saved FbCOOKIES_Id is emptied and the story strip is hidden.
        if (!pref.isLoggedIn()) {
            SwitchLoginfb.setChecked(true);
        } else {
            SwitchLoginfb.setChecked(false);
            pref.putPref("login", "true");
            CookieManager.getInstance().removeAllCookie();
            pref.putPref("login", "false");
            MyApplication.editor.putString("FbCOOKIES_Id", "").commit();
            storyll.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the no-internet dialog's try-again button; the lookup is repeated and the dialog
     * closed only when a network is now available, otherwise the dialog stays and a toast is
     * shown.
     */
    private void retryConnection(Dialog dialog, View view) {
        if (isNetworkAvailable()) {
            GetFacebookData();
            try {
                if (!requireActivity().isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public static void onDialogDismiss(Downloader_Facebook_Fragment fragment, DialogInterface dialog) {
        fragment.onNoInternetDismiss(dialog);
    }

    public static boolean handleDialogKey(Downloader_Facebook_Fragment fragment, Dialog dialog, DialogInterface dialog2, int keyCode, KeyEvent event) {
        return fragment.onNoInternetKey(dialog, dialog2, keyCode, event);
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dismissIfShowing(dialog, view);
    }

    public static void onDialogButtonClick(Dialog dialog, View view) {
        dismissDialogView(dialog, view);
    }

    private void onNoInternetDismiss(DialogInterface dialog) {
        // Clearing the flag lets a later offline lookup show the dialog again.
        mcheck = false;
    }

    private boolean onNoInternetKey(Dialog dialog, DialogInterface dialog2, int keyCode, KeyEvent event) {
        // Any key other than back returns false so the dialog handles it normally; back is
        // consumed by returning true after closing the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        try {
            if (!requireActivity().isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mcheck = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Closes the dialog only if it is still showing.
     */
    private static void dismissIfShowing(Dialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog without checking whether it is showing.
     */
    private static void dismissDialogView(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void DialogNoInternet() {
        try {
            // When the dialog is already up, the call returns at once, so repeated offline lookups
            // do not open more dialogs.
            if (mcheck) {
                return;
            }
            if (context != null) {
                Dialog dialog = new Dialog(context);
                // The no-title feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernetconnection);
                // The retry lambda captures this dialog so retryConnection can close it once the
                // network is back.
                dialog.findViewById(R.id.tryagain).setOnClickListener(v -> retryConnection(dialog, v));
                dialog.setOnDismissListener(new FragmentDismissListener(this, 0));
                try {
                    if (!requireActivity().isFinishing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        // The flag is set only when the activity is not finishing, so a dialog
                        // that was never shown cannot block later ones.
                        mcheck = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The back-key listener is attached after show; until then a back press uses the
                // default handling.
                dialog.setOnKeyListener(new DialogKeyListener(this, dialog, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-message alert built on requireActivity, which throws once the fragment is
     * detached; that exception is caught and printed, so no alert appears.
     */
    public void Dialog_Alert(String mErrorMsg) {
        try {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            // The window's current attributes are copied and then widened to full width with
            // wrap-content height and centered, so the alert spans the screen.
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);
            // The close icon and the OK button share the same listener type and index.
            dialog.findViewById(R.id.close).setOnClickListener(new DialogOptionClickListener(dialog, 1));
            TextView text1 = dialog.findViewById(R.id.text1);
            text1.setText(mErrorMsg);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogOptionClickListener(dialog, 1));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers the SD and HD versions found for a video: a button becomes visible only when its link
     * is non-empty, otherwise it keeps the layout's default visibility. Each button either starts
     * the download or reports that the file exists, then closes the dialog.
     */
    public void Download_HDSDDailog(String txtsddetails, String SdLink, String txthddetails, String hdLink) {
        String mFbVideoNameSD = "", mFbVideoNameHD = "";
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_videodown);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DialogClickListener(dialog, 0));

        CardView btnhddownload = dialog.findViewById(R.id.btn_hddownload);
        CardView btnsddownload = dialog.findViewById(R.id.btn_sddownload);
        if (!Objects.equals(SdLink, "")) {
            btnsddownload.setVisibility(View.VISIBLE);
            TextView textView = dialog.findViewById(R.id.txt_sddetails);
            textView.setText(txtsddetails);
            // The video link itself is handed to Glide as the preview source, with the placeholder
            // drawable shown until it loads.
            Glide.with(context.getApplicationContext()).load(Uri.parse(SdLink)).placeholder(R.drawable.placeholder).into((ImageView) dialog.findViewById(R.id.img_sd));
            // For an fb.watch input the name from getFilenameFromURL is used as is; otherwise the
            // escapes %3A, %2F, %3F, %3D and %26 are turned back into :, /, ?, = and &.
            if (editText.getText().toString().contains("fb.watch")) {
                mFbVideoNameSD = getFilenameFromURL(SdLink);
            } else {
                String removedesiredPath = getFilenameFromURL(SdLink);
                String test1x = removedesiredPath.replaceAll("%3A", ":");
                String test2x = test1x.replaceAll("%2F", "/");
                String test3x = test2x.replaceAll("%3F", "?");
                String test4x = test3x.replaceAll("%3D", "=");
                String test5x = test4x.replaceAll("%26", "&");
                mFbVideoNameSD = test5x;
            }
            TextView textView2 = dialog.findViewById(R.id.txt_sdtitle);
            textView2.setText(mFbVideoNameSD);
        }
        // The lambdas below need effectively final copies of the names, since the locals are
        // reassigned above.
        String finalMFbVideoNameSD = mFbVideoNameSD;
        if (!Objects.equals(hdLink, "")) {
            btnhddownload.setVisibility(View.VISIBLE);
            TextView textView1 = dialog.findViewById(R.id.txt_hddetails);
            textView1.setText(txthddetails);
            Glide.with(context.getApplicationContext()).load(Uri.parse(hdLink)).placeholder(R.drawable.placeholder).into((ImageView) dialog.findViewById(R.id.img_Hd));

            if (editText.getText().toString().contains("fb.watch")) {
                mFbVideoNameHD = getFilenameFromURL(hdLink);
            } else {
                String removedesiredPath = getFilenameFromURL(hdLink);
                String test1x = removedesiredPath.replaceAll("%3A", ":");
                String test2x = test1x.replaceAll("%2F", "/");
                String test3x = test2x.replaceAll("%3F", "?");
                String test4x = test3x.replaceAll("%3D", "=");
                String test5x = test4x.replaceAll("%26", "&");
                mFbVideoNameHD = test5x;
            }

            TextView textView3 = dialog.findViewById(R.id.txt_hdtitle);
            textView3.setText(mFbVideoNameHD);
        }
        String finalMFbVideoNameHD = mFbVideoNameHD;
        dialog.findViewById(R.id.btn_sddownload).setOnClickListener(view -> {
            String filename = finalMFbVideoNameSD;
            File mfilename = new File(filePath + filename);
            // A file already present under the same name is not downloaded again; "Already
            // Downloaded" shows only once per click, because isReady is set true after the first
            // toast.
            if (!mfilename.exists()) {
                Download_ImageORVideo(SdLink, filename, "Video");
            } else {
                if (!MyApplication.isReady) {
                    MyApplication.isReady = true;
                    Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
            // The flag is cleared on both paths so the clipboard check in onResume can run again.
            checkdialogisopen = false;
            dialog.dismiss();

        });

        dialog.findViewById(R.id.btn_hddownload).setOnClickListener(view -> {
            String filename2 = finalMFbVideoNameHD;
            File mfilename2 = new File(filePath + filename2);
            if (!mfilename2.exists()) {
                Download_ImageORVideo(hdLink, filename2, "Video");
            } else {
                if (!MyApplication.isReady) {
                    MyApplication.isReady = true;
                    Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
            checkdialogisopen = false;
            dialog.dismiss();

        });
        // The flag is raised before show so that an onResume during the dialog's life skips the
        // clipboard lookup.
        checkdialogisopen = true;
        dialog.show();

    }


    /**
     * Downloads url into Facebook_Saver under filename, deleting any older file of the same name
     * first. Type selects the preparation step; an unknown Type skips preparation and still
     * downloads to the folder path.
     */
    public void Download_ImageORVideo(String url, String filename, String Type) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/");
        // Starts as the Facebook_Saver folder, which the video branch keeps for a url without the
        // .mp4 text.
        String path = dir.getAbsolutePath();
        if (Type.equalsIgnoreCase("Image")) {
            if (!dir.exists()) {
                dir.mkdir();
            }
            path = dir.getAbsolutePath();
            File file = new File(path, filename);
            if (file.exists())
                file.delete();
        } else if (Type.equalsIgnoreCase("Video")) {

            if (url.contains(".mp4")) {
                if (!dir.exists()) {
                    dir.mkdir();
                }
                path = dir.getAbsolutePath();
                File file = new File(path, filename);
                if (file.exists())
                    file.delete();
            }
        } else if (Type.equalsIgnoreCase("Audio")) {
            if (!dir.exists()) {
                dir.mkdir();
            }
            path = dir.getAbsolutePath();
            File file = new File(path, filename);
            if (file.exists())
                file.delete();
        }

        // PRDownloader writes to path/filename; start and resume open the progress dialog, and
        // progress reaches updateProgress through DownloadProgressListener.
        PRDownloader.download(url, path, filename)
                .build()
                .setOnStartOrResumeListener(() -> DialogDownloading())
                .setOnPauseListener(() -> {
                })
                .setOnCancelListener(() -> {
                })
                .setOnProgressListener(new DownloadProgressListener(this))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The media scanner is asked to index the new file so gallery and player
                        // apps see it; filePath + filename names the same file that was written to
                        // path/filename.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath + filename))));
                        mdialog.setVisibility(View.VISIBLE);
                        try {
                            if (dialog1 != null && dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mTxtName.setText(new File(filename).getName());
                        FBVideoPath = filePath + filename;
                        if (new File(FBVideoPath).exists()) {
                            // The input and the clipboard are cleared once the file exists, so the
                            // clipboard check in onResume does not pick up the same link and fetch
                            // it again.
                            editText.setText("");
                            manager.setText("");
                        }
                        try {
                            if (context != null) {
                                // The thumbnail comes from the downloaded file; for an ".mp3" path
                                // the headphone drawable stands in while loading.
                                if (FBVideoPath.contains(".mp3")) {
                                    Glide.with(context).load(FBVideoPath).placeholder(R.drawable.headphone).into(mImgDownloaded);
                                } else {
                                    Glide.with(context).load(FBVideoPath).into(mImgDownloaded);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The play overlay is shown only when the file name contains ".mp4".
                        if (new File(filename).getName().contains(".mp4")) {
                            mImgPlay.setVisibility(View.VISIBLE);
                        } else {
                            mImgPlay.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                        // This dismisses the progress dialog only while the fragment is still
                        // attached, because requireActivity() throws once it is detached or
                        // removed.
                        if (!isDetached() && isAdded() && !requireActivity().isFinishing()) {
                            if (dialog1 != null && dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        }
                    }
                });
    }

    public String getFilenameFromURL(String url) {
        try {
            // Takes the last segment of the URL path and appends ".mp4", e.g. a path "/o1/v/clip"
            // gives "clip.mp4"; a malformed URL falls back to the current time in milliseconds
            // plus ".mp4".
            return new File(new URL(url).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Opens a blocking HTTP connection to read the content length, so it may only run off the main
     * thread, as it does from doInBackground. getContentLength returns -1 when the server sends no
     * length; any IOException yields "Unknown".
     */
    public String getFileSize(String url) {
        String result;
        try {
            URL u = new URL(url);
            URLConnection conn = (HttpURLConnection) u.openConnection();
            conn.connect();
            result = functions.formatFileSize(conn.getContentLength());
            ((HttpURLConnection) conn).disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            result = "Unknown";
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Request code 100 comes from both login launches, showLoginOrPrivateDialog and
            // openLoginScreen; the switch and the story strip are then synced to the new login
            // state.
            if (requestCode == 100) {
                if (pref.isLoggedIn()) {
                    SwitchLoginfb.setChecked(true);
                    storyll.setVisibility(View.VISIBLE);
                } else {
                    SwitchLoginfb.setChecked(false);
                    storyll.setVisibility(View.GONE);

                }
                storyHandeler.refresh();
                // Unlike loadSavedStories, this copies the saved list even when it is empty, which
                // clears the strip after a logout.
                StoryUsersList = pref.getStories();
                if (StoryUsersList != null) {
                    storyAdapter.items.clear();
                    storyAdapter.items.addAll(StoryUsersList);
                    storyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkdialogisopen = false;

    @Override
    public void onResume() {
        super.onResume();
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        final Handler mHandler = new Handler();
        // After 200 ms, and only while the quality dialog is closed, the clipboard is read and a
        // Facebook link found there is put in the input and looked up.
        mHandler.postDelayed(() -> {
            try {
                if (checkdialogisopen == false) {
                    if (!(manager.hasPrimaryClip())) {
                    } else {
                        ClipData clip = manager.getPrimaryClip();
                        ClipData.Item item = clip.getItemAt(0);
                        ClipDescription description = manager
                                .getPrimaryClipDescription();
                        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            mtexttopaste = item.getText().toString();
                        }
                        // coerceToText overwrites the plain-text read above, so the text form of
                        // the first clip item is used whatever its MIME type.
                        mtexttopaste = clip.getItemAt(0).coerceToText(context).toString();

                        if (!TextUtils.isEmpty(mtexttopaste)) {
                            if (mtexttopaste.contains("facebook.com") || mtexttopaste.contains("fb.watch")) {
                                editText.setText(mtexttopaste);
                                // A link equal to the one saved before the login sheet is not
                                // looked up again, so returning to the fragment does not bring up
                                // the same login prompt each time.
                                if (!mSharedPreferences.getString("link", "").equals(editText.getText().toString())) {
                                    GetFacebookData();
                                }

                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);

        try {
            // The result card is hidden when the last downloaded file has been deleted while the
            // fragment was in the background.
            if (!FBVideoPath.equals("")) {
                if (new File(FBVideoPath).exists()) {
                    mdialog.setVisibility(View.VISIBLE);
                } else {
                    mdialog.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSheetPositiveClick(Downloader_Facebook_Fragment fragment, BottomSheetDialog bottomSheetDialog, View view) {
        fragment.openLoginScreen(bottomSheetDialog, view);
    }

    public static void onSheetNegativeClick(Downloader_Facebook_Fragment fragment, BottomSheetDialog bottomSheetDialog, View view) {
        fragment.openPrivacyPolicy(bottomSheetDialog, view);
    }

    private void openPrivacyPolicy(BottomSheetDialog bottomSheetDialog, View view) {
        // The sheet is dismissed first; the browser launch is wrapped so that a device with no app
        // for the view intent does not crash.
        bottomSheetDialog.dismiss();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/home")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void whyLoginClick(BottomSheetDialog bottomSheetDialog, View view) {
        // The explanation dialog is shown before the sheet is dismissed.
        Dailog_WhyLogin();
        bottomSheetDialog.dismiss();
    }

    private void openLoginScreen(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        // The login screen returns through onActivityResult under request code 100.
        startActivityForResult(new Intent(context, MainLoginScreen.class), 100);
    }

    public void LoginAndStories(View view) {
        // The login button opens the login flow through the option listener with index 1.
        view.findViewById(R.id.btn_loginFB).setOnClickListener(new DownloaderFacebookOptionClickListener(this, 1));
    }

    /**
     * A bottom sheet explaining the login, shown from onPostExecute when a post gave no media and
     * the user is not logged in. Its buttons lead to the privacy page, the why-login dialog or the
     * login screen.
     */
    public void LoginDailog() {
        View view = View.inflate(requireActivity(), R.layout.dialog_logininsta, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());

        ((TextView) view.findViewById(R.id.txt1)).setText(getResources().getString(R.string.loginfb_info));
        ((TextView) view.findViewById(R.id.txt2)).setText(getResources().getString(R.string.loginfb_note));
        ((TextView) view.findViewById(R.id.txt3)).setText(getResources().getString(R.string.loginfb_infotxt));
        // The layout's Facebook login button is made visible explicitly before its listener is
        // attached.
        view.findViewById(R.id.btn_loginFacebook).setVisibility(View.VISIBLE);

        view.findViewById(R.id.btn_ppc).setOnClickListener(new DownloaderFacebookSheetClickListener(this, bottomSheetDialog, 1));
        view.findViewById(R.id.btn_whylogin).setOnClickListener(v -> whyLoginClick(bottomSheetDialog, v));

        view.findViewById(R.id.btn_loginFacebook).setOnClickListener(new DownloaderFacebookSheetClickListener(this, bottomSheetDialog, 0));

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplete(ArrayList<MediaItem> images) {
        // Delivered on the main thread by EventBus. A list arriving before any story was tapped is
        // not rendered. StoriesFetcher also posts its pages of FbStoryModel as an ArrayList, which
        // lands here too: only a list of MediaItem is a story's media.
        if (LoadStory && (images.isEmpty() || ((List<?>) images).get(0) instanceof MediaItem)) {
            RVUserStories.setVisibility(View.VISIBLE);
            pr_loading_bar.setVisibility(View.GONE);
            try {
                // An empty media list shows the no-data text above an empty grid instead of
                // leaving the loading state.
                if (images.size() != 0) {
                    txt_nodata.setVisibility(View.GONE);
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                }
                // A new adapter is created for each delivered list, replacing the previous story's
                // media.
                RVUserStories.setAdapter(new ImageDownloadDialog(images, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pref.getStories();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in FindIdsCall, so a destroyed view receives
        // no more EventBus deliveries.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scrapes the post page in doInBackground into the SD, HD and image fields, then onPostExecute
     * on the main thread picks an action from them. doInBackground returns null; the results
     * travel only in these fields.
     */
    public class CallGEtFBURL extends AsyncTask<String, Void, Document> {
        public String SDLink, SDSize, HDLink, HDSize, Imageurl;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            animationView.setVisibility(View.VISIBLE);
        }

        @Override
        public Document doInBackground(String... urls) {
            try {
                String mlink = editText.getText().toString().trim().replace("https://m.", "https://www.").replace("https://mbasic.", "https://www.");
                String html;
                // The page loads on its own single-thread executor, shut down once it is done.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                try {
                    // get() blocks this background thread until the PageLoader finishes or throws.
                    html = executor.submit(functions.new PageLoader(mlink)).get().toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    html = null;
                }
                executor.shutdown();
                try {
                    int startingIndex = html.indexOf("playable_url\"");
                    // A page without the key is a miss, the same as one that failed to load.
                    if (startingIndex < 0) throw new IllegalStateException("no playable_url");
                    // The key searched for is 13 characters long, and 15 also skips the colon and
                    // opening quote: in "playable_url":"https:\/\/x.mp4", start + 15 lands on the
                    // h, and the next quote ends the link.
                    int firstQuoteAfterUrlIndex = startingIndex + 15;
                    int secondQuoteAfterUrlIndex = html.indexOf("\"", firstQuoteAfterUrlIndex);
                    String urlRaw = html.substring(firstQuoteAfterUrlIndex, secondQuoteAfterUrlIndex);
                    SDLink = urlRaw.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
                    // The size is fetched at once on this background thread, so the dialog can
                    // show it with each quality.
                    SDSize = getFileSize(SDLink);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    SDLink = "";
                    SDSize = "";
                }
                try {
                    int startingIndex = html.indexOf("playable_url_quality_hd\":\"");
                    if (startingIndex < 0) throw new IllegalStateException("no playable_url_quality_hd");
                    // The HD key with its colon and quotes is 26 characters, so start + 26 is the
                    // first character of the link; a missing key leaves HDLink and HDSize empty.
                    int firstQuoteAfterUrlIndex = startingIndex + 26;
                    int secondQuoteAfterUrlIndex = html.indexOf("\"", firstQuoteAfterUrlIndex);
                    String urlRaw = html.substring(firstQuoteAfterUrlIndex, secondQuoteAfterUrlIndex);
                    HDLink = urlRaw.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
                    HDSize = getFileSize(HDLink);
                } catch (Exception ex) {
                    HDLink = "";
                    HDSize = "";
                }
                try {
                    Document doc = Jsoup.parse(html);
                    // The last og:image meta tag is taken unless it is the site's generic icon;
                    // with no such tag, select().last() is null, the call throws and Imageurl
                    // becomes empty.
                    if (!doc.select("meta[property=\"og:image\"]").last().attr("content").equals("https://www.facebook.com/images/fb_icon_325x325.png")) {
                        Imageurl = doc.select("meta[property=\"og:image\"]").last().attr("content");
                    }
                } catch (Exception ex) {
                    Imageurl = "";
                    ex.printStackTrace();
                }

            } catch (Exception ex) {
            }
            return null;

        }

        @Override
        public void onPostExecute(Document document) {
            animationView.setVisibility(View.GONE);
            // A video link wins over an image: if either link contains ".mp4" the quality dialog
            // opens, even when an image URL was found too.
            if (SDLink.contains(".mp4") || HDLink.contains(".mp4")) {
                Download_HDSDDailog(
                        SDSize, SDLink, HDSize, HDLink
                );
            }else if (Imageurl != null && !Imageurl.equals("") ) {
                // Only image URLs containing ".jpg" or ".png" are downloaded; any other image URL
                // ends the lookup with no message.
                if (Imageurl.contains(".jpg") || Imageurl.contains(".png")) {
                    String currentLink = Imageurl;
                    String removedesiredPath = currentLink.replaceAll("%3A", ":");
                    String test1x = removedesiredPath.replaceAll("%2F", "/");
                    String test2x = test1x.replaceAll("%3F", "?");
                    String test3x = test2x.replaceAll("%3D", "=");
                    String test4x = test3x.replaceAll("%26", "&");
                    String str_Filename = FileNameUtil.toFileName(FileNameUtil.cleanUrl(test4x));
                    animationView.setVisibility(View.GONE);
                    File mfilename = new File(filePath + str_Filename);
                    if (!mfilename.exists()) {
                        // The image is downloaded when no link is recorded or the input differs
                        // from the recorded one; the same link again does nothing.
                        if (mFBLink.equals("")) {
                            mFBLink = editText.getText().toString().trim();
                            Download_ImageORVideo(Imageurl, str_Filename, "Image");
                        } else if (!mFBLink.equals(editText.getText().toString().trim())) {
                            mFBLink = editText.getText().toString().trim();
                            Download_ImageORVideo(Imageurl, str_Filename, "Image");
                        }

                    } else {
                        if (!MyApplication.isReady) {
                            MyApplication.isReady = true;
                            Toast.makeText(requireActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } else {
                // No media was found: a logged-in user gets the error alert, while other users
                // have the link saved under "link" and are shown the login sheet.
                if (pref.isLoggedIn()) {

                    Dialog_Alert("There is issue with this url please try different url.");
                } else {
                    mEditor.putString("link", editText.getText().toString());
                    mEditor.apply();
                    LoginDailog();
                }
            }
        }
    }


}
