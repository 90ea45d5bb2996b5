package listeners;

import android.view.View;

import evmevex.freevideodownloder.savevideos.allactivity.ExitActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DP_ScrollableTabs;
import evmevex.freevideodownloder.savevideos.dpcreater.creation.Activity_ShareDP;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_ActivityTagDetails;

/**
 * One click listener shared by several screens (the screens name it in four packages). The kind
 * picks the screen's handler, and the target must be that screen: 1 ExitActivity exit, 3
 * VideoPlaysActivity back, 5 Activity_ImageShow_DP save, 6 Activity_Loading_DP back, 7
 * Activity_DP_ScrollableTabs back, 8 Activity_ShareDP share, any other kind
 * HashTag_ActivityTagDetails back.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ExitActivity.dispatchExitClick((ExitActivity) this.target, view);
                return;
            case 3:
                VideoPlaysActivity.backClicked((VideoPlaysActivity) this.target, view);
                return;
            case 5:
                ((Activity_ImageShow_DP) this.target).savePicture();
                return;
            case 6:
                ((Activity_Loading_DP) this.target).onBackPressed();
                return;
            case 7:
                ((Activity_DP_ScrollableTabs) this.target).onBackPressed();
                return;
            case 8:
                ((Activity_ShareDP) this.target).shareImage();
                return;
            default:
                HashTag_ActivityTagDetails.onBackClick((HashTag_ActivityTagDetails) this.target, view);
        }
    }
}
