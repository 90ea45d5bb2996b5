/*
 * Holds process-wide state for the app. onCreate publishes the instance in static fields, starts
 * the app-open ad manager and opens the preferences that the ad code and the static setters read
 * and write. loadBuckets scans the device's image store and groups image paths by folder bucket
 * into imagesByBucket. Most fields are static, so every screen reads and changes the same lists
 * and flags. Anything that touches prefs or editor works only after onCreate has run.
 */
package evmevex.freevideodownloder.savevideos;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Base64;

import ui.dpcreater.MediaItem;

import media.BucketMedia;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyApplication extends Application {
    public static int adCounter = 0;
    public static int clickCount = 0;
    public static boolean isReady = false;
    public static boolean isInitialized = false;
    /**
     * Created in onCreate from the "ps" preferences; the static setters below throw a
     * NullPointerException if called before then.
     */
    public static SharedPreferences.Editor editor;
    public static MyApplication instance;
    public static MyApplication application;
    public static SharedPreferences prefs;
    public static String mSelectedImage;
    public static ArrayList<String> imageNames = null;
    public static ArrayList<Integer> imageIds = null;
    public static ArrayList<String> bucketNames = null;
    public static HashMap<String, ArrayList<BucketMedia>> bucketMedia = null;
    public static boolean primaryFlag = false;
    public static boolean secondaryFlag = false;
    public static ArrayList selectedItems = new ArrayList();
    public static ArrayList<Integer> favorites;
    public static ArrayList savedImages = null;
    public static ArrayList savedItems;
    public static ArrayList mCategories = new ArrayList();
    public static ArrayList mCategoryData = new ArrayList();
    public static ArrayList mFrameList = new ArrayList();
    public static AppOpenManager adManager;
    /**
     * Maps a bucket id to the images in that bucket, newest first; loadBuckets replaces it with a
     * new map on every call.
     */
    public HashMap<String, ArrayList<MediaItem>> imagesByBucket;
    public int maxCount = Integer.MAX_VALUE;
    /**
     * Stays empty until loadBuckets finds at least one image row.
     */
    public String selectedBucketId = "";
    public static ArrayList recentItems = new ArrayList<>();

    @SuppressLint("Range")
    public final void loadBuckets() {
        ContentResolver contentResolver = getContentResolver();
        ArrayList bucketIdList = new ArrayList();
        this.imagesByBucket = new HashMap<>();
        String[] projection = {"_data", "_id", "bucket_display_name", "bucket_id", "orientation"};
        // Rows come newest first by date taken, so each bucket's list keeps that order as items
        // are appended.
        Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int nameColumn = query.getColumnIndex(projection[2]);
            int bucketIdColumn = query.getColumnIndex(projection[3]);
            int idColumn = query.getColumnIndex(projection[1]);
            int orientationColumn = query.getColumnIndex(projection[4]);
            // This comes from the first row before the GIF check, so when the newest image is a
            // GIF, its bucket may have no entry in imagesByBucket.
            String firstBucketId = query.getString(bucketIdColumn);
            this.selectedBucketId = firstBucketId;
            do {
                MediaItem mediaItem = new MediaItem();
                mediaItem.path = query.getString(query.getColumnIndex(projection[0]));
                // GIFs are left out of the buckets
                if (!mediaItem.path.endsWith(".gif")) {
                    String bucketName = query.getString(nameColumn);
                    String bucketId = query.getString(bucketIdColumn);
                    if (!bucketIdList.contains(bucketId)) {
                        bucketIdList.add(bucketId);
                    }
                    // Example: rows a.jpg in bucket X, b.gif in bucket Y and c.png in X give
                    // imagesByBucket {X: [a, c]} and selectedBucketId X; a bucket seen for the
                    // first time starts a new list, which put then stores.
                    ArrayList<MediaItem> mediaList = this.imagesByBucket.get(bucketId);
                    if (mediaList == null) {
                        mediaList = new ArrayList<>();
                    }
                    mediaItem.bucketName = bucketName;
                    query.getLong(idColumn);
                    query.getInt(orientationColumn);
                    mediaList.add(mediaItem);
                    this.imagesByBucket.put(bucketId, mediaList);
                }
            } while (query.moveToNext());
        }
        query.close();
    }

    public static int getAdsIntCount() {
        // Returns 3 when the key has never been stored.
        return prefs.getInt("adsInt_count", 3);
    }

    public static void setOpenAdId(String id) {
        // commit writes synchronously; getAd in AppOpenManager reads this key for its ad unit id.
        editor.putString("Admob_open_Id", id).commit();
    }

    public static void setInterstitialId(String id) {
        editor.putString("Admob_interstitial_Id", id).commit();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The statics are set first so that code started from here, including the ad manager, can
        // reach the application.
        application = this;
        instance = this;
        // Created before prefs is assigned. The constructor does not read prefs, but getAd does.
        adManager = new AppOpenManager(this);
        SharedPreferences sharedPreferences = getSharedPreferences("ps", MODE_PRIVATE);
        prefs = sharedPreferences;
        editor = sharedPreferences.edit();
        try {
            for (Signature signature : getPackageManager().getPackageInfo("evmevex.freevideodownloder.savevideos", 64).signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Base64.encodeToString(messageDigest.digest(), 2).replaceAll("[^a-zA-Z0-9]", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
