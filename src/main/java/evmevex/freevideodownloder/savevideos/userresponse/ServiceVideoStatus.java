package evmevex.freevideodownloder.savevideos.userresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Feedback API. FeedbackActivity passes the values in this order: app name, package, feedback,
 * title, device model, SDK version, app version.
 */
public interface ServiceVideoStatus {

    @FormUrlEncoded
    @POST("send-feedback")
    Call<Feedback> sendfeedback(@Field("app_name") String appName,
                                @Field("package_name") String packageName,
                                @Field("feedback") String feedback,
                                @Field("title") String title,
                                @Field("device_model") String deviceModel,
                                @Field("device_info") String deviceInfo,
                                @Field("version_name") String versionName);
}
