package evmevex.freevideodownloder.savevideos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.AppMainScreenActivity;
import evmevex.freevideodownloder.savevideos.allactivity.FeedbackActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened by the main screen's menu into its frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=evmevex.freevideodownloder.savevideos";

    @Test
    public void menuOpensSettingsWhoseRowsStartTheirPagesAndBackCloses() {
        Activity main = openSettings();
        assertEquals("1.0", ((TextView) main.findViewById(R.id.version)).getText().toString());
        main.findViewById(R.id.moreapp).performClick();
        assertEquals("https://www.google.com", next(main).getDataString());
        main.findViewById(R.id.privacypolicy).performClick();
        assertEquals("https://policy.example/home", next(main).getDataString());
        main.findViewById(R.id.shareapp).performClick();
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.share_app_message) + "\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.frmlayout).getVisibility());
        assertNull(main.findViewById(R.id.rateus));
    }

    @Test
    public void clearCacheDeletesBothCachesAndShowsTheNewSize() throws Exception {
        Activity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        Files.write(new File(main.getCacheDir(), "thumbs").toPath(), new byte[1024]);
        Files.write(new File(main.getExternalCacheDir(), "video").toPath(), new byte[512]);
        main.findViewById(R.id.imgMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = main.findViewById(R.id.cache);
        assertEquals("1.5 kB", size.getText().toString());
        main.findViewById(R.id.cache_clear).performClick();
        assertEquals("0 Bytes", size.getText().toString());
        assertFalse(new File(main.getCacheDir(), "thumbs").exists());
        assertFalse(new File(main.getExternalCacheDir(), "video").exists());
    }

    @Test
    public void rateDialogSendsMoreThanThreeStarsToTheStoreAndTheRestToFeedback() {
        Activity main = openSettings();
        assertEquals(STORE, rate(main, 4).getDataString());
        assertEquals(FeedbackActivity.class.getName(), rate(main, 3).getComponent().getClassName());
        main.findViewById(R.id.rateus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static Intent rate(Activity main, int stars) {
        main.findViewById(R.id.rateus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        return next(main);
    }

    private static Activity openSettings() {
        Activity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        main.findViewById(R.id.imgMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmlayout).getVisibility());
        assertTrue(main.findViewById(R.id.rateus).isShown());
        return main;
    }

    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }
}
