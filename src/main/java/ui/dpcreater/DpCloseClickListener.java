/*
 * Click handler for the DP creator screen whose behaviour depends on the action code given at
 * construction. Action 0 performs the activity's back navigation. Any other value starts the down1
 * animation on the shared reward layout and sets that layout to GONE in the same step, with no
 * check of which button was clicked.
 */
package ui.dpcreater;

import android.view.View;
import android.view.animation.AnimationUtils;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;

public final class DpCloseClickListener implements View.OnClickListener {
    public DpCloseClickListener(Activity_DPCreater creater, int action) {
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
                activity.onBackPressed();

                return;
            }
            default: {
                Activity_DPCreater activity = (Activity_DPCreater) this.activity;
                int i = Activity_DPCreater.categoryPosition;
                activity.getClass();

                Activity_DPCreater.rewardLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.down1));
                Activity_DPCreater.rewardLayout.setVisibility(View.GONE);
            }
        }
    }
}
