/*
 * Downloads one URL to folder/fileName on a background thread while a non-cancelable dialog shows
 * percent progress. Call execute with the URL as the first argument. doInBackground returns "ok"
 * only after HTTP 200 and a full copy, otherwise an empty string. onPostExecute then either
 * media-scans the saved file or retries the same URL, folder and name through FileDownloader. In
 * both cases it shows a toast, dismisses the dialog and finishes the activity.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Set in doInBackground so onPostExecute can pass the same URL to the fallback downloader.
     */
    public String url;
    public final String fileName;
    public final String folderName;
    public final String filePath;
    public ProgressDialog progressDialog;
    public final Activity_ImageShow_DP activity;
    public final SharedPreferences prefs;

    public ImageDownloadTask(Activity_ImageShow_DP activity, String folderName, String fileName) {
        this.activity = activity;
        this.filePath = folderName + File.separator + fileName;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.folderName = folderName;
        this.fileName = fileName;
    }

    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage(this.activity.getString(R.string.strPleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final String doInBackground(String... strArr) {
        url = strArr[0];
        try {
            URL url = new URL(strArr[0]);
            HttpURLConnection openConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // This first connection is used only to read the length, which is -1 when the server
            // does not report it.
            int contentLength = openConnection.getContentLength();
            openConnection.disconnect();
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            httpURLConnection.setRequestProperty("Accept-Language", "en-US,en");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // The agent comes from the default preferences key "user_agent", falling back to a
            // fixed desktop string.
            httpURLConnection.setRequestProperty("User-Agent", this.prefs.getString("user_agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.9) Gecko"));
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            // Any non-200 code falls through to the empty-string result.
            if (httpURLConnection.getResponseCode() == 200) {
                // Both streams close even if a read or write throws; the exception then reaches
                // the catch below and yields an empty string, leaving any partial file in place.
                try (InputStream inputStream = httpURLConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(this.filePath)) {
                    byte[] bArr = new byte[1024];
                    int i = 0;
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                        i += read;
                        if (contentLength > 0) {
                            // Progress is the percentage of bytes so far, for example 512000 of
                            // 1024000 gives 51200000 / 1024000 = 50; with an unknown length
                            // nothing is published.
                            publishProgress(new Integer[]{Integer.valueOf((i * 100) / contentLength)});
                        }
                    }
                }
                return "ok";
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public final void onProgressUpdate(Integer... numArr) {
        super.onProgressUpdate(numArr);
        // Shows the wait text followed by the percentage, for example "… 50%".
        this.progressDialog.setMessage(this.activity.getString(R.string.strPleaseWait) + " " + numArr[0] + "%");
    }

    @SuppressLint("WrongConstant")
    public final void onPostExecute(String str) {
        super.onPostExecute(str);
        Context obj;
        int i;
        // A non-empty result means the direct download succeeded.
        if (!str.equals("")) {
            String str2 = this.filePath;
            try {
                File file = new File(str2);
                // Scanning makes the new file visible to media apps; failures are ignored.
                MediaScannerConnection.scanFile(this.activity, new String[]{file.toString()}, null, null);
            } catch (Exception ignored) {
            }
            obj = this.activity;
            i = R.string.strImageDownloaded;
        } else {
            // Direct download failed: hand the URL to the system download manager instead.
            obj = this.activity;
            // The fallback message is shown unless enqueueing throws, in which case the error text
            // replaces it.
            i = R.string.strImageDownloadedBar;
            try {
                new FileDownloader(this.activity).enqueueDownload(this.url, this.folderName, this.fileName);
            } catch (Exception unused) {
                i = R.string.error_occurred;
            }
        }
        // 1 is Toast.LENGTH_LONG, passed as a literal, which the lint suppression above allows.
        Toast.makeText(obj, obj.getString(i), 1).show();
        this.progressDialog.dismiss();
        // The activity closes after every outcome, so the dialog is dismissed first.
        this.activity.finish();
    }
}
