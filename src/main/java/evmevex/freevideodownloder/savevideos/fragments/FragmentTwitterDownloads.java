/*
 * Shows the files saved in the Twitter download folder as a three-column grid, newest first, and
 * opens a full-screen slider when an item is tapped. onCreateView builds the views and adapter
 * through init, then getdata fills the path list that the adapter was given. getdata runs again on
 * resume and whenever the page becomes visible, so files added while away show up. The adapter
 * reports taps back through onClick, which hands the same list and the tapped position to the
 * slider activity.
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

public final class FragmentTwitterDownloads extends Fragment implements PositionClickListener {
    /**
     * Passed to the adapter when it is created; getdata clears and refills this one instance, then
     * notifies the adapter, and never assigns a new list.
     */
    private ArrayList<String> arrayList;
    public InstaDownloadAdapter instagramDownloadAdapter;
    public LinearLayout noDataLL;
    public RecyclerView recyclerView;

    /**
     * Must run before getdata, which needs the list, the empty view and the adapter that are set
     * up here.
     */
    private final void init(View view) {
        this.arrayList = new ArrayList<>();
        setRecyclerView(view.findViewById(R.id.rvdownload));
        setNoDataLL(view.findViewById(R.id.llEmpty));
        // Three spans per row, so 7 files fill two full rows and put one item on a third.
        getRecyclerView().setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        setInstagramDownloadAdapter(new InstaDownloadAdapter(requireActivity(), this.arrayList, this));
        getRecyclerView().setAdapter(getInstagramDownloadAdapter());
    }

    /**
     * Opens the slider on the whole list at position; does nothing while the list is empty.
     */
    public final void SliderDialog(int position) {
        // Guards the empty case, such as a tap arriving after a reload found no files; the
        // position itself is not checked against the size.
        if (this.arrayList.size() == 0) {
            return;
        }
        Intent intent = new Intent(requireActivity(), ViewSliderImageActivity.class);
        // The whole list of absolute paths goes into the extra, not just the tapped file, so the
        // slider can page through all of them starting at pos.
        intent.putExtra("arraylist", this.arrayList);
        intent.putExtra("pos", position);
        // Brings an already running slider activity to the front instead of starting another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public final InstaDownloadAdapter getInstagramDownloadAdapter() {
        return this.instagramDownloadAdapter;
    }

    public final LinearLayout getNoDataLL() {
        return this.noDataLL;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void getdata() {
        try {
            if (this.arrayList != null) {
                this.arrayList.clear();
            }
            // Resolved under the external storage root, as root/Download/All Video
            // Downloader/Twitter; missing folders are created so the listing below has a directory
            // to read.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/Twitter");
            if (!file.exists()) {
                file.mkdirs();
            }
            // If the path is not a directory, for example because mkdirs failed, nothing below
            // runs: the list stays cleared and neither the empty view nor the adapter is updated.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error; the list then stays empty and the empty
                // view is shown.
                if (listFiles != null) {
                    Arrays.sort(listFiles, (f1, f2) -> compareByLastModified(f1, f2));
                    int length = listFiles.length;
                    int i = 0;
                    while (i < length) {
                        File file2 = listFiles[i];
                        i++;
                        // Every entry is added, subfolders included, with no filter on file type.
                        this.arrayList.add(file2.getAbsolutePath());
                    }
                }
                if (this.arrayList.size() == 0) {
                    getNoDataLL().setVisibility(View.VISIBLE);
                } else {
                    getNoDataLL().setVisibility(View.GONE);
                }
                // A full refresh, because the whole list was rebuilt.
                getInstagramDownloadAdapter().notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    // Orders files newest first.
    private static int compareByLastModified(File f1, File f2) {
        // The arguments are read in reverse, f2 before f1, which makes the sort descending: if f1
        // was modified at 200 and f2 at 100, then 100 < 200 returns -1 and f1 sorts first.
        long lastModified = f2.lastModified();
        long lastModified2 = f1.lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        // Equal times return 0, and Arrays.sort on objects is stable, so such files keep the order
        // in which they were listed.
        return lastModified == lastModified2 ? 0 : 1;
    }

    @Override // listeners.PositionClickListener
    public void onClick(int position) {
        SliderDialog(position);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the fragment_insta_downloads layout, which must contain the rvdownload and llEmpty
        // views that init looks up.
        View rootView = inflater.inflate(R.layout.fragment_insta_downloads, viewGroup, false);
        init(rootView);
        getdata();
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so files downloaded elsewhere appear without
        // restarting the fragment.
        getdata();
    }

    public final void setInstagramDownloadAdapter(InstaDownloadAdapter instaDownloadAdapter) {
        this.instagramDownloadAdapter = instaDownloadAdapter;
    }

    public final void setNoDataLL(LinearLayout linearLayout) {
        this.noDataLL = linearLayout;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The empty view is set from the current list first, then getdata reloads and sets it
        // again. Before the view exists (a pager may mark the page visible first) there is no list
        // yet, and onCreateView loads it.
        if (isVisibleToUser && this.arrayList != null) {
            if (this.arrayList.size() == 0) {
                getNoDataLL().setVisibility(View.VISIBLE);
            } else {
                getNoDataLL().setVisibility(View.GONE);
            }
            getdata();
        }
    }
}
