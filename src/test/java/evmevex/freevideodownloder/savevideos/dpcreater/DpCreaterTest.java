package evmevex.freevideodownloder.savevideos.dpcreater;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.Fragment;
import app.adapter.CategoryPageFragment;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpsExchange;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.creation.Activity_ShareDP;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

/** The DP creator: categories from the frames API as tabs, a frame over a device picture, save, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DpCreaterTest {
    private static final String FRAMES = "http://creator.example/frames/";
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot()).start();
        // the frames API: a category with two frames and one without any
        write("creator.example/api/instore/ring-category", ("{\"status\":true,\"data\":["
                + "{\"id\":7,\"cat_name\":\"Love\",\"image\":[{\"id\":1,\"cat_id\":7,\"preview\":\"" + FRAMES + "ring1.png\"},"
                + "{\"id\":2,\"cat_id\":7,\"preview\":\"" + FRAMES + "ring2.png\"}]},"
                + "{\"id\":9,\"cat_name\":\"Birthday\",\"image\":[]}]}").getBytes("UTF-8"));
        write("creator.example/frames/ring1.png", ring(Color.GREEN));
        write("creator.example/frames/ring2.png", ring(Color.YELLOW));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesShowAsTabsWithFrameGrids() throws Exception {
        // the request carries the app's authorization key: it is answered over https only
        byte[] categories = Files.readAllBytes(new File(data.getRoot(), "creator.example/api/instore/ring-category").toPath());
        server.route("creator.example/api/", exchange -> StubServer.send(exchange,
                exchange instanceof HttpsExchange ? 200 : 404, "application/json", categories));
        Activity_DP_ScrollableTabs tabs = openCategories();
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        assertEquals("Love", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Birthday", tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, grid(tabs, 0).getAdapter().getItemCount());
        // the empty category is an empty grid
        assertEquals(0, grid(tabs, 1).getAdapter().getItemCount());
        // a frame tap opens the creator with the frame's link, free
        Intent open = tapFrame(tabs, 1);
        assertEquals(Activity_DPCreater.class.getName(), open.getComponent().getClassName());
        assertEquals(FRAMES + "ring2.png", open.getStringExtra("link"));
        assertTrue(!open.getBooleanExtra("isPro", true));
    }

    @Test
    public void categoriesSharingANameEachGetTheirTab() throws Exception {
        write("creator.example/api/instore/ring-category", ("{\"status\":true,\"data\":["
                + "{\"id\":7,\"cat_name\":\"Love\",\"image\":[{\"id\":1,\"cat_id\":7,\"preview\":\"" + FRAMES + "ring1.png\"}]},"
                + "{\"id\":8,\"cat_name\":\"Love\",\"image\":[{\"id\":2,\"cat_id\":8,\"preview\":\"" + FRAMES + "ring2.png\"}]}]}").getBytes("UTF-8"));
        Activity_DP_ScrollableTabs tabs = openCategories();
        assertEquals("Love", ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).getText().toString());
        assertEquals(1, grid(tabs, 1).getAdapter().getItemCount());
    }

    @Test
    public void freeFrameOverDevicePictureSavesJpegThatShares() throws Exception {
        String photo = putOnDevice("beach.jpg", Color.RED);
        Activity_DPCreater creater = openFrame(0, false);
        assertTrue(idleUntil(() -> creater.findViewById(R.id.progres).getVisibility() == View.GONE));
        assertEquals(View.GONE, creater.findViewById(R.id.rel_rewarded).getVisibility());
        // the bottom list holds every frame, with a tab a category
        assertEquals(2, ((RecyclerView) creater.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((TabLayout) creater.findViewById(R.id.tabLayout)).getTabCount());

        // gallery -> the picker, grouped by bucket -> the device's picture
        creater.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(creater).getNextStartedActivityForResult();
        assertEquals(2020, pick.requestCode);
        Activity_PhotoSelection picker = Robolectric.buildActivity(Activity_PhotoSelection.class, pick.intent).setup().get();
        RecyclerView photos = picker.findViewById(R.id.photoGrid);
        assertTrue(idleUntil(() -> photos.getChildCount() == 1));
        photos.getChildAt(0).performClick();
        assertEquals(photo, shadowOf(picker).getResultIntent().getStringExtra("imgUrl"));
        shadowOf(creater).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(idleUntil(() -> ((android.widget.ImageView) creater.findViewById(R.id.mask_img_1)).getDrawable() != null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the frame's one-second spin ends
        creater.findViewById(R.id.btnSave).performClick();
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = shadowOf(creater).getNextStartedActivity()) != null));
        Intent share = started[0];
        assertEquals(Activity_ShareDP.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/DP Creater"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeByteArray(Files.readAllBytes(saved.toPath()), 0, (int) saved.length());
        // the photo shows through the frame's round middle, the frame around it
        assertTrue(isMostly(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), Color.RED));
        assertTrue(isMostly(picture.getPixel(picture.getWidth() / 2, 3), Color.GREEN));

        // on a device the scan registers the file before the share screen looks it up (the screen's own
        // insert with _data is refused by a recent MediaStore: "Mutation of _data is not allowed")
        registerAsScanned(saved);
        Activity_ShareDP shareScreen = Robolectric.buildActivity(Activity_ShareDP.class, share).setup().get();
        shareScreen.findViewById(R.id.linRateMe).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        shareScreen.findViewById(R.id.linTutorials).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shareScreen).getNextStartedActivity().getAction());
    }

    @Test
    public void proFrameStaysLockedAndNoPhotoSavesNothing() {
        Activity_DPCreater pro = openFrame(0, true);
        assertEquals(View.VISIBLE, pro.findViewById(R.id.rel_rewarded).getVisibility());
        pro.findViewById(R.id.btnSave).performClick();
        assertEquals("Watch ad to unlock.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pro).getNextStartedActivity());

        Activity_DPCreater free = openFrame(1, false);
        // the picker closed without a pick leaves the creator without a photo
        free.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(free).getNextStartedActivityForResult();
        shadowOf(free).clearNextStartedActivities();
        shadowOf(free).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        free.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select photo...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(free).getNextStartedActivity());
        assertNull(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/DP Creater").listFiles());
    }

    @Test
    public void saveThatCannotWriteShowsErrorAndOpensNoShare() throws Exception {
        String photo = putOnDevice("beach.jpg", Color.RED);
        Activity_DPCreater creater = openFrame(0, false);
        assertTrue(idleUntil(() -> creater.findViewById(R.id.progres).getVisibility() == View.GONE));
        creater.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(creater).getNextStartedActivityForResult();
        shadowOf(creater).clearNextStartedActivities();
        shadowOf(creater).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a file stands where the save folder goes, so the JPEG cannot be written
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/DP Creater");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());

        creater.findViewById(R.id.btnSave).performClick();
        assertTrue(idleUntil(() -> !creater.progressDialog.isShowing()));
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(creater).getNextStartedActivity());
    }

    private Activity_DP_ScrollableTabs openCategories() {
        Activity_DP_ScrollableTabs tabs = Robolectric.buildActivity(Activity_DP_ScrollableTabs.class,
                new Intent(context, Activity_DP_ScrollableTabs.class)).setup().get();
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        assertTrue(idleUntil(() -> tabLayout.getTabCount() == 2 && grid(tabs, 1) != null));
        return tabs;
    }

    /** Opens the creator from a frame of the first category as its tap does (isPro as given). */
    private Activity_DPCreater openFrame(int frame, boolean isPro) {
        Intent open = tapFrame(openCategories(), frame).putExtra("isPro", isPro);
        return Robolectric.buildActivity(Activity_DPCreater.class, open).setup().get();
    }

    private static Intent tapFrame(Activity_DP_ScrollableTabs tabs, int frame) {
        RecyclerView frames = grid(tabs, 0);
        assertTrue(idleUntil(() -> frames.getChildCount() == 2));
        frames.findViewHolderForAdapterPosition(frame).itemView.findViewById(R.id.click).performClick();
        return shadowOf(tabs).getNextStartedActivity();
    }

    private static RecyclerView grid(Activity_DP_ScrollableTabs tabs, int page) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryPageFragment && fragment.requireArguments().getInt("position") == page
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.dpCategoryGrid);
            }
        }
        return null;
    }

    /** Puts a picture into the device's MediaStore (Pictures/Holiday) and writes its file; returns its path. */
    private String putOnDevice(String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Holiday/");
        values.put(MediaStore.Images.Media.BUCKET_ID, "holiday");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(color, 200, 150).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** What the media scanner leaves for a scanned file: a MediaStore row whose _data is its path. */
    private void registerAsScanned(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues path = new ContentValues();
        path.put(MediaStore.Images.Media.DATA, file.getPath());
        context.getContentResolver().update(uri, path, null, null);
    }

    /** A frame: one colour, a transparent round middle. */
    private static byte[] ring(int color) {
        Bitmap bitmap = solid(color, 100, 100);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawCircle(50, 50, 40, clear);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static boolean isMostly(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 120;
    }

    private void write(String path, byte[] content) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

}
