/*
 * Abstract Room database whose one accessor returns a UserDao, implemented by DatabaseApp_Impl.
 */
package evmevex.freevideodownloder.savevideos.dp_download.database;

import dao.UserDao;
import androidx.room.RoomDatabase;

public abstract class DatabaseApp extends RoomDatabase {
    public static DatabaseApp instance;

    public abstract UserDao getUserDao();
}
