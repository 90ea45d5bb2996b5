/*
 * Retrofit declarations for two calls, each sending an AuthorizationKey header: a GET for hashtag
 * categories parsed into Hashtag_Model, and a form-encoded POST whose url field returns a
 * FastInsta.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIInterFace {
    String mhashtagAPI = "https://hashtag-api.example/api/";
    String apiinsta = "https://fastinsta.in/api/";

    @GET("instore/hashtag")
    Call<Hashtag_Model> GetHashTagCategory(
            @Header("AuthorizationKey") String authorizationKey);

    @POST("get-image")
    @FormUrlEncoded
    Call<FastInsta> FAST_INSTA_CALL(@Header("AuthorizationKey") String authorizationKey, @Field("url") String url);
}
