package evmevex.freevideodownloder.savevideos.allactivity;

import android.view.View;

/**
 * Six menu entries share this class. Kinds 0 to 4 select fixed handlers, and every other value
 * ends in the default. Renumbering kinds changes which handler runs.
 */
public final class AppMainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final AppMainScreenActivity activity;

    public AppMainMenuClickListener(AppMainScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.openWhatsappStatus(view);
                return;
            case 1:
                this.activity.openVeldeLor(view);
                return;
            case 2:
                this.activity.handleSearchClick(view);
                return;
            case 3:
                this.activity.shareApp(view);
                return;
            case 4:
                this.activity.openCreation(view);
                return;
            default:
                this.activity.openHashTag(view);
        }
    }
}
