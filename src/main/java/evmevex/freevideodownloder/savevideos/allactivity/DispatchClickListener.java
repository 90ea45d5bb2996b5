/*
 * Routes one shared View.OnClickListener type to click handlers on several screens. Each instance
 * holds a target object and an integer action. onClick casts the target to the type that action
 * expects and calls that type's handler. The caller must pair each action with a target of the
 * matching type, or the cast throws ClassCastException when the click arrives.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_PhotoSelection;
import evmevex.freevideodownloder.savevideos.fragments.FragmentGHAR;
import evmevex.freevideodownloder.savevideos.fragments.FragmentShowPicture;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 each name one screen, and any other value falls
     * to the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast only at click time, so a mismatch with action shows up on the first
     * click, not at construction.
     */
    public final Object target;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AccessPermissionActivity.onStartClick((AccessPermissionActivity) this.target, view);
                return;
            case 1:
                CreationActivity.backClick((CreationActivity) this.target, view);
                return;
            case 2:
                ExitActivity.dispatchBackClick((ExitActivity) this.target, view);
                return;
            case 3:
                ((FeedbackActivity) this.target).handleSubmitClick(view);
                return;
            case 4:
                PhotoCreationActivity.onBackButtonClick((PhotoCreationActivity) this.target, view);
                return;
            case 5:
                ViewSliderImageActivity.onShareClick((ViewSliderImageActivity) this.target, view);
                return;
            case 6:
                Activity_ImageShow_DP activity_ImageShow_DP = (Activity_ImageShow_DP) this.target;
                // Calling getClass() throws NullPointerException on a null target before adCounter
                // is raised. Only after that is the shared MyApplication.adCounter incremented,
                // ahead of the back press.
                activity_ImageShow_DP.getClass();
                MyApplication.adCounter++;
                activity_ImageShow_DP.onBackPressed();
                return;
            case 7:
                Activity_PhotoSelection activity_PhotoSelection = (Activity_PhotoSelection) this.target;
                // Throws if the target is null, so no back press happens in that case.
                Intrinsics.checkNotNullParameter(activity_PhotoSelection, "this$0");
                activity_PhotoSelection.onBackPressed();
                return;
            case 8:
                FragmentGHAR.onPermissionButtonClick((FragmentGHAR) this.target, view);
                return;
            case 9:
                FragmentShowPicture.onImageClick((FragmentShowPicture) this.target, view);
                return;
            // Any unlisted action lands here, including negatives and values above 9, and it needs
            // a HashTag_HomeActivity target.
            default:
                HashTag_HomeActivity.onBackClick((HashTag_HomeActivity) this.target, view);
                return;
        }
    }
}
