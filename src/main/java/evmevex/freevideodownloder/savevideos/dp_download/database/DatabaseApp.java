package evmevex.freevideodownloder.savevideos.dp_download.database;

import dao.UserDao;
import j1.l_2;

public abstract class DatabaseApp extends l_2 {
    public static DatabaseApp instance;

    /**
     * Subclasses supply the DAO for the User table; DatabaseApp_Impl builds it once and returns
     * the same object afterwards.
     */
    public abstract UserDao getUserDao();
}
