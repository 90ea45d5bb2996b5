/*
 * Fills a RecyclerView with one row per Tray, showing the tray user's full name and profile
 * picture. The row count follows the trays list, and a null list counts as empty. Each bound row's
 * story layout gets an ItemClickListener built from the row position, kind code 2 and this
 * adapter.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.fragments.StoryTrayListener;
import evmevex.freevideodownloder.savevideos.models.Tray;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StoryUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final StoryTrayListener callback;
    public final Context context;
    public final ArrayList<Tray> trays;

    /**
     * trays may be null; only context is null-checked.
     */
    public StoryUserAdapter(Context context, ArrayList<Tray> trays, StoryTrayListener callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.trays = trays;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called in that case.
        ArrayList<Tray> arrayList = this.trays;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The parent is passed for layout params but not attached (false), since RecyclerView
        // attaches the view itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_instauser, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new UserViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Every holder comes from onCreateViewHolder, so this cast holds.
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        TextView nameView = userViewHolder.nameView;
        ArrayList<Tray> arrayList = this.trays;
        // Binding happens only after getItemCount returned a positive count, so the list is
        // non-null here.
        Intrinsics.checkNotNull(arrayList);
        nameView.setText(arrayList.get(i).getUser().getFull_name());
        // thumbnail(0.2f) first shows a copy at a fifth of the size while the full picture loads.
        Glide.with(this.context).load(this.trays.get(i).getUser().getProfile_pic_url()).thumbnail(0.2f).into(userViewHolder.iconView);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        userViewHolder.storyLayout.setOnClickListener(new ItemClickListener(i, 2, this));
    }

    /**
     * Looks up the three views once per inflated row; each checkNotNullExpressionValue throws if
     * item_instauser lacks that id.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView iconView;
        public final TextView nameView;
        public final RelativeLayout storyLayout;

        public UserViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.real_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.real_name)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.story_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.story_icon)");
            this.iconView = (CircleImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.RLStoryLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.RLStoryLayout)");
            this.storyLayout = (RelativeLayout) findViewById3;
        }
    }
}
