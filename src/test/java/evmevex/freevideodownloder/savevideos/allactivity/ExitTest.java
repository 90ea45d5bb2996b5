package evmevex.freevideodownloder.savevideos.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import evmevex.freevideodownloder.savevideos.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The exit screen (main screen's back) with its one-time rating, and the main screen's rate dialog and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest {
    private static final String PACKAGE = "evmevex.freevideodownloder.savevideos";

    @Test
    public void backOpensExitWhereNoGoesBackAndExitFinishesTheApp() {
        Activity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        main.onBackPressed();
        Intent exitIntent = next(main);
        Activity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());
        Activity again = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        again.findViewById(R.id.exit).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void lowStarsOpenFeedbackAndHighStarsOpenTheStoreOnce() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        RatingBar stars = exit.findViewById(R.id.ratestar);
        stars.setRating(3);
        assertEquals(FeedbackActivity.class.getName(), next(exit).getComponent().getClassName());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_star).getVisibility());
        stars.setRating(4);
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, next(exit).getDataString());
        // from then on the stars stay hidden
        ExitActivity later = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.ll_star).getVisibility());
    }

    @Test
    public void mainScreenRatesAndSharesTheApp() {
        Activity main = Robolectric.buildActivity(AppMainScreenActivity.class).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, rate(main, 5).getDataString());
        assertEquals(FeedbackActivity.class.getName(), rate(main, 3).getComponent().getClassName());
        main.findViewById(R.id.imgShare).performClick();
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_app_message) + "\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Intent rate(Activity main, int stars) {
        main.findViewById(R.id.conRateUs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        return next(main);
    }

    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }
}
