/*
 * Declares the Retrofit calls for two services: a GET that sends an AuthorizationKey header and
 * yields Creater_Model, and a form POST that yields AdsModel.
 */
package evmevex.freevideodownloder.savevideos.models;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIInterFace {

    public  static String mCreaterAPI = "https://creator.example/api/";
    public String adsAPI = "https://ads.example/api/";


    @GET("instore/ring-category")
    Call<Creater_Model> GetCreater(@Header("AuthorizationKey") String authorizationKey);


    @FormUrlEncoded
    @POST("get-ads-list")
    Call<AdsModel> getads(@Field("app_id") int app_id);
}
