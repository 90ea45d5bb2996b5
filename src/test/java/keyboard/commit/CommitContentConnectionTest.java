package keyboard.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.test.core.app.ApplicationProvider;
import app.status.StoriesAdapter;
import com.downloader.Progress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Content an input method commits reaches the view's receive-content listener; a story download shows its percent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommitContentConnectionTest {

    @Test
    public void committedContentReachesListener() {
        View view = new View(ApplicationProvider.getApplicationContext());
        List<ContentInfoCompat> received = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (target, payload) -> {
            received.add(payload);
            return null;
        });
        CommitContentConnection connection =
                new CommitContentConnection(new BaseInputConnection(view, false), new CommitDispatcher(view, 0));

        Uri uri = Uri.parse("content://media.test/image/1");
        boolean committed = connection.commitContent(
                new InputContentInfo(uri, new ClipDescription("picture", new String[] {"image/png"})), 0, null);

        assertTrue(committed);
        assertEquals(1, received.size());
        assertEquals(uri, received.get(0).getClip().getItemAt(0).getUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received.get(0).getSource());
    }

    @Test
    public void storyDownloadProgressShowsPercent() {
        Context context = ApplicationProvider.getApplicationContext();
        StoriesAdapter adapter = new StoriesAdapter(new ArrayList<>(), context);
        adapter.progressDialog = new ProgressDialog(context);
        adapter.progressDialog.show();

        new CommitDispatcher(adapter, 7).onProgress(new Progress(1500, 2048));

        assertEquals("Downloading...73%", shadowOf(adapter.progressDialog).getMessage().toString());
    }
}
