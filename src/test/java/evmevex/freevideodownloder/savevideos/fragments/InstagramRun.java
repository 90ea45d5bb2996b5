package evmevex.freevideodownloder.savevideos.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import evmevex.freevideodownloder.savevideos.allactivity.InstagramPagerActivity;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import session.SessionPrefs;

/** Helpers of the Instagram tests: the session, the posts the replacement server serves, the screen. */
final class InstagramRun {
    static final String SESSION = "session-of-test-account";

    private InstagramRun() {}

    /** The account state the app keeps (the session singleton outlives a test's application). */
    static void session(boolean loggedIn) {
        SessionPrefs prefs = SessionPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("user_id", loggedIn ? "42" : "");
        prefs.putString("session_id", loggedIn ? SESSION : "");
        prefs.setLoggedIn(loggedIn);
    }

    /** Media files under DATA/instagram/FOLDER for the replacement server. */
    static void media(File data, String folder, String... names) throws IOException {
        File dir = new File(data, "instagram/" + folder);
        dir.mkdirs();
        for (String name : names) {
            Files.writeString(new File(dir, name).toPath(), "bytes of " + name);
        }
    }

    static File saver() {
        return new File(Environment.getExternalStorageDirectory(), "Download/All Video Downloader/Insta_Saver");
    }

    static ActivityController<InstagramPagerActivity> openPager(Intent intent) {
        return Robolectric.buildActivity(InstagramPagerActivity.class, intent).setup();
    }

    static ActivityController<InstagramPagerActivity> openPager() {
        Context app = RuntimeEnvironment.getApplication();
        return openPager(new Intent(app, InstagramPagerActivity.class));
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of an adapter row, laying the list out first when it has not been drawn yet. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }
}
