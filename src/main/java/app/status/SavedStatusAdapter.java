/*
 * Shows saved status files in a RecyclerView list, loading each thumbnail with Glide and showing a
 * play icon only for videos. The list lives in a static field that StatusShareListener also reads,
 * so removals made here are seen by the click handlers. Binding attaches StatusShareListener to
 * the share button (kind 0) and to the whole row (kind 1), and a ClickActionListener to the
 * download button. refreshState advances a counter kept in shared preferences and pushes it to
 * observers.
 */
package app.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.WAStatusActivity;
import evmevex.freevideodownloder.savevideos.models.Status;

import java.io.File;
import java.util.ArrayList;

import prefs.AllStatusPrefs;
import app.databinding.CardPlayBaseBinding;
import app.ui.clicks.ClickActionListener;
import listeners.StatusObserver;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStatusAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by every adapter instance and by the listeners that index into it;
     * each constructor call replaces it.
     */
    public static ArrayList<Status> statuses;
    public String counter = "";
    public String mimeType;
    public final WAStatusActivity observer = new WAStatusActivity();
    /**
     * Only refreshState uses this list: it adds the observer, notifies, then removes it again.
     */
    public final ArrayList observers;
    public final Context context;

    public SavedStatusAdapter(ArrayList arrayList, FragmentActivity fragmentActivity) {
        super();
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        this.context = fragmentActivity;
        this.observers = new ArrayList();
        statuses = arrayList;
    }

    /**
     * n is the list index and string the file path. A missing file does nothing and shows no
     * toast; a failed delete keeps the item and shows "Delete Failed".
     */
    public final void deleteStatus(int n, String string) {
        Intrinsics.checkNotNull(string);
        File file = new File(string);
        if (file.exists()) {
            Context toastContext;
            String message;
            if (file.delete()) {
                ArrayList<Status> statusList = statuses;
                Intrinsics.checkNotNull(statusList);
                statusList.remove(n);
                // Rows after n are rebound too, because their view tags hold positions that shift
                // down by one after the removal.
                this.notifyItemRemoved(n);
                ArrayList<Status> remaining = statuses;
                Intrinsics.checkNotNull(remaining);
                this.notifyItemRangeChanged(n, remaining.size());
                toastContext = this.context;
                message = "Delete success";
            } else {
                toastContext = this.context;
                message = "Delete Failed";
            }
            Toast.makeText(toastContext, message, 0).show();
        }
    }

    /**
     * Writes n as text under key "ALL" in the "PREFRENCE" preferences; apply saves in the
     * background and does not report failure.
     */
    public final void saveState(int n) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("PREFRENCE", 0).edit();
        editor.putString("ALL", String.valueOf(n));
        editor.apply();
    }

    /**
     * Counter cycle: empty state saves 1 and reports "1"; state "3" saves 4 and reports "4"; state
     * "7" exceeds 6, so it saves 0 but still reports "7". A non-numeric state makes parseInt throw
     * NumberFormatException.
     */
    public final void refreshState() {
        String state = AllStatusPrefs.getAllState(this.context);
        Intrinsics.checkNotNullExpressionValue(state, "getALLState(context)");
        int length = state.length();
        int n = 1;
        if (length > 0) {
            n = Integer.parseInt(state);
            if (n > 6) {
                this.saveState(0);
            } else {
                n++;
                this.saveState(n);
            }
        } else {
            this.saveState(n);
        }
        this.counter = String.valueOf(n);
        WAStatusActivity wAStatusActivity = this.observer;
        Intrinsics.checkNotNullParameter(wAStatusActivity, "observer");
        // The contains check keeps the observer from being added twice; the loop casts every entry
        // to StatusObserver.
        if (!this.observers.contains(wAStatusActivity)) {
            this.observers.add(wAStatusActivity);
        }
        for (StatusObserver statusObserver : (ArrayList<StatusObserver>) this.observers) {
            statusObserver.update(this.counter, this.context);
        }
        wAStatusActivity = this.observer;
        Intrinsics.checkNotNullParameter(wAStatusActivity, "observer");
        // Removing it afterwards leaves the list empty again between calls.
        this.observers.remove(wAStatusActivity);
    }

    /**
     * Looks up the type from the path's extension, e.g. "a.mp4" gives "video/mp4"; with no mapped
     * type the result is null, and binding then falls back to the suffix check.
     */
    public final String getMimeType(String string) {
        String string2 = MimeTypeMap.getFileExtensionFromUrl(string);
        return string2 != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(string2) : null;
    }

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if the static list was never set.
        ArrayList<Status> statusList = statuses;
        Intrinsics.checkNotNull(statusList);
        return statusList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder object, int n) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) object;
        Intrinsics.checkNotNullParameter(statusViewHolder, "holder");
        ArrayList<Status> arrayList = statuses;
        Intrinsics.checkNotNull(arrayList);
        Object item = arrayList.get(n);
        Intrinsics.checkNotNullExpressionValue(item, "statusArrayList!![position]");
        Status status = (Status) item;
        // Both buttons and the row carry the bind-time position as their tag.
        statusViewHolder.binding.downloadButton.setTag(Integer.valueOf(n));
        statusViewHolder.binding.shareButton.setTag(Integer.valueOf(n));
        statusViewHolder.itemView.setTag(Integer.valueOf(n));
        // Thumbnails are center-cropped, then given rounded corners of radius 10.
        Glide.with(this.context).load(status.getFull_path())
                .apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(10)}))
                .into(statusViewHolder.binding.imageView);
        // The result is also kept in the shared mimeType field, which the listeners overwrite on
        // their clicks.
        if (TextUtils.isEmpty(this.mimeType = this.getMimeType(status.getFull_path()))) {
            String string = status.getFull_path();
            Intrinsics.checkNotNullExpressionValue(string, "current.full_path");
            // Pictures are .jpg or .png; every other suffix gets the play icon.
            if (string.endsWith(".jpg") || string.endsWith(".png")) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                statusViewHolder.binding.playIcon.setVisibility(8);
            } else {
                statusViewHolder.binding.playIcon.setVisibility(0);
            }
        } else {
            String type = this.mimeType;
            Intrinsics.checkNotNull(type);
            // Any type containing "video" shows the play icon, e.g. "video/mp4"; "image/jpeg"
            // hides it.
            if (!type.contains("video")) {
                statusViewHolder.binding.playIcon.setVisibility(8);
            } else {
                statusViewHolder.binding.playIcon.setVisibility(0);
            }
        }
        statusViewHolder.binding.shareButton.setOnClickListener(new StatusShareListener(statusViewHolder, this, 0));
        statusViewHolder.binding.downloadButton.setOnClickListener(new ClickActionListener(2, statusViewHolder, this));
        statusViewHolder.itemView.setOnClickListener(new StatusShareListener(statusViewHolder, this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView attaches the row itself.
        CardPlayBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_wastatues, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new StatusViewHolder(binding);
    }

    /**
     * Keeps the data binding so bind code can reach the row's views directly.
     */
    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        public CardPlayBaseBinding binding;

        public StatusViewHolder(CardPlayBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
