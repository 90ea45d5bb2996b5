/*
 * Resolves the app's data-binding classes for inflated layouts. A layout resource id is first
 * mapped to a small index. The root view's tag is then checked against the exact tag expected for
 * that layout, and only then is the matching binding class built around the view. getLayoutId does
 * the reverse lookup from tag to layout id, and convertBrIdToString names binding variable ids.
 * The index table, the switch and the tag table must all list the same sixteen layouts; a layout
 * missing from one of them is ignored or rejected.
 */
package evmevex.freevideodownloder.savevideos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ImgPlayBinding;
import app.databinding.GridProgressBinding;
import app.databinding.ToolShareBinding;
import app.databinding.FbTabsBinding;
import app.databinding.FeedFormBinding;
import app.databinding.WebViewBinding;
import app.databinding.InstagramToolBinding;
import app.databinding.WebViewProgressBinding;
import app.databinding.FolderGridBinding;
import app.databinding.TwitterToolBinding;
import app.databinding.VideoViewBinding;
import app.databinding.SwipeFabBinding;
import app.databinding.WhatsAppBinding;
import app.databinding.LottieTextBinding;
import app.databinding.CardPlayBinding;
import app.databinding.CardImagesBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to an index from 1 to 16 for the switch in getDataBinder;
     * SparseIntArray returns 0 for a missing key, so 0 must never be used as an index.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // The indexes follow the alphabetical order of the layout names and match the case order
        // below; the order of the put calls does not matter.
        layoutIds.put(R.layout.activity_wastatus, 13);
        layoutIds.put(R.layout.item_wastatues, 15);
        layoutIds.put(R.layout.activity_photocreation, 9);
        layoutIds.put(R.layout.activity_instagramlogin, 6);
        layoutIds.put(R.layout.activity_creation, 2);
        layoutIds.put(R.layout.activity_main_login_screen, 8);
        layoutIds.put(R.layout.activity_downloadimage, 3);
        layoutIds.put(R.layout.activity_instagrampager, 7);
        layoutIds.put(R.layout.activity_twitterpager, 10);
        layoutIds.put(R.layout.activity_viewimagewhatsapp, 11);
        layoutIds.put(R.layout.activity_feedback, 5);
        layoutIds.put(R.layout.item_whatsapp_pictures, 16);
        layoutIds.put(R.layout.activity_viewsliderimage, 12);
        layoutIds.put(R.layout.activity_facebookpager, 4);
        layoutIds.put(R.layout.activity_access_permission, 1);
        layoutIds.put(R.layout.item_pager, 14);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_feedback gives index 5, while an id not in the table gives 0
        // and the method returns null, meaning this mapper does not handle that layout.
        int index = layoutIds.get(layoutId);
        if (index <= 0) {
            return null;
        }
        // A known layout whose root has no tag is treated as an error instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag written for its layout's root. Example: a root
        // tagged "layout/item_pager_0" passed with the activity_feedback id reaches case 5, fails
        // the comparison and throws.
        switch (index) {
            case 1:
                // Binding class names do not follow the layout names; activity_access_permission,
                // for example, builds LottieTextBinding, and the pairing in each case is the one
                // to keep.
                if ("layout/activity_access_permission_0".equals(tag)) {
                    return new LottieTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_access_permission is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_creation_0".equals(tag)) {
                    return new GridProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_creation is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_downloadimage_0".equals(tag)) {
                    return new ToolShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_downloadimage is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_facebookpager_0".equals(tag)) {
                    return new FbTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_facebookpager is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new FeedFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_instagramlogin_0".equals(tag)) {
                    return new WebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_instagramlogin is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_instagrampager_0".equals(tag)) {
                    return new InstagramToolBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_instagrampager is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_main_login_screen_0".equals(tag)) {
                    return new WebViewProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_login_screen is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_photocreation_0".equals(tag)) {
                    return new FolderGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_photocreation is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_twitterpager_0".equals(tag)) {
                    return new TwitterToolBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_twitterpager is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_viewimagewhatsapp_0".equals(tag)) {
                    return new VideoViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_viewimagewhatsapp is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_viewsliderimage_0".equals(tag)) {
                    return new SwipeFabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_viewsliderimage is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_wastatus_0".equals(tag)) {
                    return new WhatsAppBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wastatus is invalid. Received: " + tag);
            case 14:
                if ("layout/item_pager_0".equals(tag)) {
                    return new ImgPlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pager is invalid. Received: " + tag);
            case 15:
                if ("layout/item_wastatues_0".equals(tag)) {
                    return new CardPlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_wastatues is invalid. Received: " + tag);
            case 16:
                if ("layout/item_whatsapp_pictures_0".equals(tag)) {
                    return new CardImagesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_whatsapp_pictures is invalid. Received: " + tag);
            // Every index stored in layoutIds has a case, so this returns null only for indexes
            // outside 1 to 16.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only for layouts with a <merge> root; none of these 16 has one.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // 0 marks an unknown tag, like the 0 default of layoutIds.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_pager_0" returns R.layout.item_pager, while a tag not in the map,
        // including one with a different suffix, returns 0.
        Integer layoutId = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray returns null for any id other than BR._all, which is the only one
        // registered.
        return InnerBrLookup.brNames.get(localId);
    }

    /**
     * As a nested holder class, this table is built by class initialization only when
     * convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(BR._all, "_all");
        }
    }

    /**
     * Built on the first getLayoutId call. Each key must equal the tag tested in the matching
     * switch case, and each value must be the layout id stored in layoutIds.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(16);

        static {
            layoutIdsByTag.put("layout/activity_access_permission_0", R.layout.activity_access_permission);
            layoutIdsByTag.put("layout/activity_creation_0", R.layout.activity_creation);
            layoutIdsByTag.put("layout/activity_downloadimage_0", R.layout.activity_downloadimage);
            layoutIdsByTag.put("layout/activity_facebookpager_0", R.layout.activity_facebookpager);
            layoutIdsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
            layoutIdsByTag.put("layout/activity_instagramlogin_0", R.layout.activity_instagramlogin);
            layoutIdsByTag.put("layout/activity_instagrampager_0", R.layout.activity_instagrampager);
            layoutIdsByTag.put("layout/activity_main_login_screen_0", R.layout.activity_main_login_screen);
            layoutIdsByTag.put("layout/activity_photocreation_0", R.layout.activity_photocreation);
            layoutIdsByTag.put("layout/activity_twitterpager_0", R.layout.activity_twitterpager);
            layoutIdsByTag.put("layout/activity_viewimagewhatsapp_0", R.layout.activity_viewimagewhatsapp);
            layoutIdsByTag.put("layout/activity_viewsliderimage_0", R.layout.activity_viewsliderimage);
            layoutIdsByTag.put("layout/activity_wastatus_0", R.layout.activity_wastatus);
            layoutIdsByTag.put("layout/item_pager_0", R.layout.item_pager);
            layoutIdsByTag.put("layout/item_wastatues_0", R.layout.item_wastatues);
            layoutIdsByTag.put("layout/item_whatsapp_pictures_0", R.layout.item_whatsapp_pictures);
        }
    }
}
