package api;

import com.google.gson.JsonObject;

import evmevex.freevideodownloder.savevideos.allinterface.APIInstaInterface;
import evmevex.freevideodownloder.savevideos.models.FullDetailModel;
import evmevex.freevideodownloder.savevideos.models.Story;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instagram requests through APIInstaInterface: each call runs on the io scheduler and reports to
 * the given observer on the main thread, so the observers may touch views.
 */
public class ApiClient {
    public static ApiClient instance;

    private static final String BASE_URL = "https://www.instagram.com/";
    private static final String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    private static final String FULL_DETAIL_URL = "https://i.instagram.com/api/v1/users/%s/full_detail_info/";
    private static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";

    private final APIInstaInterface apiService;

    public ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(APIInstaInterface.class);
    }

    /** The post, reel or profile JSON at url (the ?__a=1&__d=dis form). */
    public void fetchMedia(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(apiService.callResult(url, cookie, USER_AGENT), observer);
    }

    /** The stories tray of the logged-in account. */
    public void fetchStories(DisposableObserver<Story> observer, String cookie) {
        subscribe(apiService.getStoriesApi(STORIES_URL, cookie, USER_AGENT), observer);
    }

    /** One user's details, whose reel_feed holds that user's stories. */
    public void fetchStoryDetails(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        subscribe(apiService.getFullDetailInfoApi(String.format(FULL_DETAIL_URL, userId), cookie, USER_AGENT), observer);
    }

    private static <T> void subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The fragment reuses one observer for every request, and a DisposableObserver takes
                // only one subscription, so each request subscribes its own callbacks that hand the
                // results on to it until the fragment disposes it (onDestroy).
                .subscribe(item -> {
                    if (!observer.isDisposed()) observer.onNext(item);
                }, error -> {
                    if (!observer.isDisposed()) observer.onError(error);
                }, () -> {
                    if (!observer.isDisposed()) observer.onComplete();
                });
    }
}
