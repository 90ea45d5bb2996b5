/*
 * Lists saved media from one fixed WhatsApp folder under Download as a three-column grid, or shows
 * the "nodata" view when nothing matches. init must run first, from onCreateView, to bind the grid
 * and the empty view. After that, onResume, the menu callback and the visibility hint each start a
 * rescan. A scan sorts the folder newest first on the calling thread, builds Status entries on an
 * AsyncTask background thread, and hands the finished list to a new SavedStatusAdapter on the main
 * thread. The global statusFilter chooses between a fixed set of extensions and a single suffix.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.SavedStatusAdapter;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadFragment extends Fragment implements listeners.ItemClickListener {

    public SavedStatusAdapter adapterWhatsAppStatus;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new list at the start of each scan; the background task keeps its own
     * reference, so this field points at the most recent scan's list.
     */
    public ArrayList<evmevex.freevideodownloder.savevideos.models.Status> _statusArrayList;
    public TextView nodata;

    public void init(View view) {
        recyclerView = view.findViewById(R.id.rv_status);
        nodata = view.findViewById(R.id.nodata);
        // Only the fixed-size hint is set here; the adapter and layout manager are attached later,
        // in onPostExecute, once a scan finds files.
        recyclerView.setHasFixedSize(true);
    }

    public void loadData() {
        _statusArrayList = new ArrayList<>();
        // Each scan fills and shows its own list, so a reload started while an earlier scan still
        // runs gets none of that scan's entries.
        final ArrayList<Status> statusList = _statusArrayList;
        // A one-element array lets the anonymous task write to it, since Java inner classes may
        // capture only effectively final locals.
        final String[] path = {""};
        File directory = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
        // A missing folder shows the empty view but leaves the grid and any earlier adapter as
        // they were, and starts no task.
        if (!directory.exists()) {
            try {
                if (nodata != null) {
                    nodata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // A folder that can't be read lists as null; it shows as empty.
            File[] listed = directory.listFiles();
            File[] files = listed == null ? new File[0] : listed;
            // newest files first
            Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
            // doInBackground runs off the main thread and only fills statusList; every view change
            // waits for onPostExecute, which runs on the main thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {

                    for (File file : files) {
                        // Keeps names ending in .png, .jpg, .mp4, .m4v or gif; any other entry in
                        // the folder is skipped.
                        if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4") || file.getName().endsWith(".m4v")) {

                            path[0] = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + file.getName();

                            // The title drops the last four characters of the file name, e.g.
                            // "clip.mp4" becomes "clip"; the third argument is always 0.
                            evmevex.freevideodownloder.savevideos.models.Status model = new evmevex.freevideodownloder.savevideos.models.Status(path[0], file.getName().substring(0, file.getName().length() - 4), 0);
                            statusList.add(model);

                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (recyclerView != null) {
                            // When recyclerView is null, nothing changes. An empty result hides
                            // the grid; otherwise each scan sets a fresh adapter and a 3-column
                            // GridLayoutManager.
                            if (statusList.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);

                                // requireActivity throws if the fragment was detached before the
                                // scan finished; the catch below logs that and leaves the views
                                // untouched.
                                adapterWhatsAppStatus = new SavedStatusAdapter(statusList, requireActivity());
                                recyclerView.setAdapter(adapterWhatsAppStatus);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                nodata.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();

        }


    }
    /**
     * Runs the same scan as loadData but keeps only names ending in type, e.g. ".mp4" keeps
     * "a.mp4" and skips "b.jpg". Titles lose four characters whatever type is.
     */
    public void loadFilteredData(final String type) {
        _statusArrayList = new ArrayList<>();
        // Each scan fills and shows its own list, so a reload started while an earlier scan still
        // runs gets none of that scan's entries.
        final ArrayList<Status> statusList = _statusArrayList;
        final String[] path = {""};
        File directory = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
        if (!directory.exists()) {
            try {
                if (nodata != null) {
                    nodata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // A folder that can't be read lists as null; it shows as empty.
            File[] listed = directory.listFiles();
            File[] files = listed == null ? new File[0] : listed;
            // newest files first
            Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {

                    for (File file : files) {
                        // This is a plain, case-sensitive suffix test, so "a.MP4" does not match
                        // ".mp4".
                        if (file.getName().endsWith(type)) {

                            path[0] = "/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + file.getName();

                            evmevex.freevideodownloder.savevideos.models.Status model = new evmevex.freevideodownloder.savevideos.models.Status(path[0], file.getName().substring(0, file.getName().length() - 4), 0);
                            statusList.add(model);

                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (recyclerView != null) {
                            if (statusList.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                adapterWhatsAppStatus = new SavedStatusAdapter(statusList, requireActivity());
                                recyclerView.setAdapter(adapterWhatsAppStatus);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                nodata.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download, container, false);
        init(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the scan while the fragment isn't the visible page, so only the shown tab reads
        // the folder.
        if (!getUserVisibleHint()) {
            return;
        }

        // The value "all" selects the fixed extension set; any other value is used directly as a
        // filename suffix.
        if(androidx.activity.SharedValues.statusFilter.equals("all")) {
            loadData();
        }else{
            loadFilteredData(androidx.activity.SharedValues.statusFilter);
        }
    }

    /**
     * Always reloads with the fixed extension set, whatever the current statusFilter is.
     */
    @Override
    public void onMenuItemClickView() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there are no views to fill, so the hint is only recorded.
        if (getView() == null) {
            return;
        }

        // Becoming visible while resumed reruns onResume, which now passes its visibility check
        // and rescans.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
