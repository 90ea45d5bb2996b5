package evmevex.freevideodownloder.savevideos.hashtag;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sun.net.httpserver.HttpsExchange;
import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

/** Hashtags: categories from the hashtag API, a category's groups, a group's tags copied and opened in apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HashTagScreensTest {
    private static final String TAGS = "#love #instagood #photooftheday";
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // the request carries the app's authorization key: it is answered over https only
        server = new StubServer(data.getRoot()).route("hashtag-api.example/api/", exchange -> StubServer.send(exchange,
                exchange instanceof HttpsExchange ? 200 : 404, "application/json",
                Files.readAllBytes(new File(data.getRoot(), "hashtag-api.example/api/instore/hashtag").toPath()))).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesWithTagsShowInTheGridAndPullToRefreshReloads() throws Exception {
        // a category without a hashtag list is left out like an empty one
        HashTag_HomeActivity home = loadCategories("{\"status\": true, \"data\": ["
                + category("Popular", group("Love", TAGS)) + ", " + category("Food") + ", {\"id\": 2, \"name\": \"Family\"}, "
                + category("Social/People", group("Friends", "#friends")) + "]}");
        RecyclerView grid = home.findViewById(R.id.grid);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Popular", label(grid, 0));
        assertEquals("Social \nPeople", label(grid, 1));
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.icon_latter)).getDrawable());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_reload)).isRefreshing());

        writeCategories("{\"status\": true, \"data\": [" + category("Nature", group("Trees", "#trees")) + "]}");
        pullToRefresh(home.findViewById(R.id.swipe_reload));
        assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 1 && "Nature".equals(label(grid, 0))));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_reload)).isRefreshing());
    }

    @Test
    public void aCategoryOpensItsGroupsAndAGroupOpensItsTagsToCopy() throws Exception {
        HashTag_HomeActivity home = loadCategories("{\"status\": true, \"data\": ["
                + category("Popular", group("Love", TAGS), group("Friends", "#friends #bff")) + "]}");
        ((RecyclerView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        Activity groups = startNext(home);
        assertEquals("Popular", ((TextView) groups.findViewById(R.id.text)).getText().toString());
        GridView list = groups.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> list.getChildCount() == 2));
        assertEquals("Friends", ((TextView) list.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        // zigzag: even rows on the left, odd rows on the right
        assertEquals(RelativeLayout.TRUE, alignment(list, 0, RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, alignment(list, 1, RelativeLayout.ALIGN_PARENT_RIGHT));

        list.getChildAt(0).performClick();
        Activity details = startNext(groups);
        assertEquals("Love", ((TextView) details.findViewById(R.id.text)).getText().toString());
        assertEquals(TAGS, ((TextView) details.findViewById(R.id.txtTags)).getText().toString());
        assertEquals("3 hashtags", ((TextView) details.findViewById(R.id.txtTagCount)).getText().toString());
        int clicks = MyApplication.adCounter;
        details.findViewById(R.id.btn_copy_tag).performClick();
        assertEquals(TAGS, clipboard());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(clicks + 1, MyApplication.adCounter);
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void statusFalseShowsNoCategoriesAndAFailedCallStopsTheSpinnerAndSaysSo() throws Exception {
        writeCategories("{\"status\": false, \"data\": [" + category("Popular", group("Love", TAGS)) + "]}");
        HashTag_HomeActivity home = Robolectric.buildActivity(HashTag_HomeActivity.class, new Intent(app, HashTag_HomeActivity.class)).setup().get();
        assertTrue(idleUntil(() -> "Could not load hashtags".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(((RecyclerView) home.findViewById(R.id.grid)).getAdapter());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_reload)).isRefreshing());

        ShadowToast.reset();
        server.stop();
        pullToRefresh(home.findViewById(R.id.swipe_reload));
        assertTrue(idleUntil(() -> "Could not load hashtags".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_reload)).isRefreshing());
        server = new StubServer(data.getRoot()).start();
    }

    @Test
    public void openInAppsCopiesAndSaysWhenTheAppIsMissing() throws Exception {
        Activity details = details("#a#b text # c");
        assertEquals("3 hashtags", ((TextView) details.findViewById(R.id.txtTagCount)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.btn_instagram, R.id.btn_facebook, R.id.btn_twitter};
        String[] toasts = {"Sorry, Instagram App Not Found", "Sorry, Facebook App Not Found", "Sorry, Twitter app not found"};
        for (int i = 0; i < buttons.length; i++) {
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setText("");
            details.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals("#a#b text # c", clipboard());
        }
    }

    @Test
    public void openInAppsStartsTheInstalledApps() throws Exception {
        install("com.instagram.android", "com.instagram.android.activity.MainTabActivity");
        install("com.facebook.katana", "com.facebook.katana.LoginActivity");
        install("com.twitter.android", "com.twitter.android.StartActivity");
        Activity details = details(TAGS);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        details.findViewById(R.id.btn_instagram).performClick();
        assertEquals("com.instagram.android", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        details.findViewById(R.id.btn_facebook).performClick();
        assertEquals("com.facebook.katana.LoginActivity", shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.btn_twitter).performClick();
        assertEquals("com.twitter.android", shadowOf(details).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(TAGS, clipboard());
    }

    private HashTag_HomeActivity loadCategories(String json) throws Exception {
        writeCategories(json);
        // as the main screen's hashtag tile starts it
        HashTag_HomeActivity home = Robolectric.buildActivity(HashTag_HomeActivity.class, new Intent(app, HashTag_HomeActivity.class)).setup().get();
        RecyclerView grid = home.findViewById(R.id.grid);
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount()));
        return home;
    }

    private Activity details(String tags) throws Exception {
        HashTag_HomeActivity home = loadCategories("{\"status\": true, \"data\": [" + category("Popular", group("Love", tags)) + "]}");
        ((RecyclerView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        Activity groups = startNext(home);
        GridView list = groups.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        return startNext(groups);
    }

    private void writeCategories(String json) throws Exception {
        File file = new File(data.getRoot(), "hashtag-api.example/api/instore/hashtag");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), json);
    }

    private static String category(String name, String... groups) {
        return "{\"id\": 1, \"name\": \"" + name + "\", \"hashtag\": [" + String.join(", ", groups) + "]}";
    }

    private static String group(String name, String tags) {
        return "{\"category\": \"x\", \"tag_name\": \"" + name + "\", \"tag_name_detail\": \"" + tags + "\"}";
    }

    private static String label(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.hashtagtext)).getText().toString();
    }

    private static int alignment(GridView list, int position, int rule) {
        return ((RelativeLayout.LayoutParams) list.getChildAt(position).findViewById(R.id.click).getLayoutParams()).getRules()[rule];
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private void install(String packageName, String launcher) {
        ComponentName component = new ComponentName(packageName, launcher);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** What the widget calls when a pull is let go past its threshold (Robolectric never ends the spinner's view animation). */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The screen started next from the given one (the app's 100 ms delay runs on the main looper). */
    private static Activity startNext(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

}
