package evmevex.freevideodownloder.savevideos.allactivity;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import evmevex.freevideodownloder.savevideos.R;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;
import stubs.FeedbackApi;
import stubs.StubServer;

/** The feedback form against the feedback API's stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private File received;
    private FeedbackActivity feedback;

    @Before
    public void setUp() throws Exception {
        setUpServer();
        received = new File(data.getRoot(), "feedback-api.example/api/send-feedback.received");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void setUpServer() throws Exception {
        server = new StubServer(data.getRoot()).route("feedback-api.example/api/", new FeedbackApi()).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheFormWithTheAppAndDeviceAndClearsItWhenStored() throws Exception {
        send("Downloads stop", "The video stops at 50%");
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Thank you, your feedback \"Downloads stop\" was received", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.edtTitle));
        assertEquals("", text(R.id.edtDescription));
        assertEquals("app_name=All%20Video%20Downloader&package_name=evmevex.freevideodownloder.savevideos"
                + "&feedback=The%20video%20stops%20at%2050%25&title=Downloads%20stop&device_model=" + Build.MODEL
                + "&device_info=" + Build.VERSION.SDK_INT + "&version_name=1.0", Files.readAllLines(received.toPath()).get(0));
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() {
        send("Downloads stop", "");
        assertEquals(feedback.getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION), ShadowToast.getTextOfLatestToast());
        send("", "The video stops");
        assertEquals(feedback.getString(R.string.TITLE_TEXT_SET_PRE_CONDITION), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(received.exists());
    }

    @Test
    public void anIncompleteOrFailedSendKeepsTheFormAndTheNextSendGoesOut() throws Exception {
        // a blank title passes the screen's check, and the server answers status false
        send(" ", "The video stops");
        assertTrue(idleUntil(() -> received.exists() && !feedback.getFetch()));
        assertEquals("The video stops", text(R.id.edtDescription));
        assertEquals("Feedback is incomplete", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.findViewById(R.id.llLoadingDialog).getVisibility());
        // an answer other than 200 (no feedback API behind the host) takes the loader away too
        server.stop();
        server = new StubServer(data.getRoot()).start();
        send("Downloads stop", "The video stops");
        assertTrue(idleUntil(() -> !feedback.getFetch()));
        assertEquals(View.GONE, feedback.findViewById(R.id.llLoadingDialog).getVisibility());
        server.stop();
        send("Downloads stop", "The video stops");
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
        setUpServer();
        send("Downloads stop", "The video stops");
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() == 3));
        List<String> sent = Files.readAllLines(received.toPath());
        assertEquals(3, sent.size());
        assertTrue(sent.get(2).contains("title=Downloads%20stop"));
    }

    private void send(String title, String description) {
        ((TextView) feedback.findViewById(R.id.edtTitle)).setText(title);
        ((TextView) feedback.findViewById(R.id.edtDescription)).setText(description);
        feedback.findViewById(R.id.btnSendFeed).performClick();
    }

    private String text(int id) {
        return ((TextView) feedback.findViewById(id)).getText().toString();
    }

}
