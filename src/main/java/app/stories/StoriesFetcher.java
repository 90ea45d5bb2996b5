/*
 * Loads the logged-in account's story tray from Facebook's GraphQL endpoint page by page, caches
 * it through PrefsStore and announces it, and loads the media of a single bucket on request.
 * refresh resets the paging state and starts fetchPage on a new thread. Each fetchPage blocks on a
 * StoriesCallable request, appends the tray's buckets to stories, saves the whole list, posts it
 * on the EventBus and tells the listener on the main thread, then calls itself while another page
 * exists. loadStory runs a BucketStoriesCallable and passes the bucket's edges to parseMedia,
 * which posts a list of MediaItem.
 */
package app.stories;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.models.EventData;
import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

import util.FileNameUtil;

public final class StoriesFetcher {
    public Context context;
    /**
     * May be null; fetchPage checks it before posting to it.
     */
    public final FetcherListener listener;
    /**
     * Grows across all pages of one tray, and the same object is posted and cached. refresh
     * replaces it with a new empty list.
     */
    public List<FbStoryModel> stories = new ArrayList<>();
    public PrefsStore prefs;
    public FbFunctions session;
    /**
     * Set from the page_info of each reply; fetchPage recurses only while it is true.
     */
    public boolean hasNextPage = false;
    /**
     * Only ever moves from 0 to 1, so it marks whether the tray's first bucket has been skipped
     * yet. refresh sets it back to 0.
     */
    public int pageIndex = 0;
    /**
     * Cursor sent with the next tray request; an empty value asks for the first page.
     */
    public String endCursor = "";

    /**
     * Told on the main thread after each page of stories has been cached.
     */
    public interface FetcherListener {
        void onStoriesLoaded();
    }

    /**
     * Sends the GraphQL POST for one story bucket and returns the raw response body, or null if
     * the request throws.
     */
    public final class BucketStoriesCallable implements Callable {
        public String bucketId;

        public BucketStoriesCallable(String bucketId) {
            this.bucketId = bucketId;
        }

        @Override
        public Object call() throws Exception {

            String data1 = null;

            Map<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            // Session cookies come from the app-wide preferences; an empty string is sent when
            // none are stored.
            headers.put("cookie", MyApplication.prefs.getString("FbCOOKIES_Id", ""));


            // The query variables are built by hand as a JSON string. bucketId is inserted as it
            // stands, so a quote character in it would break the JSON.
            String value = "{" +
                    "\"blur\":" + "20" + "," +
                    "\"bucketID\"" + ":" + "\"" + bucketId + "\"" + "," +
                    "\"initialBucketID\"" + ":" + "\"" + bucketId + "\"" + "," +
                    "\"initialLoad\":true," +
                    "\"scale\":" + "2" + "," +
                    "\"shouldEnableLiveInStories\":true," +
                    "\"shouldEnableLiveInStoriesDropdown\":false," +
                    "\"showSuggestedStickerReplies\":false" +
                    "}";
            Map<String, String> payload = new HashMap<>();
            payload.put("fb_dtsg", session.getFbDtsg());
            payload.put("variables", value);
            payload.put("doc_id", "5377326785610945");
            // The variables are already in the payload, so value is reused to hold the second
            // element of the account pair, which is sent as av.
            value = (String) FbFunctions.getAccount().getSecond();
            payload.put("av", value);

            Connection request3 = null;
            try {
                // A response body larger than 10 MB is cut off at that size. An HTTP error status
                // makes execute throw, which leaves data1 null.
                request3 = Jsoup.connect("https://www.facebook.com/api/graphql/")
                        .userAgent(session.userAgent)
                        .data(payload).maxBodySize(1024 * 1024 * 10)
                        .headers(headers).method(Connection.Method.POST);

                Connection.Response responser3 = request3.execute();
                data1 = responser3.body();
            } catch (Exception e) {
                // On failure the null result makes the caller's JSON parse fail, which sends it
                // into its catch block.
                e.printStackTrace();
            }
            return data1;
        }
    }

