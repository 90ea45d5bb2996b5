/*
 * Shows a list of status items as pages, with pictures in page fragments and videos in an inline
 * player, and lets the user save, delete, share or repost the current item. onCreate runs initData
 * first, which reads the intent extras, picks the list and wires the clicks, and then initViews,
 * which builds the pages and syncs the buttons, because initViews reads the list and strDelete
 * that initData sets. The methods share three pieces of state: statusArrayList, the pager's
 * current item, and strDelete. Each button update shows one of deleteLayout or downloadLayout and
 * hides the other, depending on whether a copy exists in the download folder. A fragment's
 * onItemClick swaps the pager for the player, and onBackPressed swaps back.
 */
package evmevex.freevideodownloder.savevideos.allactivity

import app.status.StatusAdapter
import app.status.SavedStatusAdapter
import app.status.TabPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.AbstractVideoViewBinding
import evmevex.freevideodownloder.savevideos.AppOpenManager
import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.fragments.FragmentShowPicture
import evmevex.freevideodownloder.savevideos.models.Status
import listeners.OnItemClickListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Acts as the OnItemClickListener that every FragmentShowPicture page is built with; onItemClick
 * receives the URL to play.
 */
class WhatsappImageViewActivity : AppCompatActivity(), OnItemClickListener {
    /**
     * Starts as an empty list, so the null and size checks below pass before initData runs;
     * initData may replace it with one of the adapters' static lists.
     */
    private var statusArrayList: ArrayList<Status>? = ArrayList()
    private
    /**
     * Inflated in onCreate before initData or initViews touch any view, so no method may run
     * before onCreate.
     */
    lateinit var binding: AbstractVideoViewBinding
    /**
     * Playback position in milliseconds, the same unit as the seek bar's max and progress; the
     * tick and the seek listener both write it.
     */
    private var cPos = 0
    /** Runs the one-second progress tick while the player is showing. */
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the "del" extra. When it equals "del", names come from File(full_path).name and a
     * confirmed delete also removes the entry from the list. Any other non-null value uses the
     * last '%' segment as the name. A null value skips the button setup in initData.
     */
    private var strDelete: String? = null
    /**
     * initData must run before initViews: the pages, the start position and the button state all
     * depend on the list and strDelete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractVideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    /**
     * Copies the content at uri into the download folder under the last '%'-separated segment of
     * uri. For example, "a%2Fb%2Fc.jpg" splits into ["a", "2Fb", "2Fc.jpg"], so the file is named
     * "2Fc.jpg". A uri without '%' is used whole as the name. Returns whether the copy was made.
     */
    private fun moveFile(context: Context, uri: String): Boolean {

        // The destination folder, with its parents, is created when missing, before any copy is
        // opened into it.
        val thumb = File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/")

        if (!thumb.exists()) {
            File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").mkdirs()
        }

        // The saved file name is the last '%'-separated segment of the source uri
        val namearr = uri.split("%")
        val lastname = namearr[namearr.size - 1]

        val destUri =
            Uri.fromFile(File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + lastname))
        try {
            // The source is opened through the content resolver, so a content URI works here; the
            // destination is a file URI in the download folder.
            val image: InputStream? = context.contentResolver.openInputStream(Uri.parse(uri))
            val outs: OutputStream? = context.contentResolver.openOutputStream(destUri, "w")
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks until read returns a non-positive count, which is -1 at
            // the end of the stream.
            while (image!!.read(buffer).also { length = it } > 0) {
                outs!!.write(buffer, 0, length)
            }
            image.close()
            outs!!.flush()
            outs.close()

            // The scan broadcast asks the media store to index the new file so that gallery apps
            // list it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = destUri
            context.sendBroadcast(intent)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only when the copy threw an IOException; the Toast and button logic of the
        // callers rests on this false.
        return false
    }

