/*
 * Hosts a two-page ViewPager with a Facebook page and a downloads page, plus two text views used
 * as tabs. Page switches made by swiping, tab clicks or back presses all end in the same styling:
 * white text on the pressed drawable for the current tab, black text on the unpressed one for the
 * other. On API levels above 29, an extra layout is shown that tries to open the Facebook app.
 * onCreate must set the binding before initView and setupViewPager run, because both read it.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;
import evmevex.freevideodownloder.savevideos.fragments.FragmentFBDownload;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.FbTabsBaseBinding;

public final class FacebookPagerActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * View binding set in onCreate and used by every handler in this class.
     */
    private FbTabsBaseBinding binding;

    private void setupViewPager() {
        // Page order decides the index checks: index 0 is the Facebook fragment and index 1 is the
        // downloads fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Downloader_Facebook_Fragment(), getResources().getString(R.string.fb_main));
        viewPagerAdapter.addFragment(new FragmentFBDownload(), getResources().getString(R.string.insta_download));
        binding.fbViewPager.setAdapter(viewPagerAdapter);
        // keep all other pages alive, at least one
        int offscreenPageLimit = 1;
        // With the two pages added here the limit is 2 - 1 = 1; with a single page it stays at 1,
        // the smallest value allowed.
        if (viewPagerAdapter.getCount() > 1) {
            offscreenPageLimit = viewPagerAdapter.getCount() - 1;
        }
        binding.fbViewPager.setOffscreenPageLimit(offscreenPageLimit);
        // Initial styling marks tab 0 as selected, matching the pager's starting page.
        binding.facebookText.setTextColor(Color.parseColor("#ffffff"));
        binding.facebookText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_press_01));
        binding.fbDownloadText.setTextColor(Color.parseColor("#000000"));
        binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_unpress_01_01));
        binding.fbViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is styled as the downloads tab.
                if (position == 0) {
                    binding.facebookText.setTextColor(Color.parseColor("#ffffff"));
                    binding.facebookText.setBackground(ContextCompat.getDrawable(FacebookPagerActivity.this, R.drawable.ic_facebook_btm_btn_press_01));
                    binding.fbDownloadText.setTextColor(Color.parseColor("#000000"));
                    binding.fbDownloadText.setBackground(ContextCompat.getDrawable(FacebookPagerActivity.this, R.drawable.ic_facebook_btm_btn_unpress_01_01));
                } else {
                    binding.facebookText.setTextColor(Color.parseColor("#000000"));
                    binding.facebookText.setBackground(ContextCompat.getDrawable(FacebookPagerActivity.this, R.drawable.ic_facebook_btm_btn_unpress_01_01));
                    binding.fbDownloadText.setTextColor(Color.parseColor("#ffffff"));
                    binding.fbDownloadText.setBackground(ContextCompat.getDrawable(FacebookPagerActivity.this, R.drawable.ic_facebook_btm_btn_press_01));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; setContentView then installs the root view.
        FbTabsBaseBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.activity_facebookpager, null, false);
        this.binding = inflated;
        setContentView(inflated.getRoot());
        initView();
        setupViewPager();
    }

    /**
     * Two parallel lists: index i gives both the fragment and its title, so addFragment must
     * append to both.
     */
    public static final class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        @SuppressLint("WrongConstant")
        public ViewPagerAdapter(FragmentManager fragmentManager) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
            // reaches the resumed state. A null manager throws here, not later.
            super(Objects.requireNonNull(fragmentManager), 1);
        }

        public final void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            return this.mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            // An index outside the added pages throws IndexOutOfBoundsException.
            return this.mFragmentList.get(i);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public CharSequence getPageTitle(int i) {
            return this.mFragmentTitleList.get(i);
        }
    }

    public final void initView() {
        // Above 29 means API 30 and up; older devices never see this layout, though openFb still
        // has a branch for them.
        if (Build.VERSION.SDK_INT > 29) {
            binding.openFbLayout.setVisibility(View.VISIBLE);
        } else {
            binding.openFbLayout.setVisibility(View.GONE);
        }
        binding.backButton.setOnClickListener(
                new FacebookPagerClickListener(this, 0));
        binding.openFbLayout.setOnClickListener(
                new FacebookPagerActionClickListener(this, 0));
        binding.facebookText.setOnClickListener(
                new FacebookPagerClickListener(this, 1));
        binding.fbDownloadText.setOnClickListener(
                new FacebookPagerActionClickListener(this, 1));
    }

    private void onBackClick(View view) {
        // onBackPressed is called instead of finish, so on page 1 this button also returns to page
        // 0.
        MyApplication.adCounter++;
        onBackPressed();
    }

    private void onFacebookTabClick(View view) {
        MyApplication.adCounter++;
        // This selects page 0. The tab style is also set here, because selecting the
        // page that is already current does not fire onPageSelected.
        binding.fbViewPager.setCurrentItem(0);
        binding.facebookText.setTextColor(Color.parseColor("#ffffff"));
        binding.facebookText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_press_01));
        binding.fbDownloadText.setTextColor(Color.parseColor("#000000"));
        binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_unpress_01_01));
    }

    private void onOpenFbClick(View view) {
        MyApplication.adCounter++;
        openFb(this);
    }

    /**
     * Same as the Facebook tab handler, but for page 1; it sets the reversed styling directly.
     */
    private void onDownloadsTabClick(View view) {
        MyApplication.adCounter++;
        binding.fbViewPager.setCurrentItem(1);
        binding.facebookText.setTextColor(Color.parseColor("#000000"));
        binding.facebookText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_unpress_01_01));
        binding.fbDownloadText.setTextColor(Color.parseColor("#ffffff"));
        binding.fbDownloadText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_facebook_btm_btn_press_01));
    }

    // entry points used by the click listeners set in initView
    public static void dispatchBackClick(FacebookPagerActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchDownloadsTabClick(FacebookPagerActivity activity, View view) {
        activity.onDownloadsTabClick(view);
    }

    public static void dispatchOpenFbClick(FacebookPagerActivity activity, View view) {
        activity.onOpenFbClick(view);
    }

    public static void dispatchFacebookTabClick(FacebookPagerActivity activity, View view) {
        activity.onFacebookTabClick(view);
    }

    @Override
    public void onBackPressed() {
        // Back on the downloads page first moves to page 0, which fires onPageSelected and
        // restyles the tabs. Only a back press on page 0 leaves the screen.
        if (binding.fbViewPager.getCurrentItem() == 1) {
            binding.fbViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each successful launch returns early, so the toast at the end is reached only when a launch
     * fails or no launch intent is found.
     */
    private void openFb(Context mContext) {
        if (Build.VERSION.SDK_INT > 29) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // On API 30 and up, a VIEW intent with an android-app URI names the package
                // directly, without asking the package manager for it.
                intent.setData(Uri.parse("android-app://com.facebook.katana"));
                mContext.startActivity(intent);
                return;
            } catch (Exception e) {
                // Any failure, including ActivityNotFoundException, is printed and falls through
                // to the toast.
                e.printStackTrace();
            }
        } else {
            // Below API 30, the launch intent is looked up by package name; it is null when
            // nothing is found for that package.
            Intent launchIntentForPackage = mContext.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
            if (launchIntentForPackage != null) {
                mContext.startActivity(launchIntentForPackage);
                return;
            }
        }
        Toast.makeText(mContext, "App not found", Toast.LENGTH_SHORT).show();
    }
}
