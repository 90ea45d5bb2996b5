/*
 * Shows one saved WhatsApp image or video page, loading the url argument with Glide and overlaying
 * a play icon unless the URL contains .jpg. Tapping the image goes through DispatchClickListener
 * with code 9. onImageClick counts every tap in MyApplication.adCounter, and only when the URL's
 * extension maps to a video MIME type does it pass the URL to the host's OnItemClickListener.
 * onAttach casts the host context to that listener, so a host activity that does not implement it
 * causes a ClassCastException.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.WhatsappImageViewActivity;

import evmevex.freevideodownloder.savevideos.allactivity.DispatchClickListener;

import listeners.OnItemClickListener;

public final class FragmentShowPicture extends Fragment {

    private String mUrl = "";
    private String myPath = "";


    private OnItemClickListener videoClickInterface;
    private ProgressBar progressBar;

    // The system recreates the page with this constructor (rotation, process restore); onAttach
    // then takes the host as the listener.
    public FragmentShowPicture() {
    }

    /**
     * The listener set here is replaced in onAttach by the host context.
     */
    public FragmentShowPicture(WhatsappImageViewActivity whatsappImageViewActivity) {
        videoClickInterface = whatsappImageViewActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        videoClickInterface = (OnItemClickListener) context;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_picture, container, false);
    }

    /**
     * Maps the URL's extension to a MIME type; a path ending in .mp4 gives video/mp4, and an
     * extension MimeTypeMap does not know gives null.
     */
    public final String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public final void init(View view) {
        myPath = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/";

        progressBar = view.findViewById(R.id.progressBar);
        ImageView imageView = view.findViewById(R.id.iv_image);
        ImageView playIcon = view.findViewById(R.id.iv_play);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                mUrl = arguments.getString("url");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // An empty url leaves the page blank, with no image loaded and no click handler.
        if (!"".equals(mUrl)) {
            if (mUrl.contains(".jpg"))
                playIcon.setVisibility(View.GONE);
            else playIcon.setVisibility(View.VISIBLE);
            // RESOURCE caches only the decoded image on disk, not the original data.
            Glide.with(this)
                    .load(mUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);

            myPath = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/";

            imageView.setOnClickListener(new DispatchClickListener(this, 9));


        }


    }

    public static final void onImageClick(FragmentShowPicture showPicture, View v) {
        // Counted on every tap, whether or not the item is a video.
        MyApplication.adCounter++;

        // Only videos are handed to the host activity for playback
        String mimeType = showPicture.getMimeType(showPicture.mUrl);
        if (mimeType != null && mimeType.contains("video")) {
            showPicture.videoClickInterface.onItemClick(showPicture.mUrl);
        }

    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }
}
