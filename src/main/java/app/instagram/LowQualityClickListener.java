/*
 * Click handler for the low-quality profile screen. Mode 0 only finishes the activity. Any other
 * mode serializes the user to JSON for Activity_ImageShow_DP, saves that user as a UserModel
 * through the DAO inside a transaction, starts the HD screen, and finishes the current one. The
 * intent, user and database come from the static Activity_LowQuality_DP.instance rather than the
 * listener's own activity field, so that static must point at the live screen.
 */
package app.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import dao.UserDao;
import dao.UserDao_Impl;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_LowQuality_DP;
import evmevex.freevideodownloder.savevideos.dp_download.database.DatabaseApp;
import evmevex.freevideodownloder.savevideos.dp_download.models.UserModel;

public final class LowQualityClickListener implements View.OnClickListener {
    // 0 closes the screen, anything else opens the HD image screen
    public final int mode;
    public final Activity_LowQuality_DP activity;

    @Override
    public final void onClick(View view) {
        Activity activity2;
        Activity_LowQuality_DP current;
        Intent intent;
        switch (this.mode) {
            case 0:
                activity2 = this.activity;
                current = Activity_LowQuality_DP.instance;
                activity2.finish();
                break;
            default:
                activity2 = this.activity;
                current = Activity_LowQuality_DP.instance;
                intent = new Intent(Activity_LowQuality_DP.instance, Activity_ImageShow_DP.class);
                Gson gson = new Gson();

                Activity_LowQuality_DP instance = Activity_LowQuality_DP.instance;
                // When no instance exists, Gson serializes the null user as the text null, and
                // that text is what goes into the extra.
                intent.putExtra("user", gson.toJson(instance != null ? instance.user : null));
                instance = Activity_LowQuality_DP.instance;
                if (instance != null) {
                    DatabaseApp database = instance.database;
                    if (database != null) {
                        UserDao userDao = database.getUserDao();
                        if (userDao != null) {
                            // Save the user to the local database in a transaction
                            Activity_LowQuality_DP latest = Activity_LowQuality_DP.instance;
                            UserModel userModel = UserModel.convert(latest.user);
                            // The cast reaches the implementation's own database and insertion
                            // adapter, so getUserDao must return a UserDao_Impl.
                            UserDao_Impl userDaoImpl = (UserDao_Impl) userDao;
                            // The order is begin, insert, mark successful, and end in finally. If
                            // insert throws, endTransaction runs without the success mark, the
                            // insert is rolled back, and the exception still leaves onClick.
                            userDaoImpl.database.beginTransaction();

                            try {
                                userDaoImpl.insertionAdapter.insert(userModel);
                                userDaoImpl.database.setTransactionSuccessful();
                            } finally {
                                userDaoImpl.database.endTransaction();
                            }
                        }
                    }
                }

                Context context = Activity_LowQuality_DP.instance;
                // The HD screen starts only while an instance exists, but the current activity
                // finishes either way.
                if (context != null) {
                    context.startActivity(intent);
                }

                // finish acts on the listener's own activity, so the low-quality screen is not
                // left on the back stack.
                activity2.finish();
                break;
        }

    }

    public LowQualityClickListener(Activity_LowQuality_DP activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