    /**
     * Over API 29, the download-folder copy is what gets shared; it is made first if missing,
     * which also swaps the buttons to delete, and a copy that fails shares nothing. At API 29 and
     * below, FileLocation is shared directly as a file path, and any exception from getUriForFile
     * goes to onShareClick's catch.
     */
    private fun shareVia(extension: String?, FileLocation: String) {


        if (Build.VERSION.SDK_INT > 29) {
            val namearr = FileLocation.split("%")
            val lastname = namearr[namearr.size - 1]
            val exists =
                File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + lastname).exists()
            val intent: Intent
            try {
                if (exists) {
                    intent = Intent(Intent.ACTION_SEND)
                    intent.type = extension
                    val uri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider", File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + lastname)
                    )
                    // The share carries a promotional line built from packageName along with the
                    // file stream.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Get more status with this app Download Now https://play.google.com/store/apps/details?id=$packageName"
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Share via"))
                } else {
                    if (!moveFile(this, FileLocation)) {
                        Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The copy now exists, so the buttons switch to the same state initViews would
                    // show for this page.
                    binding.deleteLayout.visibility = View.VISIBLE
                    binding.downloadLayout.visibility = View.GONE

                    intent = Intent(Intent.ACTION_SEND)
                    intent.type = extension
                    val uri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider", File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + lastname)

                    )
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Get more status with this app Download Now https://play.google.com/store/apps/details?id=$packageName"
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Share via"))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            var intent = Intent(Intent.ACTION_SEND)
            intent.type = extension
            // getUriForFile turns the raw path into a content URI under the packageName +
            // ".provider" authority; it throws when the path is outside that provider's configured
            // roots.
            val uri = FileProvider.getUriForFile(
                this, packageName + ".provider", File(FileLocation)

            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Get more status with this app Download Now https://play.google.com/store/apps/details?id=$packageName"
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "Share via"))
        }
    }

    /**
     * Rescans a path after a delete so the media store drops the removed file; the completion
     * callback does nothing.
     */
    private fun callBroadCast(filePath: String) {
        MediaScannerConnection.scanFile(
            this,
            arrayOf(filePath),
            null
        ) { path, uri -> onScanCompleted(path, uri) }
    }

    /**
     * Copies recursively and keeps the source name under dstDir. For example, src "/a/x.jpg" with
     * dst "/d" copies to "/d/x.jpg", and a directory "/a/b" has each child copied into "/d/b/". An
     * unreadable directory gives a null list and copies nothing. Exceptions are only printed, so
     * the caller cannot tell whether the copy failed.
     */
    private fun copyFileOrDirectory(srcDir: String?, dstDir: String) {
        try {
            val src = File(srcDir)
            val dst = File(dstDir, src.name)
            if (src.isDirectory) {
                val files = src.list()
                if (files != null) {
                    val filesLength = files.size
                    for (i in 0 until filesLength) {
                        val s = files[i]
                        val src1 = File(src, s)
                        copyFileOrDirectory(src1.path, dst.path)
                    }
                }
            } else {
                copyFile(src, dst)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a FileProvider content URI for the current page's full_path; nothing is copied.
     * getUriForFile throws when that path lies outside the provider's roots.
     */
    private fun createCacheFile(): Uri {
        val shareFile: Uri = FileProvider.getUriForFile(
            this, "$packageName.provider", File(
                statusArrayList!![binding.viewPager.currentItem].full_path

            )
        )
        return shareFile
    }

    /**
     * Asks for confirmation first: Yes goes to onDeleteConfirmed, and Cancel only dismisses the
     * dialog.
     */
    fun onDeleteClick(view: View) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setTitle("Delete Photo")
            .setMessage(R.string.collage_lib_delete_message)
            .setPositiveButton("Yes") { dialog, which -> onDeleteConfirmed(dialog, which) }
            .setNegativeButton("Cancel") { dialog, which -> onDeleteCancelled(dialog, which) }
            .show()
    }

    /**
     * Picks the file to remove from the API level and strDelete, deletes it if present, and
     * updates the list. It then restarts this screen so that the pages are rebuilt from the list.
     */
    fun onDeleteConfirmed(dialog: DialogInterface?, which: Int) {
        try {
            if (statusArrayList == null || statusArrayList!!.size == 0) {
                return
            }
            var lastname = ""
            val file: File?
            if (Build.VERSION.SDK_INT > 29) {
                // Above API 29, full_path is a URI string, and the name is its last '%' segment,
                // as in moveFile.
                val name = Uri.parse(
                    statusArrayList!![binding.viewPager.currentItem].full_path
                ).toString()
                val namearr = name.split("%")
                lastname = namearr[namearr.size - 1]
                if (strDelete == "del") {
                    file = File(lastname)
                } else {
                    file =
                        File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + lastname)

                }
            } else {
                // At API 29 and below, the target is the download-folder file that has the same
                // name as the current item's path.
                file = File(
                    "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", File(
                        statusArrayList!![binding.viewPager.currentItem].full_path
                    ).name
                )
            }
            // The rescan runs only when the file existed before the delete; the result of delete
            // itself is not checked.
            if (file.exists()) {
                file.delete()
                callBroadCast(file.toString())
            }
            try {
                // The current entry is dropped from the list only in "del" mode; in any other mode
                // the item stays listed after its copy is removed.
                if (strDelete != "") {
                    if (strDelete == "del") {
                        statusArrayList!!.removeAt(binding.viewPager.currentItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (statusArrayList != null) {
                if (statusArrayList!!.size == 0) {
                    // An emptied list closes the screen, because there is no page left to show.
                    finish()
                } else {
                    // Finishing and starting the same intent without transition animations
                    // recreates the screen. initData reads the list again and initViews starts at
                    // the original "pos" extra, so the pages and buttons reflect the delete.
                    finish()
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Static handlers for the two callbacks that need no activity state.
     */
    companion object {
        /** The delete dialog's Cancel (DialogClickListener kind 3). */
        @JvmStatic
        fun onDeleteCancelled(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }

        /** The media scan's completion callback (MediaScanCompletedListener); nothing to do. */
        @JvmStatic
        fun onScanCompleted(path: String?, uri: Uri?) {}
    }

    /**
     * When the shared ad counter has reached its threshold and an interstitial is loaded, the ad
     * is shown, the counter is reset and AppOpenManager.isAdShowing is set. onBackPressed then
     * always runs, and it may only close the player rather than finish.
     */
    fun onBackClick(view: View?) {
        try {
            if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                if (SplashActivity.interstitialAd != null) {
                    SplashActivity.interstitialAd!!.show(this)
                    MyApplication.adCounter = 0
                    AppOpenManager.isAdShowing = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onBackPressed()
    }

    /**
     * The MIME type comes from the path's extension and is null when the extension is unknown;
     * shareVia uses it as the intent type.
     */
    fun onShareClick(view: View?) {
        try {
            if (statusArrayList == null || statusArrayList!!.size == 0) {
                return
            }
            shareVia(
                getMimeType(
                    statusArrayList!![binding.viewPager.currentItem].full_path
                ),
                statusArrayList!![binding.viewPager.currentItem].full_path
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The icon shows the next action: play after pausing and pause after starting.
     */
    fun onPauseClick(view: View) {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            (findViewById<View>(R.id.pause) as ImageView).setImageResource(R.drawable.ic_play_circle_filled_black_24dp)
        } else {
            binding.videoView.start()
            (findViewById<View>(R.id.pause) as ImageView).setImageResource(R.drawable.ic_pause_circle_filled_black_24dp)
        }
    }

    /**
     * Over API 29 the copy goes through the content resolver, and the buttons swap to delete only
     * when it was made; otherwise it is a file copy, and the buttons swap even when it failed,
     * because that copy path swallows its exceptions.
     */
    fun onSaveClick(view: View) {
        try {
            if (statusArrayList == null || statusArrayList!!.size == 0) {
                return
            }
            if (Build.VERSION.SDK_INT > 29) {
                if (!moveFile(
                        this,
                        statusArrayList!![binding.viewPager.currentItem].full_path
                    )
                ) {
                    return
                }
            } else {
                // At API 29 and below, copyFile shows the "Status saved" toast and swaps the
                // buttons itself when the source is non-empty.
                copyFileOrDirectory(
                    statusArrayList!![binding.viewPager.currentItem].full_path,
                    "/storage/emulated/0/Download/All Video Downloader/WhatsApp/"
                )
            }
            binding.deleteLayout.visibility = View.VISIBLE
            binding.downloadLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Playback is paused before the item is handed to sharePhoto, which leaves the app.
     */
    fun onRePostClick(view: View?) {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        sharePhoto()
    }

    /**
     * A null "del" extra leaves the layout's default button visibility. "SAVED" true selects
     * SavedStatusAdapter.statuses, otherwise StatusAdapter.modelStatuses. A null or empty source
     * keeps the empty default list.
     */
    private fun initData() {
        try {
            strDelete = intent.getStringExtra("del")
            if (strDelete != null) {
                if (strDelete == "del") {
                    binding.deleteLayout.visibility = View.VISIBLE
                    binding.downloadLayout.visibility = View.GONE
                } else {
                    binding.deleteLayout.visibility = View.GONE
                    binding.downloadLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (intent.getBooleanExtra("SAVED", false)) {
                if (SavedStatusAdapter.statuses != null && SavedStatusAdapter.statuses.size != 0) {
                    statusArrayList = SavedStatusAdapter.statuses
                }
            } else if (StatusAdapter.modelStatuses != null && StatusAdapter.modelStatuses!!.size != 0) {
                statusArrayList = StatusAdapter.modelStatuses
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clicks are wired here, after setContentView, because findViewById needs the inflated
        // root.
        binding.deleteLayout.setOnClickListener { view -> onDeleteClick(view) }
        findViewById<View>(R.id.back).setOnClickListener { view -> onBackClick(view) }
        findViewById<View>(R.id.share).setOnClickListener { view -> onShareClick(view) }
        binding.downloadLayout.setOnClickListener { view -> onSaveClick(view) }
        findViewById<View>(R.id.pause).setOnClickListener { view -> onPauseClick(view) }
        findViewById<View>(R.id.re_post).setOnClickListener { view -> onRePostClick(view) }
    }

    /**
     * Builds one FragmentShowPicture per item, each given its item's full_path as the "url"
     * argument. An empty list gives an empty pager, and all the checks below then skip the button
     * setup.
     */
    private fun initViews() {
        val mFragmentList: ArrayList<Fragment> = ArrayList()
        if (statusArrayList != null) {
            if (statusArrayList!!.size != 0) {
                for (i in statusArrayList!!.indices) {
                    val fragment: Fragment = FragmentShowPicture(this)
                    mFragmentList.add(fragment)
                    val bundle = Bundle()
                    bundle.putString("url", statusArrayList!![i].full_path)
                    fragment.arguments = bundle
                }
            }
        }
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, mFragmentList)
        // The start page comes from the "pos" extra and is 0 by default.
        binding.viewPager.currentItem = intent.getIntExtra("pos", 0)
        if (statusArrayList != null) {
            if (statusArrayList!!.size != 0) {
                // The initial page needs its name and buttons set by hand, because the page-change
                // listener is only added afterwards.
                if (strDelete != "") {
                    if (strDelete == "del") {
                        val file =
                            File(statusArrayList!![binding.viewPager.currentItem].full_path)
                        (findViewById<View>(R.id.txtname) as TextView).text = file.name
                        if (!File(
                                "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", File(
                                    statusArrayList!![binding.viewPager.currentItem].full_path
                                ).name
                            ).exists()
                        ) {
                            binding.deleteLayout.visibility = View.GONE
                            binding.downloadLayout.visibility = View.VISIBLE
                        } else {
                            binding.deleteLayout.visibility = View.VISIBLE
                            binding.downloadLayout.visibility = View.GONE
                        }
                    } else {
                        // The label uses the same last-'%'-segment name that moveFile saves under,
                        // so the existence check finds that copy.
                        val namearr =
                            statusArrayList!![binding.viewPager.currentItem].full_path.split("%")
                        val lastname = namearr[namearr.size - 1]
                        (findViewById<View>(R.id.txtname) as TextView).text = lastname
                        if (!File(
                                "/storage/emulated/0/Download/All Video Downloader/WhatsApp/",
                                lastname
                            ).exists()
                        ) {
                            binding.deleteLayout.visibility = View.GONE
                            binding.downloadLayout.visibility = View.VISIBLE
                        } else {
                            binding.deleteLayout.visibility = View.VISIBLE
                            binding.downloadLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // For every page the user selects, repeats the initial-page sync: the name label, then
        // delete when a download-folder copy exists, or download when it does not.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                if (statusArrayList != null) {
                    if (statusArrayList!!.size != 0) {
                        if (strDelete == "del") {
                            val file = File(statusArrayList!![i].full_path)
                            (findViewById<View>(R.id.txtname) as TextView).text = file.name
                            if (File(
                                    "/storage/emulated/0/Download/All Video Downloader/WhatsApp/",
                                    File(statusArrayList!![i].full_path).name
                                ).exists()
                            ) {
                                binding.deleteLayout.visibility = View.VISIBLE
                                binding.downloadLayout.visibility = View.GONE
                            } else {
                                binding.deleteLayout.visibility = View.GONE
                                binding.downloadLayout.visibility = View.VISIBLE
                            }
                        } else {
                            val namearr =
                                statusArrayList!![i].full_path.split("%")
                            val lastname = namearr[namearr.size - 1]
                            (findViewById<View>(R.id.txtname) as TextView).text = lastname
                            if (File(
                                    "/storage/emulated/0/Download/All Video Downloader/WhatsApp/", lastname
                                ).exists()
                            ) {
                                binding.deleteLayout.visibility = View.VISIBLE
                                binding.downloadLayout.visibility = View.GONE
                            } else {
                                binding.deleteLayout.visibility = View.GONE
                                binding.downloadLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Reports whether the hard-coded target package is installed; getPackageInfo throws
     * NameNotFoundException when it is not, which sets the result to false.
     */
    private val isPackageInstalled: Boolean
        get() {
            var found = true
            try {
                packageManager.getPackageInfo(
                    "com.whatsapp",
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                found = false
            }
            return found
        }

    /**
     * Switches from the pager to the player by showing the video, controls and seek bar and hiding
     * the pager and download bar. The prepared listener starts progress tracking once the duration
     * is known.
     */
    override fun onItemClick(url: String) {
        findViewById<View>(R.id.llvideo).visibility = View.VISIBLE
        binding.videoView.visibility = View.VISIBLE
        findViewById<View>(R.id.llseek).visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
        findViewById<View>(R.id.view_download).visibility = View.GONE
        binding.videoView.setVideoPath(url)
        binding.videoView.setOnPreparedListener { mediaPlayer -> onVideoPrepared(mediaPlayer) }
        playVideo(url)
    }

    private fun onVideoPrepared(mediaPlayer: MediaPlayer) {
        setVideoProgress()
    }

    /**
     * Starts playback right away and sets the icon to pause; any exception is only printed, and
     * the player stays visible.
     */
    private fun playVideo(videoUrl: String) {
        try {
            binding.videoView.setVideoURI(Uri.parse(videoUrl))
            binding.videoView.start()
            (findViewById<View>(R.id.pause) as ImageView).setImageResource(R.drawable.ic_pause_circle_filled_black_24dp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run after preparation, when the player reports the real duration. The seek bar's max is
     * that duration in milliseconds, so progress can be set straight from the position; for
     * example, 90000 shows "01:30".
     */
    private fun setVideoProgress() {
        cPos = binding.videoView.currentPosition
        val tv = findViewById<View>(R.id.total) as TextView
        tv.text = timeConversion(binding.videoView.duration.toLong())
        (findViewById<View>(R.id.current) as TextView).text = timeConversion(cPos.toLong())
        val seekBar = findViewById<View>(R.id.seekbar) as SeekBar
        seekBar.max = binding.videoView.duration
        // Runs on the main looper every 1000 ms and reschedules itself until the player is left or
        // the screen is destroyed. An IllegalStateException skips the re-post, which ends the
        // chain. A new preparation replaces the running tick.
        progressHandler.removeCallbacksAndMessages(null)
        progressHandler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    cPos = binding.videoView.currentPosition
                    (findViewById<View>(R.id.current) as TextView).text =
                        timeConversion(cPos.toLong())
                    (findViewById<View>(R.id.seekbar) as SeekBar).progress = cPos
                    progressHandler.postDelayed(this, 1000)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }, 1000)
        (findViewById<View>(R.id.seekbar) as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks only when the drag ends, not while the thumb moves.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                cPos = seekBar.progress
                binding.videoView.seekTo(cPos)
            }
        })
    }

    /**
     * Sends the current item straight to the target package instead of a chooser, and only while
     * the screen is not finishing, the package is installed and the list has items. Above API 29
     * it shares the download-folder copy, creating it first if missing. At API 29 and below it
     * shares the original file when that file exists. Every handover returns early, so only
     * failures reach the later toasts.
     */
    private fun sharePhoto() {
        try {
            if (!isFinishing && isPackageInstalled && statusArrayList != null && statusArrayList!!.size != 0) {
                var imageUri: Uri? = null
                if (Build.VERSION.SDK_INT > 29) {
                    val namearr =
                        statusArrayList!![binding.viewPager.currentItem].full_path.split("%")
                    val lastname = namearr[namearr.size - 1]
                    if (!File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$lastname").exists()) {
                        if (!moveFile(
                                this,
                                statusArrayList!![binding.viewPager.currentItem].full_path
                            )
                        ) {
                            Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show()
                            return
                        }
                        binding.deleteLayout.visibility = View.VISIBLE
                        binding.downloadLayout.visibility = View.GONE

                        try {
                            imageUri =
                                FileProvider.getUriForFile(this, packageName + ".provider", File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$lastname"))
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read this
                            // content URI. The type is the one the provider reports for the file.
                            if (imageUri != null) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_SEND
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                intent.setDataAndType(imageUri, contentResolver.getType(imageUri))
                                intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    imageUri
                                )
                                intent.setPackage("com.whatsapp")
                                startActivity(intent)
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            imageUri =
                                FileProvider.getUriForFile(this, packageName + ".provider", File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$lastname"))
                            if (imageUri != null) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_SEND
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                intent.setDataAndType(imageUri, contentResolver.getType(imageUri))
                                intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    imageUri
                                )
                                intent.setPackage("com.whatsapp")
                                startActivity(intent)
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Reached above API 29 when getUriForFile or starting the activity threw an
                    // exception.
                    Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show()
                    return
                } else if (File(statusArrayList!![binding.viewPager.currentItem].full_path).exists()) {
                    imageUri = createCacheFile()
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(imageUri, contentResolver.getType(imageUri))
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    intent.setPackage("com.whatsapp")
                    startActivity(intent)
                    return
                } else {
                    Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when WhatsApp is not installed, nothing is listed, or handing over threw
        Toast.makeText(this, "Can't find Whatsapp, please download and try it again", Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates the parent folders and the destination file, then copies the whole source in one
     * transferFrom call starting at position 0. An empty source leaves an empty destination, with
     * no toast and no button change. Both channels are closed by use even when an exception is
     * thrown.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File?, destFile: File) {
        if (!destFile.parentFile?.exists()!!) destFile.parentFile?.mkdirs()
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        FileInputStream(sourceFile).channel.use { source ->
            FileOutputStream(destFile).channel.use { destination ->
                if (source != null && source.size() != 0L) {
                    destination.transferFrom(source, 0, source.size())
                    Toast.makeText(this, "Status saved", Toast.LENGTH_SHORT).show()
                    binding.deleteLayout.visibility = View.VISIBLE
                    binding.downloadLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Maps the extension at the end of the path to a MIME type; for example, "/x/a.mp4" gives
     * "mp4" and then "video/mp4". A missing or unknown extension gives null.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * While the player is showing, back restores the pager and download bar, cancels the progress
     * tick and stops playback that is running; otherwise it finishes.
     */
    override fun onBackPressed() {
        if (findViewById<View>(R.id.llvideo).visibility == View.VISIBLE) {
            findViewById<View>(R.id.llvideo).visibility = View.GONE
            binding.videoView.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            findViewById<View>(R.id.view_download).visibility = View.VISIBLE
            findViewById<View>(R.id.llseek).visibility = View.GONE
            progressHandler.removeCallbacksAndMessages(null)
            if (binding.videoView.isPlaying) {
                binding.videoView.stopPlayback()
            }
        } else {
            finish()
        }
    }

    /**
     * Cancels the progress tick so that no pending run touches this screen's views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacksAndMessages(null)
        if (binding.videoView.visibility == View.VISIBLE) {
            binding.videoView.stopPlayback()
        }
    }

    /**
     * Resumes playback when the player is on screen and sets the icon to pause to match.
     */
    override fun onResume() {
        super.onResume()
        if (binding.videoView.visibility == View.VISIBLE) {
            (findViewById<View>(R.id.pause) as ImageView).setImageResource(R.drawable.ic_pause_circle_filled_black_24dp)
            binding.videoView.start()
        }
    }

    @SuppressLint("DefaultLocale")
    fun timeConversion(value: Long): String {
        val songTime: String
        val dur = value.toInt()
        val hrs = dur / 3600000
        val mns = dur / 60000 % 60
        val scs = dur % 60000 / 1000
        songTime = if (hrs > 0) {
            String.format("%02d:%02d:%02d", hrs, mns, scs)
        } else {
            String.format("%02d:%02d", mns, scs)
        }
        return songTime
    }
}
