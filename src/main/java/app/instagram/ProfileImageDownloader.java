/*
 * Builds a destination under the public Downloads folder and starts an ImageDownloadTask for the
 * current user's profile picture URL. The folder is created when missing, but the outcome is only
 * printed. A failed mkdirs therefore still lets the task start with that path. The file name joins
 * the username, an _I_ marker and a timestamp.
 */
package app.instagram;

import android.os.Environment;

import app.download.ImageDownloadTask;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import java.io.File;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The granted step of the save flow (Activity_ImageShow_DP.savePicture).
 */
public final class ProfileImageDownloader implements Runnable {
    public final Activity_ImageShow_DP activity;

    @Override
    public final void run() {
        Activity_ImageShow_DP activity2 = this.activity;
        String folderPath = new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append(File.separator)
                .append("All Video Downloader/DP Downloader/").toString();
        File folder = new File(folderPath);
        PrintStream out;
        String message;
        if (folder.exists()) {
            out = System.out;
            message = "Folder exits already";
        } else if (folder.mkdirs()) {
            out = System.out;
            message = "Folder create";
        } else {
            out = System.out;
            message = "Folder create failed?";
        }
        out.println(message);
        String folderName = folder.toString();
        // activity2.user must be set before run is called, or getUsername throws a
        // NullPointerException.
        String username = activity2.user.getUsername();
        Date time = Calendar.getInstance().getTime();
        Locale locale = Locale.US;
        // HH is the 24-hour clock, so a morning and an evening download at the same clock time
        // get different names. Locale.US keeps month names in English.
        DateFormat format = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", locale);
        // File name: <username>_I_<timestamp>.jpg
        String fileName = new StringBuilder(username).append("_I_").append(format.format(time)).append(".jpg").toString();
        // The picture URL goes in as the task's single argument, while the folder and file name go
        // through its constructor.
        new ImageDownloadTask(activity2, folderName, fileName).execute(new String[]{activity2.user.getProfile_pic_url()});
    }

    public ProfileImageDownloader(Activity_ImageShow_DP activity) {
        this.activity = activity;
    }

}
