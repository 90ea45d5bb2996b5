package evmevex.freevideodownloder.savevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.EditText;
import evmevex.freevideodownloder.savevideos.allactivity.AccessPermissionActivity;
import evmevex.freevideodownloder.savevideos.allactivity.AppMainScreenActivity;
import evmevex.freevideodownloder.savevideos.allactivity.CreationActivity;
import evmevex.freevideodownloder.savevideos.allactivity.ExitActivity;
import evmevex.freevideodownloder.savevideos.allactivity.FacebookPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.InstagramPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.TwitterPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.WAStatusActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DP_ScrollableTabs;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_HomeActivity;
import java.io.File;
import java.nio.file.Files;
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
import stubs.StubServer;

/** The start: launcher to main screen with the server's ads config, the permission gate, the tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        File config = new File(data.getRoot(), "ads-api.example/api/get-ads-list");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "{\"status\": true, \"data\": {\"publisher_id\": 1, \"user_click_counter\": 5,"
                + " \"back_press_ads\": true, \"publishers\": {\"admob\": {\"interstitial\": {\"id\": \"unit-from-server\"},"
                + " \"open\": {\"id\": \"open-from-server\"}}}}}");
        server = new StubServer(data.getRoot()).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startReachesMainScreenWithTheServersAdsConfig() throws Exception {
        Activity main = StartApp.startToMainScreen(null);
        assertTrue(main instanceof AppMainScreenActivity);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ps", Context.MODE_PRIVATE);
        assertTrue(Screens.idleUntil(() -> "unit-from-server".equals(prefs.getString("Admob_interstitial_Id", null)), 10000));
        assertEquals("open-from-server", prefs.getString("Admob_open_Id", null));
        assertEquals(5, prefs.getInt("adsInt_count", 0));
        assertTrue(prefs.getBoolean("adsback_press_ads", false));
        assertEquals("app_id=66", Files.readString(new File(data.getRoot(), "ads-api.example/api/get-ads-list.received").toPath()).trim());
    }

    @Test
    public void permissionGateStaysWhenAPermissionIsDenied() {
        Activity gate = Robolectric.buildActivity(AccessPermissionActivity.class).setup().get();
        gate.findViewById(R.id.lottianimation).performClick();
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0]);
        int[] results = new int[asked.length];
        results[results.length - 1] = PackageManager.PERMISSION_DENIED;
        gate.onRequestPermissionsResult(120, asked, results);
        Screens.idleUntil(() -> false, 300);
        for (Intent next; (next = shadowOf(gate).getNextStartedActivity()) != null; ) {
            assertNull("only the system's permission dialog was started", next.getComponent());
        }
        assertFalse(gate.isFinishing());
    }

    @Test
    public void tilesSearchMenuAndBackStartTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // the WhatsApp folder was granted before
        app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putBoolean("check_permission", true).commit();
        AppMainScreenActivity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        Object[][] tiles = {
            {R.id.imgWp, WAStatusActivity.class}, {R.id.conVeldeLor, Activity_DP_ScrollableTabs.class},
            {R.id.conCreation, CreationActivity.class}, {R.id.conHashTag, HashTag_HomeActivity.class},
            {R.id.imgTwitter, TwitterPagerActivity.class}, {R.id.imgInsta, InstagramPagerActivity.class},
            {R.id.imgFacebook, FacebookPagerActivity.class},
        };
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            Intent started = Screens.nextStarted(main, 2000);
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            assertNotNull("comes up: " + tile[1], Screens.start(started));
        }
        ((EditText) main.findViewById(R.id.dp_edittext)).setText("some.user");
        main.findViewById(R.id.imgSearch).performClick();
        Intent search = Screens.nextStarted(main, 2000);
        assertEquals(Activity_Loading_DP.class.getName(), search.getComponent().getClassName());
        assertEquals("some.user", search.getStringExtra("search"));

        main.findViewById(R.id.imgShare).performClick();
        Intent share = Screens.nextStarted(main, 2000);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        main.findViewById(R.id.imgMenu).performClick();
        Screens.idleUntil(() -> false, 200);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frmlayout)
                instanceof evmevex.freevideodownloder.savevideos.fragments.FragmentSettings);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onBackPressed();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.frmlayout).getVisibility());
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), Screens.nextStarted(main, 2000).getComponent().getClassName());
    }
}
