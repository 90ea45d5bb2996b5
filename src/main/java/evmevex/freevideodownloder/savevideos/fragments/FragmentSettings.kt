/*
 * Builds the settings screen: it shows the app version and the combined size of the internal and
 * external cache folders, and wires each row to a handler. Clicks reach the handlers through
 * listener objects given this fragment and an index, and the static companion functions forward to
 * the same handlers. Almost every handler first increments the shared MyApplication.adCounter and
 * then acts. Clearing the cache deletes both cache trees and then recounts them so the size label
 * stays current. The rating dialog sends ratings above 3 to the store page and lower ratings to
 * FeedbackActivity.
 */
package evmevex.freevideodownloder.savevideos.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.allactivity.AppMainScreenActivity
import evmevex.freevideodownloder.savevideos.allactivity.FeedbackActivity
import evmevex.freevideodownloder.savevideos.allactivity.RatingDialogClickListener

import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class FragmentSettings : Fragment() {
    /**
     * Label for the cache size. It is set in init during onCreateView, which runs before onResume,
     * so initializeCache can write to it.
     */
    lateinit var caches: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_settings, container, false)
        init(view)
        click(view)
        return view
    }

        private fun click(view: View) {
        // Indexes 0 to 3 on SettingsClickListener and 0 to 2 on SettingsActionClickListener are
        // separate sequences, so the same index on the two listener types picks different rows.
        view.findViewById<View>(R.id.back).setOnClickListener(SettingsClickListener(this, 0))
        view.findViewById<View>(R.id.rateus).setOnClickListener(SettingsClickListener(this, 1))
        view.findViewById<View>(R.id.cache_clear).setOnClickListener(SettingsClickListener(this, 2))
        view.findViewById<View>(R.id.moreapp).setOnClickListener(SettingsClickListener(this, 3))
        view.findViewById<View>(R.id.privacypolicy).setOnClickListener(SettingsActionClickListener(this, 0))
        view.findViewById<View>(R.id.shareapp).setOnClickListener(SettingsActionClickListener(this, 1))
        view.findViewById<View>(R.id.feedback).setOnClickListener(SettingsActionClickListener(this, 2))
    }

    // The click bodies, called through SettingsClickListener / SettingsActionClickListener.
    fun onBackClick() {
        MyApplication.adCounter++;
            (requireActivity() as AppMainScreenActivity).finish_fragment()}

    fun onRateUsClick() {
                MyApplication.adCounter++
                ratingdailog()
        }
    /**
     * Deletes the cache first and recounts it second, so the label shows what is left after the
     * delete. Any failure in either step is only printed.
     */
    fun onCacheClearClick() {
            try {
                MyApplication.adCounter++
                trimCache(requireActivity())
                initializeCache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    fun onMoreAppClick() {
            try {
                MyApplication.adCounter++
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    fun onPrivacyPolicyClick() {
            MyApplication.adCounter++
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/home")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    fun onShareAppClick() {
            try {
                MyApplication.adCounter++
                val appPackageName = requireActivity().packageName // getPackageName() from Context or
                // Activity object
                val link = """
                    
                    https://play.google.com/store/apps/details?id=$appPackageName
                    """.trimIndent()
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, requireActivity().getString(R.string.app_name))
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    requireActivity().getString(R.string.share_app_message) + link
                )
                sendIntent.type = "text/plain"
                // createChooser makes the system show an app picker every time instead of reusing
                // a default share target.
                startActivity(Intent.createChooser(sendIntent, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    fun onFeedbackClick() {
            MyApplication.adCounter++
            val intent = Intent(requireActivity(), FeedbackActivity::class.java)
            startActivity(intent)
        }

    private fun init(view: View) {
        caches = view.findViewById(R.id.cache)
        try {
            // Flag 0 asks for basic package info only. The app's own package always exists, but
            // NameNotFoundException is checked and must still be caught, and then the version
            // label keeps its layout text.
            val pInfo: PackageInfo = requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                0
            )
            val version: String? = pInfo.versionName
            val app_version = view.findViewById<TextView>(R.id.version)
            app_version.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Recounts on every resume, so the label also picks up cache changes made while the screen
        // was in the background.
        initializeCache()
    }

    fun ratingdailog() {
        val dialog = Dialog(requireActivity())
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dailog_rating)
        // The dialog cannot be closed with back or an outside touch. Only its two buttons close
        // it.
        dialog.setCancelable(false)
        val ratingBar = dialog.findViewById<RatingBar>(R.id.ratingbar)
        dialog.findViewById<View>(R.id.txt_notnow).setOnClickListener(DialogClickListener(dialog, 3))
        dialog.findViewById<View>(R.id.txt_submit).setOnClickListener(RatingDialogClickListener(dialog, ratingBar, this))
        dialog.show()
    }

    fun onSubmitClick(dialog: Dialog, ratingBar: RatingBar) {
            try {
                // The dialog is dismissed, and the counter incremented, only while it is showing,
                // so a repeated submit does not count twice.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                    MyApplication.adCounter++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For example, a rating of 4 opens the store page, while 3, 2.5 or 0 opens the in-app
            // feedback screen.
            if (ratingBar.rating > 3) {
                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=evmevex.freevideodownloder.savevideos"))
                )
            } else {
                val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                // REORDER_TO_FRONT brings an existing FeedbackActivity forward instead of stacking
                // a second one, and NO_ANIMATION skips the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
        }

    private fun initializeCache() {
        var size: Long = 0
        // externalCacheDir is null when shared storage is unavailable, and getDirSize then adds 0.
        size += getDirSize(requireActivity().cacheDir)
        size += getDirSize(requireActivity().externalCacheDir)
        caches.text = readableFileSize(size)
    }

    /**
     * Recursively adds the byte lengths of all plain files under dir, going into subfolders. A
     * null or missing folder, or one with no entries, gives 0.
     */
    fun getDirSize(dir: File?): Long {
        var size: Long = 0
        if (dir != null && dir.exists() && dir.listFiles()?.isNotEmpty()!!) {
            for (file in dir.listFiles()) {
                if (file != null && file.isDirectory) {
                    size += getDirSize(file)
                } else if (file != null && file.isFile) {
                    size += file.length()
                }
            }
        }
        return size
    }

    companion object {
        /**
         * Each static function forwards to the instance handler of the same row, so callers need
         * only the fragment.
         */
        @JvmStatic
        fun onButtonClick(fragment: FragmentSettings, view: View) = fragment.onBackClick()

        @JvmStatic
        fun onIconClick(fragment: FragmentSettings, view: View) = fragment.onRateUsClick()

        @JvmStatic
        fun onLayoutClick(fragment: FragmentSettings, view: View) = fragment.onCacheClearClick()

        @JvmStatic
        fun onItemClick(fragment: FragmentSettings, view: View) = fragment.onMoreAppClick()

        @JvmStatic
        fun onOptionClick(fragment: FragmentSettings, view: View) = fragment.onPrivacyPolicyClick()

        @JvmStatic
        fun onMenuClick(fragment: FragmentSettings, view: View) = fragment.onShareAppClick()

        @JvmStatic
        fun onCardClick(fragment: FragmentSettings, view: View) = fragment.onFeedbackClick()

        @JvmStatic
        fun onDialogButtonClick(dialog: Dialog, view: View) {
            // Closes the dialog without any other action, and counts it only if the dialog was
            // still showing.
            try {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                    MyApplication.adCounter++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onRatingSubmitClick(dialog: Dialog, ratingBar: RatingBar, fragment: FragmentSettings, view: View) = fragment.onSubmitClick(dialog, ratingBar)

        /**
         * Both caches are deleted, and the toast shown, only when the internal cache dir is an
         * existing directory. Any exception is swallowed without a toast.
         */
        fun trimCache(context: Context) {
            try {
                val dir = context.cacheDir
                if (dir != null && dir.isDirectory) {
                    // This removes the internal cache directory, including the directory itself,
                    // and the external cache, which the size label also counts. The toast appears
                    // whatever deleteDir returns.
                    deleteDir(dir)
                    context.externalCacheDir?.let { deleteDir(it) }
                    Toast.makeText(context, "Cache cleared...", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Deletes depth first: children go before their parent, because File.delete removes only
         * empty directories. The first child that fails stops the walk and returns false, leaving
         * that folder and its remaining entries in place. A plain file is deleted directly.
         */
        fun deleteDir(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children: Array<String> = dir.list()
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }

        fun readableFileSize(size: Long): String {
            if (size <= 0) return "0 Bytes"
            val units = arrayOf("Bytes", "kB", "MB", "GB", "TB")
            // digitGroups is the whole part of the size's base-1024 logarithm and picks the unit.
            // For example, 1536 gives 1, so 1536 / 1024 = 1.5 prints "1.5 kB". A size of 1023
            // gives 0 and prints "1,023 Bytes".
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        }
    }
}
