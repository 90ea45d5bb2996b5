package app.instagram;

import android.os.Environment;

import androidx.appcompat.widget.z_2;

import app.download.ImageDownloadTask;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import java.io.File;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ProfileImageDownloader implements i3.a_2 {
    public final Activity_ImageShow_DP activity;

    @Override
    public final void a() {
        Activity_ImageShow_DP activity2 = this.activity;
        int code = Activity_ImageShow_DP.defaultCode;
        // Builds the path <public Downloads>/All Video Downloader/DP Downloader/.
        String folderPath = z_2.r(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator,
                "All Video Downloader/DP Downloader/");
        File folder = new File(folderPath);
        PrintStream out;
        String message;
        if (folder.exists()) {
            out = System.out;
            message = "Folder exits already";
        } else if (folder.mkdir()) {
            out = System.out;
            message = "Folder create";
        } else {
            out = System.out;
            message = "Folder create failed?";
        }
        out.println(message);
        String folderName = folder.toString();
        String username = activity2.user.getUsername();
        Date time = Calendar.getInstance().getTime();
        Locale locale = Locale.US;
        // hh is a 12-hour clock with no AM/PM marker, so a morning and an evening download at the
        // same clock time on the same day get the same name. Locale.US keeps month names in
        // English.
        DateFormat format = new SimpleDateFormat("yyyy_MMM_dd_hh_mm_ss", locale);
        // File name: <username>_I_<timestamp>.jpg
        String fileName = z_2.u(username, "_I_").append(format.format(time)).append(".jpg").toString();
        new ImageDownloadTask(activity2, folderName, fileName).execute(new String[]{activity2.user.getProfile_pic_url()});
    }

    public ProfileImageDownloader(Activity_ImageShow_DP activity) {
        this.activity = activity;
    }

}
