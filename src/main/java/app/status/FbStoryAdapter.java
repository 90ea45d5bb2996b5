/*
 * Shows a list of FbStoryModel entries, each row inflated from story_item with a round picture and
 * a name. The list starts empty and is read directly from the public items field, so callers fill
 * it and must notify the adapter themselves. Binding loads the picture with Glide, shortens long
 * names, and attaches a ClickActionListener built with code 3, this adapter and the row's model.
 */
package app.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.util.ArrayList;

import app.listeners.StoryClickListener;
import app.ui.clicks.ClickActionListener;

public final class FbStoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept for the click handling reached through ClickActionListener; nothing in this class calls
     * it directly.
     */
    public StoryClickListener clickListener;
    public ArrayList<FbStoryModel> items;

    /**
     * Finds the two child views once per inflated row, so binding does not search the view tree
     * again.
     */
    public final class FbStoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView dp;
        public TextView username;

        public FbStoryViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.dp);
            this.dp = (CircleImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.username);
            this.username = (TextView) findViewById2;
        }
    }

    public FbStoryAdapter(Context con, StoryClickListener clickListener) {
        super();
        this.context = con;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(this.context).inflate(R.layout.story_item, parent, false);
        return new FbStoryViewHolder(mView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FbStoryViewHolder holder = (FbStoryViewHolder) viewHolder;
        Object obj = this.items.get(position);
        final FbStoryModel model = (FbStoryModel) obj;
        Glide.with(this.context).load(model.getDp()).into(holder.dp);
        String username = model.getName();
        // A null name is shown as empty text rather than failing on length().
        if (username == null) {
            username = "";
        }
        // long names are cut to 9 characters
        if (username.length() > 10) {
            StringBuilder sb = new StringBuilder();
            String substring = username.substring(0, 9);
            sb.append(substring);
            sb.append("...");
            username = sb.toString();
        }
        holder.username.setText(username);
        holder.dp.setOnClickListener(new ClickActionListener(3, this, model));
    }
}
