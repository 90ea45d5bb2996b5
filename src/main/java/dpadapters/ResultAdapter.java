package dpadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;

import java.util.ArrayList;

/**
 * The user search results of Activity_Loading_DP: picture, user name and full name. A row tap hands
 * the row's user to itemClickListener.
 */
public final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
    public final ArrayList<InstaUserModel> users;
    public Response.Listener<InstaUserModel> itemClickListener;

    public ResultAdapter(ArrayList<InstaUserModel> users) {
        this.users = users;
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;
        public final TextView usernameText;
        public final TextView fullNameText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.imgProfile);
            usernameText = itemView.findViewById(R.id.txtUsername);
            fullNameText = itemView.findViewById(R.id.txtFullName);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dp_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        InstaUserModel user = users.get(position);
        holder.usernameText.setText(user.username);
        holder.fullNameText.setText(user.full_name);
        if (user.profile_pic_url != null && !user.profile_pic_url.isEmpty()) {
            Picasso.get().load(user.profile_pic_url).into(holder.profileImage);
        }
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onResponse(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
