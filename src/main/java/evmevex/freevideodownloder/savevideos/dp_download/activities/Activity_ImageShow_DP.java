/*
 * Shows one user's profile picture at full size and lets it be saved. onCreate reads the user from
 * the "user" extra as JSON, puts up a non-cancelable loading dialog and sends a lookup. With no
 * "pull" cookie stored it sends an InstagramRequest; otherwise it calls fetchWithCookie, which
 * adds the cookie header. Each request reports to ImageShowResultHandler and
 * ImageShowActionHandler, built with the mode number (0 to 3) of the method that sent it.
 * handleProfilePic either asks for login or stores the picture URL and calls loadProfilePic, which
 * closes the dialog. After login, onActivityResult retries with the cookie or closes the screen.
 */
package evmevex.freevideodownloder.savevideos.dp_download.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import listeners.BackClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import app.download.CryptoUtils;

import app.instagram.ExitDialogClickListener;
import app.instagram.ImageShowActionHandler;
import app.instagram.ImageShowResultHandler;
import app.instagram.InstagramRequest;
import app.instagram.LoginDialogClickListener;
import app.instagram.PermissionRationaleDialog;
import app.instagram.ProfileImageDownloader;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.DispatchClickListener;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dialogs.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import nettoolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ImageShow_DP extends AppCompatActivity {

    public static final int defaultCode = 0;
    /**
     * Decrypted once in onCreate, and stays empty if that decryption throws; fetchProfileByPk and
     * searchByUsername append their own decrypted paths to it, so they need onCreate to have run
     * first.
     */
    public String baseUrl = "";
    /**
     * Set only in onCreate from the "user" extra and null until then, yet every fetch method and
     * loadProfilePic dereference it.
     */
    public InstaUserModel user;
    /**
     * May be null if building the dialog failed before assignment, which is why every dismiss
     * checks for null first.
     */
    public Dialog loadingDialog;
    /**
     * The save button: disabled in onCreate and enabled only in Picasso's success callback, so
     * nothing can be saved before the picture is on screen.
     */
    public ImageView photoButton;

    /**
     * An empty string opens the login prompt, whose negative button goes to
     * ExitDialogClickListener and positive to LoginDialogClickListener; any other value becomes
     * the user's picture URL and is loaded. A null argument throws at equals.
     */
    public final void handleProfilePic(String str) {
        if (str.equals("")) {
            new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.strLogin))
                    .setMessage(getString(R.string.strLoginMsg))
                    .setCancelable(true)
                    .setNegativeButton(getString(R.string.strCancel), new ExitDialogClickListener(this))
                    .setPositiveButton(R.string.strLogin, new LoginDialogClickListener(this))
                    .show();
        } else {
            // Exceptions from storing or loading are swallowed, so on that path nothing here
            // dismisses the loading dialog.
            try {
                user.setProfile_pic_url(str);
                loadProfilePic();
            } catch (final Exception ignored) {
            }
        }
    }

    public final void fetchProfileByPk() {
        String stringUrl = "";
        String url = "";
        try {
            // If decryption throws, stringUrl stays empty and the request below is still queued.
            url = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // Body keys: p is the pk, u the username, v1 and v2 the app version key and signature
            // hash, and a the encrypted concatenation of pk and username; for pk 42 and username
            // "amy" the encrypted text is "42amy".
            jsonBody.put("p", user.pk);
            jsonBody.put("u", user.username);
            jsonBody.put("v1", CryptoUtils.getAppVersionKey(this));
            jsonBody.put("v2", CryptoUtils.getAppSignatureHash(this));
            // Nested so that an encryption failure drops only key a while the other fields are
            // still sent.
            try {
                jsonBody.put("a",CryptoUtils.encryptAes(user.pk + user.username));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley sends a JsonObjectRequest with a non-null body as POST; the result and the error
        // go to the handler pair in mode 2.
        Request jsonObjectRequest = new JsonObjectRequest(
                stringUrl, jsonBody,
                new ImageShowResultHandler(this, 2),
                new ImageShowActionHandler(this, 2));
        // The first timeout is 10 s; Volley's default single retry with backoff multiplier 1
        // raises it to 20 s, so about 30 s can pass before the error handler runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(this).add(jsonObjectRequest);
    }

    /**
     * Posts a lookup by username alone (q holds it, a holds its encrypted form) to baseUrl plus a
     * decrypted path, in mode 3; decryption and encryption failures behave as in fetchProfileByPk.
     */
    public final void searchByUsername() {
        String stringUrl = "";
        String url = "";
        try {
            url = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("q", user.username);
            jsonBody.put("v1", CryptoUtils.getAppVersionKey(this));
            jsonBody.put("v2", CryptoUtils.getAppSignatureHash(this));
            try {
                jsonBody.put("a",CryptoUtils.encryptAes(user.username));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request jsonObjectRequest = new JsonObjectRequest(
                stringUrl, jsonBody,
                new ImageShowResultHandler(this, 3),
                new ImageShowActionHandler(this, 3));
        // 5 s first timeout, raised to 10 s for the one default retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(this).add(jsonObjectRequest);
    }

    /**
     * GET on a URL built as decrypted prefix + user.pk + decrypted suffix, in mode 1; the local
     * baseUrl shadows the field, which this method leaves unchanged.
     */
    public final void fetchWithCookie() {
        String stringUrl = "";
        try {
            String baseUrl = CryptoUtils.decryptAes("");
            String endpoint = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + user.pk + endpoint;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = new StringRequest(stringUrl,
                new ImageShowResultHandler(this, 1),
                new ImageShowActionHandler(this, 1)) {
            // Volley asks for headers when it performs the request, so the cookie is read from
            // preferences at send time. "pull" wins over "pull2", and when both are empty no
            // cookie header is sent.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(Activity_ImageShow_DP.this);
                String stringData = preferences.getString("pull", "");
                String secondData = preferences.getString("pull2", "");
                if (!stringData.equals("")) {
                    params.put("cookie", stringData);
                } else if (!secondData.equals("")) {
                    params.put("cookie", secondData);
                }
                // Fixed mobile-client User-Agent; here the fourth format slot is filled with an
                // empty string.
                params.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", ""));
                params.put("Charset", "UTF-8");
                params.put("Accept", "application/json");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(this).add(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimageshow);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The same view is looked up again below to attach BackClickListener kind 5, which the
        // savePicture comment ties to the save action.
        photoButton = findViewById(R.id.button);
        findViewById(R.id.back).setOnClickListener(new DispatchClickListener(this, 6));

        photoButton.setEnabled(false);
        ((ImageView) findViewById(R.id.button)).setOnClickListener(new BackClickListener(this, 5));

        // If the dialog cannot be built or shown, a long toast shows the wait message instead.
        try {
            String loadingMessage = getString(R.string.strPleaseWait);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loading_screen2);
            TextView text_dialog = (TextView) loadingDialog.findViewById(R.id.text_dialog);
            text_dialog.setText(loadingMessage);
            loadingDialog.show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.strPleaseWait), Toast.LENGTH_LONG).show();
        }
        // Without extras no request is made and user stays null.
        if (getIntent().getExtras() != null) {
            // A missing "user" key gives a null string, and Gson returns null for null input.
            user = new Gson().fromJson(getIntent().getExtras().getString("user"), InstaUserModel.class);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                baseUrl = CryptoUtils.decryptAes("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only "pull" decides the path; "pull2" is read only inside fetchWithCookie's headers,
            // so a stored "pull2" alone still leads to the mode 0 InstagramRequest.
            String stringData = preferences.getString("pull", "");
            if (stringData.equals("")) {
                String stringUrl = "";
                try {
                    String baseUrl = CryptoUtils.decryptAes("");
                    String endpoint = CryptoUtils.decryptAes("");
                    stringUrl = baseUrl + user.pk + endpoint;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode 0 uses the same pk-based URL as fetchWithCookie, but sends it through
                // InstagramRequest instead of the cookie-carrying StringRequest.
                Request request = new InstagramRequest(stringUrl,
                        new ImageShowResultHandler(this, 0),
                        new ImageShowActionHandler(this, 0));
                request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestManager.getInstance(this).add(request);
            } else {
                fetchWithCookie();
            }
        }
    }


    /**
     * An empty picture URL only closes the dialog and leaves saving disabled; otherwise Picasso
     * loads into photo_view and the callback closes the dialog either way, enabling the save
     * button only on success.
     */
    public final void loadProfilePic() {
        if (!user.getProfile_pic_url().equals("")) {
            Picasso.get().load(user.getProfile_pic_url())
                    .into((ImageView) findViewById(R.id.photo_view), new Callback() {
                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(Activity_ImageShow_DP.this, getString(R.string.strImageloading), Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            photoButton.setEnabled(true);
                        }
                    });
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    /**
     * The save button (BackClickListener kind 5): with storage access the picture is downloaded at
     * once; otherwise the rationale dialog asks first and its OK requests the permission.
     */
    public final void savePicture() {
        // On API 29 (Q) and later the write permission is not checked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new ProfileImageDownloader(this).run();
        } else {
            new PermissionRationaleDialog(this).show(new ConfirmDialog(() -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5)));
        }
    }

    /**
     * Code 5 is the one savePicture passes to requestPermissions; a denial or an empty result
     * array, as from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ProfileImageDownloader(this).run();
        }
    }

    /**
     * Runs for any request code. If a "pull" cookie was saved meanwhile, fetchWithCookie runs and
     * the screen stays open; otherwise the dialog is closed and the activity finishes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cookie = preferences.getString("pull", "");

        if (!cookie.equals("")) {
            fetchWithCookie();
            return;
        }

        if (loadingDialog != null)
            loadingDialog.dismiss();
        finish();
    }
}
