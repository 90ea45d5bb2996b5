/*
 * Retrofit service for three GET calls whose full address comes from the @Url argument in place of
 * the base URL, with Cookie and User-Agent headers set per call. Each returns an RxJava
 * Observable, so no request is sent until it is subscribed.
 */
package evmevex.freevideodownloder.savevideos.allinterface;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

import evmevex.freevideodownloder.savevideos.models.FullDetailModel;
import evmevex.freevideodownloder.savevideos.models.Story;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface APIInstaInterface {

    @GET
    Observable<Story> getStoriesApi(@Url String url, @Header("Cookie") String cookie,
                                    @Header("User-Agent") String userAgent);


    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);


    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