    /**
     * Sends the GraphQL POST for one page of the stories tray, asking for 50 buckets after
     * endCursor. It returns the raw body, or null on failure.
     */
    public final class StoriesCallable implements Callable {
        @Override
        public Object call() throws Exception {

            String data = null;


            Map<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            headers.put("cookie", MyApplication.prefs.getString("FbCOOKIES_Id", ""));

            Map<String, String> payload = new HashMap<>();
            payload.put("fb_dtsg", session.getFbDtsg());
            // Read on the executor thread while fetchPage waits, so the cursor saved from the
            // previous page is the one sent.
            String cur = endCursor;
            String value = "{" +
                    "\"bucketsCount\":" + 50 +
                    "," + "\"cursor\"" + ":" + "\"" + cur + "\"" + "," +
                    "\"hideSelfBucket\":false," +
                    "\"pinnedIDs\":" + "[" + "\"" + "\"" + "]" + "," +
                    "\"scale\":" + 2 + "," +
                    "\"showExtendedViewerOverlay\":false," +
                    "\"showNavPane\":true," +
                    "\"storiesTrayType\":\"TOP_OF_FEED_TRAY\"," +
                    "\"id\":" + "\"" + (String) FbFunctions.getAccount().getSecond() + "\"" +
                    "}";
            payload.put("variables", value);
            payload.put("doc_id", "4031162807007190");
            value = (String) FbFunctions.getAccount().getSecond();
            payload.put("av", value);

            Connection request3 = null;
            try {
                request3 = Jsoup.connect("https://www.facebook.com/api/graphql/")
                        .userAgent(session.userAgent)
                        .data(payload).maxBodySize(1024 * 1024 * 10)
                        .headers(headers).method(Connection.Method.POST);
                Connection.Response responser3 = request3.execute();
                data = responser3.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
    }

    public StoriesFetcher(Context context, FetcherListener listener) {
        super();
        this.listener = listener;
        this.context = context;
        session = new FbFunctions(context);
        prefs = new PrefsStore(context);
    }

    /**
     * For each edge, reads the media of the first attachment. A Photo gives its image uri and a
     * Video gives its HD playable URL, each with a cleaned file name; other types add nothing.
     */
    public static void parseMedia(JSONArray data) {
        ArrayList<MediaItem> medias = new ArrayList<>();

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i)
                        .getJSONObject("node")
                        .getJSONArray("attachments")
                        .getJSONObject(0)
                        .getJSONObject("media");
                if (obj.getString("__typename").equals("Photo")) {
                    String fileNameOld = FileNameUtil.getFileName(obj.getJSONObject("image").getString("uri"));
                    String fileName = FileNameUtil.cleanFileName(fileNameOld);
                    MediaItem media = new MediaItem(obj.getJSONObject("image").getString("uri"), fileName);
                    medias.add(media);
                } else if (obj.getString("__typename").equals("Video")) {
                    String fileNameOld = FileNameUtil.getFileName(obj.getString("playable_url_quality_hd"));
                    String fileName = FileNameUtil.cleanFileName(fileNameOld);
                    MediaItem media = new MediaItem(obj.getString("playable_url_quality_hd"), fileName);
                    medias.add(media);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                EventBus.getDefault().post(medias);
            }

        }
        // The final list is posted even when it is empty, for example when data has no edges.
        EventBus.getDefault().post(medias);
    }

	/**
	 * Blocks the calling thread while the request runs on a one-thread executor. A page with
	 * has_next_page true recurses, so a tray of n pages nests n calls.
	 */
	public final void fetchPage() {

		String data = null;

		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			data = (String) executor.submit(new StoriesCallable()).get();
		} catch (Exception e) {
			try {
				e.printStackTrace();
				// The text "error", like a null body, fails the JSON parse below. The method then
				// ends in the catch block without posting stories.
				data = "error";
			} catch (Exception ee) {// Ignored
			}
		}
		// Its thread then ends with the request instead of idling on after each page.
		executor.shutdown();


