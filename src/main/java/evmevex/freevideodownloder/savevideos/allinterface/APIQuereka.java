/*
 * Declares one Retrofit GET on the relative path qureka-ad, returning an unexecuted
 * Call<Playdata>.
 */
package evmevex.freevideodownloder.savevideos.allinterface;

import evmevex.freevideodownloder.savevideos.models.Playdata;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIQuereka {

    @GET("qureka-ad")
    Call<Playdata> GetData();
}
