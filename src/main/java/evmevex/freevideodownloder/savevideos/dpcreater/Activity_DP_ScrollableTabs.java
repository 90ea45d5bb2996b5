/*
 * Shows frame categories as swipeable pages under a tab strip. onCreate first runs init, which
 * replaces the shared MyApplication lists. It then schedules setupTabs 50 ms later on the main
 * thread, calls loadBuckets, and requests the creator data through Retrofit, whose CreatorCallback
 * gets the response on the main thread. setupTabs builds one page per entry in
 * MyApplication.bucketNames as it stands when setupTabs runs.
 */
package evmevex.freevideodownloder.savevideos.dpcreater;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.APIInterFace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.adapter.TitlePagerAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.dpcreater.CreatorCallback;
import ui.dpcreater.TabViewPagerSyncListener;

import listeners.BackClickListener;

public final class Activity_DP_ScrollableTabs extends AppCompatActivity {
    public static int screenWidth;
    public ProgressBar progressBar;

    public Activity_DP_ScrollableTabs() {
        new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollabledptabs);
        this.init();
        (new Handler(Looper.getMainLooper())).postDelayed(() -> setupTabs(this), 50L);
        MyApplication.instance.loadBuckets();
        // The frame categories: CreatorCallback fills the MyApplication lists, then sets up the tabs
        new Retrofit.Builder()
                .baseUrl(APIInterFace.mCreaterAPI)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit's Android default gives (off Android too)
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(APIInterFace.class)
                .GetCreater("abcdefgh")
                .enqueue(new CreatorCallback(this));
    }

    public final void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Lifts every StrictMode check on the main thread, so disk or network work there is not
        // flagged.
        StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).permitAll().build());
        // Each creation of this screen starts from empty shared lists, which drops data from
        // earlier visits.
        MyApplication.imageNames = new ArrayList();
        MyApplication.favorites = new ArrayList();
        MyApplication.bucketNames = new ArrayList();
        MyApplication.imageIds = new ArrayList();
        MyApplication.bucketMedia = new HashMap();
        this.progressBar = (ProgressBar) this.findViewById(R.id.progreees);
        this.findViewById(R.id.back)
                .setOnClickListener(new BackClickListener(this, 7));
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    public static final void setupTabs(Activity_DP_ScrollableTabs activity) {
        ViewPager viewpager = (ViewPager) activity.findViewById(R.id.viewpager);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // Page count comes from bucketNames, so pages reflect whatever that list holds when this
        // runs.
        int size = MyApplication.bucketNames.size();
        ArrayList<String> mCategoryName = MyApplication.bucketNames;
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(supportFragmentManager, size, mCategoryName);
        viewpager.setAdapter(titlePagerAdapter);
        int count = titlePagerAdapter.count;
        int offsetlimit;
        // Keeps every page except the current one alive offscreen. For example, 5 pages give a
        // limit of 4, and 0 or 1 pages fall back to 1, the smallest limit ViewPager accepts.
        if (count > 1) {
            offsetlimit = count - 1;
        } else {
            offsetlimit = 1;
        }

        viewpager.setOffscreenPageLimit(offsetlimit);
        viewpager.setCurrentItem(0);
        TabLayout tabLayout = (TabLayout)activity.findViewById(R.id.tabs);
        // Creates one tab per adapter page, using the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
        int i = 0;

        for(int tabCount = tabLayout.getTabCount(); i < tabCount; ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabLayout.TabView tabView;
            if (tab != null) {
                tabView = tab.view;
            } else {
                tabView = null;
            }

            // A null text removes the tab's long-press tooltip.
            TooltipCompat.setTooltipText(tabView, null);
        }

        // Added after setupWithViewPager, so it runs alongside the listener that call installs.
        tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener)(new TabViewPagerSyncListener(viewpager, tabLayout)));
    }
}
