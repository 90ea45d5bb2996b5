/*
 * Reads an Instagram link from the text field or the clipboard, asks ApiClient for its JSON, picks
 * out the photo and video URLs, and saves the files under the Insta_Saver download folder.
 * GetInstagramData checks the host and the network. callDownload builds the request URL and passes
 * instaObserver to fetchMedia. instaObserver's onNext fills download_models and starts
 * DownloadFileAsync or DownloadServerImages. Those tasks read download_models rather than their
 * execute arguments, write into mDirectoryInsta, then clear the queue, lift the isRunningCall
 * guard and show any saved file in the preview card. When a session is stored, the same ApiClient
 * feeds storyObserver and storyDetailObserver, which list the users that have stories and then one
 * user's items. The state they share lives in the fragment's fields and in
 * SharedValues.instagramDownloadedToastShown, which the download button resets before each
 * request.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.SharedValues;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.status.StoriesAdapter;
import app.status.StoryUserAdapter;
import api.ApiClient;
import app.status.DialogButtonListener;
import app.ui.clicks.ClickActionListener;
import io.reactivex.observers.DisposableObserver;
import session.SessionPrefs;
import util.FileNameUtil;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DialogKeyListener;
import evmevex.freevideodownloder.savevideos.allactivity.DialogOptionClickListener;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;
import evmevex.freevideodownloder.savevideos.allactivity.SplashActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.models.Download;
import evmevex.freevideodownloder.savevideos.models.Edge;
import evmevex.freevideodownloder.savevideos.models.EdgeSidecarToChildren;
import evmevex.freevideodownloder.savevideos.models.FullDetailModel;
import evmevex.freevideodownloder.savevideos.models.Json;
import evmevex.freevideodownloder.savevideos.models.Response;
import evmevex.freevideodownloder.savevideos.models.Story;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * onAttach stores the Context, then onCreateView runs init, createFileFolder and initViews in that
 * order, because initViews and the listeners it sets use the views and the ApiClient that init
 * binds. onResume reads the clipboard each time the fragment comes back, and that can start a
 * fetch with no tap. Most fields are public, and StoryObserver reads several of them directly, so
 * renaming or hiding one reaches beyond this class.
 */
public class FragmentInstaDownload extends Fragment {

    /**
     * Set in onAttach and used for system services, Toasts, progress dialogs and Glide loads, so
     * none of the methods below work before the fragment is attached.
     */
    public Context mContext;
    public EditText mEdtText;
    /**
     * mImageUrl and mVideoUrl hold the last photo and video URL that onNext parsed. An empty
     * mVideoUrl is what sends the download choice to the photo branch, and the download tasks
     * empty both when they finish with a non-empty queue. videopath is the file shown in the
     * preview card, and the card opens or shares it. mTextToPaste is the latest clipboard text.
     * mGetText is the link text for which the logged-out login prompt was last shown.
     */
    public String mImageUrl = "", mVideoUrl = "", videopath = "", mTextToPaste = "", mGetText = "";
    /**
     * Ends in a slash because file paths are built by plain concatenation, as mDirectoryInsta +
     * name in the download tasks. DirectoryInstaShow below is the same folder as a File, used to
     * create it and to list it.
     */
    public final String mDirectoryInsta = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver/";
    /**
     * Queue of files to fetch for the current request. onNext appends to it, the download tasks
     * read it instead of their execute arguments, and their onPostExecute clears it. Post items
     * are added only when their file is not yet in the folder, while the profile picture is added
     * without that check.
     */
    public final ArrayList<Download> download_models = new ArrayList<>();
    public ApiClient classForAPI;
    /**
     * Result of the last download task: the folder and the saved file's name. Both are emptied in
     * onPreExecute and joined in onPostExecute to load the preview. An empty mName means nothing
     * was saved.
     */
    public String mVideoPath, mName;
    public RecyclerView mUserList, mStories;
    public SwitchCompat aSwitch;
    public LinearLayout mLLLogin;
    public ProgressBar progressBar;
    public TextView mTxtLogin, mTxtStories, mTxtName, mTxtNodata;
    public CardView mCVDialogImg;
    public ImageView play_video, show_img;
    public LottieAnimationView lottieAnimationView;
    /**
     * True while the no-internet dialog is on screen, so internet() does not open a second one.
     * onDialogDismiss and the back key in handleDialogKey clear it.
     */
    public boolean mCheck = false;
    private ClipboardManager clipboardmanager;
    public final File DirectoryInstaShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver");
    private boolean is_Profile = false;
    public boolean isRunningCall = false;
    /**
     * StoryObserver replaces _userAdapter on each non-empty tray, and storyDetailObserver replaces
     * _instaStoriesAdapter on each detail response.
     */
    public StoryUserAdapter _userAdapter;
    public StoriesAdapter _instaStoriesAdapter;

