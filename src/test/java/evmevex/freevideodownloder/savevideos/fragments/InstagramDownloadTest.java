package evmevex.freevideodownloder.savevideos.fragments;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.media;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.page;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.read;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.row;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.saver;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.AppMainScreenActivity;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.InstagramPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;
import stubs.InstagramSite;
import stubs.StubServer;

/** Instagram: a post, reel, carousel or profile picture by link, and the saved grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstagramDownloadTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private InstagramSite site;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot());
        site = new InstagramSite(data.getRoot(), InstagramRun.SESSION).registerOn(server);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        session(false);
    }

    private static void download(FragmentInstaDownload screen, String link) {
        ((EditText) screen.getView().findViewById(R.id.et_text)).setText(link);
        screen.getView().findViewById(R.id.downloadbutton).performClick();
    }

    private static boolean saved(FragmentInstaDownload screen, String name) {
        return new File(saver(), name).isFile() && screen.mCVDialogImg.getVisibility() == View.VISIBLE
                && name.equals(screen.mTxtName.getText().toString());
    }

    @Test
    public void carouselPostByLinkIsSavedShownOnTheCardAndInTheSavedGrid() throws Exception {
        session(true);
        media(data.getRoot(), "posts/CxCarousel", "CxCarousel_1.mp4", "CxCarousel_2.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        AppMainScreenActivity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        main.findViewById(R.id.imgInsta).performClick();
        InstagramPagerActivity pager = InstagramRun.openPager(shadowOf(main).getNextStartedActivity()).get();
        FragmentInstaDownload screen = page(pager, FragmentInstaDownload.class);

        download(screen, "https://www.instagram.com/p/CxCarousel/?igsh=shared");
        assertTrue(idleUntil(() -> saved(screen, "CxCarousel_2.jpg"), 20000));
        assertEquals("bytes of CxCarousel_1.mp4", read(new File(saver(), "CxCarousel_1.mp4")));
        assertEquals("bytes of CxCarousel_2.jpg", read(new File(saver(), "CxCarousel_2.jpg")));
        assertTrue(site.requests().contains("www.instagram.com/p/CxCarousel/?__a=1&__d=dis"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(intent ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                        && intent.getData().getPath().endsWith("Insta_Saver/CxCarousel_2.jpg")));
        // the result card opens and shares the file
        screen.mCVDialogImg.performClick();
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(DownloadedImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(saver(), "CxCarousel_2.jpg").getPath(), open.getStringExtra("path"));
        screen.getView().findViewById(R.id.llShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());

        // the saved grid (page 1) lists both files
        pager.findViewById(R.id.txtInstaDownload).performClick();
        FragmentInstaDownloads grid = page(pager, FragmentInstaDownloads.class);
        assertTrue(idleUntil(() -> grid.instagramDownloadAdapter.getItemCount() == 2, 5000));
        assertEquals(View.GONE, grid.noDataLL.getVisibility());
    }

    @Test
    public void carouselWhoseLastVideoIsSavedStillSavesItsNewItems() throws Exception {
        session(true);
        media(data.getRoot(), "posts/CxMixed", "CxMixed_1.jpg", "CxMixed_2.mp4");
        saver().mkdirs();
        Files.writeString(new File(saver(), "CxMixed_2.mp4").toPath(), "bytes of CxMixed_2.mp4");
        FragmentInstaDownload screen = page(InstagramRun.openPager().get(), FragmentInstaDownload.class);

        download(screen, "https://www.instagram.com/p/CxMixed/");
        assertTrue(idleUntil(() -> saved(screen, "CxMixed_1.jpg"), 20000));
        assertTrue(screen.download_models.isEmpty());
    }

    @Test
    public void singlePostsTheItemsFormAndTheClipboard() throws Exception {
        session(true);
        media(data.getRoot(), "posts/CxPhoto", "CxPhoto_only.jpg");
        media(data.getRoot(), "posts/CxReel", "CxReel_clip.mp4");
        media(data.getRoot(), "posts/CxAlbum", "CxAlbum_1.jpg", "CxAlbum_2.jpg");
        ActivityController<InstagramPagerActivity> pager = InstagramRun.openPager();
        FragmentInstaDownload screen = page(pager.get(), FragmentInstaDownload.class);

        // graphql, one image
        download(screen, "https://www.instagram.com/p/CxPhoto/");
        assertTrue(idleUntil(() -> saved(screen, "CxPhoto_only.jpg"), 20000));
        assertEquals(View.GONE, screen.play_video.getVisibility());

        // items form: a reel link the clipboard offers when the screen comes back
        site.answerWithItems();
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/reel/CxReel/?utm_source=ig_web"));
        pager.pause().resume();
        assertTrue(idleUntil(() -> saved(screen, "CxReel_clip.mp4"), 20000));
        assertEquals(View.VISIBLE, screen.play_video.getVisibility());

        // items form, carousel_media of two images
        download(screen, "https://www.instagram.com/p/CxAlbum/");
        assertTrue(idleUntil(() -> saved(screen, "CxAlbum_2.jpg"), 20000));
        assertEquals("bytes of CxAlbum_1.jpg", read(new File(saver(), "CxAlbum_1.jpg")));
    }

    @Test
    public void downloadThatBreaksOffIsReportedKeepsTheLinkAndLeavesNoFile() throws Exception {
        session(true);
        media(data.getRoot(), "posts/CxPhoto", "CxPhoto_only.jpg");
        media(data.getRoot(), "posts/CxLater", "CxLater_only.jpg");
        FragmentInstaDownload screen = page(InstagramRun.openPager().get(), FragmentInstaDownload.class);
        download(screen, "https://www.instagram.com/p/CxPhoto/");
        assertTrue(idleUntil(() -> saved(screen, "CxPhoto_only.jpg"), 20000));

        // the connection drops in the middle of the next picture
        server.route("scontent.cdninstagram.com/v/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("bytes of".getBytes("UTF-8"));
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        download(screen, "https://www.instagram.com/p/CxLater/");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString().startsWith("There is issue"));
        assertFalse(new File(saver(), "CxLater_only.jpg").exists());
        assertEquals(View.GONE, screen.mCVDialogImg.getVisibility());
        assertEquals("https://www.instagram.com/p/CxLater/", screen.mEdtText.getText().toString());
    }

    @Test
    public void profileLinkSavesThePictureAndOtherLinksGetTheirMessages() throws Exception {
        session(true);
        media(data.getRoot(), "users/alice", "alice_profile_hd.jpg");
        FragmentInstaDownload screen = page(InstagramRun.openPager().get(), FragmentInstaDownload.class);

        download(screen, "https://instagram.com/alice");
        assertTrue(idleUntil(() -> saved(screen, "alice_profile_hd.jpg"), 20000));
        assertTrue(site.requests().contains("instagram.com/alice?__a=1&__d=dis"));

        download(screen, "");
        assertEquals(screen.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        download(screen, "not a link");
        assertEquals(screen.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        download(screen, "https://www.facebook.com/p/CxPhoto/");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.text1)).getText().toString().startsWith("Please enter valid URL"));
        // the refused links sent nothing (the other request is the stories tray)
        assertEquals(2, site.requests().size());
    }

    @Test
    public void failedProfileLookupLeavesTheNextPostLinkAPost() throws Exception {
        session(true);
        media(data.getRoot(), "posts/CxPhoto", "CxPhoto_only.jpg");
        FragmentInstaDownload screen = page(InstagramRun.openPager().get(), FragmentInstaDownload.class);

        download(screen, "https://instagram.com/nobody");
        assertTrue(idleUntil(() -> site.requests().contains("instagram.com/nobody?__a=1&__d=dis")
                && screen.lottieAnimationView.getVisibility() == View.GONE, 20000));
        download(screen, "https://www.instagram.com/p/CxPhoto/");
        assertTrue(idleUntil(() -> saved(screen, "CxPhoto_only.jpg"), 20000));
    }

    @Test
    public void loggedOutRequestFailsWithLoginPromptAndASecondRequestStillGoesOut() throws Exception {
        session(false);
        media(data.getRoot(), "posts/CxPrivate", "CxPrivate_1.jpg");
        InstagramPagerActivity pager = InstagramRun.openPager().get();
        FragmentInstaDownload screen = page(pager, FragmentInstaDownload.class);

        download(screen, "https://www.instagram.com/p/CxPrivate/");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, alert.findViewById(R.id.login).getVisibility());
        assertEquals(0, saver().list().length);

        alert.dismiss();
        download(screen, "https://www.instagram.com/p/CxPrivate/");
        assertTrue(idleUntil(() -> site.requests().size() == 2 && ShadowDialog.getLatestDialog() != alert, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
        assertEquals(ActivityLoginAuth.class.getName(),
                shadowOf(pager).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void savedGridOpensSharesAndDeletesNewestFirst() throws Exception {
        saver().mkdirs();
        File older = new File(saver(), "older.jpg");
        File newer = new File(saver(), "newer.mp4");
        older.createNewFile();
        newer.createNewFile();
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        InstagramPagerActivity pager = InstagramRun.openPager().get();
        pager.findViewById(R.id.txtInstaDownload).performClick();
        FragmentInstaDownloads grid = page(pager, FragmentInstaDownloads.class);
        RecyclerView list = grid.recyclerView;
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));

        row(list, 1).performClick();
        Intent slider = shadowOf(pager).getNextStartedActivity();
        assertEquals(ViewSliderImageActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("pos", -1));
        assertArrayEquals(new String[] {newer.getPath(), older.getPath()},
                ((ArrayList<?>) slider.getSerializableExtra("arraylist")).toArray());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.play).getVisibility());

        row(list, 0).findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());
        row(list, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(!newer.exists() && older.exists());
    }
}
