/*
 * Binds DpItem entries into item_demo rows, each showing the user's chosen photo under a circle
 * mask, the item's preview loaded by Glide with a spinner, and a badge for locked pro items. Row
 * creation stores the parent context in Activity_DPCreater.appContext, which binding and the click
 * listener then use.
 */
package app.veldelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;
import evmevex.freevideodownloder.savevideos.dpcreater.view.MaskableFrameLayout;

import java.util.ArrayList;

public final class DpAdapter extends RecyclerView.Adapter<DpAdapter.DpViewHolder>
{
    public final ArrayList<DpItem> items;

    public static final class DpViewHolder extends RecyclerView.ViewHolder
    {

        public static final int viewType = 0;

        public DpViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    public DpAdapter()
    {
        // Starts empty, so the list shows no rows until entries are added to items.
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public DpAdapter.DpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Bind relies on this being set, which holds because every holder it receives was made
        // here.
        Activity_DPCreater.appContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_demo, parent, false);

        return new DpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DpViewHolder holder, int position)
    {
        AppCompatImageView imgnew = holder.itemView.findViewById(R.id.img_new);
        holder.itemView.findViewById(R.id.rel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        MaskableFrameLayout mask_main = holder.itemView.findViewById(R.id.mask_main);
        ImageView mask_img_1 = holder.itemView.findViewById(R.id.mask_img_1);
        AppCompatImageView img = holder.itemView.findViewById(R.id.img);
        ProgressBar mProg = holder.itemView.findViewById(R.id.progres);

        // Position indexes items directly, so items must match what the adapter was last told
        // about.
        DpItem item = items.get(position);
        mask_main.setMask(null);
        mask_main.setMask(R.drawable.mask_circle);


        // The same photo, taken from MyApplication, goes under the mask of every row.
        if ((MyApplication.mSelectedImage != null))
        {
            Glide.with(Activity_DPCreater.appContext).load(MyApplication.mSelectedImage).into(mask_img_1);
        }
        RequestOptions requestOptions = new RequestOptions();
        // Shown on every bind. GlideProgressListener hides it when the preview is ready or has
        // failed.
        mProg.setVisibility(View.VISIBLE);
        Glide.with(Activity_DPCreater.appContext).setDefaultRequestOptions(requestOptions).load(item.preview).listener(new GlideProgressListener(mProg)).into(img);

        // The preference file holds one flag per preview string: a pro item with no entry reads
        // false and shows the badge, while a stored true hides it.
        Boolean selected = Activity_DPCreater.appContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean(item.preview, false);
        if (item.isPro && !selected)
            imgnew.setVisibility(View.VISIBLE);
        else
            imgnew.setVisibility(View.GONE);
        // A new listener on each bind captures this row's item, so a recycled view clicks through
        // to its current item.
        img.setOnClickListener(new ItemClickListener(item));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