    /**
     * One observer instance is passed to fetchMedia for every media request, logged in or not. Its
     * callbacks act on whichever request is current through the shared fields, and onDestroy
     * disposes it.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        // While logged out, a failure shows the login dialog at most once per link text, because
        // mGetText keeps the text it was shown for. Example: a failed fetch of link A shows the
        // dialog and stores A. A second automatic failure with A, as from the clipboard on the
        // next resume, stays quiet. A failure with link B shows it again, and so does a
        // download-button tap, since that clears mGetText. When logged in, only a "failed"
        // analytics event is logged.
        @Override
        public void onError(Throwable e) {
            try {
                lottieAnimationView.setVisibility(View.GONE);
                if (!SessionPrefs.getInstance(mContext).isLoggedIn()){
                    if (!mGetText.equals("")) {
                        if (!mGetText.equals(mEdtText.getText().toString())) {
                            mGetText = mEdtText.getText().toString().trim();
                            Dialog_Alert("Please login with instagram first and then you can download private account posts or reels.", true);
                        }
                    } else {
                        mGetText = mEdtText.getText().toString().trim();
                        Dialog_Alert("Please login with instagram first and then you can download private account posts or reels.", true);
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("instagram_response", "failed");
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("apicall", bundle);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            isRunningCall = false;
            is_Profile = false;
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // The request is over whatever onNext made of it (a download, a parse failure or an
            // "already downloaded"), so a later logged-out request may run, and a later post link
            // is not read as a profile.
            isRunningCall = false;
            is_Profile = false;
        }

        // Turns the API JSON into download_models entries and starts one download task. A profile
        // request reads graphql.user_media. A post request first tries the graphql.shortcode_media
        // form, and when any part of that throws, the catch block reparses the same JSON as a Json
        // with an items list. In each form the last video URL and the last photo URL seen are kept
        // in mVideoUrl and mImageUrl. Whether mVideoUrl is empty then decides which existence
        // check and message apply.
        @Override
        public void onNext(JsonObject _object) {
            if (is_Profile) {
                try {
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response _resp = new Gson().fromJson(_object.toString(), type);
                    // A response without graphql or without user_media queues nothing and starts
                    // no task.
                    if (_resp.getGraphql() != null) {
                        if (_resp.getGraphql().getUser_media() != null) {
                            // The profile picture URL comes from user_media.profile_url and is
                            // queued as a photo without checking the folder. The checks below
                            // decide whether it is fetched or reported as already downloaded.
                            String temp_url = _resp.getGraphql().getUser_media().getProfile_url();
                            Download download_model = new Download();
                            download_model.setPath(temp_url);
                            download_model.setName(photoname(temp_url));
                            download_model.setType("photo");
                            download_models.add(download_model);
                            is_Profile = false;
                            // An empty folder cannot hold the file yet, so the else branch
                            // downloads straight away. Otherwise the file name derived from the
                            // URL is checked first.
                            if (DirectoryInstaShow.listFiles().length != 0) {
                                File file = new File(mDirectoryInsta, photoname(temp_url));
                                if (!file.exists()) {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (isNetworkAvailable()) {
                                        // DownloadFileAsync does not read these arguments. It
                                        // saves the first queued entry.
                                        new DownloadFileAsync().execute(temp_url, mDirectoryInsta, photoname(temp_url));
                                    } else {
                                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    // The "Already downloaded" toast shows only while
                                    // SharedValues.instagramDownloadedToastShown is false. Setting
                                    // it here stops later branches for the same
                                    // response from repeating the toast. The download button sets
                                    // it back to false.
                                    if (!SharedValues.instagramDownloadedToastShown) {
                                        SharedValues.instagramDownloadedToastShown = true;
                                        Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                lottieAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable())
                                    new DownloadFileAsync().execute(temp_url, mDirectoryInsta, photoname(temp_url));
                                else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } else {

                // Post form. If graphql or shortcode_media is absent, the chained getters throw
                // and control passes to the catch block further down, which handles the items
                // form. That catch is the normal path for responses in that form, not only for
                // errors.
                try {
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response _resp = new Gson().fromJson(_object.toString(), type);
                    EdgeSidecarToChildren sideCarToChildren = _resp.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                    // For a sidecar (multi-item post), each child whose file does not yet exist is
                    // queued. A child already saved is skipped, so a partly saved post fetches
                    // only the rest.
                    if (sideCarToChildren != null) {
                        List<Edge> edges = sideCarToChildren.getEdges();
                        for (int i = 0; i < edges.size(); i++) {
                            if (edges.get(i).getNode().isIs_video()) {
                                // Overwritten on each child, so after the loop mVideoUrl and
                                // mImageUrl hold the last video and the last photo of the post,
                                // and those two decide the checks below.
                                mVideoUrl = edges.get(i).getNode().getVideo_url();
                                File videofile = new File(mDirectoryInsta, videoname(mVideoUrl));
                                if (!videofile.exists()) {
                                    Download download_model = new Download();
                                    download_model.setPath(mVideoUrl);
                                    download_model.setName(videoname(mVideoUrl));
                                    download_model.setType("video");
                                    download_models.add(download_model);
                                }

                            } else {
                                // Takes the src of the last entry in the child's display_resources
                                // list.
                                mImageUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                                photoname(mImageUrl);
                                File photofile = new File(mDirectoryInsta, photoname(mImageUrl));
                                if (!photofile.exists()) {
                                    Download download_model = new Download();
                                    download_model.setPath(mImageUrl);
                                    download_model.setType("photo");
                                    download_model.setName(photoname(mImageUrl));
                                    download_models.add(download_model);
                                }

                            }
                        }

                        // Any queued child is downloaded, even when the last video or image is
                        // already saved. DownloadServerImages fetches every queued entry, not just
                        // the URL passed in.
                        if (DirectoryInstaShow.listFiles().length != 0) {
                            File file = new File(mDirectoryInsta, photoname(mImageUrl));
                            File videofile = new File(mDirectoryInsta, videoname(mVideoUrl));
                            // Example: a post of two photos and one video, with only the video
                            // already saved, queues the two photos. mVideoUrl is non-empty and the
                            // queue is not empty, so DownloadServerImages fetches both photos even
                            // though videofile exists.
                            if (!mVideoUrl.equals("")) {
                                if (!videofile.exists() || !download_models.isEmpty()) {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (isNetworkAvailable()) {
                                        // Cleared at once. The task clears the queue and both URLs
                                        // again in onPostExecute.
                                        new DownloadServerImages().execute(mVideoUrl, mDirectoryInsta, videoname(mVideoUrl));
                                        mVideoUrl = "";
                                    } else {
                                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (!SharedValues.instagramDownloadedToastShown) {
                                        SharedValues.instagramDownloadedToastShown = true;
                                        mVideoUrl = "";
                                        Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // Photo-only post: same rule as the video branch, with the last
                                // photo's file as the check.
                                if (!file.exists() || !download_models.isEmpty()) {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (isNetworkAvailable()) {
                                        new DownloadServerImages().execute(mImageUrl, mDirectoryInsta, photoname(mImageUrl));
                                        mImageUrl = "";
                                    } else {
                                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (!SharedValues.instagramDownloadedToastShown) {
                                        SharedValues.instagramDownloadedToastShown = true;
                                        mImageUrl = "";
                                        Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // With an empty folder nothing can exist yet, so the whole queue goes
                            // to DownloadServerImages.
                            lottieAnimationView.setVisibility(View.GONE);
                            if (isNetworkAvailable())
                                new DownloadServerImages().execute(mVideoUrl, mDirectoryInsta, videoname(mVideoUrl));
                            else {
                                Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Single-item post: the media is queued only if its file is missing, and
                        // it goes to DownloadFileAsync, which saves just the first queued entry.
                        if (_resp.getGraphql().getShortcode_media().isIs_video()) {

                            mVideoUrl = _resp.getGraphql().getShortcode_media().getVideo_url();

                            if (!new File(mDirectoryInsta, videoname(mVideoUrl)).exists()) {
                                Download download_model = new Download();
                                download_model.setPath(mVideoUrl);
                                download_model.setType("video");
                                download_model.setName(videoname(mVideoUrl));
                                download_models.add(download_model);
                            }

                        } else {
                            // Same choice as for sidecar children: the src of the last display
                            // resource.
                            mImageUrl = _resp.getGraphql().getShortcode_media().getDisplay_resources().get(_resp.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                            photoname(mImageUrl);
                            if (!new File(mDirectoryInsta, photoname(mImageUrl)).exists()) {
                                Download download_model = new Download();
                                download_model.setPath(mImageUrl);
                                download_model.setType("photo");
                                download_model.setName(photoname(mImageUrl));
                                download_models.add(download_model);
                            }

                        }

                        // Unlike the sidecar case, the checks here look only at the file for this
                        // one URL, since this response adds at most one entry to the queue.
                        if (DirectoryInstaShow.listFiles().length != 0) {
                            File file = new File(mDirectoryInsta, photoname(mImageUrl));
                            File videofile = new File(mDirectoryInsta, videoname(mVideoUrl));
                            if (!mVideoUrl.equals("")) {
                                if (!videofile.exists()) {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (isNetworkAvailable()) {
                                        new DownloadFileAsync().execute(mVideoUrl, mDirectoryInsta, videoname(mVideoUrl));
                                        mVideoUrl = "";
                                    } else {
                                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (!SharedValues.instagramDownloadedToastShown) {
                                        SharedValues.instagramDownloadedToastShown = true;
                                        mVideoUrl = "";
                                        Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (!file.exists()) {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (isNetworkAvailable()) {
                                        new DownloadFileAsync().execute(mImageUrl, mDirectoryInsta, photoname(mImageUrl));
                                        mImageUrl = "";
                                    } else {
                                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    if (!SharedValues.instagramDownloadedToastShown) {
                                        SharedValues.instagramDownloadedToastShown = true;
                                        mImageUrl = "";
                                        Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            lottieAnimationView.setVisibility(View.GONE);
                            if (isNetworkAvailable())
                                new DownloadFileAsync().execute(mVideoUrl, mDirectoryInsta, videoname(mVideoUrl));
                            else {
                                Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {

                    // Items form of the response. Each item is either a carousel, whose children
                    // are read one by one, or a single media. A video uses the first entry of
                    // video_versions, and a photo uses the first candidate of image_versions2. As
                    // above, only missing files are queued, and the last URL of each kind is kept.
                    try {
                        Type type = new TypeToken<Json>() {
                        }.getType();

                        // The "success" event is logged as soon as this form is tried, before it
                        // is known whether the parse below works.
                        Bundle bundle = new Bundle();
                        bundle.putString("instagram_response", "success");
                        FirebaseAnalytics.getInstance(requireActivity()).logEvent("apicall", bundle);
                        Json _resp = new Gson().fromJson(_object.toString(), type);
                        for (int i = 0; i < _resp.getItems().size(); i++) {
                            if (_resp.getItems().get(i).getCarousel_media() != null) {
                                for (int j = 0; j < _resp.getItems().get(i).getCarousel_media().size(); j++) {
                                    if (_resp.getItems().get(i).getCarousel_media().get(j).getVideo_versions() != null) {
                                        mVideoUrl = _resp.getItems().get(i).getCarousel_media().get(j).getVideo_versions().get(0).getUrl();
                                        if (!new File(mDirectoryInsta, videoname(mVideoUrl)).exists()) {
                                            Download download_model = new Download();
                                            download_model.setPath(mVideoUrl);
                                            download_model.setType("video");
                                            download_model.setName(videoname(mVideoUrl));
                                            download_models.add(download_model);
                                        }
                                    } else {
                                        mImageUrl = _resp.getItems().get(i).getCarousel_media().get(j).getImage_versions2().getCandidates().get(0)
                                                .getUrl();
                                        if (!new File(mDirectoryInsta, photoname(mImageUrl)).exists()) {
                                            Download download_model = new Download();
                                            download_model.setPath(mImageUrl);
                                            download_model.setType("photo");
                                            download_model.setName(photoname(mImageUrl));
                                            download_models.add(download_model);
                                        }
                                    }
                                }

                            } else {
                                if (_resp.getItems().get(i).getVideo_versions() != null) {
                                    mVideoUrl = _resp.getItems().get(i).getVideo_versions().get(0).getUrl();
                                    if (!new File(mDirectoryInsta, videoname(mVideoUrl)).exists()) {
                                        Download download_model = new Download();
                                        download_model.setPath(mVideoUrl);
                                        download_model.setType("video");
                                        download_model.setName(videoname(mVideoUrl));
                                        download_models.add(download_model);
                                    }

                                } else {
                                    mImageUrl = _resp.getItems().get(i).getImage_versions2().getCandidates().get(0).getUrl();
                                    if (!new File(mDirectoryInsta, photoname(mImageUrl)).exists()) {
                                        Download download_model = new Download();
                                        download_model.setPath(mImageUrl);
                                        download_model.setType("photo");
                                        download_model.setName(photoname(mImageUrl));
                                        download_models.add(download_model);
                                    }
                                }
                            }

                        }
                        File file = new File(mDirectoryInsta, photoname(mImageUrl));
                        File videofile = new File(mDirectoryInsta, videoname(mVideoUrl));
                        // Example: an items response with one photo whose file is missing queues
                        // one entry. mVideoUrl is empty and the queue is not, so with a size of 1
                        // DownloadFileAsync saves it. Three missing photos give a size of 3 and go
                        // to DownloadServerImages.
                        if (!mVideoUrl.equals("")) {
                            if (!videofile.exists() || !download_models.isEmpty()) {
                                lottieAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    new DownloadServerImages().execute(mVideoUrl, mDirectoryInsta, videoname(mVideoUrl));
                                    mVideoUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                lottieAnimationView.setVisibility(View.GONE);
                                if (!SharedValues.instagramDownloadedToastShown) {
                                    SharedValues.instagramDownloadedToastShown = true;
                                    mVideoUrl = "";
                                    Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (!file.exists() || !download_models.isEmpty()) {
                                lottieAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    if (download_models.size() > 1) {
                                        new DownloadServerImages().execute(mImageUrl, mDirectoryInsta, videoname(mVideoUrl));
                                    } else {
                                        new DownloadFileAsync().execute(mImageUrl, mDirectoryInsta, photoname(mImageUrl));
                                    }
                                    mImageUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                lottieAnimationView.setVisibility(View.GONE);
                                if (!SharedValues.instagramDownloadedToastShown) {
                                    SharedValues.instagramDownloadedToastShown = true;
                                    mImageUrl = "";
                                    Toast.makeText(mContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after the fallback whatever its outcome, so the loading animation does
                    // not stay up when neither form parsed.
                    lottieAnimationView.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Fills the user row from the story tray. Its code is in StoryObserver, which calls back into
     * callStoriesDetailApi when a user is tapped.
     */
    private final DisposableObserver<Story> storyObserver = new StoryObserver(this);

