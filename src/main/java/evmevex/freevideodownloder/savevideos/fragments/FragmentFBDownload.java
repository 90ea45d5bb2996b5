/*
 * Shows every entry of the Download/All Video Downloader/Facebook_Saver folder on external storage
 * as a three-column grid, newest first, and opens a slider activity at the tapped position. init,
 * run from onCreateView, builds the adapter once over arrayList. getdata then clears and refills
 * that same list and notifies the adapter, both on resume and whenever the fragment becomes the
 * visible page.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.InstaDownloadAdapter;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FragmentFBDownload extends Fragment implements listeners.PositionClickListener {

    /**
     * Final and refilled in place, so the instance handed to the adapter in init is the one
     * getdata updates; it holds absolute paths.
     */
    public final ArrayList<String> arrayList = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout noDataLL;
    public InstaDownloadAdapter instagramDownloadAdapter;

    private void init(View view) {
        recyclerView = view.findViewById(R.id.rvfb);
        noDataLL = view.findViewById(R.id.llEmpty);
        GridLayoutManager mLayoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        instagramDownloadAdapter = new InstaDownloadAdapter(requireActivity(), arrayList, this);
        recyclerView.setAdapter(instagramDownloadAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getdata() {
        // Any exception, such as one from views that don't exist yet when the hint arrives before
        // onCreateView, is swallowed and leaves the list with whatever was already added.
        try {
            arrayList.clear();
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/Facebook_Saver");
            // isDirectory is false both when the path is missing and when it is a plain file.
            if (mediaStorageDir.isDirectory()) {
                File[] listFile = mediaStorageDir.listFiles();
                // listFiles returns null on an I/O error or without storage access; the list then
                // stays empty and the empty view is shown.
                if (listFile == null) {
                    listFile = new File[0];
                }
                // newest files first
                Arrays.sort(listFile, (f1, f2) -> Long.valueOf(f2.lastModified()).compareTo(f1.lastModified()));
                // Every entry is added with no type check, so subfolders and non-media files are
                // listed too.
                for (File file : listFile) {
                    arrayList.add(file.getAbsolutePath());
                }
                if (arrayList.size() == 0) {
                    noDataLL.setVisibility(View.VISIBLE);
                } else {
                    noDataLL.setVisibility(View.GONE);
                }
                if (instagramDownloadAdapter != null) {
                    instagramDownloadAdapter.notifyDataSetChanged();
                }
            } else {
                // No folder yet: the cleared list is shown as empty.
                noDataLL.setVisibility(View.VISIBLE);
                instagramDownloadAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fbdownload, container, false);
        init(v);
        return v;
    }

    @Override
    public void onClick(int position) {
        // A tap on an empty list does nothing; otherwise the whole path list and the tapped index
        // go to the viewer as the "arraylist" and "pos" extras.
        if (arrayList.size() != 0) {
            Intent intent = new Intent(requireActivity(), ViewSliderImageActivity.class);
            intent.putExtra("arraylist", arrayList);
            intent.putExtra("pos", position);
            // REORDER_TO_FRONT brings an existing viewer instance forward instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getdata();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike DownloadFragment, there is no view or resume check here, so getdata can run
        // before the views exist.
        if (isVisibleToUser) {
            getdata();
        }
    }
}
