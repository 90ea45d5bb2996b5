package evmevex.freevideodownloder.savevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.CardImagesBinding;
import app.databinding.CardPlayBinding;
import app.databinding.FbTabsBinding;
import app.databinding.FeedFormBinding;
import app.databinding.FolderGridBinding;
import app.databinding.GridProgressBinding;
import app.databinding.ImgPlayBinding;
import app.databinding.InstagramToolBinding;
import app.databinding.LottieTextBinding;
import app.databinding.SwipeFabBinding;
import app.databinding.ToolShareBinding;
import app.databinding.TwitterToolBinding;
import app.databinding.VideoViewBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewProgressBinding;
import app.databinding.WhatsAppBinding;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** DataBindingUtil, through the app's mapper, hands back each layout's binding with its views bound. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBindingLayoutsTest {

    /** Layout, the binding class the mapper must return, then pairs of binding field and view id (0: a view without id). */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_access_permission, LottieTextBinding.class, "lottieAnimation", R.id.lottianimation},
        {R.layout.activity_creation, GridProgressBinding.class, "backButton", R.id.back, "gridCreation", R.id.gridCreation,
            "emptyLayout", R.id.llEmpty, "progressBar", R.id.progressBar},
        {R.layout.activity_downloadimage, ToolShareBinding.class, "backButton", R.id.back, "downloadButton", R.id.download,
            "imageView", R.id.img, "shareLayout", R.id.llShare, "repostLayout", R.id.llRepost},
        {R.layout.activity_facebookpager, FbTabsBinding.class, "backButton", R.id.back, "openFbLayout", R.id.llOpenFb,
            "sponsoredText", R.id.txtSponsored, "fbViewPager", R.id.viewPagerFb, "facebookText", R.id.txtFacebook,
            "fbDownloadText", R.id.txtFbDownload},
        {R.layout.activity_feedback, FeedFormBinding.class, "backButton", R.id.back, "titleEditText", R.id.edtTitle,
            "descriptionEditText", R.id.edtDescription, "sendButton", R.id.btnSendFeed, "loadingLayout", R.id.llLoadingDialog},
        {R.layout.activity_instagramlogin, WebViewBinding.class, "swipeRefreshLayout", R.id.swipeRefreshLayout,
            "webView", R.id.webView},
        {R.layout.activity_instagrampager, InstagramToolBinding.class, "backButton", R.id.back, "openFbLayout", R.id.llOpenInsta,
            "sponsoredText", R.id.txtSponsored, "fbViewPager", R.id.viewPagerInsta, "facebookText", R.id.txtInstaDownload,
            "fbDownloadText", R.id.txtInstagram},
        {R.layout.activity_main_login_screen, WebViewProgressBinding.class, "webView", R.id.webview, "progressBar", R.id.progress},
        {R.layout.activity_photocreation, FolderGridBinding.class, "backButton", R.id.back, "folderNameText", R.id.txtFolderName,
            "gridView", R.id.gridView, "emptyLayout", R.id.llEmpty},
        {R.layout.activity_twitterpager, TwitterToolBinding.class, "backButton", R.id.back, "openLayout", R.id.llOpenTwitter,
            "sponsoredText", R.id.txtSponsored, "viewPager", R.id.viewPagerTwitter, "titleText", R.id.txtTwitter,
            "tweetCountText", R.id.txtTwitterDownload},
        {R.layout.activity_viewimagewhatsapp, VideoViewBinding.class, "rootLayout", 0, "viewPager", R.id.viewpager,
            "downloadLayout", R.id.download, "deleteLayout", R.id.delete, "videoView", R.id.videoview},
        {R.layout.activity_viewsliderimage, SwipeFabBinding.class, "backButton", R.id.back, "titleText", R.id.text_name,
            "totalText", R.id.total, "swipePager", R.id.swipeVp, "shareButton", R.id.share},
        {R.layout.activity_wastatus, WhatsAppBinding.class, "backButton", R.id.back, "spinner", R.id.spinner,
            "openLayout", R.id.llOpenWp, "swipePager", R.id.swipeVp, "tabLayout", R.id.llTab, "statusText", R.id.txtStatus,
            "downloadText", R.id.txtDownload, "openIcon", R.id.openIcon},
        {R.layout.item_pager, ImgPlayBinding.class, "rootLayout", 0, "img", R.id.img, "imgPlay", R.id.imgPlay},
        {R.layout.item_wastatues, CardPlayBinding.class, "imageView", R.id.imageView, "playIcon", R.id.iv_play,
            "downloadButton", R.id.img_btn_download, "shareButton", R.id.img_btn_share},
        {R.layout.item_whatsapp_pictures, CardImagesBinding.class, "imageView", R.id.imageView, "playIcon", R.id.iv_play,
            "downloadButton", R.id.img_btn_download, "shareButton", R.id.img_btn_share},
    };

    @Test
    public void eachLayoutInflatesToItsBindingWithItsViewsBound() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object[] row : LAYOUTS) {
            String layout = context.getResources().getResourceEntryName((Integer) row[0]);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], null, false);
            assertNotNull(layout, binding);
            assertEquals(layout, row[1], binding.getClass());
            View root = binding.getRoot();
            assertSame(layout, binding, DataBindingUtil.getBinding(root));
            for (int i = 2; i < row.length; i += 2) {
                Field field = binding.getClass().getField((String) row[i]);
                Object view = field.get(binding);
                String name = layout + "." + row[i];
                assertNotNull(name, view);
                assertTrue(name + " is " + view.getClass().getName(), field.getType().isInstance(view));
                if ((Integer) row[i + 1] != 0) {
                    assertSame(name, root.findViewById((Integer) row[i + 1]), view);
                }
            }
            binding.executePendingBindings();
            assertFalse(layout, binding.hasPendingBindings());
        }
        assertEquals(16, LAYOUTS.length);
    }
}
