package evmevex.freevideodownloder.savevideos.fragments;

import static evmevex.freevideodownloder.savevideos.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.TwitterPagerActivity;
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity;
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;
import stubs.TwitterSite;

/** The Twitter pager: TwitterMainFragment (page 0) and FragmentTwitterDownloads (page 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwitterDownloaderTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private ActivityController<TwitterPagerActivity> controller;
    private TwitterPagerActivity pager;
    private TwitterMainFragment page;

    @Before
    public void start() throws Exception {
        server = new StubServer(data.getRoot()).start();
        new TwitterSite(data.getRoot()).registerOn(server);
        controller = Robolectric.buildActivity(TwitterPagerActivity.class).setup();
        pager = controller.get();
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TwitterMainFragment) {
                page = (TwitterMainFragment) fragment;
            }
        }
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void tweetVideoInTheChosenQualityIsSavedAndShownOnPageOne() throws Exception {
        write("twitter/tweets/777/320x568/low777.mp4", 1200);
        write("twitter/tweets/777/720x1280/high777.mp4", 4800);
        fetch("https://x.com/someone/status/777");
        assertTrue(idleUntil(() -> page.linkDialog != null && page.linkDialog.isShowing()));
        RecyclerView links = page.linkDialog.findViewById(R.id.rv_links);
        assertEquals(2, links.getAdapter().getItemCount());
        RecyclerView.ViewHolder high = holderAt(links, 1);
        assertTrue(((TextView) high.itemView.findViewById(R.id.txt_link)).getText().toString().endsWith("/720x1280/high777.mp4"));
        high.itemView.performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/All Video Downloader/Twitter/high777.mp4");
        assertTrue(idleUntil(() -> page.cardViewdialog.getVisibility() == View.VISIBLE));
        assertEquals(4800, saved.length());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        page.cardViewdialog.performClick();
        assertEquals(VideoPlaysActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        pager.findViewById(R.id.txtTwitterDownload).performClick();
        FragmentTwitterDownloads grid = null;
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTwitterDownloads) {
                grid = (FragmentTwitterDownloads) fragment;
            }
        }
        RecyclerView list = grid.getRecyclerView();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        holderAt(list, 0).itemView.performClick();
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(ViewSliderImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), open.getStringArrayListExtra("arraylist").get(0));
        holderAt(list, 0).itemView.findViewById(R.id.share).performClick();
        Intent share = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void emptyFieldOtherHostAndTweetWithoutVideo() throws Exception {
        fetch("");
        assertEquals(pager.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        fetch("https://www.example.com/someone/status/1");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.text1)).getText().toString().startsWith("Please enter valid URL"));
        alert.findViewById(R.id.ok_btn).performClick();
        assertTrue(!alert.isShowing());
        fetch("https://twitter.com/someone/status/404");
        assertTrue(idleUntil(() -> page.noVideoDialog != null && page.noVideoDialog.isShowing()));
    }

    @Test
    public void clipboardTakesOnlyTwitterHosts() {
        copy("https://www.netflix.com/title/1");
        controller.pause().resume();
        idleUntil(() -> false, 400);
        assertEquals("", page.editText.getText().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
        page.getView().findViewById(R.id.tv_paste).performClick();
        assertEquals("", page.editText.getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString().startsWith("Please enter valid URL"));
        copy("https://x.com/someone/status/404");
        controller.pause().resume();
        assertTrue(idleUntil(() -> page.noVideoDialog != null && page.noVideoDialog.isShowing()));
        assertEquals("https://x.com/someone/status/404", page.editText.getText().toString());
    }

    private void copy(String text) {
        ((ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    private void fetch(String link) {
        page.editText.setText(link);
        page.getView().findViewById(R.id.downloadbutton).performClick();
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void write(String path, int size) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
    }
}
