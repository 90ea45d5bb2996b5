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
                AppMainScreenActivity.l(this.activity, view);
                return;
            case 1:
                AppMainScreenActivity.f(this.activity, view);
                return;
            case 2:
                AppMainScreenActivity.g(this.activity, view);
                return;
            case 3:
                AppMainScreenActivity.k(this.activity, view);
                return;
            case 4:
                AppMainScreenActivity.q(this.activity, view);
                return;
            default:
                AppMainScreenActivity.j(this.activity, view);
        }
    }
}
