package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import evmevex.freevideodownloder.savevideos.dp_download.models.UserModel;

/**
 * Writes UserModel rows into the User table. id is bound through nullif(?, 0), so a model whose id
 * is still 0 gets the next autoincrement id.
 */
public final class UserDao_Impl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserModel> insertionAdapter;

    public UserDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserModel>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `User` (`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserModel user) {
                bindText(statement, 1, user.getDescription());
                bindText(statement, 2, user.getDp());
                bindText(statement, 3, user.getHd_dp());
                statement.bindLong(4, user.getId());
                statement.bindLong(5, user.isIs_private() ? 1 : 0);
                statement.bindLong(6, user.isIs_verified() ? 1 : 0);
                bindText(statement, 7, user.getName());
                bindText(statement, 8, user.getUser_id());
                bindText(statement, 9, user.getUsername());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
