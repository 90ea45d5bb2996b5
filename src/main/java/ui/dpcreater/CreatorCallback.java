/*
 * Handles the reply to a request for creator categories, turns it into the app-wide lists held in
 * MyApplication, then builds the tabs of the scrollable creator screen. For a 200 response whose
 * body reports success, each data entry adds its id, position and category name to parallel lists
 * and files its image previews in the bucketMedia map. A second pass then rebuilds one
 * CategoryItem per stored id from that map and calls setupTabs. Errors are caught, logged and
 * answered by hiding the progress bar and showing a retry toast, while a failed call changes
 * nothing.
 */
package ui.dpcreater;

import android.view.View;
import android.widget.Toast;

import data.CategoryItem;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DP_ScrollableTabs;
import evmevex.freevideodownloder.savevideos.models.Creater_Model;

import java.util.ArrayList;
import java.util.HashMap;

import media.BucketMedia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CreatorCallback implements Callback<Creater_Model> {

    public final Activity_DP_ScrollableTabs activity;

    public CreatorCallback(Activity_DP_ScrollableTabs activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Creater_Model> call, Response<Creater_Model> response) {
        Intrinsics.checkNotNullParameter(call, "call");

        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // A non-200 code, an empty body or a false status falls through without touching the
            // lists or the progress bar.
            if (response.code() == 200 && response.body() != null) {
                Creater_Model body = response.body();
                Intrinsics.checkNotNull(body);
                if (((Creater_Model) body).isStatus()) {
                    Creater_Model body2 = response.body();
                    Intrinsics.checkNotNull(body2);
                    int size = ((Creater_Model) body2).getData().size();
                    for (int wallpaperPosition = 0; wallpaperPosition < size; wallpaperPosition++) {
                        ArrayList<String> arrayList = MyApplication.imageNames;
                        Creater_Model body3 = response.body();
                        Intrinsics.checkNotNull(body3);
                        // Ids are added only if absent, so repeated responses do not duplicate
                        // them. Example: entries with ids 7 and 9 add "7" and "9".
                        if (!arrayList.contains(String.valueOf(((Creater_Model) body3).getData().get(wallpaperPosition).getId()))) {
                            ArrayList<String> arrayList2 = MyApplication.imageNames;
                            Creater_Model body4 = response.body();
                            Intrinsics.checkNotNull(body4);
                            arrayList2.add(String.valueOf(((Creater_Model) body4).getData().get(wallpaperPosition).getId()));
                        }
                        // imageIds holds entry positions, not ids: a reply with three entries
                        // ensures 0, 1 and 2 are present.
                        if (!MyApplication.imageIds.contains(wallpaperPosition)) {
                            MyApplication.imageIds.add(wallpaperPosition);
                        }
                        // Each new id gets its category name at the same index, even when two
                        // categories share a name.
                        ArrayList<String> arrayList3 = MyApplication.bucketNames;
                        if (arrayList3.size() < MyApplication.imageNames.size()) {
                            ArrayList<String> arrayList4 = MyApplication.bucketNames;
                            Creater_Model body6 = response.body();
                            Intrinsics.checkNotNull(body6);
                            arrayList4.add(((Creater_Model) body6).getData().get(wallpaperPosition).getCat_name());
                        }
                        // favorites only ever gains the single value 1, added once.
                        if (!MyApplication.favorites.contains(1)) {
                            MyApplication.favorites.add(1);
                        }
                        // One list per entry is shared by all of its images. Each image adds
                        // itself and then stores that same list under its own cat_id, so two
                        // images with cat_id 7 leave key "7" mapped to a list of both, replacing
                        // any earlier list for that key.
                        ArrayList arrayList5 = new ArrayList();
                        Creater_Model body7 = response.body();
                        Intrinsics.checkNotNull(body7);
                        int size2 = ((Creater_Model) body7).getData().get(wallpaperPosition).getImage().size();
                        for (int i = 0; i < size2; i++) {
                            BucketMedia imageItem = new BucketMedia();
                            Creater_Model body8 = response.body();
                            Intrinsics.checkNotNull(body8);
                            String.valueOf(((Creater_Model) body8).getData().get(wallpaperPosition).getImage().get(i).getCat_id());
                            Creater_Model body9 = response.body();
                            Intrinsics.checkNotNull(body9);
                            // Every preview takes the entry's category name and is marked not pro.
                            imageItem.categoryName = ((Creater_Model) body9).getData().get(wallpaperPosition).getCat_name();
                            imageItem.isPro = Boolean.FALSE;
                            Creater_Model body10 = response.body();
                            Intrinsics.checkNotNull(body10);
                            imageItem.previewUrl = ((Creater_Model) body10).getData().get(wallpaperPosition).getImage().get(i).getPreview();
                            arrayList5.add(imageItem);
                            HashMap<String, ArrayList<BucketMedia>> stringArrayListHashMap = MyApplication.bucketMedia;
                            Intrinsics.checkNotNullExpressionValue(stringArrayListHashMap, "stringArrayListHashMap");
                            Creater_Model body11 = response.body();
                            Intrinsics.checkNotNull(body11);
                            stringArrayListHashMap.put(String.valueOf(((Creater_Model) body11).getData().get(wallpaperPosition).getImage().get(i).getCat_id()), arrayList5);
                        }
                    }
                    try {
                        // mCategories and savedImages are rebuilt on every successful response,
                        // and the same CategoryItem is added to both.
                        MyApplication.mCategories = new ArrayList<>();
                        MyApplication.savedImages = new ArrayList<>();
                        View view = activity.progressBar;
                        Intrinsics.checkNotNull(view);
                        view.setVisibility(View.GONE);
                        int size3 = MyApplication.imageNames.size();
                        for (int categoryIndex = 0; categoryIndex < size3; categoryIndex++) {
                            // A fresh recentItems list per category gives each CategoryItem its
                            // own image list; after the loop the field refers to the last
                            // category's list.
                            MyApplication.recentItems = new ArrayList<>();
                            CategoryItem categoryItem = new CategoryItem(MyApplication.bucketNames.get(categoryIndex), MyApplication.recentItems);
                            MyApplication.mCategories.add(categoryItem);
                            MyApplication.savedImages.add(categoryItem);
                            String replace = "" + MyApplication.imageNames.get(categoryIndex);
                            int i2 = Activity_DP_ScrollableTabs.screenWidth;
                            Intrinsics.checkNotNullParameter(replace, "str");
                            HashMap<String, ArrayList<BucketMedia>> stringArrayListHashMap2 = MyApplication.bucketMedia;
                            Intrinsics.checkNotNullExpressionValue(stringArrayListHashMap2, "stringArrayListHashMap");
                            // Looks up images by the stored entry id, while the first pass keyed
                            // them by each image's cat_id, so a category is filled only where the
                            // two values match; a missing key gives an empty category. Example:
                            // entry id 7 named Love, with images of cat_id 7, yields CategoryItem
                            // Love holding both previews.
                            ArrayList<BucketMedia> listOfAllImages = stringArrayListHashMap2.get(replace);
                            int size4 = listOfAllImages == null ? 0 : listOfAllImages.size();
                            for (int i3 = 0; i3 < size4; i3++) {
                                ArrayList arrayList6 = MyApplication.recentItems;
                                int i4 = Activity_DP_ScrollableTabs.screenWidth;
                                HashMap<String, ArrayList<BucketMedia>> stringArrayListHashMap3 = MyApplication.bucketMedia;
                                Intrinsics.checkNotNullExpressionValue(stringArrayListHashMap3, "stringArrayListHashMap");
                                ArrayList<BucketMedia> orDefault = stringArrayListHashMap3.get(replace);
                                if (orDefault == null) {
                                    orDefault = new ArrayList<>();
                                }
                                arrayList6.add(orDefault.get(i3));
                            }
                        }
                        // setupTabs runs only after every category is built, so the tabs see the
                        // complete lists.
                        Activity_DP_ScrollableTabs.setupTabs(this.activity);
                    } catch (Exception e) {
                        // A failure while building categories hides the progress bar and asks the
                        // user to retry, but whatever was already added to the MyApplication lists
                        // stays there.
                        e.printStackTrace();
                        try {
                            View view2 = this.activity.progressBar;
                            Intrinsics.checkNotNull(view2);
                            view2.setVisibility(View.GONE);
                            Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            // Failures in the first pass, such as a missing field in an entry, end here with the
            // same hide-and-toast handling.
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<Creater_Model> call, Throwable t) {
        // A failed call only has its arguments checked; the progress bar and the shared lists are
        // left as they were.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
