/*
 * Shows an exit screen with a star rating, a button that returns to the previous screen, and one
 * that closes the app's task. The rating listener chooses between opening FeedbackActivity for low
 * scores and opening the app's Play Store page for high ones. A 4 or 5 saves the "check_rate" flag
 * in the "rate" preferences. initView and onResume both read that flag and hide the rating row
 * once it is set, so a returning user no longer sees the stars.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import listeners.BackClickListener;

public class ExitActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Last rating read from the bar, truncated to an int, so it is 0 to 5 for a five-star bar.
     */
    public int mgetrateanswer;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        initView();
        ClickView();
    }

    private void initView() {
        // The editor is created once here and reused by the rating listener to write "check_rate".
        sharedPreferences = getSharedPreferences("rate", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (sharedPreferences.getBoolean("check_rate", false)) {
            findViewById(R.id.ll_star).setVisibility(View.GONE);
        }
    }

    /**
     * Back only closes this screen; unlike the exit path it does not call finishAffinity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void ClickView() {
        findViewById(R.id.no).setOnClickListener(
                new DispatchClickListener(this, 2));
        findViewById(R.id.exit).setOnClickListener(
                new BackClickListener(this, 1));

        // low ratings open the feedback screen, high ratings open the store page
        ((RatingBar) findViewById(R.id.ratestar)).setOnRatingBarChangeListener((ratingBar, rate, fromUser) -> {
            // The float rating is cast down, so 3.5 becomes 3 and goes to feedback, while 4.5
            // becomes 4 and goes to the store.
            mgetrateanswer = (int) ((RatingBar) findViewById(R.id.ratestar)).getRating();
            if (mgetrateanswer == 1 || mgetrateanswer == 2 || mgetrateanswer == 3) {
                feedback();
            } else if (mgetrateanswer == 4) {
                // The flag is saved before the store opens, so the onResume check hides the stars
                // when the user returns.
                editor.putBoolean("check_rate", true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
                }
            } else if (mgetrateanswer == 5) {
                editor.putBoolean("check_rate", true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
                }
            } else {
                // Reached for a rating of 0, or any value under 1 after truncation.
                Toast.makeText(getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            }


        });
    }

    public void feedback() {
        // REORDER_TO_FRONT brings an existing FeedbackActivity in the task forward instead of
        // stacking a second one.
        startActivity(new Intent(this, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }


    private void onExitButtonClicked(View view) {
        // Shared click counter on MyApplication, incremented on both the exit and back paths.
        MyApplication.adCounter++;
        MyApplication.adManager.isExiting = true;
        // Finishes this activity and those below it in the task that share its affinity.
        finishAffinity();
    }

    private void onBackButtonClicked(View view) {
        MyApplication.adCounter++;
        onBackPressed();
    }

    // entry points used by the click listeners set in ClickView
    public static void dispatchBackClick(ExitActivity activity, View view) {
        activity.onBackButtonClicked(view);
    }

    public static void dispatchExitClick(ExitActivity activity, View view) {
        activity.onExitButtonClicked(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on sharedPreferences having been set in initView during onCreate.
        if (sharedPreferences.getBoolean("check_rate", false)) {
            findViewById(R.id.ll_star).setVisibility(View.GONE);
        }
    }
}
