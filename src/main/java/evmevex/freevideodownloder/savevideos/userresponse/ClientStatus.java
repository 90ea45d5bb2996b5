package evmevex.freevideodownloder.savevideos.userresponse;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the feedback API, built once and reused.
 */
public class ClientStatus {
    public static final String feedbackAPI = "https://feedback-api.example/api/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getClientfeedback() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(feedbackAPI)
                    .addConverterFactory(GsonConverterFactory.create())
                    // FeedbackActivity's callback changes views: it runs on the main thread
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
