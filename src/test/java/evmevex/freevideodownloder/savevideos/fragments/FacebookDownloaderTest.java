package evmevex.freevideodownloder.savevideos.fragments;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DownloadedImageActivity;
import evmevex.freevideodownloder.savevideos.allactivity.FacebookPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.MainLoginScreen;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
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
import org.robolectric.shadows.ShadowToast;
import stubs.FacebookSite;
import stubs.StubServer;

/** The Facebook pager (Downloader_Facebook_Fragment, FragmentFBDownload), MainLoginScreen and the older FacebookFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookDownloaderTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final File saver = new File(Environment.getExternalStorageDirectory(), "Download/All Video Downloader/Facebook_Saver");

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot()).start();
        new FacebookSite(data.getRoot(), 2).registerOn(server);
    }

    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void videoByLinkIsSavedInHdAndShownInTheGrid() throws Exception {
        write("facebook/posts/1001/1001_360.mp4", 3000);
        write("facebook/posts/1001/1001_720.mp4", 6000);
        FacebookPagerActivity pager = start(FacebookPagerActivity.class);
        Downloader_Facebook_Fragment page = fragment(pager, Downloader_Facebook_Fragment.class);
        fetch(page, "https://m.facebook.com/watch/?v=1001");
        assertTrue(idleUntil(() -> dialogWith(R.id.btn_hddownload) != null));
        Dialog choice = dialogWith(R.id.btn_hddownload);
        assertEquals("1001_360.mp4.mp4", text(choice, R.id.txt_sdtitle));
        assertEquals("1001_720.mp4.mp4", text(choice, R.id.txt_hdtitle));
        assertEquals("5.9 KB", text(choice, R.id.txt_hddetails));
        choice.findViewById(R.id.btn_hddownload).performClick();
        assertTrue(idleUntil(() -> page.mdialog.getVisibility() == View.VISIBLE));
        File saved = new File(saver, "1001_720.mp4.mp4");
        assertEquals(6000, saved.length());
        assertEquals(View.VISIBLE, page.mImgPlay.getVisibility());
        page.mdialog.performClick();
        assertEquals(VideoPlaysActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        pager.findViewById(R.id.txtFbDownload).performClick();
        FragmentFBDownload grid = fragment(pager, FragmentFBDownload.class);
        assertTrue(idleUntil(() -> grid.arrayList.contains(saved.getAbsolutePath())));
        holderAt(grid.recyclerView, 0).itemView.performClick();
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(ViewSliderImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), open.getStringArrayListExtra("arraylist").get(0));
        holderAt(grid.recyclerView, 0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> !saved.exists() && grid.recyclerView.getAdapter().getItemCount() == 0));
    }

    @Test
    public void downloadFailingAfterTheScreenIsLeftIsOnlyToasted() throws Exception {
        write("facebook/posts/5005/5005_360.mp4", 3000);
        ActivityController<FacebookPagerActivity> controller = Robolectric.buildActivity(FacebookPagerActivity.class).setup();
        Downloader_Facebook_Fragment page = fragment(controller.get(), Downloader_Facebook_Fragment.class);
        fetch(page, "https://www.facebook.com/watch/?v=5005");
        assertTrue(idleUntil(() -> dialogWith(R.id.btn_sddownload) != null));
        // the video's server answers only once the user has left the screen, and then has it no more
        CountDownLatch left = new CountDownLatch(1);
        server.route("video.xx.fbcdn.net/v/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        });
        dialogWith(R.id.btn_sddownload).findViewById(R.id.btn_sddownload).performClick();
        controller.pause().stop().destroy();
        left.countDown();
        assertTrue(idleUntil(() -> "Something went wrong....".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void photoPostWrongHostEmptyFieldAndLoggedOutMiss() throws Exception {
        write("facebook/posts/2002/2002_n.jpg", 1500);
        write("facebook/posts/3003/3003_sd.mp4", 100);
        write("facebook/posts/3003/private", 0);
        write("facebook/posts/4004/4004_360.mp4", 800);
        // a copied link is taken from the clipboard when the page resumes
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/photo/?fbid=2002"));
        FacebookPagerActivity pager = start(FacebookPagerActivity.class);
        Downloader_Facebook_Fragment page = fragment(pager, Downloader_Facebook_Fragment.class);
        assertTrue(idleUntil(() -> new File(saver, "2002_n.jpg").length() == 1500 && page.mdialog.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.mImgPlay.getVisibility());
        page.mdialog.performClick();
        assertEquals(DownloadedImageActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        // an fb.watch link of a video without HD: only the SD choice
        fetch(page, "https://fb.watch/4004/");
        assertTrue(idleUntil(() -> dialogWith(R.id.btn_sddownload) != null));
        Dialog choice = dialogWith(R.id.btn_sddownload);
        assertEquals(View.GONE, choice.findViewById(R.id.btn_hddownload).getVisibility());
        choice.findViewById(R.id.btn_sddownload).performClick();
        assertTrue(idleUntil(() -> new File(saver, "4004_360.mp4.mp4").length() == 800));

        fetch(page, "");
        assertEquals(pager.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        fetch(page, "https://www.example.com/watch/?v=1");
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.text1).startsWith("Please enter valid URL"));

        fetch(page, "https://www.facebook.com/reel/3003");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        assertEquals("https://www.facebook.com/reel/3003", pager.getSharedPreferences("rate", 0).getString("link", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_loginFacebook).performClick();
        assertEquals(MainLoginScreen.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginThenFriendsStoriesThenLogoutAndLoginAgain() throws Exception {
        write("facebook/accounts/4242", "xs=s3cret\nname=Me\nfb_dtsg=tok42\n");
        for (String friend : new String[] {"501", "502", "503"}) {
            write("facebook/stories/" + friend + ".name", "Friend " + friend);
            write("facebook/stories/" + friend + "/" + friend + "_a.jpg", 700);
        }
        write("facebook/stories/502/502_b.mp4", 900);
        FacebookPagerActivity pager = start(FacebookPagerActivity.class);
        Downloader_Facebook_Fragment page = fragment(pager, Downloader_Facebook_Fragment.class);
        assertEquals(View.GONE, page.storyll.getVisibility());
        Thread.sleep(1000); // the logged-out tray request of the new page ends first
        login(pager);
        assertTrue(page.SwitchLoginfb.isChecked());
        assertEquals(View.VISIBLE, page.storyll.getVisibility());
        // two tray pages of two: the own bucket is left out, the three friends shown
        assertTrue(idleUntil(() -> page.storyAdapter.getItemCount() == 3));
        assertEquals("502", page.storyAdapter.items.get(1).getStoryId());
        holderAt(page.RVStoryList, 1).itemView.findViewById(R.id.dp).performClick();
        assertTrue(idleUntil(() -> page.RVUserStories.getAdapter() != null && page.RVUserStories.getAdapter().getItemCount() == 2));
        holderAt(page.RVUserStories, 1).itemView.findViewById(R.id.media_download).performClick();
        assertTrue(idleUntil(() -> new File(saver, "story_502_b.mp4").length() == 900));

        pager.findViewById(R.id.btn_loginFB).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.pref.isLoggedIn());
        assertEquals("", MyApplication.prefs.getString("FbCOOKIES_Id", null));
        assertNull(CookieManager.getInstance().getCookie("https://www.facebook.com/"));
        assertEquals(View.GONE, page.storyll.getVisibility());

        // logged in again on the same screen: the whole tray from its first page, a new friend too
        write("facebook/stories/504.name", "Friend 504");
        write("facebook/stories/504/504_a.jpg", 700);
        login(pager);
        assertTrue(idleUntil(() -> page.storyAdapter.getItemCount() == 4));
        assertEquals("501", page.storyAdapter.items.get(0).getStoryId());
    }

    /** Logs in through MainLoginScreen as its web page would, and hands its result back to the pager. */
    private static void login(FacebookPagerActivity pager) {
        pager.findViewById(R.id.btn_loginFB).performClick();
        Intent loginIntent = shadowOf(pager).getNextStartedActivity();

        ActivityController<MainLoginScreen> controller = Robolectric.buildActivity(MainLoginScreen.class, loginIntent).setup();
        MainLoginScreen login = controller.get();
        WebView web = login.findViewById(R.id.webview);
        CookieManager.getInstance().setCookie("https://www.facebook.com/", "datr=x1");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.facebook.com/");
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("datr=x1", "", 1, ConsoleMessage.MessageLevel.LOG));
        assertFalse(login.isFinishing());
        CookieManager.getInstance().setCookie("https://www.facebook.com/", "c_user=4242");
        CookieManager.getInstance().setCookie("https://www.facebook.com/", "xs=s3cret");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.facebook.com/");
        String cookies = CookieManager.getInstance().getCookie("https://www.facebook.com/");
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(cookies, "", 1, ConsoleMessage.MessageLevel.LOG));
        assertTrue(login.isFinishing());
        assertFalse(login.isOn()); // the cookie-polling loops end
        assertEquals(cookies, MyApplication.prefs.getString("FbCOOKIES_Id", ""));
        controller.pause().stop().destroy();

        shadowOf(pager).receiveResult(loginIntent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void olderFacebookFragmentSavesAndStreamsThroughItsDialog() throws Exception {
        write("facebook/posts/6006/6006_sd.mp4", 2500);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(controller);
        FragmentActivity host = controller.get();
        FacebookFragment older = new FacebookFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, older).commitNow();
        ((EditText) older.getView().findViewById(R.id.et_text)).setText("https://www.facebook.com/watch/?v=6006");
        older.getView().findViewById(R.id.downloadbutton).performClick();
        assertTrue(idleUntil(() -> older.downloadDialog != null && older.downloadDialog.isShowing()));
        older.downloadDialog.findViewById(R.id.cl_watch).performClick();
        Intent watch = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlaysActivity.class.getName(), watch.getComponent().getClassName());
        assertTrue(watch.getStringExtra("path").startsWith("https://video.xx.fbcdn.net/v/posts/6006/6006_sd.mp4"));
        older.getView().findViewById(R.id.downloadbutton).performClick();
        assertTrue(idleUntil(() -> older.downloadDialog.isShowing()));
        older.downloadDialog.findViewById(R.id.cl_sd).performClick();
        assertTrue(idleUntil(() -> new File(saver, "6006_sd.mp4").length() == 2500 && older.cardViewdialog.getVisibility() == View.VISIBLE));
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screens.add(controller);
        return controller.get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void fetch(Downloader_Facebook_Fragment page, String link) {
        page.editText.setText(link);
        page.getView().findViewById(R.id.login_btn1).performClick();
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    private void write(String path, int size) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
    }

    private void write(String path, String text) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

}
