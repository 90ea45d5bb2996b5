package evmevex.freevideodownloder.savevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import dao.UserDao_Impl;
import evmevex.freevideodownloder.savevideos.dp_download.database.DatabaseApp;
import evmevex.freevideodownloder.savevideos.dp_download.models.UserModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Room stores a user through DatabaseApp's DAO and reads it back from the User table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SignedApplication.class)
public class DatabaseAppTest {

    @Test
    public void storesAndReadsUser() {
        Context context = ApplicationProvider.getApplicationContext();
        // Built as Activity_LowQuality_DP builds it.
        DatabaseApp database = Room.databaseBuilder(context, DatabaseApp.class, "instadp")
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .allowMainThreadQueries()
                .build();

        UserModel user = new UserModel();
        user.setUsername("someone");
        user.setName("Some One");
        user.setUser_id("12345");
        user.setDp("https://example.test/dp.jpg");
        user.setIs_verified(true);

        // Written as LowQualityClickListener writes it: the DAO's insertion adapter in a transaction.
        UserDao_Impl userDao = (UserDao_Impl) database.getUserDao();
        database.beginTransaction();
        try {
            userDao.insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        Cursor cursor = database.query("SELECT id, username, name, user_id, dp, is_private, is_verified FROM User", null);
        try {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
            assertEquals("someone", cursor.getString(1));
            assertEquals("Some One", cursor.getString(2));
            assertEquals("12345", cursor.getString(3));
            assertEquals("https://example.test/dp.jpg", cursor.getString(4));
            assertEquals(0, cursor.getInt(5));
            assertEquals(1, cursor.getInt(6));
        } finally {
            cursor.close();
            database.close();
        }
    }
}
