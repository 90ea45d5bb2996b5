/*
 * Hosts a two-page ViewPager with a TwitterMainFragment at index 0 and a FragmentTwitterDownloads
 * at index 1, with two text tabs above it. onCreate inflates the data-binding layout into binding.
 * init then wires the click listeners and decides whether openLayout shows, and setupViewPager
 * fills the adapter and styles the tabs. Tab taps, page swipes and the back key all move between
 * the two pages. Each path recolours titleText and tweetCountText so the current page's tab gets
 * white text on the pressed drawable and the other gets black text on the unpressed one. Each
 * click handler here also raises the shared MyApplication.adCounter by one.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.AbstractTwitterToolBinding;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.fragments.FragmentTwitterDownloads;
import evmevex.freevideodownloder.savevideos.fragments.TwitterMainFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterPagerActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned once in onCreate. Every access checks it for null and throws
     * UninitializedPropertyAccessException if a method runs before that assignment.
     */
    private AbstractTwitterToolBinding binding;

    
    /**
     * Shows the downloads page: counts the tap, moves the pager to index 1, then gives
     * tweetCountText the pressed look and titleText the released one. When the pager was on page
     * 0, setCurrentItem also fires onPageSelected(1), which applies the same four styles, so the
     * end state is the same whichever runs last.
     */
    private static final void onDownloadsTabClick(TwitterPagerActivity twitterPagerActivity, View view) {
        // Throws if the activity argument is null, before the counter changes.
        Intrinsics.checkNotNullParameter(twitterPagerActivity, "this$0");
        MyApplication.adCounter++;
        AbstractTwitterToolBinding abstractTwitterToolBinding = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding.viewPager.setCurrentItem(1);
        AbstractTwitterToolBinding abstractTwitterToolBinding2 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding2.titleText.setTextColor(Color.parseColor("#000000"));
        AbstractTwitterToolBinding abstractTwitterToolBinding3 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding3.titleText.setBackground(ContextCompat.getDrawable(twitterPagerActivity, R.drawable.ic_insta_btm_btn_unpress_01_01));
        AbstractTwitterToolBinding abstractTwitterToolBinding4 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding4.tweetCountText.setTextColor(Color.parseColor("#ffffff"));
        AbstractTwitterToolBinding abstractTwitterToolBinding5 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding5 != null) {
            abstractTwitterToolBinding5.tweetCountText.setBackground(ContextCompat.getDrawable(twitterPagerActivity, R.drawable.ic_twitter_btm_btn_press_01));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    
    /**
     * Mirror of onDownloadsTabClick for page 0: titleText becomes the pressed tab and tweetCountText
     * the released one.
     */
    private static final void onTwitterTabClick(TwitterPagerActivity twitterPagerActivity, View view) {
        Intrinsics.checkNotNullParameter(twitterPagerActivity, "this$0");
        MyApplication.adCounter++;
        AbstractTwitterToolBinding abstractTwitterToolBinding = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 0 is the TwitterMainFragment, the first page added in setupViewPager.
        abstractTwitterToolBinding.viewPager.setCurrentItem(0);
        AbstractTwitterToolBinding abstractTwitterToolBinding2 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding2.titleText.setTextColor(Color.parseColor("#ffffff"));
        AbstractTwitterToolBinding abstractTwitterToolBinding3 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding3.titleText.setBackground(ContextCompat.getDrawable(twitterPagerActivity, R.drawable.ic_twitter_btm_btn_press_01));
        AbstractTwitterToolBinding abstractTwitterToolBinding4 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding4.tweetCountText.setTextColor(Color.parseColor("#000000"));
        AbstractTwitterToolBinding abstractTwitterToolBinding5 = twitterPagerActivity.binding;
        if (abstractTwitterToolBinding5 != null) {
            abstractTwitterToolBinding5.tweetCountText.setBackground(ContextCompat.getDrawable(twitterPagerActivity, R.drawable.ic_insta_btm_btn_unpress_01_01));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Builds the adapter, attaches it, styles the tabs for the starting page and registers the
     * page listener. It reads binding, so it runs from onCreate only after the inflate has
     * assigned it.
     */
    private final void setupViewPager() {
        androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The adapter keeps fragments in insertion order. The order of the two addFragment calls
        // below therefore fixes the page indexes that the tab handlers, onPageSelected and
        // onBackPressed rely on: 0 for the main page, 1 for downloads.
        ViewPagerAdapter adapter = new ViewPagerAdapter(supportFragmentManager);
        TwitterMainFragment twitterMainFragment = new TwitterMainFragment();
        String string = getResources().getString(R.string.twitter);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.twitter)");
        adapter.addFragment(twitterMainFragment, string);
        FragmentTwitterDownloads fragmentTwitterDownloads = new FragmentTwitterDownloads();
        String string2 = getResources().getString(R.string.insta_download);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.insta_download)");
        adapter.addFragment(fragmentTwitterDownloads, string2);
        AbstractTwitterToolBinding abstractTwitterToolBinding = this.binding;
        if (abstractTwitterToolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding.viewPager.setAdapter(adapter);
        // Keeps every page other than the current one alive. With the two pages added here,
        // getCount() is 2 and the limit becomes 2 - 1 = 1. With zero or one page it stays at 1.
        int offscreenPageLimit = 1;
        if (adapter.getCount() > 1) {
            offscreenPageLimit = adapter.getCount() - 1;
        }
        AbstractTwitterToolBinding abstractTwitterToolBinding2 = this.binding;
        if (abstractTwitterToolBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding2.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        AbstractTwitterToolBinding abstractTwitterToolBinding3 = this.binding;
        if (abstractTwitterToolBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The page listener is registered only after this, so it never reports the starting page
        // 0. The tabs are styled for that page here instead, with the same four calls
        // onPageSelected uses for position 0.
        abstractTwitterToolBinding3.titleText.setTextColor(Color.parseColor("#ffffff"));
        AbstractTwitterToolBinding abstractTwitterToolBinding4 = this.binding;
        if (abstractTwitterToolBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding4.titleText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_twitter_btm_btn_press_01));
        AbstractTwitterToolBinding abstractTwitterToolBinding5 = this.binding;
        if (abstractTwitterToolBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding5.tweetCountText.setTextColor(Color.parseColor("#000000"));
        AbstractTwitterToolBinding abstractTwitterToolBinding6 = this.binding;
        if (abstractTwitterToolBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding6.tweetCountText.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_insta_btm_btn_unpress_01_01));
        AbstractTwitterToolBinding abstractTwitterToolBinding7 = this.binding;
        if (abstractTwitterToolBinding7 != null) {
            // Keeps the tab styles in step with swipes as well as taps. Only onPageSelected does
            // any work; the scroll callbacks are empty.
            abstractTwitterToolBinding7.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                @SuppressLint("ResourceAsColor")
                public void onPageSelected(int position) {
                    // Position 0 returns after its four style calls. Every other position, which
                    // with two pages can only be 1, falls through to the downloads styling below.
                    if (position == 0) {
                        AbstractTwitterToolBinding abstractTwitterToolBinding = binding;
                        if (abstractTwitterToolBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        abstractTwitterToolBinding.titleText.setTextColor(Color.parseColor("#ffffff"));
                        AbstractTwitterToolBinding abstractTwitterToolBinding2 = binding;
                        if (abstractTwitterToolBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        abstractTwitterToolBinding2.titleText.setBackground(ContextCompat.getDrawable(TwitterPagerActivity.this, R.drawable.ic_twitter_btm_btn_press_01));
                        AbstractTwitterToolBinding abstractTwitterToolBinding3 = binding;
                        if (abstractTwitterToolBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        abstractTwitterToolBinding3.tweetCountText.setTextColor(Color.parseColor("#000000"));
                        AbstractTwitterToolBinding abstractTwitterToolBinding4 = binding;
                        if (abstractTwitterToolBinding4 != null) {
                            abstractTwitterToolBinding4.tweetCountText.setBackground(ContextCompat.getDrawable(TwitterPagerActivity.this, R.drawable.ic_insta_btm_btn_unpress_01_01));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Styles for the downloads page: titleText black on the unpressed drawable,
                    // tweetCountText white on the pressed one, the same result onDownloadsTabClick
                    // produces.
                    AbstractTwitterToolBinding abstractTwitterToolBinding5 = binding;
                    if (abstractTwitterToolBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractTwitterToolBinding5.titleText.setTextColor(Color.parseColor("#000000"));
                    AbstractTwitterToolBinding abstractTwitterToolBinding6 = binding;
                    if (abstractTwitterToolBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractTwitterToolBinding6.titleText.setBackground(ContextCompat.getDrawable(TwitterPagerActivity.this, R.drawable.ic_insta_btm_btn_unpress_01_01));
                    AbstractTwitterToolBinding abstractTwitterToolBinding7 = binding;
                    if (abstractTwitterToolBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractTwitterToolBinding7.tweetCountText.setTextColor(Color.parseColor("#ffffff"));
                    AbstractTwitterToolBinding abstractTwitterToolBinding8 = binding;
                    if (abstractTwitterToolBinding8 != null) {
                        abstractTwitterToolBinding8.tweetCountText.setBackground(ContextCompat.getDrawable(TwitterPagerActivity.this, R.drawable.ic_twitter_btm_btn_press_01));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Order matters: binding must be assigned before init and setupViewPager, because both read it
     * and would throw otherwise.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent and not attached. setContentView below then makes its root
        // the activity's content.
        AbstractTwitterToolBinding abstractTwitterToolBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_twitterpager, null, false);
        Intrinsics.checkNotNullExpressionValue(abstractTwitterToolBinding, "inflate(\n            layoutInflater\n        )");
        this.binding = abstractTwitterToolBinding;
        setContentView(abstractTwitterToolBinding.getRoot());
        init();
        setupViewPager();
    }

    /**
     * These public static wrappers give code outside this class access to the private handlers,
     * taking the activity as an explicit argument.
     */
    public static void downloadsTabClicked(TwitterPagerActivity activity, View view) {
        onDownloadsTabClick(activity, view);
    }

    public static void backClicked(TwitterPagerActivity activity, View view) {
        onBackClick(activity, view);
    }

    public static void openTwitterClicked(TwitterPagerActivity activity, View view) {
        onOpenTwitterClick(activity, view);
    }

    public static void twitterTabClicked(TwitterPagerActivity activity, View view) {
        onTwitterTabClick(activity, view);
    }

    
    /**
     * Counts the tap, then goes through this class's onBackPressed. From the downloads page the
     * back button therefore returns to page 0 instead of closing the activity.
     */
    private static final void onBackClick(TwitterPagerActivity twitterPagerActivity, View view) {
        Intrinsics.checkNotNullParameter(twitterPagerActivity, "this$0");
        MyApplication.adCounter++;
        twitterPagerActivity.onBackPressed();
    }

    
    private static final void onOpenTwitterClick(TwitterPagerActivity twitterPagerActivity, View view) {
        Intrinsics.checkNotNullParameter(twitterPagerActivity, "this$0");
        MyApplication.adCounter++;
        twitterPagerActivity.openTwitter();
    }

    private final void openTwitter() {
        // SDK_INT above 29 means API 30 or later. init uses the same test to show or hide
        // openLayout.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("android-app://com.twitter.android"));
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Null when the package is not installed or has no launcher activity, which falls
            // through to the toast.
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
            if (launchIntentForPackage != null) {
                startActivity(launchIntentForPackage);
                return;
            }
        }
        Toast.makeText(this, "App not found", Toast.LENGTH_SHORT).show();
    }

    
    /**
     * Public, but it reads binding, so it can only be called after onCreate has assigned it. It
     * shows openLayout only above API 29, then attaches listeners to the back button, openLayout
     * and both tabs, each given this activity and an action index.
     */
    public final void init() {
        if (Build.VERSION.SDK_INT > 29) {
            AbstractTwitterToolBinding abstractTwitterToolBinding = this.binding;
            if (abstractTwitterToolBinding != null) {
                abstractTwitterToolBinding.openLayout.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            AbstractTwitterToolBinding abstractTwitterToolBinding2 = this.binding;
            if (abstractTwitterToolBinding2 != null) {
                abstractTwitterToolBinding2.openLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        AbstractTwitterToolBinding abstractTwitterToolBinding3 = this.binding;
        if (abstractTwitterToolBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The back button and titleText share TwitterPagerClickListener with indexes 0 and 1.
        // openLayout and tweetCountText share TwitterPagerActionClickListener with indexes 0 and
        // 1.
        abstractTwitterToolBinding3.backButton.setOnClickListener(new TwitterPagerClickListener(this, 0));
        AbstractTwitterToolBinding abstractTwitterToolBinding4 = this.binding;
        if (abstractTwitterToolBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding4.openLayout.setOnClickListener(new TwitterPagerActionClickListener(this, 0));
        AbstractTwitterToolBinding abstractTwitterToolBinding5 = this.binding;
        if (abstractTwitterToolBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        abstractTwitterToolBinding5.titleText.setOnClickListener(new TwitterPagerClickListener(this, 1));
        AbstractTwitterToolBinding abstractTwitterToolBinding6 = this.binding;
        if (abstractTwitterToolBinding6 != null) {
            abstractTwitterToolBinding6.tweetCountText.setOnClickListener(new TwitterPagerActionClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * On the downloads page (index 1) back returns to page 0 instead of closing. That
     * setCurrentItem call fires onPageSelected, which restyles the tabs. On page 0 the default
     * behavior runs.
     */
    public void onBackPressed() {
        AbstractTwitterToolBinding abstractTwitterToolBinding = this.binding;
        if (abstractTwitterToolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (abstractTwitterToolBinding.viewPager.getCurrentItem() == 1) {
            AbstractTwitterToolBinding abstractTwitterToolBinding2 = this.binding;
            if (abstractTwitterToolBinding2 != null) {
                abstractTwitterToolBinding2.viewPager.setCurrentItem(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Plain FragmentPagerAdapter over two parallel lists: page position i maps to the i-th
     * fragment and i-th title added.
     */
    public static final class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both lists grow together in addFragment, so they always have the same size. getPageTitle
         * can therefore index the title list with any position getItem accepts.
         */
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        @SuppressLint({"WrongConstant"})
        public ViewPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's
            // fragment is resumed while offscreen ones stay started.
            super(fm, 1);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }

        public final void addFragment(Fragment fragment, String title) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(title, "title");
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException from the list.
         */
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }
}
