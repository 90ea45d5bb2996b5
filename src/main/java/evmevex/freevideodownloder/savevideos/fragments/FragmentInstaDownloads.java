/*
 * Shows the files saved in the Download/All Video Downloader/Insta_Saver folder of external
 * storage as a three-column grid, newest first, and opens a slider on tap. The list is created
 * once in init and handed to the adapter. getdata then clears and refills that same list in place
 * and calls notifyDataSetChanged, so the adapter must keep the reference it was given. getdata
 * runs when the view is created, on each resume and when a pager marks the page visible; onClick
 * passes the tapped position to SliderDialog.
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
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.status.InstaDownloadAdapter;
import listeners.PositionClickListener;

public class FragmentInstaDownloads extends Fragment implements PositionClickListener {
    public InstaDownloadAdapter instagramDownloadAdapter;
    public RecyclerView recyclerView;
    public LinearLayout noDataLL;
    private ArrayList<String> arrayList;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Both comparators give descending modification time: for files modified at 100 and 200, Long
     * 200 compared to 100 is positive, so the file modified at 200 sorts first.
     */
    private static int compareByModifiedDesc(File f1, File f2) {

        // order: most recent first
        return compareLastModified(f1, f2);
    }

    private static int compareLastModified(File f1, File f2) {

        // order: most recent first
        return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_insta_downloads, container, false);
        init(v);
        getdata();
        return v;
    }

    private void init(View v) {
        arrayList = new ArrayList<>();
        recyclerView = v.findViewById(R.id.rvdownload);
        noDataLL = v.findViewById(R.id.llEmpty);

        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        instagramDownloadAdapter = new InstaDownloadAdapter(requireActivity(), arrayList, this);
        recyclerView.setAdapter(instagramDownloadAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may mark the page visible before its view exists; onCreateView loads it then.
        if (isVisibleToUser && noDataLL != null) {
            // This visibility reflects the list before the reload; getdata sets it again from the
            // fresh listing.
            noDataLL.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
            getdata();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getdata() {
        // Any exception is swallowed, so a failure partway keeps whatever entries were already
        // added, and the adapter may not be notified.
        try {
            if (arrayList != null) {
                arrayList.clear();
            }

            // Lists the app's Insta_Saver download folder. If it is not a directory, the method
            // returns once the cleared list is shown as empty.
            File Destination = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/Insta_Saver");
            if (!Destination.isDirectory()) {
                noDataLL.setVisibility(View.VISIBLE);
                instagramDownloadAdapter.notifyDataSetChanged();
                return;
            }
            File[] fileList = Destination.listFiles();
            // listFiles returns null on an I/O error or without storage access; the list then
            // stays empty and the empty view is shown.
            if (fileList == null) {
                fileList = new File[0];
            }
            Arrays.sort(fileList, FragmentInstaDownloads::compareByModifiedDesc);
            // Every entry is added by absolute path with no name filter, subfolders included.
            for (File file : fileList) {
                String fileName = file.getAbsolutePath();

                arrayList.add(fileName);
            }
            if (arrayList.size() == 0) {
                noDataLL.setVisibility(View.VISIBLE);
            } else {
                noDataLL.setVisibility(View.GONE);
            }
            if (instagramDownloadAdapter != null) {
                instagramDownloadAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Starts ViewSliderImageActivity with the whole path list and the tapped position, and does
     * nothing while the list is empty. REORDER_TO_FRONT brings an existing instance of that
     * activity forward instead of stacking another.
     */
    public void SliderDialog(int pos) {
        if (arrayList.size() != 0) {
            Intent intent = new Intent(requireActivity(), ViewSliderImageActivity.class);
            intent.putExtra("arraylist", arrayList);
            intent.putExtra("pos", pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(int pos) {
        SliderDialog(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so files added while the page was away appear.
        getdata();
    }

}
