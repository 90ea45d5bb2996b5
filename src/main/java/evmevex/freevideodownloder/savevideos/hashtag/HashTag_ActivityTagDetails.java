/*
 * Shows one hashtag group received through Intent extras and lets the user copy it or hand it to a
 * social app. onCreate sets the title from the tag_name extra, initialSetup binds the views into
 * fields, IBAction makes this activity the click listener of the four buttons, and updateTagsView
 * fills the count and tag text from tag_name_detail. The later steps throw if the fields are still
 * null, so this order matters. onClick copies the tag text through HashTag_Utility before any app
 * launch, so the text is copied even when the app cannot be opened; that case ends in a long
 * toast.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

import listeners.BackClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class HashTag_ActivityTagDetails extends Activity implements View.OnClickListener {
    /**
     * These views stay null until initialSetup runs; every later use checks for null and throws
     * UninitializedPropertyAccessException with the field name.
     */
    private TextView mTxtCount;
    private TextView mTxtTags;
    private LinearLayout mImgCopyTag;
    private LinearLayout mImgInstagram;
    private LinearLayout mImgFacebook;
    private LinearLayout mImgTwitter;
    /**
     * Points all four buttons at onClick, which tells them apart by view id; initialSetup must run
     * first. The throw null after each check never runs, because the call before it always throws.
     */
    private void IBAction() {
        View copyTagButton = this.mImgCopyTag;
        if (copyTagButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImgCopyTag");
            throw null;
        }
        copyTagButton.setOnClickListener(this);
        View instagramButton = this.mImgInstagram;
        if (instagramButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImgInstagram");
            throw null;
        }
        instagramButton.setOnClickListener(this);
        View facebookButton = this.mImgFacebook;
        if (facebookButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImgFacebook");
            throw null;
        }
        facebookButton.setOnClickListener(this);
        View twitterButton = this.mImgTwitter;
        if (twitterButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImgTwitter");
            throw null;
        }
        twitterButton.setOnClickListener(this);
    }
    /**
     * Public entry that only forwards to finishOnBack.
     */
    public static void onBackClick(HashTag_ActivityTagDetails activity, View v) {
        HashTag_ActivityTagDetails.finishOnBack(activity, v);
    }

    /**
     * Increments the shared MyApplication.adCounter before finishing; onClick increments the same
     * counter. The null check reports the activity under the name "this$0".
     */
    private static void finishOnBack(HashTag_ActivityTagDetails activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MyApplication.adCounter++;
        activity.finish();
    }

    /**
     * getLaunchIntentForPackage gives null when Instagram is not installed. Starting that fails,
     * and the catch shows a long toast.
     */
    private void openInstagram() {
        try {
            this.getApplicationContext().startActivity(this.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
        } catch (Exception e) {
            // The toast call has its own try, so a failure while showing it is only logged and not
            // thrown.
            try {
                Toast.makeText(this, "Sorry, Instagram App Not Found", Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Chooses between an app link and a web address: getPackageInfo throws NameNotFoundException
     * when the Twitter package is absent, and the catch then builds the https intent.
     */
    public void data() {
        Intent intent;
        try {
            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?user_id=" + "USERID"));
            // Only the app intent gets FLAG_ACTIVITY_NEW_TASK; the web intent starts in the
            // current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/" + "PROFILENAME"));
        }
        // startActivity is outside the try, so a failure to resolve either intent is not caught
        // here.
        this.startActivity(intent);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Each
     * result is checked for null and then cast, so a missing id fails at the check and a view of
     * the wrong type fails with ClassCastException.
     */
    private void initialSetup() {
        View countView = this.findViewById(R.id.txtTagCount);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(R.id.txtTagCount)");
        mTxtCount = (TextView) countView;
        View tagsView = this.findViewById(R.id.txtTags);
        Intrinsics.checkNotNullExpressionValue(tagsView, "findViewById(R.id.txtTags)");
        mTxtTags = (TextView) tagsView;
        View copyTagView = this.findViewById(R.id.btn_copy_tag);
        Intrinsics.checkNotNullExpressionValue(copyTagView, "findViewById(R.id.btn_copy_tag)");
        mImgCopyTag = (LinearLayout) copyTagView;
        View instagramView = this.findViewById(R.id.btn_instagram);
        Intrinsics.checkNotNullExpressionValue(instagramView, "findViewById(R.id.btn_instagram)");
        mImgInstagram = (LinearLayout) instagramView;
        View facebookView = this.findViewById(R.id.btn_facebook);
        Intrinsics.checkNotNullExpressionValue(facebookView, "findViewById(R.id.btn_facebook)");
        mImgFacebook = (LinearLayout) facebookView;
        View twitterView = this.findViewById(R.id.btn_twitter);
        Intrinsics.checkNotNullExpressionValue(twitterView, "findViewById(R.id.btn_twitter)");
        mImgTwitter = (LinearLayout) twitterView;
    }

    @SuppressLint(value={"StringFormatInvalid", "SetTextI18n"})
    private void updateTagsView() {
        TextView textView = this.mTxtCount;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtCount");
            throw null;
        }
        // The text is the value HashTag_Utility returns for '#' and the detail string, then a
        // space, then the hashtag_count string; for example, a result of 3 gives "3 " followed by
        // that string. The literal key equals HashTag_Constant.TAG_DETAIL_NAME, but it does not
        // follow that constant if the constant changes.
        textView.setText(new HashTag_Utility().getCharacterCountFromString(Character.valueOf('#'), this.getIntent().getStringExtra("tag_name_detail")) + " " + this.getString(R.string.hashtag_count));
        TextView tagsView = this.mTxtTags;
        if (tagsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtTags");
            throw null;
        }
        tagsView.setText(this.getIntent().getStringExtra("tag_name_detail"));
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The counter goes up on every click, even when the id matches none of the buttons.
        MyApplication.adCounter++;
        int id = view.getId();
        // The id is compared in turn with copy, Instagram, Facebook and Twitter; an unmatched id
        // does nothing beyond the counter.
        HashTag_Utility utility = new HashTag_Utility();
        View copyTagButton = this.mImgCopyTag;
        if (copyTagButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImgCopyTag");
            throw null;
        }
        if (id == copyTagButton.getId()) {
            TextView textView = this.mTxtTags;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTxtTags");
                throw null;
            }
            // The copy button only copies; it opens no app.
            utility.copyToClipBoard(this, textView.getText().toString());
        } else {
            View instagramButton = this.mImgInstagram;
            if (instagramButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImgInstagram");
                throw null;
            }
            if (id == instagramButton.getId()) {
                TextView textView = this.mTxtTags;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTxtTags");
                    throw null;
                }
                // This copy is outside any try, so only the launch inside openInstagram is
                // guarded.
                utility.copyToClipBoard(this, textView.getText().toString());
                this.openInstagram();
            } else {
                View facebookButton = this.mImgFacebook;
                if (facebookButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImgFacebook");
                    throw null;
                }
                if (id == facebookButton.getId()) {
                    TextView tagsView;
                    String string = "Sorry, Facebook App Not Found";
                    try {
                        tagsView = this.mTxtTags;
                        if (tagsView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTxtTags");
                            throw null;
                        }
                        utility.copyToClipBoard(this, tagsView.getText().toString());
                        // Targets an explicit package and class; if that does not resolve,
                        // startActivity throws and the catch shows the Facebook toast.
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                        this.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    View twitterButton = this.mImgTwitter;
                    if (twitterButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mImgTwitter");
                        throw null;
                    }
                    if (id == twitterButton.getId()) {
                        try {
                            TextView textView = this.mTxtTags;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTxtTags");
                                throw null;
                            }
                            utility.copyToClipBoard(this, textView.getText().toString());
                            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                            // getLaunchIntentForPackage returns null when the package is absent;
                            // checkNotNull then throws NullPointerException, which the catch turns
                            // into the Twitter toast.
                            Intrinsics.checkNotNull(launchIntent);
                            launchIntent.putExtra("WHAT_TO_PUT_HERE?", "USER_ID");
                            this.startActivity(launchIntent);
                        } catch (Exception e) {
                            Toast.makeText(this, "Sorry, Twitter app not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any of the findViewById calls below.
        this.setContentView(R.layout.activity_tag_details);
        ((TextView) findViewById(R.id.text)).setText(this.getIntent().getStringExtra("tag_name"));
        this.initialSetup();
        this.IBAction();
        this.updateTagsView();
        this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this, 9));
    }
}
