/*
 * Hosts a two-page pager of status media and downloaded media, with tab buttons, a media-type
 * spinner and shortcuts for sharing files and opening the com.whatsapp package. onCreate reuses
 * any fragments the system restored, or creates new ones, and then clickView builds the pager and
 * spinner once. Swipes and tab taps both restyle the tabs. Spinner picks write a shared filter and
 * reload both fragments. Each resume checks connectivity and may show a no-internet dialog, which
 * is kept in a field so later resumes and onDestroy can see it.
 */
package evmevex.freevideodownloder.savevideos.allactivity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import app.status.PagerViewsAdapter
import listeners.StatusObserver
import app.databinding.AbstractWhatsAppBinding

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.fragments.DownloadFragment
import evmevex.freevideodownloder.savevideos.fragments.FragmentGHAR

import java.io.File

class WAStatusActivity : AppCompatActivity(), StatusObserver, AdapterView.OnItemSelectedListener {
    companion object {
        /**
         * This holds the most recently created instance; it is set in onCreate and cleared when
         * that instance is destroyed.
         */
        var activity: WAStatusActivity? = null
    }

    private lateinit var binding: AbstractWhatsAppBinding
    private lateinit var pagerViewsAdapter: PagerViewsAdapter
    /**
     * Page 0 of the pager; nullable because onItemSelected replaces it when either fragment
     * reference is missing.
     */
    private var fragmentGhar: FragmentGHAR? = null
    /**
     * Page 1 of the pager, paired with fragmentGhar in every null check and filter call.
     */
    private var downloadFragment: DownloadFragment? = null
    /**
     * Last dialog built by internet(). onResume reads it to avoid stacking dialogs, and onDestroy
     * dismisses it.
     */
    private var internetDialog: Dialog? = null


    override fun update(value: String, context: Context) {}
    /**
     * Order matters: index 0, 1 and 2 match the cases in onItemSelected, which map to "all",
     * ".jpg" and ".mp4".
     */
    private val allCategory = arrayOf("All Media", "Images", "Videos")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractWhatsAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activity = this
        findViewById<View>(R.id.txtSponsored).visibility = if (Build.VERSION.SDK_INT > 29) View.VISIBLE else View.GONE

        // After a recreation (rotation) the pager shows the fragments the system restored, so the
        // filter and onResume must reach those.
        fragmentGhar = supportFragmentManager.fragments.filterIsInstance<FragmentGHAR>().firstOrNull() ?: FragmentGHAR()
        downloadFragment = supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().firstOrNull() ?: DownloadFragment()
        // Order matters here: both fragment fields are filled before this point, because clickView
        // calls setupViewPager, which force-unwraps them.
        pagerViewsAdapter = PagerViewsAdapter(supportFragmentManager)

