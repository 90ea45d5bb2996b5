/*
 * Binds WhatsApp status media into a RecyclerView grid and copies status files into a fixed
 * downloads folder. The adapter keeps its list in the companion-level modelStatuses, which
 * onBindViewHolder, getItemCount and ItemClickListener all read, so the last adapter constructed
 * wins. Each bound row gets fresh listeners holding its position, and its download button is
 * hidden once a file with the derived name exists in the target folder. notifyObservers advances a
 * counter kept in shared preferences and pushes it to a WAStatusActivity observer.
 */
package app.status

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImagesBaseBinding
import app.ui.clicks.ClickActionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import evmevex.freevideodownloder.savevideos.R
import evmevex.freevideodownloder.savevideos.allactivity.WAStatusActivity
import evmevex.freevideodownloder.savevideos.models.Status
import listeners.StatusObserver
import prefs.AllStatusPrefs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class StatusAdapter(
    @JvmField val context: Context,
    statuses: java.util.ArrayList<Status>?,
    @JvmField val onItemClick: listeners.ItemClickListener
) :
    RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    companion object {
        @JvmField
        var modelStatuses: java.util.ArrayList<Status>? = null

        @JvmStatic
        fun copyFile(inFile: File?, outFile: File, holder: StatusViewHolder) {
            // Missing parent folders and an empty target are created first so the output channel
            // can open it; the transfer then writes the source's full size starting at position 0.
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs()
            }
            if (!outFile.exists()) {
                outFile.createNewFile()
            }
            FileInputStream(inFile).channel.use { src ->
                FileOutputStream(outFile).channel.use { dst ->
                    dst.transferFrom(src, 0, src.size())
                    if (outFile.exists()) {
                        holder.binding.downloadButton.visibility = View.GONE
                    } else {
                        holder.binding.downloadButton.visibility = View.VISIBLE
                        holder.binding.downloadButton.setImageResource(R.drawable.img_download)
                    }
                }
            }
        }

        @JvmStatic
        fun saveToDownloads(context: Context?, fileName: String) {
            if (!File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").exists()) {
                File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").mkdirs()
            }
            var inputstream: InputStream? = null
            var outputstream: OutputStream? = null
            // The saved name is the text after the last '%' in fileName, or the whole string if
            // there is no '%'; for example "a%b%c.jpg" gives "c.jpg". onBindViewHolder derives the
            // name the same way on newer SDKs, so the two must change together.
            val path: String = fileName.split("%").toTypedArray()
                .get(fileName.split("%").toTypedArray().size - 1)
            var output: Uri =
                Uri.fromFile(File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$path"))
            try {
                // fileName is parsed as a Uri and read through the ContentResolver; a null context
                // leaves inputstream null, so the read below throws NullPointerException, which
                // the IOException catch does not handle.
                inputstream = context?.getContentResolver()?.openInputStream(Uri.parse(fileName))
                outputstream =
                    context?.getContentResolver()?.openOutputStream(
                        output,
                        "w"
                    )
                val buffer: ByteArray = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte
                // file takes reads of 1024, 1024 and 452 bytes.
                while (true) {
                    val len = inputstream!!.read(buffer)
                    if (len <= 0) break
                    outputstream!!.write(buffer, 0, len)
                }
                inputstream?.close()
                outputstream!!.flush()
                outputstream.close()
                // Asks the media scanner to index the new file so it shows up in media apps.
                val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                val contentUri = output
                scanIntent.data = contentUri
                context?.sendBroadcast(scanIntent)
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }

        @JvmStatic
        fun copyRecursively(source: String?, targetdir: String, holder: StatusViewHolder) {
            try {
                val sourcefile: File = File(source!!)
                // The target keeps the source's own name, so copying directory /a/S into /b places
                // its files under /b/S. Each recursive call catches its own exceptions, so one
                // failing child does not stop its siblings.
                val targetfile: File = File(targetdir, sourcefile.name)
                if (sourcefile.isDirectory) {
                    val files = sourcefile.list()!!
                    for (file in files) {
                        copyRecursively(File(sourcefile, file).path, targetfile.path, holder)
                    }
                } else {
                    copyFile(sourcefile, targetfile, holder)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private var stateText: String = ""

    init {
        modelStatuses = statuses
    }

    /**
     * Stores the counter as a string under key "ALL"; apply writes it asynchronously.
     */
    fun saveState(state: Int) {
        val shareprefs = context.getSharedPreferences("PREFRENCE", 0)
        val edit = shareprefs.edit()
        edit.putString("ALL", state.toString())
        edit.apply()
    }

    fun notifyObservers() {
        // Advances the stored counter. An empty stored value saves and sends 1, a stored "3"
        // becomes 4 and is saved and sent, and a value above 6 resets the stored counter to 0. A
        // stored value that is not an integer makes toInt throw.
        var state = 1
        val storedState = AllStatusPrefs.getAllState(context)
        if (storedState.isNotEmpty()) {
            state = storedState.toInt()
            if (state > 6) {
                saveState(0)
            } else {
                state++
                saveState(state)
            }
        } else {
            saveState(state)
        }
        stateText = state.toString()
        // The observer is added only for this broadcast and removed afterwards, so between calls
        // the list holds no extra reference to it.
        if (!observers.contains(statusObserver)) {
            observers.add(statusObserver)
        }
        for (eachObserver in observers) {
            eachObserver.update(stateText, context)
        }
        observers.remove(statusObserver)
    }

    class StatusViewHolder(@JvmField var binding: CardImagesBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val status = modelStatuses!!.get(position)
        holder.itemView.tag = position
        holder.binding.downloadButton.tag = position
        holder.binding.shareButton.tag = position

        /**
         * Loads full_path center-cropped with 10-pixel rounded corners.
         */
        Glide.with(context)
            .load(status.full_path).apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCorners(
                        10
                    )
                )
            ).into(holder.binding.imageView)
        val file: File = File(status.full_path)
        /**
         * Above SDK 29 the saved name uses the same '%' split as saveToDownloads; on older
         * versions it is the plain file name, as copyRecursively keeps it.
         */
        if (Build.VERSION.SDK_INT > 29) {
            val path: String = status.full_path.split("%").toTypedArray()
                .get(status.full_path.split("%").toTypedArray().size - 1)
            if (!File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", path).exists()) {
                holder.binding.downloadButton.visibility = View.VISIBLE
                holder.binding.downloadButton.setImageResource(R.drawable.img_download)
            } else {
                holder.binding.downloadButton.visibility = View.GONE
            }
        } else {
            if (!File(
                    "/storage/emulated/0/Download/All Video Downloader/WhatsApp/",
                    file.name
                ).exists()
            ) {
                holder.binding.downloadButton.visibility = View.VISIBLE
                holder.binding.downloadButton.setImageResource(R.drawable.img_download)
            } else {
                holder.binding.downloadButton.visibility = View.GONE
            }
        }

        /**
         * Anything not ending in ".jpg", such as ".png" or ".mp4", shows the play icon.
         */
        if (status.full_path.endsWith(".jpg")) {
            holder.binding.playIcon.visibility = View.GONE
        } else {
            holder.binding.playIcon.visibility = View.VISIBLE
        }
        /**
         * New listeners are created on every bind and capture position, so they go stale if items
         * move without a rebind.
         */
        holder.binding.downloadButton.setOnClickListener(
            StatusClickAction(
                this,
                position,
                holder
            )
        )
        holder.itemView.setOnClickListener(
            ItemClickListener(
                position, this
            )
        )
        holder.binding.shareButton.setOnClickListener(ClickActionListener(1, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {


        val binding = DataBindingUtil
            .inflate<CardImagesBaseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_whatsapp_pictures, parent, false
            )

        return StatusViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException while modelStatuses is null, so the list must be set before
        // the RecyclerView lays out.
        return modelStatuses?.size!!

    }

    val statusObserver = WAStatusActivity()
    val observers: ArrayList<StatusObserver> = ArrayList<StatusObserver>()
}
