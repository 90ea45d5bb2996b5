/*
 * Shows a feedback form and sends its title and description to a remote service through Retrofit,
 * along with the app name, package name, SDK level, device model and version name. A tap on send
 * runs handleSubmitClick, which checks both fields and then calls PostFeedback. While a request is
 * in flight, the fetch flag and the loading layout mark it, and the callback clears both. Apart
 * from the form, the activity reads the INTERVAL counter from the RemoteChanges preferences on
 * creation and writes it back one higher when the screen closes through onBackPressed.
 */
package evmevex.freevideodownloder.savevideos.allactivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.userresponse.ClientStatus
import evmevex.freevideodownloder.savevideos.userresponse.Feedback
import evmevex.freevideodownloder.savevideos.userresponse.ServiceVideoStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.databinding.FeedFormBaseBinding

@Suppress("UNUSED_CHANGED_VALUE")
class FeedbackActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Holds the stored INTERVAL value, loaded in onCreate and written back when the screen is
     * left. It starts at 0 when nothing is stored yet.
     */
    private var count = 0
    private lateinit var binding: FeedFormBaseBinding
    /**
     * True while a feedback request is pending. PostFeedback sends nothing while it is set.
     */
    var fetch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedFormBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferences = this.applicationContext.getSharedPreferences("RemoteChanges", 0)
        count = sharedPreferences.getInt("INTERVAL", 0)
        // The editor comes from the same preferences object, so the writes in initUI and
        // onBackPressed update the value that count was read from.
        editor = sharedPreferences.edit()
        initUI()
        clickListener()
        removeFocus()
        closeKeyboard()

    }

    /**
     * The arguments reach sendfeedback in a different order from this signature: app name,
     * package, feedback text, title, then Build.MODEL inserted here, then device_info and version
     * name.
     */
    private fun PostFeedback(
        versionname: String,
        appname: String,
        device_info: String,
        packagee_id: String,
        Feedback: String,
        Title: String,
    ) {
        // The flag is set before the call is enqueued, so further taps while this request is
        // pending send nothing. Any answer or failure clears it.
        if (!fetch) {
            binding.loadingLayout.visibility = View.VISIBLE
            fetch = true
            ClientStatus.getClientfeedback().create(ServiceVideoStatus::class.java)
                .sendfeedback(
                    appname,
                    packagee_id,
                    Feedback,
                    Title,
                    Build.MODEL,
                    device_info,
                    versionname
                )
                .enqueue(object : Callback<Feedback> {
                    override fun onResponse(
                        call: Call<Feedback>,
                        response: Response<Feedback>,
                    ) {
                        fetch = false
                        binding.loadingLayout.visibility = View.GONE
                        // Only a 200 code shows anything. Any other code just hides the loader and
                        // clears the flag, with no message.
                        if (response.code() == 200) {
                            response.body()

                            // The server's message is shown either way; the fields are cleared only
                            // when the server reports status true.
                            Toast.makeText(
                                this@FeedbackActivity,
                                "" + response.body()!!.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            if (response.body()!!.status) {
                                binding.titleEditText.setText("")
                                binding.descriptionEditText.setText("")
                            }
                        }

                    }

                    // Any failure Retrofit reports here shows a fixed message, and the typed
                    // fields are kept so the user can retry.
                    override fun onFailure(call: Call<Feedback>, t: Throwable) {
                        fetch = false
                        binding.loadingLayout.visibility = View.GONE
                        Toast.makeText(
                            this@FeedbackActivity,
                            "Please send feedback in playstore",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                })


        }
    }
    /**
     * The send button passes its view to handleSubmitClick, so the validation and sending path
     * lives in that one method.
     */
    private fun clickListener(){
        binding.sendButton.setOnClickListener { view -> handleSubmitClick(view) }
    }

    /** The send button's action (also reached through DispatchClickListener). */
    fun handleSubmitClick(view: View) {
            binding.apply {
                // The description is checked before the title, so when both are empty only the
                // description message appears. Only an exactly empty string is rejected, so text
                // made of spaces passes.
                if (descriptionEditText.text.toString() == "") {
                    Toast.makeText(
                        this@FeedbackActivity,
                        resources.getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION),
                        Toast.LENGTH_SHORT
                    ).show()
                }else if (titleEditText.text.toString() == "") {
                    Toast.makeText(
                        this@FeedbackActivity,
                        resources.getString(R.string.TITLE_TEXT_SET_PRE_CONDITION),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The PackageInfo for this app's own package supplies versionName, and flag 0
                    // asks for no extra data.
                    var pInfo: PackageInfo?
                    try {
                        pInfo =
                            packageManager.getPackageInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        pInfo = null
                    }
                    val version = pInfo!!.versionName
                    // device_info receives the SDK level as text, for example "33", while the
                    // device model is added inside PostFeedback.
                    PostFeedback(
                        version,
                        resources.getString(R.string.app_name),
                        Build.VERSION.SDK_INT.toString(),
                        packageName,
                        descriptionEditText.text.toString(),
                        binding.titleEditText.text.toString()
                    )

                }
            }
    }

    /**
     * Hides the soft keyboard for whichever view holds focus. With no focused view it does
     * nothing, and any exception is printed and ignored.
     */
    private fun closeKeyboard() {
        try {
            val view = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The back button saves count and then goes through onBackPressed, so it shares the system
     * back key's closing path.
     */
    private fun initUI() {
        this.binding.backButton.setOnClickListener {
            editor.putInt("INTERVAL", count)
            editor.apply()
            onBackPressed()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private  fun removeFocus() {
        // Sets the window's soft-input mode by its raw integer value, so it is in place before
        // closeKeyboard runs at the end of onCreate.
        this.getWindow().setSoftInputMode(3);
    }

    override fun onBackPressed() {
        // Prefix increment stores the count plus one. Starting from 5, the system back key stores
        // 6. The back button stores 5, then this line stores 6, so INTERVAL ends at 6 either way.
        editor.putInt("INTERVAL", ++count)
        editor.apply()
        finish()
    }

}