    /**
     * Receives one user's story items after callStoriesDetailApi and shows them in the
     * three-column mStories grid. Errors and completion only hide the progress bar.
     */
    private final DisposableObserver<FullDetailModel> storyDetailObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onNext(FullDetailModel _item) {

            mUserList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                // Only the first reel_feed entry is read. An empty item list shows the no-data
                // text but still installs a new adapter, replacing the stories of the previously
                // tapped user.
                if (_item.getReel_feed()[0].getItems().size() != 0) {
                    mTxtNodata.setVisibility(View.GONE);
                } else {
                    mTxtNodata.setVisibility(View.VISIBLE);
                }
                _instaStoriesAdapter = new StoriesAdapter(_item.getReel_feed()[0].getItems(), mContext);
                mStories.setAdapter(_instaStoriesAdapter);
                _instaStoriesAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Binds the views, starts the Lottie loading animation from the "loading.json" asset, and
     * takes the shared ApiClient. requireActivity() throws IllegalStateException when the fragment
     * is not attached, which stops setup before the client is fetched.
     */
    private void init(View view) {

        mEdtText = view.findViewById(R.id.et_text);
        mUserList = view.findViewById(R.id.RVUserList);
        aSwitch = view.findViewById(R.id.SwitchLogin);
        mTxtLogin = view.findViewById(R.id.tvLogin);
        mLLLogin = view.findViewById(R.id.lllogin);
        mStories = view.findViewById(R.id.RVStories);
        mTxtStories = view.findViewById(R.id.tvViewStories);
        progressBar = view.findViewById(R.id.pr_loading_bar);
        mTxtName = view.findViewById(R.id.txtname);
        show_img = view.findViewById(R.id.img);
        mCVDialogImg = view.findViewById(R.id.dialog);
        mCVDialogImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        play_video = view.findViewById(R.id.play);
        mTxtNodata = view.findViewById(R.id.txt_nodata);
        lottieAnimationView = view.findViewById(R.id.animationView);
        lottieAnimationView.setAnimation("loading.json");
        lottieAnimationView.playAnimation();
        requireActivity();
        // Shared API client, created on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        classForAPI = ApiClient.instance;

    }

    /**
     * Needs the views from init. Sets the click listeners and lays out the user list as one
     * horizontal row, using a one-span grid turned horizontal. Lays out the stories as a
     * three-column vertical grid. When a session is stored, it hides the login prompt and requests
     * stories at once. The switch only mirrors the stored login state here and gets no listener.
     */
    private void initViews(View view) {

        clipboardmanager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        mCVDialogImg.setOnClickListener(new InstaDownloadClickListener(this, 0));
        view.findViewById(R.id.llShare).setOnClickListener(new InstaDownloadClickListener(this, 1));
        view.findViewById(R.id.downloadbutton).setOnClickListener(new InstaDownloadClickListener(this, 2));
        view.findViewById(R.id.tv_paste).setOnClickListener(new InstaDownloadActionClickListener(this, 0));
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(mContext, 1);
        mUserList.setLayoutManager(mLayoutManager1);
        mUserList.setNestedScrollingEnabled(false);
        ((GridLayoutManager) mLayoutManager1).setOrientation(LinearLayoutManager.HORIZONTAL);

        if (SessionPrefs.getInstance(mContext).isLoggedIn()){
            layoutCondition();
            callStoriesApi();
            aSwitch.setChecked(true);
        } else
            aSwitch.setChecked(false);

        mTxtLogin.setOnClickListener(new InstaDownloadActionClickListener(this, 1));
        view.findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaDownloadActionClickListener(this, 2));

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        mStories.setLayoutManager(mLayoutManager);
        mStories.setNestedScrollingEnabled(false);
        ((GridLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);


    }

    // The six views' clicks, through InstaDownloadClickListener and InstaDownloadActionClickListener.
    public static void onButtonClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    public static void onIconClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    public static void onLayoutClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    public static void onOptionClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    public static void onMenuClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    public static void onItemClick(FragmentInstaDownload fragment, View view) {
        fragment.DualClick(view);
    }

    /**
     * Closes the dialog it is called with; the button index is not used.
     */
    public static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dispatches by view id, and the static on...Click helpers above all lead here. The preview,
     * share and download branches each raise MyApplication.adCounter, but only the preview branch
     * can show the interstitial and reset the counter.
     */
    private void DualClick(View view) {
        switch (view.getId()) {
            // Preview card: opens the saved file if it is still on disk. A path containing ".mp4"
            // goes to VideoPlaysActivity, and any other goes to DownloadedImageActivity with check
            // "wp". Example: with getAdsIntCount() returning 3 and adCounter at 2 after two
            // earlier counted taps, this tap makes 3. If SplashActivity holds a loaded ad, it
            // shows and the counter goes back to 0. The counter rises even when nothing has been
            // saved yet.
            case R.id.dialog:
                MyApplication.adCounter++;
                if (!videopath.equals("")) {
                    if (new File(videopath).exists()) {
                        Intent intent;
                        if (videopath.contains(".mp4")) {
                            intent = new Intent(mContext, VideoPlaysActivity.class);
                            intent.putExtra("path", videopath);
                        } else {
                            intent = new Intent(mContext, DownloadedImageActivity.class);
                            intent.putExtra("path", videopath);
                            intent.putExtra("check", "wp");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                            InterstitialAd interstitialAd = SplashActivity.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(requireActivity());
                                MyApplication.adCounter = 0;
                                MyApplication.adManager.interstitialShown = true;
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.llShare:
                MyApplication.adCounter++;
                try {
                    if (!videopath.equals("")) {
                        File fileWithinMyDir = new File(videopath);
                        if (fileWithinMyDir.exists()) {
                            Intent intentshare = new Intent(Intent.ACTION_SEND);
                            // The file is shared through FileProvider under the authority
                            // "<package name>.provider", which must match a provider the app
                            // declares, or getUriForFile throws into the catch below. The MIME
                            // type comes from SharedValues.getMimeType.
                            intentshare.setType(SharedValues.getMimeType(videopath));
                            File file = new File(videopath);
                            intentshare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file));
                            startActivity(Intent.createChooser(intentshare, "Share via"));
                        } else {
                            Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_paste:
                PasteText();
                break;
            // Download button: the text must be non-empty and match Patterns.WEB_URL. Before
            // fetching, the "Already downloaded" flag and mGetText are cleared, so this tap can
            // show that toast or the login prompt again, even for the same link.
            case R.id.downloadbutton:
                MyApplication.adCounter++;
                String url = mEdtText.getText().toString();
                if (url.equals("")) {
                    Toast.makeText(mContext, getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
                } else {
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        SharedValues.instagramDownloadedToastShown = false;
                        mGetText = "";
                        GetInstagramData();
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.tvLogin:
                // Request code 100 is the code onActivityResult checks.
                startActivityForResult(new Intent(mContext, ActivityLoginAuth.class), 100);
                break;
            // When logged in, asks for confirmation. On yes it clears the stored login flag and
            // the Cookies, csrf, session_id and user_id values, then reads the flag back to pick
            // the layout. The logged-out layout hides the user and story lists and shows the login
            // prompt again. When logged out, opens the login screen.
            case R.id.RLLoginInstagram:
                if (SessionPrefs.getInstance(mContext).isLoggedIn()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme);
                    builder.setMessage(getResources().getString(R.string.do_u_want_to_download_media_from_pvt))
                            .setCancelable(true)
                            .setNegativeButton(getString(R.string.strCancel), new DialogButtonListener(4))
                            // Logging out clears the stored session
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                dialog.dismiss();
                                SessionPrefs.getInstance(mContext).setLoggedIn(false);
                                SessionPrefs.getInstance(mContext).putString("Cookies", "");
                                SessionPrefs.getInstance(mContext).putString("csrf", "");
                                SessionPrefs.getInstance(mContext).putString("session_id", "");
                                SessionPrefs.getInstance(mContext).putString("user_id", "");
                                if (SessionPrefs.getInstance(mContext).isLoggedIn()) {
                                    aSwitch.setChecked(true);
                                } else {
                                    aSwitch.setChecked(false);
                                    mUserList.setVisibility(View.GONE);
                                    mStories.setVisibility(View.GONE);
                                    mTxtStories.setText(mContext.getResources().getText(R.string.view_stories));
                                    mTxtLogin.setVisibility(View.VISIBLE);
                                    mLLLogin.setVisibility(View.VISIBLE);
                                }

                            })
                            .show();
                } else {
                    startActivityForResult(new Intent(mContext, ActivityLoginAuth.class), 100);
                }
                break;
        }
    }

    /**
     * Reads the active network from ConnectivityManager; having no active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fills the field from mTextToPaste, which pasteFromClipboard sets on resume. The field is
     * emptied first, so clipboard text without an instagram.com link leaves it empty and shows the
     * plain OK dialog. Pasting does not start a fetch.
     */
    private void PasteText() {
        try {
            mEdtText.setText("");
            if (!mTextToPaste.equals("") && mTextToPaste.contains("instagram.com")) {
                mEdtText.setText(mTextToPaste);
            } else {
                Dialog_Alert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetInstagramData() {
        try {
            createFileFolder();
            URL url = new URL(mEdtText.getText().toString());
            String host = url.getHost();
            if (isNetworkAvailable()) {
                if (host.equals("www.instagram.com")) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    callDownload(mEdtText.getText().toString());
                } else if (host.equals("instagram.com")) {
                    is_Profile = true;
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    callDownload(mEdtText.getText().toString());
                } else {
                    Dialog_Alert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
                }

            } else {
                internet();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void callDownload(String url1) {

        String requestUrl;
        // The logged-out path is guarded by isRunningCall, so overlapping requests are dropped.
        // The flag is cleared when the request ends (instaObserver) and in a download task's
        // onPostExecute.
        if (SessionPrefs.getInstance(mContext).getString("user_id").equals("")) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected) {
                    if (!isRunningCall) {
                        isRunningCall = true;
                        String temp_url = getUrlWithoutParameters(url1) + "?__a=1&__d=dis";
                        try {
                            ConnectivityManager connectivityManager1 = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo1 = connectivityManager1.getActiveNetworkInfo();
                            boolean isConnected1 = activeNetworkInfo1 != null && activeNetworkInfo1.isConnected();
                            if (isConnected1) {
                                if (classForAPI != null) {
                                    classForAPI.fetchMedia(instaObserver, temp_url, "ds_user_id=" + SessionPrefs.getInstance(mContext).getString("user_id") + "; sessionid=" + SessionPrefs.getInstance(mContext).getString("session_id"));
                                }
                            } else {
                                lottieAnimationView.setVisibility(View.GONE);
                                internet();
                            }
                        } catch (Exception e) {
                            lottieAnimationView.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    } else {
                        // Another request is still running: this one is dropped with no message,
                        // and only the loading animation is hidden.
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                } else {
                    lottieAnimationView.setVisibility(View.GONE);
                    internet();
                }
            } catch (Exception e) {
                lottieAnimationView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            requestUrl = getUrlWithoutParameters(url1) + "?__a=1&__d=dis";
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected) {
                    if (classForAPI != null) {
                        classForAPI.fetchMedia(instaObserver, requestUrl, "ds_user_id=" + SessionPrefs.getInstance(mContext).getString("user_id") + "; sessionid=" + SessionPrefs.getInstance(mContext).getString("session_id"));
                    }
                } else {
                    lottieAnimationView.setVisibility(View.GONE);
                    internet();
                }
            } catch (Exception e) {
                lottieAnimationView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the URI from its scheme, authority, path and fragment, so only the query is
     * removed. A string that URI cannot parse gives a Toast and an empty result.
     */
    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception ee) {
            ee.printStackTrace();
            Toast.makeText(mContext, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Single-file download of the first queued entry. The network and file work runs in
     * doInBackground, and the UI changes happen in onPreExecute, onProgressUpdate and
     * onPostExecute. As an inner class it reads and writes the fragment's fields directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

        private ProgressDialog dialog;

        /**
         * Shows a horizontal progress dialog that neither the back key nor an outside touch can
         * close, so it stays up until onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A download that does not finish leaves no result, so the previous file is not shown
            // for it.
            mVideoPath = "";
            mName = "";
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }

        /**
         * Fetches download_models.get(0), not the URL in aurl, and writes it over any file of the
         * same name in mDirectoryInsta. Only an HTTP 200 response is saved; any other code writes
         * nothing. An empty queue makes get(0) throw, and the catch turns that into a null return
         * with no file touched.
         */
        @Override
        public String doInBackground(String... aurl) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(download_models.get(0).getPath());
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.connect();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    int fileLength = urlConnection.getContentLength();
                    inputStream = urlConnection.getInputStream();

                    outputStream = new FileOutputStream(mDirectoryInsta + download_models.get(0).getName(), false);
                    byte[] buffer = new byte[4096];
                    long total = 0;
                    int count;
                    boolean cancelled = false;
                    while ((count = inputStream.read(buffer)) != -1) {
                        if (isCancelled()) {
                            inputStream.close();
                            cancelled = true;
                            break;
                        }
                        total += count;
                        // Progress is a percentage, sent only when the server gave a length. total
                        // is a long, so total * 100 does not overflow for large files. Example:
                        // 128000 of 512000 bytes gives 25.
                        if (fileLength > 0)
                            publishProgress((int) (total * 100 / fileLength));
                        outputStream.write(buffer, 0, count);
                    }
                    // Only a finished download becomes the shown result
                    if (!cancelled) {
                        // A non-200 response leaves mVideoPath and mName empty, so onPostExecute
                        // reports the failure.
                        mVideoPath = mDirectoryInsta;
                        mName = download_models.get(0).getName();
                    }
                }
                return null;
            } catch (Exception exception) {
                // A download that breaks off leaves no partial file to count as already
                // downloaded.
                if (outputStream != null) {
                    new File(mDirectoryInsta + download_models.get(0).getName()).delete();
                }
                return null;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    //ignored
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            dialog.setProgress(progress[0]);
        }

        /**
         * Runs on the main thread whatever doInBackground returned. It clears the queue and both
         * URLs and sets the toast flag, so no "Already downloaded" toast shows until the download
         * button resets it. It also lifts the isRunningCall guard. Then it asks the media scanner
         * to index the file, and when the file exists it empties the field and the clipboard, so
         * the next onResume does not fetch the same link again. A non-empty mName fills the
         * preview card; an empty one hides it and shows the error dialog.
         */
        @Override
        public void onPostExecute(String unused) {

            try {
                if (download_models.size() != 0) {
                    download_models.clear();
                    mImageUrl = "";
                    mVideoUrl = "";
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            SharedValues.instagramDownloadedToastShown = true;
            isRunningCall = false;
            try {
                mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(mVideoPath + mName))));
                if (new File(mVideoPath + mName).exists()) {
                    mEdtText.setText("");
                    clipboardmanager.setText("");
                }
                if (!mName.equals("")) {
                    mCVDialogImg.setVisibility(View.VISIBLE);
                    videopath = mVideoPath + mName;
                    if (!TextUtils.isEmpty(videopath)) {
                        Glide.with(mContext).load(videopath).into(show_img);
                    }
                    mTxtName.setText(mName);

                    if (mName.contains(".mp4")) {
                        play_video.setVisibility(View.VISIBLE);
                    } else {
                        play_video.setVisibility(View.GONE);
                    }
                } else {
                    mCVDialogImg.setVisibility(View.GONE);
                    Dialog_Alert("There is issue with this url please try different url.", false);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Batch download: saves each queued entry in order, one connection at a time. The connection
     * and stream fields are reused for each entry and closed in the finally block of each round.
     */
    public class DownloadServerImages extends AsyncTask<String, Integer, String> {
        public HttpURLConnection connection;
        private ProgressDialog dialog;
        public InputStream input;
        public OutputStream output;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // As in DownloadFileAsync, a batch that saves nothing shows no result.
            mVideoPath = "";
            mName = "";
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog counts files, not bytes: its maximum is the queue size, and its progress
            // is the index of the file being fetched. Example: with 3 entries the bar reads 0, 1
            // and 2 of 3 during the downloads and is dismissed without reaching 3.
            dialog.setMax(download_models.size());
            dialog.setCancelable(false);
            try {
                // The dialog is shown only while the activity is not finishing. requireActivity()
                // throws when the fragment is detached, and the catch absorbs that.
                if (!requireActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                for (int i = 0; i < download_models.size(); i++) {
                    try {
                        URL url = new URL(download_models.get(i).getPath());
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.connect();
                        // A non-200 status ends the whole batch and returns the status text. Files
                        // saved earlier in the loop stay, so onPostExecute both shows the error
                        // dialog and previews the last file that was saved.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode()
                                    + " " + connection.getResponseMessage();
                        }
                        int contentLength = connection.getContentLength();
                        input = connection.getInputStream();

                        // Opened with append set to false, so an existing file of that name is
                        // replaced.
                        output = new FileOutputStream(mDirectoryInsta + download_models.get(i).getName(), false);
                        byte[] arrayOfByte = new byte[4096];
                        while (true) {
                            int j = input.read(arrayOfByte);
                            if (j == -1) {
                                break;
                            }
                            if (isCancelled()) {
                                input.close();
                                return null;
                            }

                            // Progress is published only when the server sent a length, and then
                            // on each read, with the same file index each time.
                            if (contentLength > 0) {
                                publishProgress(i);
                            }
                            output.write(arrayOfByte, 0, j);
                        }


                    } catch (Exception ee) {
                        // The file that broke off is removed; those saved before it stay.
                        new File(mDirectoryInsta + download_models.get(i).getName()).delete();
                        return ee.toString();
                    } finally {
                        try {
                            if (output != null) {
                                output.close();
                            }
                            if (input != null) {
                                input.close();
                            }
                        } catch (IOException e) {
                            //ignored
                        }

                        if (connection != null) {
                            connection.disconnect();
                        }

                    }
                    // Reached only after this file finished, so mVideoPath and mName name the last
                    // complete file, and the preview shows that one.
                    mVideoPath = mDirectoryInsta;
                    mName = download_models.get(i).getName();

                }
            } catch (Exception e) {
            }

            // Null means success, and it is also what the outer catch leads to. A non-null string
            // is the error that onPostExecute reports.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            dialog.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String unused) {
            // Same cleanup as DownloadFileAsync; a returned error string is reported.
            if (download_models.size() != 0) {
                download_models.clear();
                mImageUrl = "";
                mVideoUrl = "";
            }
            isRunningCall = false;
            SharedValues.instagramDownloadedToastShown = true;
            try {
                if (!requireActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            if (unused != null) {
                Dialog_Alert("There is issue with this url please try different url.", false);
            }
            try {
                mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(mVideoPath + mName))));
                // As in DownloadFileAsync, a saved file clears the field and the clipboard so the
                // next resume does not fetch it again. Unlike there, an empty mName only hides the
                // card, without a dialog.
                if (new File(mVideoPath + mName).exists()) {
                    mEdtText.setText("");
                    clipboardmanager.setText("");
                }

                if (!mName.equals("")) {
                    mCVDialogImg.setVisibility(View.VISIBLE);
                    videopath = mVideoPath + mName;

                    if (mContext != null && !TextUtils.isEmpty(videopath)) {
                        Glide.with(mContext).load(videopath).into(show_img);
                    }
                    mTxtName.setText(mName);

                    if (mName.contains(".mp4")) {
                        play_video.setVisibility(View.VISIBLE);
                    } else {
                        play_video.setVisibility(View.GONE);
                    }
                } else {
                    mCVDialogImg.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the Context that the helpers in this class use.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * init must run before initViews, which sets listeners on the views init binds.
     * createFileFolder in between makes sure the download folder exists before anything is saved.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instadownload, container, false);

        init(view);
        createFileFolder();
        initViews(view);
        return view;
    }

    /**
     * Disposing instaObserver cancels its subscription, so a media response that arrives after the
     * fragment is gone is not delivered to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instaObserver.dispose();
    }

    /**
     * Shows the shared alert layout with msg, and isTrue shows the login button instead of OK. The
     * window is full width, centered and on a transparent background. All three buttons get
     * listeners whichever one is visible. When the fragment is detached, requireActivity() throws
     * into the catch and no dialog appears.
     */
    public void Dialog_Alert(String msg, boolean isTrue) {

        try {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(lp);

            if (isTrue) {
                dialog.findViewById(R.id.login).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.ok_btn).setVisibility(View.GONE);
            } else {
                dialog.findViewById(R.id.ok_btn).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.login).setVisibility(View.GONE);
            }
            dialog.findViewById(R.id.login).setOnClickListener(new ClickActionListener(7, this, dialog));
            dialog.findViewById(R.id.close).setOnClickListener(new DialogOptionClickListener(dialog, 3));
            TextView txt1 = dialog.findViewById(R.id.text1);
            txt1.setText(msg);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogClickListener(dialog, 2));

            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the alert and opens the login screen with request code 100, the code onActivityResult
     * acts on.
     */
    public static void onAlertLoginClick(FragmentInstaDownload fragment, Dialog dialog, View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                fragment.startActivityForResult(new Intent(fragment.mContext, ActivityLoginAuth.class), 100);

    }

    /**
     * This and onDialogButtonClick only dismiss the dialog if it is still showing.
     */
    public static void onDialogCloseClick(Dialog dialog, View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
    }

    public static void onDialogButtonClick(Dialog dialog, View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
    }

    /**
     * Requests the story tray for the stored session, with a cookie string that pairs the stored
     * user_id and session_id. StoryObserver hides the progress bar shown here. Without a network
     * the no-internet dialog opens, and its retry fetches media rather than stories.
     */
    private void callStoriesApi() {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (isConnected) {
                if (classForAPI != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    classForAPI.fetchStories(storyObserver, "ds_user_id=" + SessionPrefs.getInstance(mContext).getString("user_id") + "; sessionid=" + SessionPrefs.getInstance(mContext).getString("session_id"));
                }
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private so that StoryObserver can call it with a user's pk. Results go to
     * storyDetailObserver, which hides the progress bar.
     */
    final void callStoriesDetailApi(String id) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (isConnected) {
                if (classForAPI != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    classForAPI.fetchStoryDetails(storyDetailObserver, id, "ds_user_id=" + SessionPrefs.getInstance(mContext).getString("user_id") + "; sessionid=" + SessionPrefs.getInstance(mContext).getString("session_id"));
                }
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns empty CreationExtras, so view models made with the default factory get none of the
     * extras that Fragment's default implementation supplies.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Shows the no-internet dialog unless one is already up. Its retry button closes it and reruns
     * GetInstagramData once the network is back, and only toasts while still offline. mCheck is
     * set only when the dialog was actually shown, and the dismiss and key listeners clear it.
     */
    public void internet() {
        try {
            if (!this.mCheck) {
                final Dialog dialog = new Dialog(requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernetconnection);
                dialog.findViewById(R.id.tryagain).setOnClickListener(v -> {
                    if (isNetworkAvailable()) {
                        try {
                            if (!requireActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GetInstagramData();
                    } else {
                        Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.setOnDismissListener(new FragmentDismissListener(this, 1));
                try {
                    if (!requireActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }

                        mCheck = true;
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // Attached after show(); handleDialogKey makes the back key close this dialog.
                dialog.setOnKeyListener(new DialogKeyListener(this, dialog, 2));

            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Lets internet() show a dialog again after this one closes.
     */
    public static void onDialogDismiss(FragmentInstaDownload fragment, DialogInterface dialog) {
                        fragment.mCheck = false;
    }

    /**
     * Consumes the back key by dismissing the dialog, clearing mCheck and returning true. Any
     * other key returns false, so the dialog handles it as usual.
     */
    public static boolean handleDialogKey(FragmentInstaDownload fragment, Dialog dialog, DialogInterface arg0, int keyCode, KeyEvent event) {
                        try {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                try {
                                    if (!fragment.requireActivity().isFinishing()) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        fragment.mCheck = false;
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                return true;
                            } else {
                                return false;
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        return false;
    }

    /**
     * Logged-in layout: retitles the section as stories and hides both login prompts.
     */
    public void layoutCondition() {
        mTxtStories.setText(mContext.getResources().getString(R.string.stories));
        mTxtLogin.setVisibility(View.GONE);
        mLLLogin.setVisibility(View.GONE);
    }

    /**
     * mkdirs also creates any missing parent folders; its result is not checked.
     */
    public void createFileFolder() {
        if (!DirectoryInstaShow.exists()) {
            DirectoryInstaShow.mkdirs();
        }
    }

    /**
     * photoname and videoname derive the name the same way from the cleaned URL, so a URL maps to
     * one file name whichever is called. That name is used both for the existence checks and for
     * the saved file.
     */
    public String photoname(String videoURL) {
        return FileNameUtil.getFileName(FileNameUtil.cleanUrl(videoURL));
    }

    public String videoname(String videoURL) {
        return FileNameUtil.getFileName(FileNameUtil.cleanUrl(videoURL));
    }

    /**
     * Acts only on request 100 with RESULT_OK. The stored login flag, not the result itself, then
     * decides whether the stories section is opened and loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (SessionPrefs.getInstance(mContext).isLoggedIn()) {
                        aSwitch.setChecked(true);
                        layoutCondition();
                        callStoriesApi();
                    } else {
                        aSwitch.setChecked(false);
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Gets the clipboard manager again and reads the clipboard 200 ms later through a Handler on
     * this thread. It also hides the preview card when the previewed file was deleted while the
     * fragment was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        clipboardmanager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(this::pasteFromClipboard, 200);
        try {
            if (!videopath.equals("")) {
                File fileWithinMyDir = new File(videopath);
                if (!fileWithinMyDir.exists()) {
                    mCVDialogImg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first clip item as text through coerceToText, which also covers clips that are not
     * plain text. Text containing instagram.com is put in the field and fetched at once, with no
     * tap. Successful downloads empty the clipboard, so a saved link is not fetched again on the
     * next resume, while a link that failed stays there and is tried again on each resume.
     */
    private void pasteFromClipboard() {
        try {
            if (clipboardmanager.hasPrimaryClip()) {
                ClipData clip = clipboardmanager.getPrimaryClip();
                if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    mTextToPaste = clip.getItemAt(0).getText().toString();
                }

                // Gets the clipboard as text.
                mTextToPaste = clip.getItemAt(0).coerceToText(mContext).toString();

                if (!TextUtils.isEmpty(mTextToPaste) && mTextToPaste.contains("instagram.com")) {
                    mEdtText.setText(mTextToPaste);
                    GetInstagramData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
