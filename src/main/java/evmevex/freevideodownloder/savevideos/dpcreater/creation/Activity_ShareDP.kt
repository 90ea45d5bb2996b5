/*
 * Shows a saved image and prepares to share it. onCreate takes the file path from the intent's
 * data URI, displays the image with Glide, finds or creates a MediaStore content URI for it, and
 * builds an ACTION_SEND intent with that URI as the stream. It then lists the activities that can
 * handle the intent and keeps only the first one per package in resolveInfos. shareImage opens a
 * chooser for the stored intent.
 */
package evmevex.freevideodownloder.savevideos.dpcreater.creation

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import evmevex.freevideodownloder.savevideos.R
import listeners.BackClickListener
import sharing.ShareDpClickListener
import java.io.File

class Activity_ShareDP : AppCompatActivity() {

    companion object {
        const val defaultCode = 0
    }

    lateinit var resolveInfos: MutableList<ResolveInfo>
    var uniqueResolveInfos: ArrayList<ResolveInfo>? = null
    var seenPackages: ArrayList<String>? = null
    var imagePath: String? = null
    var shareIntent: Intent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cut_share1)

        // The launching intent must carry a data URI. Only its path is used, converted to an
        // absolute file path.
        val uri = intent.data!!
        val path = uri.path
        if (path != null) {
            imagePath = File(path).absolutePath
        }

        Glide.with(this)
            .load(imagePath)
            .into(findViewById<View>(R.id.imgShare) as ImageView)

        // Look up the image in the media store, registering it there if missing
        val afile = File(imagePath!!)
        val path2 = afile.absolutePath
        // The URI comes from the MediaStore row whose DATA column equals this path. If there is no
        // such row but the file exists, a row is inserted for it; otherwise the stream extra is
        // null.
        val imageUri: Uri?
        val cursor = this.applicationContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(BaseColumns._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(path2),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
            imageUri = Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Integer.toString(id)
            )
        } else if (afile.exists()) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, path2)
            imageUri = this.applicationContext.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            imageUri = null
        }
        cursor?.close()

        val localIntent = Intent(Intent.ACTION_SEND)
        localIntent.type = "image/*"
        localIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        val pm: PackageManager = this.packageManager
        val targetedIntent: Intent = localIntent
        // One app can register several share activities. The loop keeps the first one per package
        // name, so entries A/x, A/y, B/z become A/x, B/z.
        resolveInfos = pm.queryIntentActivities(targetedIntent, 0)
        shareIntent = targetedIntent
        seenPackages = ArrayList()
        uniqueResolveInfos = ArrayList()
        var i = 0
        val l = resolveInfos.size
        while (i < l) {
            val ri = resolveInfos.get(i)
            if (!seenPackages!!.contains(ri.activityInfo.packageName)) {
                seenPackages!!.add(ri.activityInfo.packageName)
                uniqueResolveInfos!!.add(ri)
            }
            i++
        }
        // The list returned by PackageManager is refilled in place with the filtered entries, and
        // the helper lists are then emptied and released.
        resolveInfos.clear()
        resolveInfos.addAll(uniqueResolveInfos!!)
        seenPackages!!.clear()
        uniqueResolveInfos!!.clear()
        seenPackages = null
        uniqueResolveInfos = null

        findViewById<View>(R.id.back).setOnClickListener(ShareDpClickListener(this, 0))
        findViewById<View>(R.id.linTutorials).setOnClickListener(BackClickListener(this, 8))

        findViewById<View>(R.id.linRateMe).setOnClickListener(ShareDpClickListener(this, 1))
    }


    /**
     * The share buttons (ShareDpClickListener, BackClickListener kind 8): sends the image with the
     * ACTION_SEND intent built in onCreate.
     */
    fun shareImage() {
        // A null title leaves the chooser heading to the system. shareIntent is only set once
        // onCreate has run.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The Up button behaves like Back. The superclass still receives the item and decides the
        // return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
