package evmevex.freevideodownloder.savevideos.dp_download;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.instagram.ImageShowResultHandler;
import app.instagram.LoadingResultHandler;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_LowQuality_DP;
import evmevex.freevideodownloder.savevideos.dp_download.database.DatabaseApp;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import session.SessionPrefs;
import stubs.StubServer;

/** The profile-picture downloader: search (URLs hidden), result rows, medium and HD picture, save, login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DpDownloadTest {
    private static final String CDN = "https://scontent.cdninstagram.com/v/";
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(data.getRoot()).start();
        DatabaseApp.instance = null;
        // the system creates the manifest's providers at start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider.class, "evmevex.freevideodownloder.savevideos.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchWithHiddenUrlsEndsInLoginDialogAndRetriesAfterLogin() {
        Activity_Loading_DP screen = searchFor("someone");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, screen.resultList.size());

        // Login -> ActivityLoginAuth for request 10; its RESULT_OK with "pull" set runs the search again
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityLoginAuth.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pull", "ds_user_id=1; sessionid=s;").commit();
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void usersReplyFillsRowsAndRowTapOpensUser() {
        Activity_Loading_DP screen = searchFor("some");
        ShadowDialog.getLatestDialog().dismiss();

        // the parser as Volley hands it the reply: an empty one shows "no data"
        new LoadingResultHandler(screen, 2).onResponse("{\"users\":[]}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());

        new LoadingResultHandler(screen, 2).onResponse("{\"users\":[" + user(11, "someone", "Some One")
                + "," + user(12, "somebody", "Some Body") + "]}");
        assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());
        RecyclerView list = screen.recyclerView;
        assertTrue(idleUntil(() -> list.getChildCount() == 2));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("somebody", ((TextView) row.findViewById(R.id.txtUsername)).getText().toString());

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_LowQuality_DP.class.getName(), next.getComponent().getClassName());
        assertEquals(12, new Gson().fromJson(next.getStringExtra("user"), InstaUserModel.class).pk);
    }

    @Test
    public void userToMediumToHdToSavedPicture() throws Exception {
        picture("someone_s150.jpg", Color.RED, 150);
        byte[] hd = picture("someone_hd.jpg", Color.BLUE, 320);
        Intent open = new Intent(context, Activity_LowQuality_DP.class).putExtra("user", userJson(11, "someone", "Some One"));
        Activity_LowQuality_DP medium = Robolectric.buildActivity(Activity_LowQuality_DP.class, open).setup().get();
        assertTrue(idleUntil(() -> medium.findViewById(R.id.spin_kit).getVisibility() == View.GONE));
        assertNotNull(((ImageView) medium.findViewById(R.id.photo_view)).getDrawable());
        assertEquals("someone + Some One", ((TextView) medium.findViewById(R.id.a1)).getText().toString());

        // HD: the user goes into Room's User table, then the HD screen opens
        medium.findViewById(R.id.button).performClick();
        try (Cursor row = DatabaseApp.instance.query("SELECT username, name, dp FROM User", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("someone", row.getString(0));
            assertEquals("Some One", row.getString(1));
            assertEquals(CDN + "someone_s150.jpg", row.getString(2));
        }
        Intent next = shadowOf(medium).getNextStartedActivity();
        assertEquals(Activity_ImageShow_DP.class.getName(), next.getComponent().getClassName());
        Activity_ImageShow_DP full = Robolectric.buildActivity(Activity_ImageShow_DP.class, next).setup().get();
        // the hidden profile URLs fail through the whole chain into the login dialog
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(!full.photoButton.isEnabled());

        // the profile reply as Volley hands it over: the HD URL is shown and the save button enabled
        new ImageShowResultHandler(full, 0).onResponse("{\"user\":{\"hd_profile_pic_url_info\":{\"url\":\"" + CDN + "someone_hd.jpg\"}}}");
        assertTrue(idleUntil(() -> full.photoButton.isEnabled()));
        full.photoButton.performClick();
        assertTrue(idleUntil(full::isFinishing));

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/DP Downloader");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("someone_I_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        assertArrayEquals(hd, Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
    }

    @Test
    public void loginStoresSessionCookiesAndLogoutClearsThem() {
        ActivityLoginAuth login = Robolectric.buildActivity(ActivityLoginAuth.class,
                new Intent(context, ActivityLoginAuth.class).putExtra("LogIn", true)).setup().get();
        String page = "https://www.instagram.com/";
        CookieManager cookies = CookieManager.getInstance();
        // the login page before sign-in: no session yet, the screen waits
        cookies.setCookie(page, "csrftoken=tok");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, page);
        assertTrue(!login.isFinishing());
        cookies.setCookie(page, "ds_user_id=42");
        cookies.setCookie(page, "sessionid=42%3Aab=c");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, page);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("ds_user_id=42; sessionid=42%3Aab=c;", PreferenceManager.getDefaultSharedPreferences(context).getString("pull", ""));
        assertTrue(SessionPrefs.getInstance(context).isLoggedIn());
        assertEquals("tok", SessionPrefs.getInstance(context).getString("csrf"));

        ActivityLoginAuth logout = Robolectric.buildActivity(ActivityLoginAuth.class,
                new Intent(context, ActivityLoginAuth.class).putExtra("LogIn", false)).setup().get();
        cookies.setCookie(page, "sessionid=42%3Aab=c");
        shadowOf(logout.webView).getWebViewClient().onPageFinished(logout.webView, page);
        assertTrue(logout.isFinishing());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context).getString("pull", "x"));
    }

    /** Starts the search screen as the main screen does and waits for the end of its request chain. */
    private Activity_Loading_DP searchFor(String query) {
        Intent intent = new Intent(context, Activity_Loading_DP.class).putExtra("search", query);
        Activity_Loading_DP screen = Robolectric.buildActivity(Activity_Loading_DP.class, intent).setup().get();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return screen;
    }

    private static String user(long pk, String username, String fullName) {
        return "{\"user\":" + userJson(pk, username, fullName) + "}";
    }

    private static String userJson(long pk, String username, String fullName) {
        return "{\"pk\":" + pk + ",\"username\":\"" + username + "\",\"full_name\":\"" + fullName
                + "\",\"profile_pic_url\":\"" + CDN + username + "_s150.jpg\"}";
    }

    /** Puts a JPEG of one colour on the CDN stand-in and returns its bytes. */
    private byte[] picture(String name, int color, int side) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File file = new File(data.getRoot(), "scontent.cdninstagram.com/v/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes.toByteArray());
        return bytes.toByteArray();
    }

}
