/*
 * Acts as the app's home screen. It wires the layout's buttons to other screens, to a settings
 * fragment overlay, to a rating dialog and to a search box whose text is normalized and sent to
 * the loading screen. Most taps bump the shared static MyApplication.adCounter. That counter and
 * the per-instance firstAdShow flag decide when SplashActivity's interstitial is shown right after
 * navigating. onCreate must run Analytics and then initView before any handler fires, because the
 * handlers read the views and preferences set there. On Android versions above 29, the status
 * screen needs a stored folder grant: openWhatsappStatus leads to grantAnd11permission, and
 * onActivityResult saves the grant and check_permission.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.download.CryptoUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import evmevex.freevideodownloder.savevideos.AppOpenManager;
import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;
import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DP_ScrollableTabs;
import evmevex.freevideodownloder.savevideos.fragments.FragmentSettings;
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_HomeActivity;

import java.io.File;

/**
 * Settings are shown as a fragment inside the frmlayout container over the home layout. While that
 * container is visible, back closes the fragment instead of leaving.
 */
public class AppMainScreenActivity extends AppCompatActivity {
    private EditText dp_edittext;
    /**
     * Holds the normalized search text that search builds and sends as the "search" extra; it is
     * overwritten on every online search.
     */
    private String mUrlReplace = "";
    /**
     * Assigned only by showLoadAdsDialog, so it stays null until that method runs.
     */
    private Dialog adsDialog;
    /**
     * The settings fragment last created by openSettings. finish_fragment removes this same
     * instance, and onBackPressed calls it only while the container is visible, which only
     * openSettings arranges.
     */
    private Fragment fragment;
    /**
     * Per-instance, so a recreated activity starts at true again. It stays true until an
     * interstitial has actually shown from here, which lets the first navigation show an ad
     * without waiting for adCounter to reach the threshold.
     */
    private boolean firstAdShow = true;
    public SharedPreferences sharedPreferences;
    /**
     * Editor on the same "whatsapp_pref" file, created once in initView and reused by
     * onActivityResult to save check_permission.
     */
    public SharedPreferences.Editor meditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(512, 512);
        // XOR flips only the light-status-bar bit: set becomes cleared and cleared becomes set,
        // leaving all other visibility flags as read.
        int tmpFlag = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag exists only from API 23, so older versions write back the flags unchanged.
            tmpFlag ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(tmpFlag);
        setContentView(R.layout.activity_appmainscreen);
        Analytics();
        initView();
    }

    /**
     * Gets the Firebase Analytics and Crashlytics instances, with their results not kept. It then
     * initializes OneSignal with this context before giving it the app id from the onesignal
     * string resource.
     */
    public void Analytics() {
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.onesignal));
    }

    private void initView() {
        // FragmentGHAR reads check_permission from "whatsapp_pref", so the flag is kept there too.
        sharedPreferences = getSharedPreferences("whatsapp_pref", 0);
        meditor = sharedPreferences.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Must be assigned before the key listener and the search icon handler run, since both
        // read and clear this field.
        dp_edittext = findViewById(R.id.dp_edittext);
        findViewById(R.id.imgWp).setOnClickListener(view -> openWhatsappStatus(view));
        findViewById(R.id.conVeldeLor).setOnClickListener(view -> openVeldeLor(view));
        dp_edittext.setOnKeyListener((v, keyCode, event) -> handleSearchKey(v, keyCode, event));
        findViewById(R.id.imgSearch).setOnClickListener(view -> handleSearchClick(view));
        findViewById(R.id.imgShare).setOnClickListener(view -> shareApp(view));
        findViewById(R.id.conCreation).setOnClickListener(view -> openCreation(view));
        findViewById(R.id.conHashTag).setOnClickListener(view -> openHashTag(view));
        findViewById(R.id.conRateUs).setOnClickListener(view -> openRating(view));
        findViewById(R.id.imgTwitter).setOnClickListener(view -> openTwitter(view));
        findViewById(R.id.imgInsta).setOnClickListener(view -> openInstagram(view));
        findViewById(R.id.imgFacebook).setOnClickListener(view -> openFacebook(view));
        findViewById(R.id.imgMenu).setOnClickListener(view -> openSettings(view));
    }

    /**
     * Returns true only for Enter's key-down, marking the event consumed. Every other key, and
     * Enter's key-up, returns false so the EditText handles it normally. Blank input is dropped
     * silently here, unlike the search icon, which shows an alert.
     */
    private boolean handleSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyBoard();
            String url = dp_edittext.getText().toString().trim();
            if (!url.equals("")) {
                search(url);
            }
            return true;
        }
        return false;
    }

    void handleSearchClick(View view) {
        hideKeyBoard();
        // Trimming makes whitespace-only input empty: "   " becomes "" and triggers the alert,
        // while "  abc  " is searched as "abc".
        String url = dp_edittext.getText().toString().trim();
        if (!url.equals("")) {
            search(url);
        } else {
            Dialog_Alert("Please enter valid URL.");
        }
    }

    /**
     * Builds a loading dialog that plays loading.json and cannot be cancelled by back press or an
     * outside touch, so it stays on screen until code dismisses it through adsDialog.
     */
    private void showLoadAdsDialog() {
        adsDialog = new Dialog(this);
        adsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adsDialog.setContentView(R.layout.item_ads_loading_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(adsDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = adsDialog.getWindow().getAttributes();
        adsDialog.setCancelable(false);
        LottieAnimationView lottieAnimationView1 = adsDialog.findViewById(R.id.animationView);
        lottieAnimationView1.setAnimation("loading.json");
        lottieAnimationView1.playAnimation();
        adsDialog.show();
    }

    /**
     * Shows msg in a centered, full-width dialog with a transparent background; the close icon and
     * OK both only dismiss it. Any exception while building or showing it is printed and
     * swallowed, so a failure shows nothing.
     */
    public void Dialog_Alert(String msg) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);
            View imgClose = dialog.findViewById(R.id.close);
            imgClose.setOnClickListener(view -> dismissIfShowing(dialog, view));
            TextView txt2 = dialog.findViewById(R.id.text1);
            txt2.setText(msg);
            View btn = dialog.findViewById(R.id.ok_btn);
            btn.setOnClickListener(view -> dismissAlertIfShowing(dialog, view));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The container is made visible before the transaction so the new fragment appears at once.
     * The back-stack entry added here is the one finish_fragment later pops.
     */
    void openSettings(View view) {
        MyApplication.adCounter++;
        findViewById(R.id.frmlayout).setVisibility(View.VISIBLE);
        fragment = new FragmentSettings();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frmlayout, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Removes the stored fragment in its own transaction, pops the back-stack entry added by
     * openSettings and hides the container. Hiding it is what makes the next back press take the
     * exit path.
     */
    public void finish_fragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commit();
        FragmentManager fm1 = getSupportFragmentManager();
        fm1.popBackStack();
        findViewById(R.id.frmlayout).setVisibility(View.GONE);
    }

    /**
     * Above API 29, a tap without a saved check_permission only launches the folder picker. No
     * screen opens and no ad shows, though adCounter has already risen. At 29 and below, the
     * status screen opens directly.
     */
    void openWhatsappStatus(View view) {
        MyApplication.adCounter++;
        Intent whatsAppStatus;
        if (Build.VERSION.SDK_INT > 29) {
            if (!sharedPreferences.getBoolean("check_permission", false)) {
                grantAnd11permission();
            } else {
                whatsAppStatus = new Intent(AppMainScreenActivity.this, WAStatusActivity.class);
                // Brings an existing instance of the activity forward instead of stacking another
                // copy.
                whatsAppStatus.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppMainScreenActivity.this.startActivity(whatsAppStatus);
                // The target screen is started first, and the interstitial is shown afterwards
                // over it. If interstitialAd is still null on the first tap, firstAdShow stays
                // true, so the next tap again tries to show an ad without the counter check.
                try {
                    if (firstAdShow) {
                        if (SplashActivity.interstitialAd != null) {
                            SplashActivity.interstitialAd.show(this);
                            MyApplication.adCounter = 0;
                            AppOpenManager.isAdShowing = true;
                            firstAdShow = false;
                        }
                    } else {
                        // Counts are compared, not equal-tested. With a threshold of 3, after a
                        // reset to 0 the next taps raise adCounter to 1 and 2 with no ad, and the
                        // third reaches 3 and shows one.
                        if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                            if (SplashActivity.interstitialAd != null) {
                                SplashActivity.interstitialAd.show(this);
                                MyApplication.adCounter = 0;
                                AppOpenManager.isAdShowing = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Legacy path: same launch and ad rule, but no folder grant is required.
            whatsAppStatus = new Intent(AppMainScreenActivity.this, WAStatusActivity.class);
            whatsAppStatus.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            AppMainScreenActivity.this.startActivity(whatsAppStatus);
            try {
                if (firstAdShow) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                        firstAdShow = false;
                    }
                } else {
                    if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                        if (SplashActivity.interstitialAd != null) {
                            SplashActivity.interstitialAd.show(this);
                            MyApplication.adCounter = 0;
                            AppOpenManager.isAdShowing = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the tap, opens the DP tabs screen, then applies the same first-ad and threshold rule
     * as the status screen.
     */
    void openVeldeLor(View view) {
        MyApplication.adCounter++;
        AppMainScreenActivity.this.startActivity(new Intent(
                AppMainScreenActivity.this, Activity_DP_ScrollableTabs.class));
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the saved-creations screen, brought to front if already open, then applies the shared
     * interstitial rule.
     */
    void openCreation(View view) {
        MyApplication.adCounter++;
        Intent creationIntent;
        creationIntent = new Intent(AppMainScreenActivity.this, CreationActivity.class);
        creationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppMainScreenActivity.this.startActivity(creationIntent);
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is cancelable, so back or an outside tap closes it without a rating. The bar's
     * value is read only when Submit is pressed.
     */
    public void ratingdailog() {
        Dialog dialog = new Dialog(AppMainScreenActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dailog_rating);
        dialog.setCancelable(true);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
        View txt_notnow = dialog.findViewById(R.id.txt_notnow);
        txt_notnow.setOnClickListener(view -> dismissRatingDialog(dialog, view));
        View txt_submit = dialog.findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(view -> submitRating(dialog, ratingBar, view));
        dialog.show();
    }

    /**
     * Opens the hashtag home screen with the same reorder flag and interstitial rule as the other
     * destinations.
     */
    void openHashTag(View view) {
        MyApplication.adCounter++;
        Intent hashTag_intent;
        hashTag_intent = new Intent(AppMainScreenActivity.this, HashTag_HomeActivity.class);
        hashTag_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppMainScreenActivity.this.startActivity(hashTag_intent);
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conman.getActiveNetworkInfo();
        if ((netInfo != null) && (netInfo.isConnected()))
            return true;
        else
            return false;
    }

    /**
     * Builds the text as the share_app_message string, then a newline, then the store link made
     * from getPackageName(). Any exception is printed and nothing is shared.
     */
    void shareApp(View view){
        try {
            MyApplication.adCounter++;
            String shareMessage= "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message)+shareMessage);
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
            startActivity(shareIntent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the Twitter pager screen, then shows an interstitial under the first-ad or threshold
     * rule.
     */
    void openTwitter(View view) {
        MyApplication.adCounter++;
        Intent twitterIntent;
        twitterIntent = new Intent(AppMainScreenActivity.this, TwitterPagerActivity.class);
        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppMainScreenActivity.this.startActivity(twitterIntent);
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch-then-ad pattern for the Instagram pager screen.
     */
    void openInstagram(View view) {
        MyApplication.adCounter++;
        Intent instaIntent;
        instaIntent = new Intent(AppMainScreenActivity.this, InstagramPagerActivity.class);
        instaIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppMainScreenActivity.this.startActivity(instaIntent);
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch-then-ad pattern for the Facebook pager screen.
     */
    void openFacebook(View view){
        MyApplication.adCounter++;
        Intent fbIntent;
        fbIntent = new Intent(AppMainScreenActivity.this, FacebookPagerActivity.class);
        fbIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(fbIntent);
        try {
            if (firstAdShow) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd.show(this);
                    MyApplication.adCounter = 0;
                    AppOpenManager.isAdShowing = true;
                    firstAdShow = false;
                }
            } else {
                if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.show(this);
                        MyApplication.adCounter = 0;
                        AppOpenManager.isAdShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the tap but shows no interstitial; it only opens the rating dialog.
     */
    void openRating(View view){
        MyApplication.adCounter++;
        ratingdailog();
    }

    /**
     * Static, so it touches only the dialog passed in. adCounter rises only if the dialog was
     * still showing when tapped.
     */
    static void dismissRatingDialog(Dialog dialog, View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                MyApplication.adCounter++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses first, then routes on the bar's value. A rating of 3.0 goes to FeedbackActivity,
     * and 3.5 opens the store page.
     */
    void submitRating(Dialog dialog, RatingBar ratingBar, View view){
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                MyApplication.adCounter++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent rateUs;
        // Low ratings go to the in-app feedback screen, higher ones to the store page
        if(ratingBar.getRating() <= 3){
            rateUs = new Intent(AppMainScreenActivity.this, FeedbackActivity.class);
            rateUs.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            rateUs.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }else {
            rateUs = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=evmevex.freevideodownloder.savevideos"));
        }
        AppMainScreenActivity.this.startActivity(rateUs);
    }

    /**
     * Prefers the newer status location under Android/media when that directory exists, otherwise
     * the older one at the storage root. The path is returned relative to the volume and
     * percent-encoded.
     */
    public String getWhatsupFolder() {
        String pathWhatsappModern = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        if (new File(pathWhatsappModern).isDirectory()) {
            // %2F is the encoded '/', the form that both the picker's initial URI and the tree URI
            // compared in onActivityResult use.
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else {
            return "WhatsApp%2FMedia%2F.Statuses";
        }
    }

    // Opens the document tree picker pointed at the WhatsApp statuses folder
    @TargetApi(Build.VERSION_CODES.R)
    public void grantAnd11permission() {
        // Used only to get the primary volume's document-tree picker intent on API 29 and above.
        StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
        String str = getWhatsupFolder();
        Intent intent;
        if (Build.VERSION.SDK_INT >= 29) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
            // A /root/ segment becomes /document/, then %3A (an encoded colon) and the encoded
            // folder path are appended, so the picker opens inside the statuses folder.
            str = uri.replace("/root/", "/document/") + "%3A" + str;
        } else {
            // Below 29, the plain tree-picker intent receives only the relative encoded folder
            // path as its initial URI.
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(str));
        intent.addFlags(2);
        intent.addFlags(1);
        intent.addFlags(128);
        intent.addFlags(64);
        try {
            // The chosen tree comes back to onActivityResult under request code 1011; a launch
            // failure is printed and nothing else happens.
            startActivityForResult(intent, 1011);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only above API 29, for request 1011 and RESULT_OK. A cancelled picker changes
        // nothing, so the next status tap reopens it.
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT > 29) {
            if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String p = uri.toString();
                // The grant must be for the folder getWhatsupFolder pointed the picker at.
                if (p.equals("content://com.android.externalstorage.documents/tree/primary%3A" + getWhatsupFolder())) {
                    try {
                        // Persisting the grant lets the app keep access to the tree after a
                        // restart.
                        getContentResolver().takePersistableUriPermission(uri, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Saves the tree URI string under "whatsapp" in the same preference file that
                    // meditor writes check_permission to.
                    SharedPreferences.Editor editor = getSharedPreferences("whatsapp_pref", 0).edit();
                    editor.putString("whatsapp", uri.toString());
                    editor.apply();
                    meditor.putBoolean("check_permission", true);
                    meditor.apply();
                    // With the grant saved, the status screen opens right away instead of waiting
                    // for another tap.
                    MyApplication.isInitialized = true;
                    startActivity(new Intent(this, WAStatusActivity.class));
                } else {
                    // Nothing is saved here, so check_permission stays false and the next status
                    // tap asks for the folder again.
                    Toast.makeText(this, "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Counts the tap. With settings open, back closes them; otherwise ExitActivity is started
        // and this activity is not finished here.
        MyApplication.adCounter++;
        if (findViewById(R.id.frmlayout).getVisibility() == View.VISIBLE) {
            finish_fragment();
        }else{
            startActivity(new Intent(this, ExitActivity.class));
        }
    }

    /**
     * Static helper so the close icon's lambda can dismiss the specific dialog passed in; a dialog
     * already gone is left alone.
     */
    static void dismissIfShowing(Dialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Same check-then-dismiss as dismissIfShowing, used by the alert's OK button.
     */
    static void dismissAlertIfShowing(Dialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Normalizes the typed text and hands it to Activity_Loading_DP as the "search" extra.
     */
    public void search(String url) {
        Intent intent;
        // Offline input stops here, before anything is stored, so the field keeps its text and
        // mUrlReplace keeps its previous value.
        if (!isNetworkAvailable()){
            Toast.makeText(this, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            // Each online search stores HideHint as true in the default preferences; any failure
            // while writing is ignored.
            edit.putBoolean("HideHint", true);
            edit.apply();
        } catch (Exception e1) {
        }
        PreferenceManager.getDefaultSharedPreferences(this).getInt("jsonH", 1);
        String decry = "";
        String replaceUrl = url;
        this.mUrlReplace = replaceUrl;
        try {
            decry = CryptoUtils.decryptAes(decry);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Keep only the part after the decoded prefix and drop any query string
        if (this.mUrlReplace.contains(decry)) {
            int indexOfs = this.mUrlReplace.indexOf(decry);
            this.mUrlReplace = replaceUrl.substring(decry.length() + indexOfs);
            if (this.mUrlReplace.contains("?")) {
                this.mUrlReplace = this.mUrlReplace.substring(0, this.mUrlReplace.indexOf("?"));
            }
        }
        // Spaces and plus signs both become '%', so "a b+c" is sent as "a%b%c".
        this.mUrlReplace = this.mUrlReplace.replace(" ", "%");
        this.mUrlReplace = this.mUrlReplace.replace("+", "%");

        try {
            // The field is cleared only after startActivity returns. If an exception occurs it is
            // swallowed, and the typed text stays in place.
            intent = new Intent(AppMainScreenActivity.this, Activity_Loading_DP.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("search", this.mUrlReplace);
            AppMainScreenActivity.this.startActivity(intent);
            dp_edittext.setText("");
        }catch (Exception e) {

        }
    }

    /**
     * Clears focus, hides the keyboard for the field's window, and sets the soft-input state so
     * the keyboard stays hidden when the window regains focus. Errors are printed and ignored.
     */
    private void hideKeyBoard() {
        try {
            dp_edittext.clearFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dp_edittext.getWindowToken(),0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
