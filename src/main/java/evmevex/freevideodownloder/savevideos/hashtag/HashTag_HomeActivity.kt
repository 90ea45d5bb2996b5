/*
 * Loads hashtag categories over HTTP with Retrofit and Gson and shows them in a four-column grid
 * with pull-to-refresh. onCreate and each swipe go through updateListFromJSON, which turns the
 * spinner on before getCategory makes the request. A successful reply replaces the contents of the
 * static hashtag_models list, drops categories without hashtags, and installs a fresh
 * HashTag_ListAdapter. Any other outcome goes to onFailure, which stops the spinner and shows a
 * toast. Choosing a category opens HashTag_SubCategoryActivity with the name in the "category"
 * extra, and on every third choice the interstitial loaded by SplashActivity is also shown if
 * present.
 */
package evmevex.freevideodownloder.savevideos.hashtag

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.interstitial.InterstitialAd

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.allactivity.SplashActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HashTag_HomeActivity : AppCompatActivity(), HashTag_ListAdapter.ListAdapterListener {
    /**
     * Counts category selections since the last interstitial attempt, cycling 1, 2, 3 and then
     * back to 0.
     */
    var counter = 0
    lateinit var hashTag_listAdapter: HashTag_ListAdapter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hashtag_demo_activity)
        initialSetup()
        IBAction()
        updateListFromJSON()
        findViewById<View>(R.id.back).setOnClickListener { onBackClick(this, it) }
    }

    /**
     * Initialise the UI
     */
    private fun initialSetup() {
        swipeRefreshLayout = findViewById(R.id.swipe_reload)
    }

    private fun IBAction() {
        swipeRefreshLayout.setOnRefreshListener { onRefreshRequested(this) }
    }

    override fun onlistSelected(category: String?, view: View?) {
        counter++

        Handler(Looper.getMainLooper()).postDelayed({
            // every third selection also shows the interstitial ad
            if (counter == 3) {
                counter = 0
                val intent = Intent(this, HashTag_SubCategoryActivity::class.java)
                intent.putExtra("category", category)
                startActivity(intent)
                val interstitialAd: InterstitialAd? = SplashActivity.interstitialAd
                // When no ad is loaded, the third selection still resets the counter and opens the
                // category, but adCounter and the full-screen flag stay unchanged.
                if (interstitialAd != null) {
                    interstitialAd.show(this)
                    MyApplication.adCounter = 0
                    MyApplication.adManager.fullScreenAdShown = true
                }
            } else {
                val intent = Intent(this, HashTag_SubCategoryActivity::class.java)
                intent.putExtra("category", category)
                startActivity(intent)
            }
        }, 100)
    }

    fun updateListFromJSON() {
        // The spinner is turned on here, and only the callbacks in getCategory turn it off.
        swipeRefreshLayout.isRefreshing = true
        getCategory()
    }

    fun getCategory() {
        // A new Retrofit client and service are built on every load or refresh.
        val apiInterface: APIInterFace = Retrofit.Builder()
            .baseUrl("https://hashtag-api.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            // callbacks on the main thread, as Retrofit's Android default gives (off Android too)
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
            .create(APIInterFace::class.java)
        val call: Call<Hashtag_Model> = apiInterface.GetHashTagCategory("abcdefgh")
        call.enqueue(object : Callback<Hashtag_Model> {
            override fun onResponse(call: Call<Hashtag_Model>, response: Response<Hashtag_Model>) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body()!!.isStatus) {
                                if (hashtag_models.size > 0) {
                                    // The shared list is emptied before refilling, so a refresh
                                    // replaces the entries instead of appending duplicates.
                                    hashtag_models.clear()
                                }
                                for (i in response.body()!!.data.indices) {
                                    // Categories with no hashtags (or no hashtag list) are left out
                                    // of the grid.
                                    if ((response.body()!!.data[i].hashtag?.size ?: 0) > 0) {
                                        hashtag_models.add(response.body()!!.data[i])
                                    }
                                }
                                // The adapter is given the shared list object itself, and a new
                                // adapter and GridLayoutManager replace the old ones on each
                                // successful load.
                                hashTag_listAdapter = HashTag_ListAdapter(
                                    this@HashTag_HomeActivity,
                                    hashtag_models,
                                    this@HashTag_HomeActivity
                                )
                                findViewById<RecyclerView>(R.id.grid).adapter = hashTag_listAdapter
                                findViewById<RecyclerView>(R.id.grid).layoutManager =
                                    GridLayoutManager(this@HashTag_HomeActivity, 4)
                                // The refresh spinner is cleared here on a 200 response whose body
                                // has status true, and by onFailure for any other answer or a
                                // failed call.
                                swipeRefreshLayout.isRefreshing = false
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached for a non-200 code, a null body, a status of false, or an exception
                // while handling the body. All of these are reported through onFailure as an
                // HttpException built from the response.
                onFailure(call, HttpException(response))
            }

            override fun onFailure(call: Call<Hashtag_Model>, t: Throwable) {
                swipeRefreshLayout.isRefreshing = false
                Toast.makeText(this@HashTag_HomeActivity, "Could not load hashtags", Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        @JvmField
        var hashtag_models = ArrayList<Hashtag_Model.Data>()

        @JvmStatic
        fun onBackClick(activity: HashTag_HomeActivity, view: View?) {
            // The back button counts toward adCounter, and then the overridden onBackPressed
            // simply finishes this activity.
            MyApplication.adCounter++
            activity.onBackPressed()
        }

        @JvmStatic
        fun onRefreshRequested(activity: HashTag_HomeActivity) {
            activity.updateListFromJSON()
        }
    }

    override fun onBackPressed() {
        finish()
    }
}
