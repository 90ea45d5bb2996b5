/*
 * Click handler for the DP creator's photo and save actions, chosen by the action code given at
 * construction. Action 0 opens the photo picker screen for a result. Any other value runs the save
 * flow, which reads from shared preferences whether a photo was chosen and, for a pro design,
 * whether it was unlocked under the current link. Only then does it capture the composed layout
 * and hand it to the activity's SaveImageTask.
 */
package ui.dpcreater;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_PhotoSelection;

public final class DpSaveClickListener implements View.OnClickListener {
    public DpSaveClickListener(Activity_DPCreater creater, int action) {
        this.action = action;
        this.activity = creater;
    }

    public final int action;
    public final Activity_DPCreater activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity_DPCreater activity = (Activity_DPCreater) this.activity;
                int i = Activity_DPCreater.categoryPosition;
                Intent intent = new Intent();
                activity.getClass();
                Intent intent2 = new Intent(intent);
                intent2.setClass(activity, Activity_PhotoSelection.class);
                // The picker is started for a result under request code 2020, so its reply reaches
                // the creator activity tagged with that code.
                activity.startActivityForResult(intent2, 2020);

                return;
            }
            default: {
                Activity_DPCreater activity = (Activity_DPCreater) this.activity;
                int i = Activity_DPCreater.categoryPosition;
                activity.getClass();

                boolean z = Activity_DPCreater.preferences.getBoolean("PhotoSelected", false);
                boolean z2 = Activity_DPCreater.preferences.getBoolean(Activity_DPCreater.link, false);

                // For a pro design the unlock check comes first: without the flag the user is told
                // to watch an ad and the save icon is reset, even when a photo is chosen. Free
                // designs only need a selected photo.
                if (Activity_DPCreater.isPro) {
                    if (!z2) {
                        Toast.makeText(activity.getApplicationContext(), "Watch ad to unlock.", Toast.LENGTH_SHORT).show();

                        ImageView imageView = Activity_DPCreater.saveButton;
                        imageView.setImageResource(R.drawable.ic_save_01_new);

                        return;
                    } else if (!z) {
                        Toast.makeText(activity.getApplicationContext(), "Please select photo...", Toast.LENGTH_SHORT).show();

                        return;
                    }
                } else if (!z) {
                    Toast.makeText(activity.getApplicationContext(), "Please select photo...", Toast.LENGTH_SHORT).show();

                    return;
                }

                try {
                    Bitmap captureLayout = activity.captureLayout();
                    if (captureLayout != null) {
                        // The first capture only tests for null; the bitmap stored for the task
                        // comes from a second call.
                        activity.bitmap = activity.captureLayout();
                        activity.new SaveImageTask().execute(new Void[0]);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
