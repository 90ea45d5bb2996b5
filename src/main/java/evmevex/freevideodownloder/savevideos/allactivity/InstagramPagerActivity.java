package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownload;
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownloads;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.InstagramToolBaseBinding;

/**
 * Hosts two pages, the download page at 0 and the downloads list at 1, with two text views acting
 * as tabs. Tab styling is set in four places (setup, page listener, both tab clicks), and they
 * must stay in step.
 */
public final class InstagramPagerActivity extends AppCompatActivity {
    private InstagramToolBaseBinding binding;

    /**
     * Fragments and titles sit in parallel lists that addFragment grows together, so one position
     * indexes both. All pages must be added before setAdapter, since the count is never
     * re-announced.
     */
    public static final class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        @SuppressLint({"WrongConstant"})
        public ViewPagerAdapter(FragmentManager fragmentManager) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page reaches
            // resumed, and off-screen pages stay started.
            super(Objects.requireNonNull(fragmentManager), 1);
        }

        @Override
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    public InstagramPagerActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before initView and setupViewPager, as both read it.
        InstagramToolBaseBinding inflate = InstagramToolBaseBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        initView();
        setupViewPager();
    }

    private final void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentInstaDownload(), getResources().getString(R.string.insta_main));
        adapter.addFragment(new FragmentInstaDownloads(), getResources().getString(R.string.insta_download));
        this.binding.fbViewPager.setAdapter(adapter);
        // Keeps every page alive. With two pages the limit is 2 - 1 = 1. With zero or one page it
        // stays at 1, the smallest limit ViewPager accepts.
        int offScreenPageLimit = adapter.getCount() > 1 ? adapter.getCount() - 1 : 1;
        this.binding.fbViewPager.setOffscreenPageLimit(offScreenPageLimit);
        // The listener added below fires only on later page changes, so the first page's tab
        // styling is set here by hand.
        this.binding.fbDownloadText.setTextColor(Color.parseColor("#ffffff"));
        this.binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_insta_btm_btn_press_01));
        this.binding.facebookText.setTextColor(Color.parseColor("#000000"));
        this.binding.facebookText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_insta_btm_btn_unpress_01_01));
        // Keeps the two tab buttons in step with the page shown after a swipe
        this.binding.fbViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onPageSelected(int position) {
                View view;
                Drawable drawable;
                // Any position other than 0 styles the second tab as selected.
                if (position == 0) {
                    binding.fbDownloadText.setTextColor(Color.parseColor("#ffffff"));
                    binding.fbDownloadText.setBackground(ContextCompat.getDrawable(InstagramPagerActivity.this, R.drawable.ic_insta_btm_btn_press_01));
                    binding.facebookText.setTextColor(Color.parseColor("#000000"));
                    view = binding.facebookText;
                    drawable = ContextCompat.getDrawable(InstagramPagerActivity.this, R.drawable.ic_insta_btm_btn_unpress_01_01);
                } else {
                    binding.fbDownloadText.setTextColor(Color.parseColor("#000000"));
                    binding.fbDownloadText.setBackground(ContextCompat.getDrawable(InstagramPagerActivity.this, R.drawable.ic_insta_btm_btn_unpress_01_01));
                    binding.facebookText.setTextColor(Color.parseColor("#ffffff"));
                    view = binding.facebookText;
                    drawable = ContextCompat.getDrawable(InstagramPagerActivity.this, R.drawable.ic_insta_btm_btn_press_01);
                }
                view.setBackground(drawable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public final void initView() {
        // The sponsored text is shown only above API 29. Here 0 is VISIBLE and 8 is GONE.
        if (Build.VERSION.SDK_INT > 29) {
            this.binding.sponsoredText.setVisibility(0);
        } else {
            this.binding.sponsoredText.setVisibility(8);
        }

        this.binding.backButton.setOnClickListener(v -> onBackClick(this, v));
        this.binding.openFbLayout.setOnClickListener(v -> onOpenInstagramClick(this, v));
        this.binding.fbDownloadText.setOnClickListener(v -> onInstagramTabClick(this, v));
        this.binding.facebookText.setOnClickListener(v -> onDownloadsTabClick(this, v));
    }

    static final void onBackClick(InstagramPagerActivity this$0, View v) {
        MyApplication.adCounter++;
        this$0.onBackPressed();
    }

    /**
     * Above API 29 a VIEW intent on an android-app URI is tried, and any failure from
     * startActivity falls through to the toast. On older versions a null launch intent also ends
     * at the toast.
     */
    private final void openInstagram() {
        if (Build.VERSION.SDK_INT > 29) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("android-app://com.instagram.android"));
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent2 = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (intent2 != null) {
                startActivity(intent2);
                return;
            }
        }
        Toast.makeText(this, "App not found", Toast.LENGTH_SHORT).show();
    }

    static final void onOpenInstagramClick(InstagramPagerActivity this$0, View v) {
        MyApplication.adCounter++;
        this$0.openInstagram();
    }

    static final void onInstagramTabClick(InstagramPagerActivity this$0, View v) {
        MyApplication.adCounter++;
        // setCurrentItem fires onPageSelected only when the page actually changes, so the styling
        // is repeated here for a click on the tab already shown.
        this$0.binding.fbViewPager.setCurrentItem(0);
        this$0.binding.fbDownloadText.setTextColor(Color.parseColor("#ffffff"));
        this$0.binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this$0, R.drawable.ic_insta_btm_btn_press_01));
        this$0.binding.facebookText.setTextColor(Color.parseColor("#000000"));
        this$0.binding.facebookText.setBackground(ContextCompat.getDrawable(this$0, R.drawable.ic_insta_btm_btn_unpress_01_01));
    }

    static final void onDownloadsTabClick(InstagramPagerActivity this$0, View v) {
        MyApplication.adCounter++;
        this$0.binding.fbViewPager.setCurrentItem(1);
        this$0.binding.fbDownloadText.setTextColor(Color.parseColor("#000000"));
        this$0.binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this$0, R.drawable.ic_insta_btm_btn_unpress_01_01));
        this$0.binding.facebookText.setTextColor(Color.parseColor("#ffffff"));
        this$0.binding.facebookText.setBackground(ContextCompat.getDrawable(this$0, R.drawable.ic_insta_btm_btn_press_01));
    }

    @Override
    public void onBackPressed() {
        // Back from the second page returns to the first instead of leaving the screen.
        if (this.binding.fbViewPager.getCurrentItem() == 1) {
            this.binding.fbViewPager.setCurrentItem(0);
            return;
        }
        super.onBackPressed();
    }
}
