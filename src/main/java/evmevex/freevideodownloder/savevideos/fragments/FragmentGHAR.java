/*
 * Lists WhatsApp status images and videos in a three-column grid and asks for access to the status
 * folder. When the page is resumed and visible, onResume reads SharedValues.statusFilter. On
 * Android 11 and later it loads only after a folder grant has been recorded, then calls loadData
 * or loadFilteredData. Both loaders pick a status directory and scan it on an AsyncTask, reading
 * the granted tree URI in namedataprefs through getFromSdcard on Android 11 and later and plain
 * files before that; on the main thread they then show either the grid or the empty and permission
 * views. The permission button opens the folder picker through grantAnd11permission, and
 * onActivityResult stores the chosen tree URI and the check_permission flag in the whatsapp_pref
 * preferences that onResume reads.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.SharedValues;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DispatchClickListener;
import evmevex.freevideodownloder.savevideos.models.Status;

import app.status.StatusAdapter;
import listeners.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class FragmentGHAR extends Fragment {
    public Context context;
    /**
     * Replaced by a new list at the start of each load; a running task keeps its own reference, so
     * this field always points at the most recent load's list.
     */
    public ArrayList<Status> _statusArrayList;
    public SharedPreferences sharedPreferences;
    /**
     * Editor for the whatsapp_pref preferences opened in init; onActivityResult writes
     * check_permission through it, so init must have run before a picker result arrives.
     */
    public SharedPreferences.Editor meditor;
    /**
     * Status directory chosen by the last loadFilteredData call; loadData uses a local variable of
     * the same name instead.
     */
    public String Path;
    // The saved tab reloads itself each time it is shown, so a save needs nothing more here.
    public final ItemClickListener itemClick = () -> { };
    public RecyclerView recyclerView;
    public StatusAdapter adapterWhatsappfiles;

    /**
     * Saved tree URI string from the whatsapp preference key, read in init and read again in
     * onResume once a grant is recorded; getFromSdcard parses it.
     */
    private String namedataprefs;
    private TextView nodata;
    private LinearLayout lay_permission;
    private ImageView permission;

    /**
     * Supplies no creation extras, so view models made through the default factory get none from
     * this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    // Lists the status folder granted through the storage access framework, or null if it cannot be read
    private DocumentFile[] getFromSdcard() {
        Uri uri = Uri.parse(namedataprefs);
        // buildDocumentUriUsingTree with the tree's own document id gives the URI of the granted
        // folder itself, which fromTreeUri wraps so its children can be listed.
        DocumentFile safDirDocument = DocumentFile.fromTreeUri(context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
        boolean readable = false;
        if (safDirDocument.exists() && safDirDocument.isDirectory()) {
            if (safDirDocument.canRead()) {
                readable = true;
            }
            if (readable) {
                // An empty folder while MyApplication.isInitialized is false opens the folder
                // picker again; the empty listing is still sorted and returned below.
                if (safDirDocument.listFiles().length == 0 && !MyApplication.isInitialized) {
                    grantAnd11permission();
                }
                // Listed a second time after the emptiness check; for example, children modified
                // at 200 and 100 come back as 200 then 100 after the sort.
                DocumentFile[] files = safDirDocument.listFiles();
                // newest statuses first
                Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
                return files;
            }
            // A folder that exists but cannot be read, or a tree that is missing or not a
            // directory, yields null; the for-each loops in the loaders then throw and their catch
            // leaves the list empty.
            return null;
        }
        return null;
    }

    /**
     * Returns the status folder as a path relative to the primary volume, with each slash encoded
     * as %2F. It prefers Android/media/com.whatsapp when that directory exists on disk and
     * otherwise uses the older WhatsApp/Media path; grantAnd11permission appends the result to a
     * document URI.
     */
    public String getWhatsupFolder() {
        String WhatsupFolderName;
        String WhatsupFolderPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        File WhatsupFolder = new File(WhatsupFolderPath);
        if (!WhatsupFolder.isDirectory()) {
            WhatsupFolderName = "WhatsApp%2FMedia%2F.Statuses";
        } else {
            WhatsupFolderName = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        }
        return WhatsupFolderName;
    }

    /**
     * Opens the system folder picker with request code 1011, the code onActivityResult checks,
     * starting at the status folder and asking for read, write, persistable and prefix grants. A
     * failure to start the picker is only logged.
     */
    public void grantAnd11permission() {
        StorageManager storageManager = (StorageManager) requireActivity().getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        String toWhatsup = getWhatsupFolder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the primary volume builds the picker intent, whose initial URI
            // points at the volume root.
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String targetUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();

            // Turns the root URI into a document URI and appends %3A, the encoded colon, plus the
            // folder; a URI ending /root/primary becomes one ending /document/primary%3A followed
            // by the encoded folder path.
            Uri uri = Uri.parse(targetUri.replace("/root/", "/document/") + "%3A" + toWhatsup);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            try {
                startActivityForResult(intent, 1011);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // Before Android 10 the encoded relative path alone is passed as the initial location.
            Uri uri = Uri.parse(toWhatsup);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            try {
                startActivityForResult(intent, 1011);
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ghar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the context set in onAttach, which runs before this callback.
        init(view);

    }

    public void init(View v) {
        nodata = v.findViewById(R.id.nodata);
        lay_permission = v.findViewById(R.id.lay_permission);
        permission = v.findViewById(R.id.btn_permission);
        // Clicks on the permission button go through DispatchClickListener with code 8.
        permission.setOnClickListener(new DispatchClickListener(this, 8));
        sharedPreferences = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        meditor = sharedPreferences.edit();
        // Reads the saved tree URI from the same whatsapp_pref preferences through the attached
        // context.
        namedataprefs = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        recyclerView = v.findViewById(R.id.rv_status);
        // The grid's adapter and layout manager are set only when a load finds entries.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Static entry point that takes the fragment explicitly and only opens the folder picker.
     */
    public static void onPermissionButtonClick(FragmentGHAR fragment, View view) {
        fragment.grantAnd11permission();
    }

    @SuppressLint("ResourceType")
    public void loadData() {

        _statusArrayList = new ArrayList<>();
        // Each load fills and shows its own list, so a reload started while an earlier load still
        // runs gets none of that load's entries.
        final ArrayList<Status> statusList = _statusArrayList;
        String Path;
        // Uses the older WhatsApp/Media/.Statuses location when it exists under
        // /storage/emulated/0, and otherwise the Android/media location. The chosen folder must
        // exist on disk for either scanning branch to run, including the document-tree branch on
        // Android 11 and later.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {

            Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";

        } else {

            Path = "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

        }
        File file = new File(Path);
        if (file.exists()) {
            // Listed on the calling thread; the task only filters and sorts this array.
            File[] files = file.listFiles();
            new AsyncTask<Void, Void, Void>() {
                // One-element array so the anonymous task can reassign the path it builds for each
                // file.
                String[] MyPath = {""};

                @SuppressLint("DEPRECATION")
                @Override
                protected Void doInBackground(Void... voids) {
                    // From Android 11 entries come from the granted document tree and keep
                    // getFromSdcard's newest-first order; each content URI serves as both the path
                    // and the name of its entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        try {
                            for (DocumentFile item : getFromSdcard()) {
                                // Skips the .nomedia marker and any entry whose URI string is
                                // empty.
                                if (!item.getUri().toString().contains(".nomedia") && !item.getUri().toString().equals("")) {
                                    evmevex.freevideodownloder.savevideos.models.Status obj_model = new evmevex.freevideodownloder.savevideos.models.Status(item.getUri().toString(), item.getUri().toString(), 0);
                                    statusList.add(obj_model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else {
                        if (files != null && files.length > 0) {
                            // newest statuses first
                            Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));

                            for (File inFile : files) {
                                // Only names ending in .jpg, gif or .mp4 are kept; the name minus
                                // its last four characters becomes the title, so IMG1.jpg gives
                                // IMG1.
                                if (inFile.getName().endsWith(".jpg") || inFile.getName().endsWith("gif") || inFile.getName().endsWith(".mp4")) {
                                    MyPath[0] = file + "/" + inFile.getName();
                                    evmevex.freevideodownloder.savevideos.models.Status obj_model = new evmevex.freevideodownloder.savevideos.models.Status(MyPath[0], inFile.getName().substring(0, inFile.getName().length() - 4), 0);
                                    statusList.add(obj_model);

                                }

                            }

                        }
                    }
                    return null;
                }

                // Runs on the main thread after the scan. No entries shows the no-data text and
                // the permission layout; otherwise a fresh adapter over this load's list and a new
                // three-column grid manager replace the previous ones.
                @SuppressLint("WrongThread")
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (recyclerView != null) {
                            if (statusList.toArray().length <= 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lay_permission.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata.setVisibility(View.GONE);
                                lay_permission.setVisibility(View.GONE);
                                adapterWhatsappfiles = new StatusAdapter(context, statusList, itemClick);
                                recyclerView.setAdapter(adapterWhatsappfiles);
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                                recyclerView.setLayoutManager(layoutManager);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            }.execute();
        } else {
            // With no status folder on disk the grid is hidden and the no-data text shown; the
            // permission layout keeps its current visibility.
            try {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                    if (nodata != null) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Same scan as loadData, but keeps only entries whose name ends with type; a type of .mp4
     * keeps x.mp4 and drops y.jpg. Unlike loadData it stores the chosen folder in the Path field.
     */
    @SuppressLint("ResourceType")
    public void loadFilteredData(String type) {

        _statusArrayList = new ArrayList<>();
        // Each load fills and shows its own list, so a reload started while an earlier load still
        // runs gets none of that load's entries.
        final ArrayList<Status> statusList = _statusArrayList;
        Path = "";
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            Path = "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
        }
        File file = new File(Path);
        if (file.exists()) {
            File[] files = file.listFiles();
            new AsyncTask<Void, Void, Void>() {
                String[] MyPath = {""};

                @SuppressLint("DEPRECATION")
                @Override
                protected Void doInBackground(Void... voids) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            for (DocumentFile item : getFromSdcard()) {
                                if (!item.getUri().toString().contains(".nomedia") && !item.getUri().toString().equals("")) {

                                    // On the document-tree branch the suffix is tested on the
                                    // URI's last path segment rather than on a file name.
                                    if (item.getUri().getLastPathSegment().endsWith(type)) {
                                        evmevex.freevideodownloder.savevideos.models.Status obj_model = new evmevex.freevideodownloder.savevideos.models.Status(item.getUri().toString(), item.getUri().toString(), 0);
                                        statusList.add(obj_model);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        if (files != null && files.length > 0) {
                            Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
                            for (File inFile : files) {
                                if (inFile.getName().endsWith(type)) {
                                    // Path ends with a slash, so the file name is appended
                                    // directly; the title again drops the last four characters, so
                                    // x.mp4 gives x.
                                    MyPath[0] = Path + inFile.getName();
                                    evmevex.freevideodownloder.savevideos.models.Status obj_model = new evmevex.freevideodownloder.savevideos.models.Status(MyPath[0], inFile.getName().substring(0, inFile.getName().length() - 4), 0);
                                    statusList.add(obj_model);
                                }
                            }
                        }
                    }
                    return null;
                }

                @SuppressLint("WrongThread")
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (recyclerView != null) {
                            if (statusList.toArray().length <= 0) {
                                nodata.setVisibility(View.VISIBLE);
                                lay_permission.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata.setVisibility(View.GONE);
                                lay_permission.setVisibility(View.GONE);
                                adapterWhatsappfiles = new StatusAdapter(context, statusList, itemClick);
                                recyclerView.setAdapter(adapterWhatsappfiles);
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                                recyclerView.setLayoutManager(layoutManager);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }.execute();
        } else {
            // A missing folder only shows the no-data text here; the grid and permission layout
            // keep their visibility.
            try {
                if (nodata != null) {
                    nodata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles the picker result only on Android 11 and later, for request 1011 with RESULT_OK and
     * data. The grant is accepted only if the chosen tree is exactly the primary-volume
     * Android/media status folder; any other choice shows a toast and stores nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
            if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
                Uri u = data.getData();
                if (u.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                    try {
                        // Keeps read access across restarts; if this throws, the URI and the flag
                        // are still saved below.
                        requireActivity().getContentResolver().takePersistableUriPermission(u, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the tree URI under whatsapp and sets check_permission, which onResume
                    // requires before it loads on Android 11 and later. Nothing is reloaded here;
                    // the next onResume does that.
                    SharedPreferences.Editor edit = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                    edit.putString("whatsapp", u.toString());
                    edit.apply();
                    meditor.putBoolean("check_permission", true).apply();
                } else {
                    Toast.makeText(requireActivity(), "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Lets a pager that switches pages through visibility hints trigger the same reload as
     * onResume; without a view there is nothing to fill yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }

        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages of a pager that are not marked visible skip loading.
        if (!getUserVisibleHint()) {
            return;
        }

        // An empty value loads nothing. "all" loads every status, and any other value is passed to
        // loadFilteredData as a name suffix.
        if (!SharedValues.statusFilter.equals("")) {
            if (SharedValues.statusFilter.equals("all")) {
                // On Android 11 and later nothing loads until check_permission is set; the saved
                // URI is then read again so that a grant made after init is used.
                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
                    if (context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("check_permission", false)) {
                        namedataprefs = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
                    } else {
                        return;
                    }
                }
                loadData();
            } else {
                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
                    if (context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("check_permission", false)) {
                        namedataprefs = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
                    } else {
                        return;
                    }
                }
                loadFilteredData(SharedValues.statusFilter);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for preference access, adapters and grid layout managers; init and onResume need it
        // set.
        this.context = context;
    }


}