        // The listener is attached before setupViewPager assigns the spinner adapter, so the
        // spinner's first selection (position 0) also reaches onItemSelected.
        binding.spinner.onItemSelectedListener = this
        clickView()
    }

    /**
     * Must run only once per adapter, because each call appends both fragments again. Adding
     * fragmentGhar first makes it page 0 and downloadFragment page 1.
     */
    private fun setupViewPager() {
        // Add fragments to the adapter
        pagerViewsAdapter.fragments.add(fragmentGhar!!)
        pagerViewsAdapter.fragments.add(downloadFragment!!)
        binding.swipePager.adapter = pagerViewsAdapter

        // Setup the Spinner
        val spinnerArrayAdapter = object : ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, allCategory
        ) {
            // Only the closed spinner view is forced to black text. Rows in the dropdown keep the
            // layout's own colour, because getDropDownView is not overridden.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val text = view.findViewById<TextView>(android.R.id.text1)
                text.setTextColor(Color.BLACK) // Set text color here
                return view
            }
        }
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = spinnerArrayAdapter

        // Keep both pages loaded
        binding.swipePager.offscreenPageLimit = 2
        binding.swipePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Applies the same tab styling as selectFirstPage and selectSecondPage, so a swipe and
            // a tap look alike. Any position other than 0 or 1 only makes the spinner visible.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.downloadText.setTextColor(ContextCompat.getColor(this@WAStatusActivity, R.color.black))
                        binding.downloadText.background = ContextCompat.getDrawable(this@WAStatusActivity, R.drawable.ic_download_btm_btn_unpress_01)
                        binding.statusText.setTextColor(ContextCompat.getColor(this@WAStatusActivity, R.color.white))
                        binding.statusText.background = ContextCompat.getDrawable(this@WAStatusActivity, R.drawable.ic_download_btm_btn_press_01_01)
                    }

                    1 -> {
                        binding.downloadText.setTextColor(ContextCompat.getColor(this@WAStatusActivity, R.color.white))
                        binding.downloadText.background = ContextCompat.getDrawable(this@WAStatusActivity, R.drawable.ic_download_btm_btn_press_01_01)
                        binding.statusText.setTextColor(ContextCompat.getColor(this@WAStatusActivity, R.color.black))
                        binding.statusText.background = ContextCompat.getDrawable(this@WAStatusActivity, R.drawable.ic_download_btm_btn_unpress_01)
                    }
                }
                binding.spinner.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Runs once from onCreate, after the binding and fragments exist.
     */
    private fun clickView() {
        binding.backButton.setOnClickListener { handleBackClick() }
        binding.downloadText.setOnClickListener { selectSecondPage() }
        binding.statusText.setOnClickListener { selectFirstPage() }
        binding.openLayout.setOnClickListener { handleOpenClick() }

        setupViewPager()
    }


    /**
     * adCounter is raised before leaving. The overridden onBackPressed then simply finishes this
     * activity.
     */
    fun handleBackClick() {
        MyApplication.adCounter++
        onBackPressed()
    }



    /**
     * A null or empty list returns without starting anything. Null entries are skipped, so
     * ["a.mp4", null] sends one Uri. The authority "$packageName.provider" must match a
     * FileProvider declared for this package, and getUriForFile throws for a file outside its
     * configured paths. The Uris come from this activity, but the chooser is started from the
     * passed context.
     */
    fun share(context: AppCompatActivity, filePaths: List<String?>?) {
        if (filePaths != null && filePaths.isNotEmpty()) {
            val uris = ArrayList<Uri>()
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = "*/*"
            }

            for (str in filePaths) {
                val uri: Uri? = str?.let { // Safely unwrap the string
                    File(it).let { file ->
                        FileProvider.getUriForFile(this, "$packageName.provider", file)
                    }
                }
                if (uri != null) {
                    uris.add(uri)
                }
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            context.startActivity(shareIntent)
        }
    }

    /**
     * Setting currentItem to a different page also fires onPageSelected, which applies this same
     * styling. The explicit styling here still covers a tap on the tab of the page already shown.
     */
    fun selectSecondPage() {
        MyApplication.adCounter++
        // Show the downloads page and highlight its tab
        binding.swipePager.currentItem = 1
        binding.downloadText.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.downloadText.background = ContextCompat.getDrawable(this, R.drawable.ic_download_btm_btn_press_01_01)
        binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.statusText.background = ContextCompat.getDrawable(this, R.drawable.ic_download_btm_btn_unpress_01)

    }

    fun selectFirstPage() {
        MyApplication.adCounter++
        // Show the statuses page and highlight its tab
        binding.swipePager.currentItem = 0
        binding.downloadText.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.downloadText.background = ContextCompat.getDrawable(this, R.drawable.ic_download_btm_btn_unpress_01)
        binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.statusText.background = ContextCompat.getDrawable(this, R.drawable.ic_download_btm_btn_press_01_01)
    }


    /**
     * adCounter is raised even when no app can be opened.
     */
    fun handleOpenClick() {
        MyApplication.adCounter++
        openWp()
    }

    /**
     * Above API level 29, a VIEW intent with an android-app URI is started, and any exception from
     * startActivity is caught and shown as a toast. At or below that level, the launch intent from
     * the package manager is used, and a null result shows a different toast.
     */
    private fun openWp() {
        val errorMessage: String
        if (Build.VERSION.SDK_INT > 29) {
            try {
                val intent = Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse("android-app://com.whatsapp")
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = "Whatsapp not found"
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        } else {
            val launchIntent = packageManager.getLaunchIntentForPackage("com.whatsapp")
            if (launchIntent != null) {
                startActivity(launchIntent)
            } else {
                val errorMessage = "App not found"
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * The dialog is stored in internetDialog before it is shown, so a resume while it is up does
     * not build a second one. It is only shown when the activity is not finishing. Any exception
     * while building it is printed and otherwise ignored.
     */
    fun internet() {
        try {
            val dialog = Dialog(this)
            internetDialog = dialog
            dialog.requestWindowFeature(1)
            dialog.setContentView(R.layout.dialog_nointernetconnection)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            val tryagain = dialog.findViewById<TextView>(R.id.tryagain)
            tryagain.setOnClickListener { view -> handleRetryClick(dialog, view) }
            if (!this.isFinishing && !dialog.isShowing) {
                dialog.show()
            }
            // The key listener is attached after show(), which still works because it only handles
            // later key events.
            dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent -> handleDialogKey(dialog, dialogInterface, keyCode, keyEvent) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Offline taps leave the dialog up and only show a toast. adCounter rises only when the dialog
     * is actually dismissed.
     */
    fun handleRetryClick(dialog: Dialog, view: View) {
        if (isNetworkAvailable()) {
            if (!isFinishing && dialog.isShowing) {
                dialog.dismiss()
                MyApplication.adCounter++
            }
        }else{
            Toast.makeText(this,"No internet connection",Toast.LENGTH_SHORT).show()
        }
    }

    fun handleDialogKey(dialog: Dialog,  dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // The dialog is dismissed on the back key, but false is still returned,
        // so the event keeps going to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.isFinishing || !dialog.isShowing) {
            return false
        }
        dialog.dismiss()
        return false
    }
    /**
     * A null active network, as in airplane mode, counts as offline.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Calls finish() directly instead of the base back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * If either fragment is null, both are replaced by new instances that were never added to the
     * pager, so those calls reach fragments that are not on screen. The shared statusFilter is
     * written before the fragments reload. For example, position 2 stores ".mp4" and filters both
     * fragments by it. Other positions do nothing.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (fragmentGhar == null || downloadFragment == null) {
            fragmentGhar = FragmentGHAR()
            downloadFragment = DownloadFragment()
        }

        when (position) {
            0 -> {
                androidx.activity.SharedValues.statusFilter = "all"
                fragmentGhar?.loadData()
                downloadFragment?.loadData()
            }

            1 -> {
                androidx.activity.SharedValues.statusFilter = ".jpg"
                fragmentGhar?.loadFilteredData(".jpg")
                downloadFragment?.loadFilteredData(".jpg")
            }

            2 -> {
                androidx.activity.SharedValues.statusFilter = ".mp4"
                fragmentGhar?.loadFilteredData(".mp4")
                downloadFragment?.loadFilteredData(".mp4")
            }
        }
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * For example, when the device is offline and no dialog is showing, internet() builds one. A
     * second resume while that dialog is still up skips this.
     */
    override fun onResume() {
        super.onResume()
        // While offline a no-internet dialog is shown on resume, unless the last one is still up.
        if (!isNetworkAvailable() && internetDialog?.isShowing != true) {
            internet()
        }
        try {
            // The open shortcut is only revealed, and swiping enabled, once the current page's
            // fragment has its adapter. Otherwise the views are left as they are. A null fragment
            // makes !! throw, which the catch below prints.
            if (binding.swipePager.currentItem == 0) {
                if (fragmentGhar!!.adapterWhatsappfiles != null) {
                    binding.openLayout.visibility = View.VISIBLE
                    binding.openIcon.visibility = View.VISIBLE
                    binding.swipePager.setSwipeable(true)
                }
            } else if (binding.swipePager.currentItem == 1) {
                if (downloadFragment!!.adapterWhatsAppStatus != null) {
                    binding.openLayout.visibility = View.VISIBLE
                    binding.openIcon.visibility = View.VISIBLE
                    binding.swipePager.setSwipeable(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismissing here keeps the dialog's window from outliving the activity. The identity check
     * leaves the static reference alone if a newer instance has already replaced it, as when a
     * recreated activity's onCreate runs before the old one's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        internetDialog?.dismiss()
        if (activity === this) {
            activity = null
        }
    }
}
