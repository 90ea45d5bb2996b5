/*
 * Handles a tap on a preview: warns when offline, copies the item's background link and pro flag
 * into Activity_DPCreater's static fields, then either reloads the image or, for a pro item not
 * yet unlocked, shows the reward layout instead.
 */
package app.veldelor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;

public final class ItemClickListener implements View.OnClickListener
{
    public final DpItem item;

    public ItemClickListener(DpItem item)
    {
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        String bg = item.background;
        Boolean isPro = item.isPro;

        // The connectivity check only shows a toast and never stops the selection; any exception
        // from it is printed and ignored.
        try
        {
            Context context = Activity_DPCreater.appContext;
            MyApplication instance = MyApplication.instance;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            info = connectivityManager.getActiveNetworkInfo();
            boolean connected = (info != null && info.isConnectedOrConnecting());
            if (!connected)
            {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(Activity_DPCreater.appContext,Activity_DPCreater.appContext.getResources().getString(R.string.internet_warning1),1).show();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Set before the branches because the checks below read them back from Activity_DPCreater.
        Activity_DPCreater.link = bg;
        Activity_DPCreater.isPro = isPro;
        // PhotoSelected records whether the user has picked a photo; only then do free or unlocked
        // items switch the save icon.
        Boolean selected = Activity_DPCreater.preferences.getBoolean("PhotoSelected", false);


            if (!Activity_DPCreater.isPro)
            {
                if (selected)
                    Activity_DPCreater.saveButton.setImageResource(R.drawable.ic_save_01_new);
                Activity_DPCreater.newBadge.setVisibility(View.GONE);
                Activity_DPCreater.reloadImage();
            }
            else
            {
                // A pro item counts as unlocked when the preference keyed by its background link
                // is true, whereas the adapter's badge reads the key of the preview string.
                if (Activity_DPCreater.preferences.getBoolean(Activity_DPCreater.link, false))
                {
                        if (selected)
                            Activity_DPCreater.saveButton.setImageResource(R.drawable.ic_save_01_new);
                        Activity_DPCreater.reloadImage();
                        Activity_DPCreater.newBadge.setVisibility(View.GONE);
                } else
                    {
                            // Here the save icon is switched whether or not a photo was chosen,
                            // and the image is not reloaded.
                            Activity_DPCreater.saveButton.setImageResource(R.drawable.ic_save_01_new);
                            Activity_DPCreater.rewardLayout.startAnimation(AnimationUtils.loadAnimation(Activity_DPCreater.appContext, R.anim.bottom_up));
                            Activity_DPCreater.rewardLayout.setVisibility(View.VISIBLE);

                    }

            }

    }
}
