package evmevex.freevideodownloder.savevideos.fragments;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.media;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.page;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.read;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.row;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.saver;
import static evmevex.freevideodownloder.savevideos.fragments.InstagramRun.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.status.StoriesAdapter;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.InstagramPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;
import java.io.File;
import java.lang.reflect.Method;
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
import org.robolectric.shadows.ShadowDialog;
import session.SessionPrefs;
import stubs.InstagramSite;
import stubs.StubServer;

/** Instagram: log in and out, the stories tray and a story's download, open, share and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstagramLoginStoriesTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private InstagramSite site;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot());
        site = new InstagramSite(data.getRoot(), InstagramRun.SESSION).registerOn(server);
        server.start();
        media(data.getRoot(), "users/alice", "alice.jpg");
        media(data.getRoot(), "users/alice/stories", "a1.mp4", "a2.jpg");
        media(data.getRoot(), "users/bob", "bob.jpg");
    }

    @After
    public void stopServer() {
        server.stop();
        session(false);
    }

    @Test
    public void loginStoresTheCookiesAndReturnsOkThenLogoutClearsThem() throws Exception {
        session(false);
        InstagramPagerActivity pager = InstagramRun.openPager().get();
        FragmentInstaDownload screen = page(pager, FragmentInstaDownload.class);
        screen.mTxtLogin.performClick();
        ShadowActivity.IntentForResult request = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(ActivityLoginAuth.class.getName(), request.intent.getComponent().getClassName());

        // the web page signs in: Instagram sets its cookies and the page finishes loading
        ActivityLoginAuth login = Robolectric.buildActivity(ActivityLoginAuth.class, request.intent).setup().get();
        // a pull-down reloads the sign-in page; the indicator stops once it has loaded
        pullDown(login.swipeRefreshLayout);
        assertTrue(login.swipeRefreshLayout.isRefreshing());
        assertEquals(1, shadowOf(login.webView).getReloadInvocations());
        login.webView.getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/accounts/login/");
        assertFalse(login.swipeRefreshLayout.isRefreshing());
        for (String cookie : new String[] {"csrftoken=csrf-1", "ds_user_id=42", "sessionid=" + InstagramRun.SESSION}) {
            CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
        }
        login.webView.getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        SessionPrefs prefs = SessionPrefs.getInstance(login);
        assertTrue(prefs.isLoggedIn());
        assertEquals(InstagramRun.SESSION, prefs.getString("session_id"));
        assertEquals("42", prefs.getString("user_id"));
        assertEquals("csrf-1", prefs.getString("csrf"));
        assertTrue(prefs.getString("Cookies").contains("sessionid=" + InstagramRun.SESSION));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // back on the screen: logged in, the stories tray comes with the new session
        shadowOf(pager).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(idleUntil(() -> screen.mUserList.getAdapter() != null, 20000));
        assertTrue(screen.aSwitch.isChecked());
        assertEquals(View.GONE, screen.mTxtLogin.getVisibility());

        pager.findViewById(R.id.RLLoginInstagram).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> !prefs.isLoggedIn(), 5000));
        for (String key : new String[] {"Cookies", "csrf", "session_id", "user_id"}) {
            assertEquals("", prefs.getString(key));
        }
        assertFalse(screen.aSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.mTxtLogin.getVisibility());
        assertEquals(View.GONE, screen.mUserList.getVisibility());
    }

    /**
     * Drags a finger from the top of the layout far down and lifts it, then ends its spinner's
     * move, which Robolectric does not draw (the layout tells its listener when that move ends).
     */
    private static void pullDown(ViewGroup view) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 440; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 440, 0));
        idleUntil(() -> false, 500);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) { // the spinner
                animationEnd.invoke(view.getChildAt(i));
            }
        }
    }

    @Test
    public void storiesTrayOpensAUsersStoriesThatDownloadOpenShareAndDelete() throws Exception {
        session(true);
        InstagramPagerActivity pager = InstagramRun.openPager().get();
        FragmentInstaDownload screen = page(pager, FragmentInstaDownload.class);
        assertTrue(idleUntil(() -> screen.mUserList.getAdapter() != null, 20000));
        assertEquals(1, screen.mUserList.getAdapter().getItemCount());

        row(screen.mUserList, 0).findViewById(R.id.RLStoryLayout).performClick();
        assertTrue(idleUntil(() -> screen.mStories.getAdapter() instanceof StoriesAdapter, 20000));
        RecyclerView stories = screen.mStories;
        assertEquals(2, stories.getAdapter().getItemCount());
        String id = ((StoriesAdapter) stories.getAdapter()).items.get(0).getId();
        File video = new File(saver(), "story_" + id + ".mp4");

        row(stories, 0).findViewById(R.id.story_download).performClick();
        assertTrue(idleUntil(() -> row(stories, 0).findViewById(R.id.story_downloaded).getVisibility() == View.VISIBLE, 20000));
        assertEquals("bytes of a1.mp4", read(video));
        assertEquals(View.GONE, row(stories, 0).findViewById(R.id.story_download).getVisibility());

        row(stories, 0).findViewById(R.id.story_image).performClick();
        Intent play = shadowOf(pager).getNextStartedActivity();
        assertEquals(VideoPlaysActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));
        row(stories, 0).findViewById(R.id.story_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());

        row(stories, 0).findViewById(R.id.story_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> !video.exists(), 5000));
        assertEquals(View.VISIBLE, row(stories, 0).findViewById(R.id.story_download).getVisibility());
    }
}
