/*
 * Builds a profile-picture editor. The frame image named by the launching intent's "link" extra is
 * loaded into a ring view that sits over a circle-masked photo. The frame categories already held
 * in MyApplication are flattened into one RecyclerView list, with one tab per category. tabOffsets
 * records where each category starts in that list, and RecyclerTabMediator uses it to keep tab
 * selection and scrolling in step. A photo chosen in Activity_PhotoSelection returns through
 * onActivityResult into maskImage. SaveImageTask writes the bitmap field to a JPEG in the public
 * Downloads folder, has the media scanner index it and opens Activity_ShareDP. Most views live in
 * static fields so the static reloadImage can reach them, and onCreate must run first to assign
 * them.
 */
package evmevex.freevideodownloder.savevideos.dpcreater;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dpcreater.creation.Activity_ShareDP;
import evmevex.freevideodownloder.savevideos.dpcreater.view.MaskableFrameLayout;

import app.veldelor.Category;
import app.veldelor.DpAdapter;
import app.veldelor.DpItem;
import ui.dpcreater.DpCloseClickListener;
import ui.dpcreater.DpSaveClickListener;
import ui.dpcreater.ImageLoadListener;
import ui.dpcreater.ScrollStateListener;
import ui.dpcreater.TabStyleListener;
import ui.tabs.RecyclerTabMediator;
import ui.tabs.TabSelection;
import ui.touch.ImageTouchListener;

import data.CategoryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import media.BucketMedia;

public class Activity_DPCreater extends AppCompatActivity {
    /**
     * Frame image source taken from the intent's "link" extra. It also serves as a preferences key
     * whose stored boolean, together with isPro, decides in onCreate whether rewardLayout and
     * newBadge are shown.
     */
    public static String link;
    public static SharedPreferences preferences;
    public static RelativeLayout rewardLayout;
    public static Boolean isPro;
    public static ProgressBar progressBar;
    /**
     * Tab index to select at start, from the "Position_Category" extra (0 if absent).
     */
    public static int categoryPosition;

    public static ImageView saveButton;
    public static Context appContext;
    public static ImageView ringImage;
    public RecyclerTabMediator tabController;
    public DpAdapter adapter;

    public ImageView maskImage;

    /**
     * Written on the background thread by doInBackground and read on the main thread in
     * onPostExecute; "" means the JPEG could not be written.
     */
    public String savedPath;
    public ProgressDialog progressDialog;
    public static AppCompatImageView newBadge;
    public Bitmap bitmap;
    /**
     * Start index of each category in the flat adapter list, plus a last entry equal to the total
     * item count. For example, categories with 3 and 5 frames give [0, 3, 8].
     */
    public ArrayList<Integer> tabOffsets = new ArrayList<>();

