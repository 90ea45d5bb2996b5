/*
 * Full-screen viewer for a user's profile picture. onCreate registers the activity in the
 * companion's instance field, hides the action bar and calls init. init decodes the user from the
 * "user" JSON extra, opens the shared Room database if no instance exists yet, and starts a
 * Picasso load into the PhotoView. ImageLoadListener turns the load result into UI state: the
 * spinner goes away on both outcomes, and on failure the loading text shows an error and the retry
 * button appears. The back and action buttons use LowQualityDpClickListener with codes 0 and 1.
 */
package evmevex.freevideodownloder.savevideos.dp_download.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.room.Room
import androidx.appcompat.app.AppCompatActivity
import app.instagram.LowQualityClickListener as LowQualityDpClickListener
import app.instagram.ImageRetryClickListener as RetryClickListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.gson.Gson
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.dp_download.database.DatabaseApp
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class Activity_LowQuality_DP : AppCompatActivity() {

    companion object {
        /**
         * Holds the most recently created instance, set in onCreate and cleared in onDestroy.
         */
        @JvmField
        var instance: Activity_LowQuality_DP? = null
    }

    @JvmField
    var user: InstaUserModel? = null

    @JvmField
    var database: DatabaseApp? = null

    @SuppressLint("SetTextI18n")
    fun init() {
        // Without extras, user stays null, so the picture URL and the name text below are built
        // from null values.
        if(intent.extras != null){
            val gson = Gson()
            val extras = intent.extras
            user = gson.fromJson(extras!!.getString("user"), InstaUserModel::class.java)
        }

        // DatabaseApp.instance is shared: the first activity to get here builds the "instadp"
        // database, and later ones reuse it. Destructive fallback drops the data on any schema
        // change, up or down, and queries are allowed on the main thread.
        if (DatabaseApp.instance == null) {
            val builder = Room.databaseBuilder(
                applicationContext,
                DatabaseApp::class.java,
                "instadp"
            )
            builder.fallbackToDestructiveMigration()
            builder.fallbackToDestructiveMigrationOnDowngrade()
            builder.allowMainThreadQueries()

            DatabaseApp.instance =
                builder.build() as DatabaseApp?
        }
        database = DatabaseApp.instance

        val view  = findViewById<View>(R.id.spin_kit)
        val spinKit = view as SpinKitView
        val photoView = findViewById<View>(R.id.photo_view) as PhotoView
        val loadingText = findViewById<View>(R.id.tvLoading) as TextView
        val retryButton = findViewById<View>(R.id.btnRetry) as Button
        findViewById<View>(R.id.back)
                .setOnClickListener(LowQualityDpClickListener(this,0))
        // A load that cannot start (for example an empty URL) ends as a failed one. Later
        // outcomes reach ImageLoadListener.
        try {
            Picasso.get()
                    .load(user?.getProfile_pic_url())

                    .into(photoView,
                            Activity_LowQuality_DP.ImageLoadListener(spinKit, loadingText, retryButton))
        } catch (e: Exception) {
            Activity_LowQuality_DP.ImageLoadListener(spinKit, loadingText, retryButton).onError(e)
        }
        retryButton.setOnClickListener(RetryClickListener(retryButton, loadingText, spinKit, this, photoView))
        val a1Text = findViewById<View>(R.id.a1) as TextView
        // Joins both names with " + ": username ann and full name Ann Lee give "ann + Ann Lee".
        a1Text.setText(user?.username + " + " + user?.full_name)
        findViewById<View>(R.id.button)
                .setOnClickListener(LowQualityDpClickListener(this,1))
    }

    /**
     * Picasso callback for the main load. On success both the spinner and the loading text are
     * hidden; on error the text stays visible with an error message and the retry button is shown.
     */
    class ImageLoadListener(val spinKit: SpinKitView, val loadingText: TextView, val retryButton: Button) : Callback {


        override fun onError(exception: Exception) {
            spinKit.visibility = View.GONE
            loadingText.text = "Error on loading image"
            retryButton.visibility = View.VISIBLE
        }

        override fun onSuccess() {
            spinKit.visibility = View.GONE
            loadingText.visibility = View.GONE
        }
    }

    /**
     * Makes the same state changes as ImageLoadListener, kept as a separate Callback type.
     */
    class ImageLoadFallbackListener(val spinKit: SpinKitView, val loadingText: TextView, val retryButton: Button) : Callback {


        override fun onError(exception: Exception) {
            spinKit.visibility = View.GONE
            loadingText.text = "Error on loading image"
            retryButton.visibility = View.VISIBLE
        }

        override fun onSuccess() {
            spinKit.visibility = View.GONE
            loadingText.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mediumqulityimage)
        Activity_LowQuality_DP.instance = this
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        init()
    }

    /**
     * Back just finishes, without setting a result.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Clears the shared reference only if it still points here, so a newer instance created
        // before this one is destroyed stays registered.
        if (Activity_LowQuality_DP.instance === this) {
            Activity_LowQuality_DP.instance = null
        }
        super.onDestroy()
    }


}
