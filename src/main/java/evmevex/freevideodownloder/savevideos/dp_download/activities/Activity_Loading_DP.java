/*
 * Searches accounts for the text in the "search" extra and lists the results in a RecyclerView
 * backed by resultList and ResultAdapter. onCreate picks one of two GET requests on a decrypted
 * prefix plus the query. fetchSearchResults goes through HeadersRequest when no "pull" cookie is
 * stored; otherwise fetchSearchWithCookie adds the cookie header. postSearchQuery and
 * postSearchRetry instead POST the query with app keys to baseUrl plus a decrypted path. All
 * responses go to LoadingResultHandler and LoadingActionHandler, built with mode numbers per
 * method. The login prompt opens ActivityLoginAuth with request code 10, and onActivityResult then
 * reruns the search or closes the screen.
 */
package evmevex.freevideodownloder.savevideos.dp_download.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import listeners.BackClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import app.download.CryptoUtils;

import dpadapters.ResultAdapter;

import app.instagram.LoadingActionHandler;
import app.instagram.LoadingResultHandler;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;
import evmevex.freevideodownloder.savevideos.dp_download.utils.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nettoolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Loading_DP extends AppCompatActivity
{

    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    public TextView statusText;
    /**
     * Raw "search" extra, appended straight to URLs and posted as q; if the extra is missing,
     * string concatenation writes the text null into the URL.
     */
    public String searchQuery;
    /**
     * Set in onCreate and read only by the two POST methods; the GET methods decrypt their own
     * prefix into a local variable of the same name.
     */
    public String baseUrl;

    /**
     * Final, so the list handed to ResultAdapter in onCreate is never replaced by another list.
     */
    public final ArrayList resultList = new ArrayList();
    public ResultAdapter adapter;


    /**
     * Cookie-less search: GET through HeadersRequest, with the result handler in mode 2 and the
     * error handler in mode 1; the two numbers differ for the same method, so each must be checked
     * separately.
     */
    public final void fetchSearchResults()
    {
        String stringUrl = "";
        try
        {
            // If decryption throws, the URL stays empty and the request is still queued.
            String baseUrl = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + searchQuery;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Request request = new HeadersRequest(
                stringUrl,
                new LoadingResultHandler(Activity_Loading_DP.this, 2),
                new LoadingActionHandler(Activity_Loading_DP.this, 1));


        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(Activity_Loading_DP.this).add(request);
    }

    /**
     * POST body: q is the query, v1 and v2 the app version key and signature hash, and a the
     * encrypted query; for the query "cat", a holds encryptAes("cat"). Handlers run in modes 3 and
     * 2, with a 10 s timeout that becomes 20 s on Volley's one default retry.
     */
    public final void postSearchQuery()
    {
        String stringUrl = "";
        String url = "";
        try
        {
            url = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + url;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        JSONObject jsonBody = new JSONObject();
        try
        {
            jsonBody.put("q", searchQuery);

            jsonBody.put("v1", CryptoUtils.getAppVersionKey(this));
            jsonBody.put("v2", CryptoUtils.getAppSignatureHash(this));
            // The inner try lets an encryption failure drop only key a.
            try
            {
                jsonBody.put("a", CryptoUtils.encryptAes(searchQuery));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        Request jsonObjectRequest = new JsonObjectRequest(
                stringUrl, jsonBody,
                new LoadingResultHandler(Activity_Loading_DP.this, 3),
                new LoadingActionHandler(Activity_Loading_DP.this, 2));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(Activity_Loading_DP.this).add(jsonObjectRequest);
    }

    /**
     * Same request as postSearchQuery, except for handler modes 4 and 3 and a 5 s first timeout,
     * 10 s on the retry.
     */
    public final void postSearchRetry()
    {
        String stringUrl = "";
        String url = "";
        try
        {
            url = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + url;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        JSONObject jsonBody = new JSONObject();
        try
        {
            jsonBody.put("q", searchQuery);

            jsonBody.put("v1", CryptoUtils.getAppVersionKey(this));
            jsonBody.put("v2", CryptoUtils.getAppSignatureHash(this));
            try
            {
                jsonBody.put("a", CryptoUtils.encryptAes(searchQuery));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        Request jsonObjectRequest = new JsonObjectRequest(
                stringUrl, jsonBody,
                new LoadingResultHandler(Activity_Loading_DP.this, 4),
                new LoadingActionHandler(Activity_Loading_DP.this, 3));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(Activity_Loading_DP.this).add(jsonObjectRequest);
    }

    /**
     * Search with the login cookie: a plain StringRequest GET with both handlers in mode 0, on the
     * same prefix-plus-query URL as fetchSearchResults.
     */
    public final void fetchSearchWithCookie()
    {
        String stringUrl = "";
        try
        {
            String baseUrl = CryptoUtils.decryptAes("");
            stringUrl = baseUrl + searchQuery;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Request request = new StringRequest(stringUrl,
                new LoadingResultHandler(Activity_Loading_DP.this, 0),
                new LoadingActionHandler(Activity_Loading_DP.this, 0))
        {
            // Read when Volley sends the request: "pull" beats "pull2", and with neither set no
            // cookie header goes out. Here the User-Agent's fourth slot is empty, while
            // HeadersRequest fills in a model name.
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> params = new HashMap<>();

                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(Activity_Loading_DP.this);
                String stringData = preferences.getString("pull", "");
                String secondData = preferences.getString("pull2", "");
                if (!stringData.equals(""))
                {
                    params.put("cookie", stringData);
                }
                else if (!secondData.equals(""))
                {
                    params.put("cookie", secondData);
                }

                params.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", ""));
                params.put("Charset", "UTF-8");
                params.put("Accept", "application/json");

                return params;
            }
        };


        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(Activity_Loading_DP.this).add(request);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cookie = preferences.getString("pull", "");

        // Only code 10, the login screen started by checkLogin or showLoginDialog, is handled;
        // other codes fall to the empty default.
        switch (requestCode)
        {
            default:
                break;
            case 10:
                // With no "pull" cookie saved the screen closes; otherwise the search is sent
                // again, and since the cookie is present it goes through fetchSearchWithCookie.
                if (cookie.equals(""))
                {
                    finish();
                }
                else
                {
                    try
                    {
                        if (PreferenceManager.getDefaultSharedPreferences(this).getString("pull", "").equals(""))
                        {
                            fetchSearchResults();
                        }
                        else
                        {
                            fetchSearchWithCookie();
                        }
                    }
                    catch (Exception ignored)
                    {

                    }
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_screen);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Initialize baseUrl from decryption
        try
        {
            baseUrl = CryptoUtils.decryptAes("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.recyclerView);
        this.loadingAnimation = findViewById(R.id.LottieAnimationView1);
        this.statusText = findViewById(R.id.TextView1);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this, 6));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ResultAdapter(resultList);
        recyclerView.setAdapter(adapter);

        searchQuery = getIntent().getStringExtra("search");

        // Row clicks go to LoadingResultHandler mode 1; the listener is set before any request is
        // sent, so it is in place before results can arrive.
        adapter.itemClickListener = new LoadingResultHandler(this, 1);

        // Only "pull" decides which request runs, and any exception while starting it is
        // swallowed.
        try
        {
            if (PreferenceManager.getDefaultSharedPreferences(this).getString("pull", "").equals(""))
            {
                fetchSearchResults();
            }
            else
            {
                fetchSearchWithCookie();
            }
        }
        catch (Exception ignored)
        {

        }
    }


    // The result list's row click (LoadingResultHandler mode 1): shows the user's picture screen
    public final void openUser(InstaUserModel user)
    {
        Intent intent = new Intent(this, Activity_LowQuality_DP.class);
        // Serialized with Gson, so the next screen receives a JSON string under "user" rather than
        // a parcel.
        intent.putExtra("user", new Gson().toJson(user));
        startActivity(intent);
    }

    /**
     * Shows the login prompt; if building or showing it throws, a long toast appears and
     * ActivityLoginAuth opens directly, with the same "LogIn" flag and code 10 that
     * onActivityResult handles.
     */
    public final void checkLogin()
    {
        try
        {
            showLoginDialog();
        }
        catch (Exception e)
        {
            Toast.makeText(Activity_Loading_DP.this, getString(R.string.strLoginMsg), Toast.LENGTH_LONG).show();
            Intent navIntent = new Intent(Activity_Loading_DP.this, ActivityLoginAuth.class);
            navIntent.putExtra("LogIn", true);
            startActivityForResult(navIntent, 10);
        }
    }

    /**
     * Cancel closes this screen; Login opens ActivityLoginAuth for result code 10. Because the
     * dialog is cancelable, Back dismisses only the dialog and leaves the screen open.
     */
    public final void showLoginDialog()
    {
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.strLogin))
                .setMessage(getString(R.string.strLoginMsg))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.strCancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        finish();

                    }
                })
                .setPositiveButton(R.string.strLogin, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                        dialog.dismiss();
                        Intent navIntent = new Intent(Activity_Loading_DP.this, ActivityLoginAuth.class);
                        navIntent.putExtra("LogIn", true);
                        startActivityForResult(navIntent, 10);

                    }
                })
                .show();
    }

    /**
     * Up navigation just finishes the activity and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

}
