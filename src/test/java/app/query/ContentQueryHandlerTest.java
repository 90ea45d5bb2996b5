package app.query;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An insert started through the handler reaches the content provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentQueryHandlerTest {

    static final CountDownLatch inserted = new CountDownLatch(1);
    static volatile String insertedName;

    public static class NamesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            insertedName = values.getAsString("name");
            inserted.countDown();
            return Uri.withAppendedPath(uri, "1");
        }
    }

    @Test
    public void startInsertReachesProvider() throws Exception {
        Robolectric.setupContentProvider(NamesProvider.class, "names.test");
        ContentValues values = new ContentValues();
        values.put("name", "clip.mp4");

        new ContentQueryHandler(ApplicationProvider.getApplicationContext().getContentResolver())
                .startInsert(1, null, Uri.parse("content://names.test/names"), values);

        assertEquals(true, inserted.await(5, TimeUnit.SECONDS));
        assertEquals("clip.mp4", insertedName);
    }
}
