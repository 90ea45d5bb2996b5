package evmevex.freevideodownloder.savevideos.allactivity;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.SharedValues;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.status.StatusAdapter;
import app.status.SavedStatusAdapter;
import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.fragments.DownloadFragment;
import evmevex.freevideodownloder.savevideos.fragments.FragmentGHAR;
import evmevex.freevideodownloder.savevideos.fragments.FragmentShowPicture;
import evmevex.freevideodownloder.savevideos.models.Status;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * WhatsApp statuses on an Android 11+ device: the status folder on the primary volume (/storage/emulated/0, where
 * the app's paths point; the run makes that folder on this machine and removes it afterwards), read through the
 * document tree the system picker grants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppStatusTest {
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    private static final String SHARED = "content://evmevex.freevideodownloder.savevideos.provider/external_files/Download/All%20Video%20Downloader/WhatsApp/";
    private final Context app = RuntimeEnvironment.getApplication();
    private final File storage = new File("/storage/emulated/0");
    private final File statuses = new File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    private final File saved = new File(storage, "Download/All Video Downloader/WhatsApp");

    @Before
    public void setUp() throws Exception {
        deleteTree(storage);
        assertTrue(statuses.mkdirs() && saved.mkdirs());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated;0",
                storage, "Internal shared storage", UserHandle.of(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
        // a fresh app process
        SharedValues.statusFilter = "";
        StatusAdapter.modelStatuses = null;
        SavedStatusAdapter.statuses = null;
        MyApplication.isInitialized = false;
    }

    @After
    public void tearDown() throws Exception {
        deleteTree(storage);
        new File("/storage/emulated").delete();
        new File("/storage").delete();
    }


    @Test
    public void mainScreenTileGrantsTheFolderAndTheGridShowsStatusesNewestFirst() throws Exception {
        putStatuses();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        AppMainScreenActivity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        main.findViewById(R.id.imgWp).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TREE.replace("/tree/", "/document/"),
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        pick(main, picker.intent, TREE);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WAStatusActivity.class.getName(), next.getComponent().getClassName());
        // the grant is kept: the tile now opens the statuses at once
        main.findViewById(R.id.imgWp).performClick();
        assertEquals(WAStatusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class, next).setup().get();
        RecyclerView grid = loaded(screen, FragmentGHAR.class).recyclerView;
        assertEquals(List.of("newest.mp4", "middle.jpg", "old.jpg"), names(StatusAdapter.modelStatuses));
        assertEquals(3, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void filterShowsPicturesOrVideosInBothTabs() throws Exception {
        putStatuses();
        grant();
        put(saved, "kept.jpg", 1);
        put(saved, "kept.mp4", 2);
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        loaded(screen, FragmentGHAR.class);
        Spinner spinner = screen.findViewById(R.id.spinner);
        String[][] expected = {{"middle.jpg", "old.jpg"}, {"kept.jpg"}, {"newest.mp4"}, {"kept.mp4"}};
        for (int choice = 1; choice <= 2; choice++) {
            spinner.setSelection(choice, false);
            String[] live = expected[2 * choice - 2];
            String[] kept = expected[2 * choice - 1];
            idleUntil(() -> names(StatusAdapter.modelStatuses).equals(List.of(live))
                    && names(SavedStatusAdapter.statuses).equals(List.of(kept)));
            assertEquals(List.of(live), names(StatusAdapter.modelStatuses));
            assertEquals(List.of(kept), names(SavedStatusAdapter.statuses));
        }
    }

    @Test
    public void filterIsKeptWhenTheScreenIsRecreated() throws Exception {
        putStatuses();
        grant();
        ActivityController<WAStatusActivity> controller = Robolectric.buildActivity(WAStatusActivity.class).setup();
        loaded(controller.get(), FragmentGHAR.class);
        ((Spinner) controller.get().findViewById(R.id.spinner)).setSelection(1, false);
        // rotation: the restored spinner reports "Images" with no item view, and the filter reaches the restored tabs
        controller.recreate();
        WAStatusActivity screen = controller.get();
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItemPosition());
        RecyclerView grid = fragment(screen, FragmentGHAR.class).recyclerView;
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));
        assertEquals(List.of("middle.jpg", "old.jpg"), names(StatusAdapter.modelStatuses));
    }

    @Test
    public void saveCopiesPictureAndVideoIntoTheSavedTab() throws Exception {
        putStatuses();
        grant();
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        RecyclerView grid = loaded(screen, FragmentGHAR.class).recyclerView;
        for (int item = 0; item < 2; item++) {
            View button = grid.getChildAt(item).findViewById(R.id.img_btn_download);
            button.performClick();
            assertEquals(View.GONE, button.getVisibility());
        }
        // the saved name is the status document's id after its last "%" (as on a device)
        for (String name : new String[] {"newest.mp4", "middle.jpg"}) {
            File copy = new File(saved, "2F" + name);
            assertEquals(name, Files.readString(copy.toPath()));
            assertTrue(scanned(Uri.fromFile(copy)));
        }
        assertFalse(new File(saved, "2Fold.jpg").exists());

        screen.findViewById(R.id.txtDownload).performClick();
        DownloadFragment savedTab = loaded(screen, DownloadFragment.class);
        assertEquals(2, savedTab.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void savedTabOpensSharesAndDeletes() throws Exception {
        grant();
        put(saved, "kept 1.png", 1);
        put(saved, "kept.mp4", 2);
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        RecyclerView grid = showSavedTab(screen);
        assertEquals(List.of("kept.mp4", "kept 1.png"), names(SavedStatusAdapter.statuses));
        View video = grid.getChildAt(0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_play).getVisibility());

        video.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhatsappImageViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("SAVED", false));
        assertEquals("del", open.getStringExtra("del"));
        assertEquals(0, open.getIntExtra("pos", -1));

        video.findViewById(R.id.img_btn_share).performClick();
        assertSharedVia(shadowOf(screen).getNextStartedActivity(), "kept.mp4", "video/mp4");

        video.findViewById(R.id.img_btn_download).performClick();
        assertFalse(new File(saved, "kept.mp4").exists());
        assertEquals(List.of("kept 1.png"), names(SavedStatusAdapter.statuses));
        assertEquals("Delete success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTabShownWhileItsFirstScanRunsListsEachFileOnce() throws Exception {
        grant();
        put(saved, "kept.jpg", 1);
        put(saved, "kept.mp4", 2);
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        idleUntil(() -> false, 100);
        // the tab is shown while the scan the screen started is still waiting to run
        screen.findViewById(R.id.txtDownload).performClick();
        background.runAll();
        RecyclerView grid = loaded(screen, DownloadFragment.class).recyclerView;
        assertEquals(List.of("kept.mp4", "kept.jpg"), names(SavedStatusAdapter.statuses));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void viewerSwipesPlaysSavesSharesAndReposts() throws Exception {
        putStatuses();
        grant();
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        loaded(screen, FragmentGHAR.class).recyclerView.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("pos", -1));
        WhatsappImageViewActivity viewer = Robolectric.buildActivity(WhatsappImageViewActivity.class, open).setup().get();
        TextView name = viewer.findViewById(R.id.txtname);
        assertEquals("2Fmiddle.jpg", name.getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.download).getVisibility());

        ViewPager pager = viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(0);
        idleUntil(() -> false, 100);
        assertEquals("2Fnewest.mp4", name.getText().toString());
        String video = StatusAdapter.modelStatuses.get(0).getFull_path();
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentShowPicture && video.equals(page.requireArguments().getString("url"))) {
                page.requireView().findViewById(R.id.iv_image).performClick();
            }
        }
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llvideo).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        ShadowVideoView player = shadowOf((android.widget.VideoView) viewer.findViewById(R.id.videoview));
        assertEquals(video, player.getVideoURIString());
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        viewer.onBackPressed();
        assertEquals(View.VISIBLE, pager.getVisibility());
        // leaving the player stops its one-second progress tick
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        viewer.findViewById(R.id.download).performClick();
        assertEquals("newest.mp4", Files.readString(new File(saved, "2Fnewest.mp4").toPath()));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.delete).getVisibility());
        viewer.findViewById(R.id.share).performClick();
        assertSharedVia(shadowOf(viewer).getNextStartedActivity(), "2Fnewest.mp4", "video/mp4");

        // re-posting a status not saved yet saves it and hands it to WhatsApp
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        pager.setCurrentItem(1);
        viewer.findViewById(R.id.re_post).performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.parse(SHARED + "2Fmiddle.jpg"), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("middle.jpg", Files.readString(new File(saved, "2Fmiddle.jpg").toPath()));
    }

    @Test
    public void viewerRecreatedByRotationStillPlaysVideos() throws Exception {
        putStatuses();
        grant();
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        loaded(screen, FragmentGHAR.class).recyclerView.getChildAt(0).performClick();
        ActivityController<WhatsappImageViewActivity> controller =
                Robolectric.buildActivity(WhatsappImageViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        controller.recreate();
        WhatsappImageViewActivity viewer = controller.get();
        String video = StatusAdapter.modelStatuses.get(0).getFull_path();
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentShowPicture && video.equals(page.requireArguments().getString("url"))) {
                page.requireView().findViewById(R.id.iv_image).performClick();
            }
        }
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llvideo).getVisibility());
        assertEquals(video, shadowOf((android.widget.VideoView) viewer.findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    public void viewerDeletesASavedStatus() throws Exception {
        grant();
        put(saved, "kept.jpg", 1);
        put(saved, "kept.mp4", 2);
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        showSavedTab(screen).getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        WhatsappImageViewActivity viewer = Robolectric.buildActivity(WhatsappImageViewActivity.class, open).setup().get();
        assertEquals("kept.jpg", ((TextView) viewer.findViewById(R.id.txtname)).getText().toString());

        viewer.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(viewer::isFinishing);
        assertFalse(new File(saved, "kept.jpg").exists());
        assertTrue(new File(saved, "kept.mp4").exists());
        assertEquals(List.of("kept.mp4"), names(SavedStatusAdapter.statuses));
        // the viewer comes back with the one left
        assertTrue(viewer.isFinishing());
        assertEquals(WhatsappImageViewActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAGrantTheTabAsksForTheStatusFolder() throws Exception {
        putStatuses();
        ActivityController<WAStatusActivity> controller = Robolectric.buildActivity(WAStatusActivity.class).setup();
        WAStatusActivity screen = controller.get();
        FragmentGHAR tab = fragment(screen, FragmentGHAR.class);
        idleUntil(() -> tab.requireView().findViewById(R.id.lay_permission).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.nodata).getVisibility());

        tab.requireView().findViewById(R.id.btn_permission).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        pick(screen, picker, "content://com.android.externalstorage.documents/tree/primary%3ADownload");
        assertEquals("You Give Wrong Folder Permission", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("check_permission", false));

        tab.requireView().findViewById(R.id.btn_permission).performClick();
        pick(screen, shadowOf(screen).getNextStartedActivityForResult().intent, TREE);
        assertEquals(TREE, prefs().getString("whatsapp", null));
        controller.pause().resume();
        loaded(screen, FragmentGHAR.class);
        assertEquals(3, StatusAdapter.modelStatuses.size());
    }

    @Test
    public void anEmptyStatusFolderShowsNoDataAndOpensThePicker() throws Exception {
        grant();
        WAStatusActivity screen = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        FragmentGHAR tab = fragment(screen, FragmentGHAR.class);
        idleUntil(() -> tab.requireView().findViewById(R.id.lay_permission).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.nodata).getVisibility());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    private void putStatuses() throws Exception {
        put(statuses, "old.jpg", 1);
        put(statuses, "newest.mp4", 3);
        put(statuses, "middle.jpg", 2);
    }

    private static void put(File folder, String name, long minutes) throws Exception {
        File file = new File(folder, name);
        Files.writeString(file.toPath(), name);
        assertTrue(file.setLastModified(1_700_000_000_000L + minutes * 60_000));
    }

    /** The state a folder grant leaves behind (made on the main screen or in the tab). */
    private void grant() {
        prefs().edit().putString("whatsapp", TREE).putBoolean("check_permission", true).commit();
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
    }

    /** The user picks a folder in the system picker the activity started. */
    private static void pick(Activity activity, Intent picker, String tree) throws InterruptedException {
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        idleUntil(() -> false, 100);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tab once its grid shows its list. */
    private static <T extends Fragment> T loaded(FragmentActivity activity, Class<T> type) throws InterruptedException {
        T tab = fragment(activity, type);
        RecyclerView grid = tab.requireView().findViewById(R.id.rv_status);
        assertTrue(type.getSimpleName() + " shows its grid", idleUntil(() -> grid.getVisibility() == View.VISIBLE
                && grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount()));
        return tab;
    }

    /** Opens the saved tab (once it has loaded in the background) and waits for the reload that showing it makes. */
    private static RecyclerView showSavedTab(WAStatusActivity screen) throws InterruptedException {
        RecyclerView grid = loaded(screen, DownloadFragment.class).recyclerView;
        RecyclerView.Adapter<?> before = grid.getAdapter();
        screen.findViewById(R.id.txtDownload).performClick();
        assertTrue(idleUntil(() -> grid.getAdapter() != before));
        loaded(screen, DownloadFragment.class);
        return grid;
    }

    /** File names, from paths and from status document URIs. */
    private static List<String> names(List<Status> list) {
        List<String> names = new ArrayList<>();
        for (Status status : list == null ? List.<Status>of() : list) {
            names.add(Uri.parse(status.getFull_path().replace("%2F", "/")).getLastPathSegment());
        }
        return names;
    }

    private boolean scanned(Uri file) {
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction()) && file.equals(broadcast.getData())) {
                return true;
            }
        }
        return false;
    }

    private static void assertSharedVia(Intent chooser, String savedName, String type) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(Uri.parse(SHARED + savedName), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        file.delete();
    }

    /**
     * The system's external storage documents provider, as far as the app uses it: document "primary:PATH" is PATH
     * on the primary volume. (Robolectric's resolver calls the query form that DocumentsProvider refuses, so the
     * document URIs are served by a plain provider.)
     */
    public static final class ExternalStorageProvider extends ContentProvider {
        private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

        @Override
        public boolean onCreate() {
            return true;
        }

        private static File file(Uri uri) {
            String documentId = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
            File file = file(uri);
            String documentId = DocumentsContract.getDocumentId(uri);
            File[] rows = uri.getPath().endsWith("/children") ? file.listFiles() : file.exists() ? new File[] {file} : null;
            for (File row : rows == null ? new File[0] : rows) {
                String type = row.isDirectory() ? Document.MIME_TYPE_DIR
                        : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(row.getName()));
                Object[] values = {row == file ? documentId : documentId + "/" + row.getName(), row.getName(),
                    type == null ? "application/octet-stream" : type, row.lastModified(), 0, row.length()};
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (int column = 0; column < COLUMNS.length; column++) {
                    builder.add(COLUMNS[column], values[column]);
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
