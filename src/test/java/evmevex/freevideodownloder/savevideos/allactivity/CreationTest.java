package evmevex.freevideodownloder.savevideos.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.Folder_Item;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import stubs.StubServer;

/** My creations: albums, files, slider, image viewer and video player on the files a run puts on external storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private File saved;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(data.getRoot()).start();
        saved = new File(Environment.getExternalStorageDirectory(), "Download/All Video Downloader");
        String[][] types = {{"jpg", "image/jpeg"}, {"png", "image/png"}, {"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}};
        for (String[] type : types) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumsShowNonEmptyFoldersAndDeleteEmptiesOneAfterConfirm() throws Exception {
        File image = put("Insta_Saver", "a.jpg", 1000);
        put("Insta_Saver", "b.png", 2000);
        File video = put("Facebook_Saver", "v.mp4", 1000);
        new File(saved, "Twitter_Saver").mkdirs();
        Files.write(new File(saved, "readme.txt").toPath(), "a plain file is no album".getBytes("UTF-8"));
        Activity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        main.findViewById(R.id.conCreation).performClick();
        CreationActivity albums = (CreationActivity) start(next(main));
        GridView grid = albums.findViewById(R.id.gridCreation);
        assertTrue(idleUntil(() -> grid.getChildCount() == 2));
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            rows.put(((TextView) grid.getChildAt(i).findViewById(R.id.albumTitle)).getText().toString(), grid.getChildAt(i));
        }
        assertEquals("(2 Items)", ((TextView) rows.get("Insta_Saver").findViewById(R.id.totalImage)).getText().toString());
        assertEquals("(1 Items)", ((TextView) rows.get("Facebook_Saver").findViewById(R.id.totalImage)).getText().toString());
        for (Folder_Item album : albums.getFolderItems()) {
            assertEquals(album.getFolderPath(), new File(album.getFolderImage()).getParent()); // the cover
        }

        rows.get("Insta_Saver").findViewById(R.id.imgDelete).performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(image.exists());
        rows.get("Insta_Saver").findViewById(R.id.imgDelete).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new File(saved, "Insta_Saver").list().length);
        assertTrue(video.exists());
        assertTrue(shows(albums, albums.getString(R.string.album_delete)));
        idleUntil(() -> grid.getChildCount() == 1);

        // every folder empty: the next visit shows the empty view and no album
        assertTrue(video.delete());
        CreationActivity empty = (CreationActivity) start(new Intent(main, CreationActivity.class));
        assertTrue(idleUntil(() -> empty.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridCreation)).getCount());
        assertEquals(View.GONE, empty.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void albumsRescanOnReturnWithoutChangingTheRowsUnderTheUser() throws Exception {
        put("Insta_Saver", "a.jpg", 1000);
        put("Facebook_Saver", "v.mp4", 1000);
        ActivityController<CreationActivity> screen = Robolectric.buildActivity(CreationActivity.class).setup();
        GridView grid = screen.get().findViewById(R.id.gridCreation);
        assertTrue(idleUntil(() -> grid.getChildCount() == 2));
        String last = ((TextView) grid.getChildAt(1).findViewById(R.id.albumTitle)).getText().toString();

        // the last album is emptied meanwhile; back on the screen its scan has run but not yet reported
        assertTrue(new File(saved, last).listFiles()[0].delete());
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        screen.pause().stop().restart().resume();
        assertEquals(1, scans.size());
        scans.get(0).run();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(last, next(screen.get()).getStringExtra("Name"));
        assertTrue(idleUntil(() -> grid.getChildCount() == 1));
    }

    @Test
    public void filesNewestFirstShareDeleteAndOpenSlider() throws Exception {
        List<File> files = mediaFolder();
        CreationActivity albums = Robolectric.buildActivity(CreationActivity.class).setup().get();
        GridView albumGrid = albums.findViewById(R.id.gridCreation);
        idleUntil(() -> albumGrid.getChildCount() == 1);
        albumGrid.performItemClick(albumGrid.getChildAt(0), 0, 0);
        PhotoCreationActivity photos = (PhotoCreationActivity) start(next(albums));
        GridView grid = photos.findViewById(R.id.gridView);
        idleUntil(() -> grid.getChildCount() == 3);
        // newest first: p.jpg, v.mp4, s.mp3; a play icon on the video and the mp3 only
        int[] play = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(play[i], grid.getChildAt(i).findViewById(R.id.playicon).getVisibility());
        }

        grid.getChildAt(1).findViewById(R.id.imgShare).performClick();
        Intent share = next(photos).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertShared(files.get(1), share.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(2).findViewById(R.id.imgDelete).performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files.get(2).exists());
        grid.getChildAt(2).findViewById(R.id.imgDelete).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files.get(2).exists());
        assertTrue(shows(photos, photos.getString(R.string.photo_delete)));
        assertEquals(2, grid.getCount());

        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent slider = next(photos);
        assertEquals(ViewSliderImageActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(Arrays.asList(files.get(0).getPath(), files.get(1).getPath()), slider.getStringArrayListExtra("arraylist"));
        assertEquals(0, slider.getIntExtra("pos", -1));
    }

    @Test
    public void sliderCountsSharesTheShownFileAndOpensVideoOrAudio() throws Exception {
        List<File> files = mediaFolder();
        PhotoCreationActivity photos = (PhotoCreationActivity) start(new Intent(
                RuntimeEnvironment.getApplication(), PhotoCreationActivity.class).putExtra("Name", "Facebook_Saver"));
        GridView grid = photos.findViewById(R.id.gridView);
        idleUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).findViewById(R.id.imageView).performClick();
        ViewSliderImageActivity slider = (ViewSliderImageActivity) start(next(photos));
        assertEquals("v.mp4", ((TextView) slider.findViewById(R.id.text_name)).getText().toString());
        assertEquals("2 / 3", ((TextView) slider.findViewById(R.id.total)).getText().toString());

        // a tap on each page: the video opens the player, the mp3 an outside audio player, the picture nothing
        ViewPager pager = slider.findViewById(R.id.swipeVp);
        idleUntil(() -> pager.getChildCount() == 3);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(slider).getNextStartedActivity();
            if (intent != null) {
                opened.put(intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getType(), intent);
            }
        }
        assertEquals(2, opened.size());
        assertEquals(files.get(1).getPath(), opened.get(".allactivity.VideoPlaysActivity").getStringExtra("path"));
        assertShared(files.get(2), opened.get("audio/*").getData());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3", ((TextView) slider.findViewById(R.id.total)).getText().toString());
        slider.findViewById(R.id.share).performClick();
        Intent share = next(slider).getParcelableExtra(Intent.EXTRA_INTENT);
        assertShared(files.get(2), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("audio/mpeg", share.getType());
    }

    @Test
    public void imageViewerDownloadsARemotePictureIntoInstaSaverAndSharesASavedOne() throws Exception {
        byte[] picture = png();
        File remote = new File(data.getRoot(), "scontent.cdninstagram.com/v/story.png");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), picture);
        androidx.activity.SharedValues.mediaFileName = "story_7.png";
        Activity viewer = start(new Intent(RuntimeEnvironment.getApplication(), DownloadedImageActivity.class)
                .putExtra("path", "https://scontent.cdninstagram.com/v/story.png").putExtra("check", "insta"));
        assertEquals(View.GONE, viewer.findViewById(R.id.llShare).getVisibility());
        viewer.findViewById(R.id.download).performClick();
        assertTrue(idleUntil(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast())));
        File target = new File(saved, "Insta_Saver/story_7.png");
        assertTrue(Arrays.equals(picture, Files.readAllBytes(target.toPath())));

        // the saved copy: no download button; share and re-post hand its content uri on
        Activity local = start(new Intent(viewer, DownloadedImageActivity.class).putExtra("path", target.getPath()));
        assertEquals(View.GONE, local.findViewById(R.id.download).getVisibility());
        local.findViewById(R.id.llShare).performClick();
        Intent share = next(local).getParcelableExtra(Intent.EXTRA_INTENT);
        assertShared(target, share.getParcelableExtra(Intent.EXTRA_STREAM));
        local.findViewById(R.id.llRepost).performClick();
        Intent repost = next(local);
        assertEquals("com.whatsapp", repost.getPackage());
        assertShared(target, repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPlayerSavesIntoTheSourceFolderOnceOnly() throws Exception {
        byte[] video = "a streamed video".getBytes("UTF-8");
        File remote = new File(data.getRoot(), "video.xx.fbcdn.net/o/clip.mp4");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), video);
        // the same name saved from Instagram must not stop a Facebook download
        put("Insta_Saver", "clip.mp4", 1000);
        androidx.activity.SharedValues.mediaFileName = "clip.mp4";
        androidx.activity.SharedValues.mediaSource = "fb";
        String clip = "https://video.xx.fbcdn.net/o/clip.mp4";
        ActivityController<VideoPlaysActivity> screen = Robolectric.buildActivity(VideoPlaysActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), VideoPlaysActivity.class).putExtra("path", clip)).setup();
        VideoPlaysActivity player = screen.get();
        player.findViewById(R.id.download).performClick();
        assertTrue(idleUntil(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Arrays.equals(video, Files.readAllBytes(new File(saved, "Facebook_Saver/clip.mp4").toPath())));
        player.findViewById(R.id.download).performClick();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        // the display hands the player its surface (Robolectric has none) and the clip plays; pause,
        // play, back: the screen closes and its onPause releases the player
        JCVideoPlayer playerView = player.findViewById(R.id.videoplayer);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip, (Map<String, String>) null), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        JCMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        assertTrue(idleUntil(() -> playerView.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING));
        playerView.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PAUSE, playerView.currentState);
        playerView.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, playerView.currentState);
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, playerView.currentState);
    }

    /** Facebook_Saver with a picture (newest), a video and an mp3 (oldest); returned newest first. */
    private List<File> mediaFolder() throws Exception {
        return Arrays.asList(put("Facebook_Saver", "p.jpg", 3000_000), put("Facebook_Saver", "v.mp4", 2000_000),
                put("Facebook_Saver", "s.mp3", 1000_000));
    }

    private File put(String folder, String name, long modified) throws Exception {
        File file = new File(saved, folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.endsWith(".jpg") || name.endsWith(".png") ? png() : name.getBytes("UTF-8"));
        file.setLastModified(modified);
        return file;
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Asserts that uri is the app's FileProvider uri of file. */
    private static void assertShared(File file, Uri uri) throws Exception {
        assertNotNull(uri);
        assertEquals("evmevex.freevideodownloder.savevideos.provider", uri.getAuthority());
        String external = Environment.getExternalStorageDirectory().getCanonicalPath();
        assertEquals(file.getCanonicalPath(), external + uri.getPath().substring("/external_files".length()));
    }

    private static void answerDialog(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Whether some view of the activity's window shows text within 10 s (a Snackbar waits for the one before it). */
    private static boolean shows(Activity activity, String text) {
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<View> views = new ArrayList<>();
            views.add(activity.getWindow().getDecorView());
            while (!views.isEmpty()) {
                View view = views.remove(0);
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return true;
                }
                for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return false;
    }

    private static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
