package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import evmevex.freevideodownloder.savevideos.AppOpenManager;
import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.models.APIInterFace;
import evmevex.freevideodownloder.savevideos.models.AdsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();
    public static InterstitialAd interstitialAd;
    AppOpenAd appOpenAd;
    private final String[] mPermission;
    private final String[] mPermission33;
    private final boolean isAboveLollipop = Build.VERSION.SDK_INT
            > Build.VERSION_CODES.LOLLIPOP_MR1;

    public static final class Companion {
        private Companion() {

        }
    }
    public SplashActivity() {
        mPermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};

        mPermission33 = new String[]{"android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_VIDEO"};
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays true through the splash and is cleared only when the app-open ad fails to
        // load, is dismissed or fails to show.
        AppOpenManager.isAdShowing = true;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus it) {
            }
        });
        
        // The server reply is handled asynchronously, so the two loads below read whatever unit
        // ids are already in prefs, falling back to the string resources.
        getAdsData();
        loadInterstitialAd();
        // onCreate already runs on the UI thread, so this runs at once and the progress bar is set
        // before openAdLoad starts.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.setUpAnimationFor(SplashActivity.this);
            }
        });
        openAdLoad();
    }

    private static final void setUpAnimationFor(SplashActivity this$0) {
        this$0.setUpAnimation();
    }
    
    // Fetches the ad configuration from the server and stores the ad unit ids to use
    private final void getAdsData() {
            new Retrofit.Builder()
            .baseUrl("https://ads-api.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(APIInterFace.class)
            .getads(66)
            .enqueue(new Callback<AdsModel>() {
                @Override
                public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                    // A non-200 reply or an empty body falls back to the bundled resource ids.
                    if (response.code() != 200 || response.body() == null ) {
                        MyApplication.setOpenAdId(SplashActivity.this.getResources().getString(R.string.open_app_ad_id));
                        MyApplication.setInterstitialId(SplashActivity.this.getResources().getString(R.string.interads));
                        return;
                    }
                    if(!response.body().isStatus() || response.body().getData() == null){
                        MyApplication.setOpenAdId(SplashActivity.this.getResources().getString(R.string.open_app_ad_id));
                        MyApplication.setInterstitialId(SplashActivity.this.getResources().getString(R.string.interads));
                        return;
                    }else{
                        // The publisher id is stored even when the publishers block is absent.
                        int publisher_id = response.body().getData().getPublisher_id();
                        MyApplication.editor.putInt("adsInt", publisher_id).commit();

                        // With no publishers, both ids become empty strings instead of the
                        // resource defaults.
                        if(response.body().getData().getPublishers() == null) {
                            MyApplication.setOpenAdId("");
                            MyApplication.setInterstitialId("");
                            return;
                        }else {
                            int user_click_counter = response.body().getData().getUser_click_counter();
                            MyApplication.editor.putInt("adsInt_count", user_click_counter).commit();
                            Boolean back_press_ads = response.body().getData().getBack_press_ads();
                            MyApplication.editor.putBoolean("adsback_press_ads", back_press_ads).commit();

                            // This reads back the value committed above, so the default 3 is not
                            // used here. Only publisher id 1 takes server ids, and any other value
                            // falls back to the resources.
                            if(MyApplication.prefs.getInt("adsInt", 3) == 1) {
                                if(!(response.body().getData().getPublishers().getAdmob() == null)) {
                                    // Each id falls back to its resource separately when its entry
                                    // is missing.
                                    MyApplication.setInterstitialId(response.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : SplashActivity.this.getResources().getString(R.string.interads));
                                    MyApplication.setOpenAdId(response.body().getData().getPublishers().getAdmob().getAdmob_open() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id() : SplashActivity.this.getResources().getString(R.string.open_app_ad_id));
                                    return;
                                }
                            }
                            MyApplication.setOpenAdId(SplashActivity.this.getResources().getString(R.string.open_app_ad_id));
                            MyApplication.setInterstitialId(SplashActivity.this.getResources().getString(R.string.interads));
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdsModel> call, Throwable t) {
                    MyApplication.setOpenAdId(SplashActivity.this.getResources().getString(R.string.open_app_ad_id));
                    MyApplication.setInterstitialId(SplashActivity.this.getResources().getString(R.string.interads));
                }
            });
    }

    private final void openAdLoad() {
        try {
            // A loaded ad is shown immediately. On load failure the flow goes straight to the next
            // screen, so the splash never waits on a missing ad.
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    SplashActivity.this.appOpenAd = ad;
                    appOpenAd.show(SplashActivity.this);
                    AppOpenManager.isAdShowing = true;
                    ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(SplashActivity.this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    SplashActivity.this.appOpenAd = null;
                    AppOpenManager.isAdShowing = false;
                    launchActivity();
                }
            };
            // Uses the stored open-ad id, or the resource id if none is stored. The 1 is the
            // orientation argument of this load overload.
            AppOpenAd.load(this, MyApplication.prefs.getString("Admob_open_Id", MyApplication.application.getResources().getString(R.string.open_app_ad_id)), new AdRequest.Builder().build(), 1, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses are swallowed so the splash cannot be left before launchActivity runs.
     */
    @Override
    public void onBackPressed() {
    }

    // Runtime permissions only need to be checked above API 22
    private final boolean hasPermission(String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED. At API 22 and below every permission counts as
        // granted.
        if (this.isAboveLollipop && ContextCompat.checkSelfPermission(this, permission) != 0) {
            return false;
        }
        return true;
    }

    /**
     * From API 33 all three media permissions must be granted, and below that both storage
     * permissions. If any is missing, the permission screen opens instead. finish() removes the
     * splash from the back stack.
     */
    final void launchActivity() {
        Intent intent;
        Intent intent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(this.mPermission33[0]) && hasPermission(this.mPermission33[1]) && hasPermission(this.mPermission33[2])) {
                intent2 = new Intent(this, AppMainScreenActivity.class);
                startActivity(intent2);
            } else {
                intent = new Intent(this, AccessPermissionActivity.class);
                startActivity(intent);
            }
        } else if (hasPermission(this.mPermission[0]) && hasPermission(this.mPermission[1])) {
            intent2 = new Intent(this, AppMainScreenActivity.class);
            startActivity(intent2);
        } else {
            intent = new Intent(this, AccessPermissionActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private final void setUpAnimation() {
        ViewGroup viewGroup = new RelativeLayout(this);
        ProgressBar load = new ProgressBar(this);
        load.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0381FF"), PorterDuff.Mode.MULTIPLY);
        // Sizes and margins are in pixels: a 100x100 bar, centred horizontally (14) and aligned to
        // the parent bottom (12), raised 500 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100,100);
        layoutParams.addRule(14);
        layoutParams.addRule(12);
        layoutParams.setMargins(0, 0, 0, 500);
        viewGroup.addView(load, layoutParams);
        setContentView(viewGroup);
    }
    
    /**
     * The ad is kept in a static field so other screens can show it, and it is reloaded after each
     * dismissal.
     */
    public final void loadInterstitialAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                      MyApplication.prefs.getString("Admob_interstitial_Id",
                        MyApplication.application.getResources().getString(R.string
                               .interads)), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    final InterstitialAd it = interstitialAd;
                    SplashActivity.interstitialAd = it;
                    it.setFullScreenContentCallback(new InterstitialFullScreenCallback(SplashActivity.this));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    SplashActivity.interstitialAd = null;
                    AppOpenManager.isAdShowing = false;
                }
        });
    }
}