		try {
			JSONObject json = new JSONObject(data);

			JSONArray profiles = json.getJSONObject("data")
					.getJSONObject("node")
					.getJSONObject("unified_stories_buckets")
					.getJSONArray("edges");
			// hasNextPage and endCursor are updated before any bucket is read. A bucket that fails
			// to parse still stops the recursion through the catch block.
			JSONObject pageInfo = json.getJSONObject("data").getJSONObject("node").getJSONObject("unified_stories_buckets").getJSONObject("page_info");
			hasNextPage = pageInfo.getBoolean("has_next_page");
			endCursor = pageInfo.getString("end_cursor");

			for (int i = 0; i < profiles.length(); i++) {

				// The very first bucket is skipped.
				if (pageIndex == 0) {
					// Afterwards pageIndex stays 1, so later pages keep every bucket. For example,
					// two pages of 5 edges each add 4 stories and then 5.
					pageIndex++;
					continue;
				}

				JSONObject obj = profiles.getJSONObject(i).getJSONObject("node");

				String storyId = obj.getString("id");

				String profileName = obj
						.getJSONObject("story_bucket_owner")
						.getString("name");

				FbStoryModel storyModel = new FbStoryModel(
						storyId,
						profileName,
						obj.getJSONObject("owner").getJSONObject("profile_picture").getString("uri"),
						storyId
				);
				stories.add(storyModel);
			}
			// The whole accumulated list, not just this page, is rewritten after every page. It
			// goes under the same key that getStories reads.
			prefs.putPref("stories" + prefs.getPref("c_user"), prefs.gson.toJson(stories, new StoryListTypeToken().getType()));
			// Posts the same list object that later pages keep appending to.
			EventBus.getDefault().post(stories);
			if (listener != null) {
				// The listener always runs on the main thread, whichever thread fetched the page.
				new Handler(Looper.getMainLooper()).post(() -> listener.onStoriesLoaded());
			}
			if (!hasNextPage) {
				return;
			}

			// The next call sends the cursor that was just stored.
			fetchPage();
		} catch (Exception e) {
			// An HTML page instead of JSON means the user is no longer logged in.
			if(data != null && data.contains("<head><meta charset=\"utf-8\" /><meta name=\"referrer\" content=\"origin-when-crossorigin\"")){
				// Only that HTML marker sends a logout event; any other failure is only printed.
				EventBus.getDefault().post(new EventData("logout",1));
			}
			e.printStackTrace();
		}
	}

    /**
     * Loads the stories of one bucket and posts their media (parseMedia). Blocks the calling
     * thread until the request finishes.
     */
    public final void loadStory(String bucketId) {
        String data = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // A null or "error" body fails in the parse that follows and takes the catch path.
            data = (String) executor.submit(new BucketStoriesCallable(bucketId)).get();
            JSONArray edges = new JSONObject(data).getJSONObject("data")
                    .getJSONObject("bucket")
                    .getJSONObject("unified_stories")
                    .getJSONArray("edges");
            parseMedia(edges);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing could be read: an empty list ends the loading state of the screen.
            EventBus.getDefault().post(new ArrayList<MediaItem>());
        }
        // Reached on both paths, because the catch block does not return.
        executor.shutdown();
    }

    /**
     * Starts a fresh tray from the first page.
     */
    public final void refresh() {
        // A new list is used rather than clearing the old one, so a list already posted to
        // subscribers keeps its contents.
        stories = new ArrayList<>();
        endCursor = "";
        hasNextPage = false;
        pageIndex = 0;
        // Fetching runs off the calling thread because fetchPage blocks until every page has
        // arrived.
        new Thread(() -> fetchPage()).start();
    }

}