    /**
     * Shows a modal dialog, writes the JPEG off the main thread, then back on the main thread
     * dismisses the dialog and either shows a toast or scans the file and opens the share screen.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
            // Kept on the activity rather than locally so onPostExecute can dismiss the same
            // dialog.
            Activity_DPCreater.this.progressDialog = new ProgressDialog(Activity_DPCreater.this);
            Activity_DPCreater.this.progressDialog.setMessage("Please wait ...");
            Activity_DPCreater.this.progressDialog.setCanceledOnTouchOutside(false);
            Activity_DPCreater.this.progressDialog.show();
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void result) {
            if (Activity_DPCreater.this.progressDialog != null && Activity_DPCreater.this.progressDialog.isShowing()) {
                Activity_DPCreater.this.progressDialog.dismiss();
            }
            // "" is the value saveImage returns when the write fails.
            if (Activity_DPCreater.this.savedPath.equals("")) {
                Toast.makeText(Activity_DPCreater.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // The constructor starts the scanner connection itself, so the object needs no
                // reference kept.
                new MediaScanClient(Activity_DPCreater.this.getApplicationContext(), new File(Activity_DPCreater.this.savedPath));
                Intent intent = new Intent().setClass(Activity_DPCreater.this, Activity_ShareDP.class);
                // The share screen receives the saved file's path as the intent data.
                intent.setData(Uri.parse(Activity_DPCreater.this.savedPath));
                Activity_DPCreater.this.startActivity(intent);
            }
            super.onPostExecute(result);
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void[] params) {
            try {
                // Runs on the background thread; onPostExecute reads the result only after this
                // returns.
                Activity_DPCreater.this.savedPath = Activity_DPCreater.saveImage(Activity_DPCreater.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The bitmap field must already hold the image to save. The file is named after the current
     * time in milliseconds, so each save makes a new file instead of overwriting an older one.
     * Returns "" when the JPEG cannot be written, and leaves no partial file behind.
     */
    public static String saveImage(Activity_DPCreater dpCreaterActivity) throws InterruptedException {
        // Target folder is Downloads/All Video Downloader/DP Creater. If mkdirs cannot create it,
        // the FileOutputStream constructor throws and the catch below returns "".
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/DP Creater"), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // In try-with-resources the stream is closed before the catch block runs, so the delete
        // there acts on a closed file.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality setting. compress reports a failed write
            // (for example a full disk) by returning false.
            if (!dpCreaterActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                throw new IOException("Couldn't write " + file);
            }
            fileOutputStream.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
            file.delete();
            return "";
        }
        return file.toString();
    }

    /**
     * Renders rel_main at its current size into a new ARGB_8888 bitmap. It must run after layout,
     * because Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
     */
    public final Bitmap captureLayout() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rel_main);
        Bitmap createBitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        relativeLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Scans one file. The constructor connects, onMediaScannerConnected requests the scan, and
     * onScanCompleted disconnects.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final MediaScannerConnection connection;
        public final String path;

        @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
        public final void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the ".jpg" extension.
            this.connection.scanFile(this.path, null);
        }

        @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
        public final void onScanCompleted(String str, Uri uri) {
            this.connection.disconnect();
        }

        public MediaScanClient(Context context, File file) {
            this.path = file.getAbsolutePath();
            MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(context, this);
            this.connection = mediaScannerConnection;
            // connect is called only after the connection field is set, because
            // onMediaScannerConnected reads it.
            mediaScannerConnection.connect();
        }
    }

    /**
     * Static, so it depends on rewardLayout, progressBar, appContext, link and ringImage having
     * been set in onCreate. It hides the reward panel if it is showing, then reloads link into
     * ringImage and spins the ring once on success.
     */
    public static void reloadImage() {

        if (rewardLayout.getVisibility() == View.VISIBLE) {
            rewardLayout.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.down1));
            // The 750 ms delay lets the down1 animation play before the panel becomes GONE. A
            // no-argument Handler binds to the calling thread's Looper, so this must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rewardLayout.setVisibility(View.GONE);
                }
            }, 750);

        }

        RequestOptions options = new RequestOptions();
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(appContext).setDefaultRequestOptions(options).load(link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the progress bar is hidden as well.
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to update the target as it normally
                        // would.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // One full turn about the view's centre (0.5 of its own width and height),
                        // over 1000 ms at constant speed because of the linear interpolator.
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                0, 360,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                        );
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        ringImage.startAnimation(rotateAnimation);
                        // Returning false lets Glide still place the drawable into ringImage.
                        return false;
                    }
                }).into(ringImage);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2020 is the request code used by photogalery.
        if (requestCode == 2020 && resultCode == RESULT_OK && data != null) {
            // Stores the returned "imgUrl" extra globally and shows it inside the circular mask.
            MyApplication.mSelectedImage = data.getStringExtra("imgUrl");
            Glide.with(appContext)
                    .load(MyApplication.mSelectedImage)
                    .into(maskImage);
            RecyclerTabMediator tabController = this.tabController;
            // Selects the first tab, then clears the pending selection marker, the same pair of
            // steps onCreate uses with categoryPosition.
            tabController.config.setSelection(0);
            tabController.config.selection = TabSelection.None.INSTANCE;
            adapter.notifyDataSetChanged();
            SharedPreferences.Editor editor = preferences.edit();
            // Records that a user photo is in place; onCreate sets this back to false on every
            // launch.
            editor.putBoolean("PhotoSelected", true);
            editor.apply();
            preferences.getBoolean(link, false);
            isPro.booleanValue();
            saveButton.setImageResource(R.drawable.ic_save_01_new);
        }
    }

    /**
     * Order matters here: preferences and the static views are assigned before reloadImage or
     * onActivityResult can use them. The category list must exist before tabOffsets and the
     * mediator are built.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_createdp);

        appContext = getApplicationContext();
        SharedPreferences sharedPreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        preferences = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Every launch starts with no photo selected and no image in MyApplication.mSelectedImage.
        edit.putBoolean("PhotoSelected", false);
        edit.apply();
        MyApplication.mSelectedImage = null;
        findViewById(R.id.img_back).setOnClickListener(new DpCloseClickListener(this, 0));
        findViewById(R.id.img_gallery).setOnClickListener(new DpSaveClickListener(this, 0));
        rewardLayout = (RelativeLayout) findViewById(R.id.rel_rewarded);
        rewardLayout.setVisibility(View.GONE);
        rewardLayout.setOnClickListener(new DpCloseClickListener(this, 1));
        progressBar = findViewById(R.id.progres);
        MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.mask_main);
        maskImage = (ImageView) findViewById(R.id.mask_img_1);
        ringImage = findViewById(R.id.img_ring);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rel_main_new);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.rel_main_center);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Side length of both square containers: screen width minus the _20sdp dimension. For
        // example, a 1080 px screen with _20sdp at 40 px gives 1040 × 1040.
        int i = displayMetrics.widthPixels - ((int) getResources().getDimension(R.dimen._20sdp));
        relativeLayout2.getLayoutParams().height = i;
        relativeLayout2.getLayoutParams().width = i;
        relativeLayout2.requestLayout();
        relativeLayout.getLayoutParams().height = i;
        relativeLayout.getLayoutParams().width = i;
        relativeLayout.requestLayout();

        maskImage.setOnTouchListener(new ImageTouchListener());
        link = getIntent().getStringExtra("link");
        isPro = getIntent().getBooleanExtra("isPro", false);

        categoryPosition = getIntent().getIntExtra("Position_Category",0);

        newBadge = findViewById(R.id.img_new);
        // The reward panel and badge appear only for a pro frame whose link key is not stored as
        // true.
        boolean z = preferences.getBoolean(link, false);
        if (isPro && !z) {
            rewardLayout.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.bottom_up));
            rewardLayout.setVisibility(View.VISIBLE);
            newBadge.setVisibility(View.VISIBLE);
        } else {
            newBadge.setVisibility(View.GONE);
        }

        saveButton = (ImageView) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new DpSaveClickListener(this, 1));

        RequestOptions options = new RequestOptions();
        progressBar.setVisibility(View.VISIBLE);
        // This first load uses ImageLoadListener rather than the inline listener in reloadImage.
        Glide.with(this).setDefaultRequestOptions(options).load(link)
                .listener(new ImageLoadListener()).into(ringImage);

        maskableFrameLayout.setMask(null);
        maskableFrameLayout.setMask(R.drawable.mask_circle);

        ArrayList categoryNames = new ArrayList();
        ArrayList categoryImageNames = new ArrayList();
        // mCategories and imageNames are read by the same index, so imageNames must be at
        // least as long as mCategories (CreatorCallback fills both, one entry a category).
        for (int index = 0; index < MyApplication.mCategories.size(); index++) {
            categoryNames.add(((CategoryItem) MyApplication.mCategories.get(index)).name);
            categoryImageNames.add(MyApplication.imageNames.get(index));
        }

        ArrayList<Category> categories = new ArrayList<>();
        int categoryIndex = 0;
        int categoryId = 0;
        // Builds one Category per name, in the same order as MyApplication.mCategories, with ids
        // 0, 1, 2 and so on.
        for (int size = categoryNames.size(); categoryIndex < size; size = size) {
            String categoryName = categoryNames.get(categoryIndex).toString();
            int nextCategoryId = categoryId + 1;
            ArrayList arrayList4 = new ArrayList();
            ArrayList itemList = new ArrayList();
            List<BucketMedia> list = ((CategoryItem) MyApplication.mCategories.get(categoryIndex)).frames;
            int frameCount = list.size();
            Log.e("var16 ", "" + frameCount);
            for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                BucketMedia frame = list.get(frameIndex);
                {
                    // The first argument is the frame's index within its own category, not its
                    // position in the flat list; previewUrl fills both URL arguments.
                    itemList.add(new DpItem(frameIndex, frame.previewUrl, frame.previewUrl, frame.categoryName, frame.isPro.booleanValue()));
                }
            }
            categories.add(new Category(categoryName, categoryId, itemList));
            categoryIndex++;
            categoryId = nextCategoryId;
        }
        adapter = new DpAdapter();
        ArrayList<DpItem> allItems = new ArrayList<>();
        Iterator<Category> it = categories.iterator();
        while (it.hasNext()) {
            allItems.addAll(it.next().itemList);
        }
        // The adapter holds every category's items back to back, so the item at frameIndex of
        // category c sits at position tabOffsets[c] + frameIndex.
        adapter.items.clear();
        adapter.items.addAll(allItems);
        adapter.notifyDataSetChanged();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs are added in category order, so tab i lines up with tabOffsets entry i.
        for (Category category : categories) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(category.categoryName);
            tabLayout.addTab(newTab);
        }

        // Start position of each category in the flat item list
        tabOffsets = new ArrayList<>();

        tabOffsets.add(0);
        for (Category category : categories) {
            // Each entry is the previous one plus the category's size, which leaves one more entry
            // than there are tabs.
            tabOffsets.add(tabOffsets.get(tabOffsets.size() - 1 ) + (category.itemList.size()));
        }

        TabLayout tabLayout2 = (TabLayout) findViewById(R.id.tabLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The config callback does nothing; tabOffsets is what maps tabs to list positions.
        tabController = new RecyclerTabMediator(
                tabLayout2,
                recyclerView,
                tabOffsets,
                config -> Unit.INSTANCE
        );
        // Link the tabs with the list scrolling only once
        if (!tabController.attached) {
            recyclerView.addOnScrollListener(tabController.onScrollListener);
            tabLayout2.addOnTabSelectedListener(tabController.onTabSelectedListener);
            tabController.attached = true;
        }

        // Jumps to the tab requested by the launching intent, then clears the pending selection
        // marker.
        tabController.config.setSelection(categoryPosition);
        tabController.config.selection = TabSelection.None.INSTANCE;

        tabLayout2.setSmoothScrollingEnabled(true);

        recyclerView.addOnScrollListener(new ScrollStateListener(this));
        int tabCount = tabLayout2.getTabCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            TabLayout.Tab tabAt = tabLayout2.getTabAt(tabIndex);
            // getTabAt can return null, which makes this throw NullPointerException; indexes below
            // getTabCount are expected to exist.
            Objects.requireNonNull(tabAt);
            // A null text removes each tab's long-press tooltip.
            TooltipCompat.setTooltipText(tabAt.view, null);
        }
        tabLayout2.addOnTabSelectedListener(new TabStyleListener(tabLayout2));
    }

    /**
     * Opens photo selection with request code 2020, the code onActivityResult checks for.
     */
    public void photogalery(View view) {
        startActivityForResult(new Intent(new Intent(this, Activity_PhotoSelection.class)), 2020);
    }
}
