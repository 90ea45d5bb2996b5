/*
 * Turns a list of hashtag categories into rows, each showing an icon and a label, and reports
 * which row was tapped. onCreateViewHolder inflates R.layout.layout_game_list, and
 * CategoryViewHolder looks up the icon and text views once for each row. onBindViewHolder picks
 * the drawable and the display label by comparing the item's name with fixed strings, then sets a
 * click listener. A tap adds one to MyApplication.adCounter and passes the item's raw name to the
 * ListAdapterListener. The list is held by reference and can be swapped through the setter, and
 * nothing here calls notifyDataSetChanged, so the caller must notify the RecyclerView after any
 * change.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

import java.util.ArrayList;

public final class HashTag_ListAdapter extends RecyclerView.Adapter<HashTag_ListAdapter.CategoryViewHolder> {
    private final Context context;
    /**
     * The list is not copied, so changes the caller makes to it show up directly in getItemCount,
     * binding and clicks. It must not be null, because all three use it without a check.
     */
    private ArrayList<Hashtag_Model.Data> hashMapArrayList;
    private final ListAdapterListener listAdapterListener;

    public interface ListAdapterListener {
        /**
         * category is the stored Data name, such as "Social/People", not the two-line label shown
         * in the row.
         */
        void onlistSelected(String category, View view);
    }

    public HashTag_ListAdapter(Context context, ArrayList<Hashtag_Model.Data> hashMapArrayList, ListAdapterListener listAdapterListener) {
        this.context = context;
        this.hashMapArrayList = hashMapArrayList;
        this.listAdapterListener = listAdapterListener;
    }

    public final ArrayList<Hashtag_Model.Data> getHashMapArrayList() {
        return this.hashMapArrayList;
    }

    public final void setHashMapArrayList(ArrayList<Hashtag_Model.Data> arrayList) {
        this.hashMapArrayList = arrayList;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params resolve against it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_game_list, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Intrinsics.areEqual handles null, so a null name simply matches no branch. The shown
        // label often differs from the name: "Holidays / Celebrations" shows as
        // "Holidays\nCelebration" across two lines.
        if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Popular")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_popular_01_new));
            holder.getHashtagtext().setText("Popular");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Family")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_family_01_new));
            holder.getHashtagtext().setText("Family");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Social/People")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_social_people_01_new));
            holder.getHashtagtext().setText("Social \nPeople");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Holidays / Celebrations")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_holiday_celebration_01_new));
            holder.getHashtagtext().setText("Holidays\nCelebration");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Food")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_food_01_new));
            holder.getHashtagtext().setText("Food");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Art/Photography")) {
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_art_photogrphy_01_new));
            holder.getHashtagtext().setText("Art\nPhotography");
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Nature")) {
            holder.getHashtagtext().setText("Nature");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_nature_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Weather/Seasons")) {
            holder.getHashtagtext().setText("Weather\nSeasons");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_weather_season_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Animals")) {
            holder.getHashtagtext().setText("Animals");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_animal_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Celebrities")) {
            holder.getHashtagtext().setText("Celebrities");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Halloween")) {
            holder.getHashtagtext().setText("Halloween");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Christmas")) {
            holder.getHashtagtext().setText("Christmas");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Celebrities")) {
            holder.getHashtagtext().setText("Celebrities");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Follow/Shoutout/Like/Comment")) {
            holder.getHashtagtext().setText("Follow Shoutout\nLike Comment");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_follow_shortcut_01));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Electronics ")) {
            holder.getHashtagtext().setText("Electronics");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_electronics_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Entertainment")) {
            holder.getHashtagtext().setText("Entertainment");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_entertainment_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Travel/Active/Sports")) {
            holder.getHashtagtext().setText("Travel Active\nSports");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_travel_active_01));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Funny")) {
            holder.getHashtagtext().setText("Funny");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Text Art")) {
            holder.getHashtagtext().setText("Text Art");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_textart));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Celebrities")) {
            holder.getHashtagtext().setText("Celebrities");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_celebrities_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Fashion")) {
            holder.getHashtagtext().setText("Fashion");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_fashion_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Tiktok")) {
            holder.getHashtagtext().setText("Tiktok");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_tiktok_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Instagram")) {
            holder.getHashtagtext().setText("Instagram");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_instagram_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Sports")) {
            holder.getHashtagtext().setText("Sports");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_sports_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Architecture")) {
            holder.getHashtagtext().setText("Architecture");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_architecture_01_new));
        } else if (Intrinsics.areEqual(this.hashMapArrayList.get(position).getName(), "Eid")) {
            holder.getHashtagtext().setText("Eid");
            holder.getImageView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_eid_01_new));
        }
        // A name that matches no branch leaves the icon and label as this holder last showed them,
        // or as first inflated. The listener is set again on every bind, so a recycled holder
        // always reports the item it now shows. The lambda captures the position of this bind.
        holder.itemView.setOnClickListener(view -> handleClick(this, position, view));
    }

    // Counts the click and passes the selected category name to the listener.
    public static final void handleClick(HashTag_ListAdapter adapter, int position, View view) {
        // The shared static counter is bumped before the listener runs. Click handlers run on the
        // main thread.
        MyApplication.adCounter++;
        // The name is read from the list held at tap time, not the one held when the row was
        // bound.
        adapter.listAdapterListener.onlistSelected(adapter.hashMapArrayList.get(position).getName(), view);
    }

    @Override
    public int getItemCount() {
        return this.hashMapArrayList.size();
    }

    /**
     * Holds the two child views, looked up once when the row is created, so binding avoids
     * repeated findViewById calls.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView hashtagtext;
        private ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The casts assume the layout's icon_latter is an ImageView and its hashtagtext is a
            // TextView. A different view type throws ClassCastException when the holder is
            // created.
            View iconView = itemView.findViewById(R.id.icon_latter);
            this.imageView = (ImageView) iconView;
            View textView = itemView.findViewById(R.id.hashtagtext);
            this.hashtagtext = (TextView) textView;
        }

        public final TextView getHashtagtext() {
            return this.hashtagtext;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final void setHashtagtext(TextView hashtagtext) {
            this.hashtagtext = hashtagtext;
        }

        public final void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
