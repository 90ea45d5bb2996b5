/*
 * Shows a list of BucketMedia items as a grid in a RecyclerView. onCreateViewHolder inflates each
 * cell and ImageViewHolder finds its views once. onBindViewHolder then decides whether img_new
 * shows, loads the item's previewUrl with Glide, attaches an ImageLoadListener that hides the
 * cell's progress bar, wires a click that opens the DP creator, and sizes the cell square from the
 * screen width. The click listeners read the same items list and context as the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DP_ScrollableTabs;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import media.BucketMedia;

public final class ImageGridAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<BucketMedia> items;

    /**
     * Each checkNotNullExpressionValue throws if the inflated layout lacks that id, so a layout
     * that drops one of these views fails when the cell is created rather than later at bind.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final ProgressBar progressBar;
        public final View clickView;
        public final RelativeLayout gradientLayout;
        public final ImageView borderImage;

        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.img_new);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.img_new)");
            this.imageView = (AppCompatImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.progres);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.progres)");
            this.progressBar = (ProgressBar) findViewById2;
            View findViewById3 = view.findViewById(R.id.click);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.click)");
            this.clickView = findViewById3;
            View findViewById4 = view.findViewById(R.id.rel_gradiant);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.rel_gradiant)");
            this.gradientLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.imgItemBorder);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.imgItemBorder)");
            this.borderImage = (ImageView) findViewById5;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list alter the
     * count and what each position binds.
     */
    public ImageGridAdapter(FragmentActivity activity, ArrayList arrayList) {
        this.context = activity;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        // Reads a private preference flag keyed by the item's previewUrl; it is false when that
        // key has never been written.
        boolean z = this.context.getSharedPreferences("MyPREFERENCES", 0).getBoolean(this.items.get(i).previewUrl, false);
        // img_new is shown only when the item is pro and its flag is still false; every other case
        // hides it. A null isPro throws NullPointerException here.
        if (!this.items.get(i).isPro.booleanValue() || z) {
            imageViewHolder.imageView.setVisibility(8);
        } else {
            imageViewHolder.imageView.setVisibility(0);
        }
        RequestOptions requestOptions = new RequestOptions();
        // The bar is shown on every bind. ImageLoadListener hides it when the image arrives or
        // the load fails.
        imageViewHolder.progressBar.setVisibility(0);
        // The listener keeps this holder, so it hides the bar of the same cell whose image it
        // loaded.
        Glide.with(this.context).setDefaultRequestOptions(requestOptions).load(this.items.get(i).previewUrl).listener(new ImageLoadListener(imageViewHolder)).into(imageViewHolder.borderImage);
        // Mode 0 makes the listener open the DP creator for index i, which is the position at the
        // time this cell was bound.
        imageViewHolder.clickView.setOnClickListener(new ItemClickListener(i, 0, this));
        // The side is a fixed share of the screen width. For example, a width of 1080 gives 1080 /
        // 4.8 = 225 after truncation, and that value is used for both height and width so the cell
        // is square.
        int i2 = (int) (Activity_DP_ScrollableTabs.screenWidth / 4.8d);
        imageViewHolder.gradientLayout.getLayoutParams().height = i2;
        imageViewHolder.gradientLayout.getLayoutParams().width = i2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent is still passed so the layout's params resolve.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.items_gridpixabay, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(\n                mc…ixabay, viewGroup, false)");
        return new ImageViewHolder(inflate);
    }
}
