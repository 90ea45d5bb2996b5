/*
 * Routes one click to one of several actions chosen by the integer kind, casting the untyped
 * target and payload to the types that kind expects. Kind 0 opens a URL, kind 1 shares a status
 * file through a chooser, kind 2 deletes a saved status, and kind 3 passes a story id to the
 * adapter's listener. The status branches read the adapters' shared static lists at the holder's
 * current adapter position. A listener built with a target or payload of the wrong type fails with
 * ClassCastException only when it is clicked.
 */
package app.ui.clicks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.allactivity.VideoPlaysActivity
import evmevex.freevideodownloder.savevideos.allactivity.WAStatusActivity
import evmevex.freevideodownloder.savevideos.fragments.FacebookFragment
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownload
import evmevex.freevideodownloder.savevideos.models.FbStoryModel

import app.status.FbStoryAdapter
import app.status.SavedStatusAdapter
import app.status.StatusAdapter

import java.io.File

class ClickActionListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as com.twitter.sdk.android.tweetui.PlayerController
                val fbUrl = payload as String

                // The payload string is parsed as a URI and opened with ACTION_VIEW, using the
                // context of the controller's call-to-action view.
                com.twitter.sdk.android.core.IntentUtils.safeStartActivity(holder.callToActionView.context, Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl)))
            }
            1 -> {
                val holder = target as StatusAdapter.StatusViewHolder
                val adapter = payload as StatusAdapter

                // The counter goes up on every click of this kind, even when the position check
                // below stops the share.
                MyApplication.adCounter++
                val position = holder.adapterPosition
                // A negative adapter position means the holder has no current place in the list,
                // so the static list is not indexed and nothing is shared.
                if (position >= 0) {
                    val status = StatusAdapter.modelStatuses!![holder.getAdapterPosition()]
                    val extension = MimeTypeMap.getFileExtensionFromUrl(status.full_path)
                    // When no extension can be read from the path, mimeType stays null and the
                    // share intent is sent with a null type.
                    val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

                    // Above API 29 the file is not shared from its own path. Its name, the text
                    // after the last '%', is looked up in a fixed Download folder instead. For
                    // example, "x%y%clip.mp4" splits into three parts and gives "clip.mp4". A path
                    // with no '%' is used whole.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val path = status.full_path
                        val separator = "%"
                        val hdFiles = path.split(separator).toTypedArray()
                        val hdFileName =
                            hdFiles[path.split(separator).toTypedArray().size - 1]
                        val file =
                            File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$hdFileName")

                        // A status missing from the download folder is saved there before it is shared
                        if (!file.exists()) {
                            StatusAdapter.saveToDownloads(
                                adapter.context,
                                Uri.parse(status.full_path).toString()
                            )
                            adapter.notifyObservers()
                        }

                        // Any exception thrown while building the URI or starting the chooser is
                        // printed, and no toast is shown on this branch.
                        try {
                            val sendIntent = Intent(Intent.ACTION_SEND)
                            sendIntent.type = mimeType
                            val f =
                                File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/$hdFileName")
                            // FileProvider requires this authority to match a provider declared by
                            // the app, and the file must sit under one of that provider's
                            // configured paths.
                            val uri1 = FileProvider.getUriForFile(
                                adapter.context,
                                adapter.context.packageName + ".provider",
                                f
                            )
                            val text = """Get more status with this app  Download Now https://play.google.com/store/apps/details?id=${adapter.context.packageName}"""
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                text.trimIndent()
                            )
                            // The promotional text goes in EXTRA_TEXT and the file goes in
                            // EXTRA_STREAM, so the receiving app gets both.
                            sendIntent.putExtra(Intent.EXTRA_STREAM, uri1)
                            adapter.context
                                .startActivity(Intent.createChooser(sendIntent, "Share via"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (File(status.full_path).exists()) {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = mimeType
                        val file = File(status.full_path)
                        val uri1 = FileProvider.getUriForFile(
                            adapter.context,
                            adapter.context.packageName + ".provider",
                            file
                        )
                        val text = """Get more status with this app  Download Now https://play.google.com/store/apps/details?id=${adapter.context.packageName}"""
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            text.trimIndent()
                        )
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri1)
                        adapter.context
                            .startActivity(Intent.createChooser(sendIntent, "Share via"))
                    } else {
                        Toast.makeText(
                            adapter.context,
                            "Something went wrong",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Observers are notified after any of the three outcomes, including the toast.
                    adapter.notifyObservers()
                }
            }
            2 -> {
                val holder = target as SavedStatusAdapter.StatusViewHolder
                val adapter = payload as SavedStatusAdapter

                try {
                    // When the shared list is empty, deletion is skipped but refreshState below
                    // still runs.
                    if (SavedStatusAdapter.statuses!!.size != 0) {
                        val position = holder.adapterPosition
                        if (position >= 0) {
                            // The position and the path are both read from the static list, so the
                            // adapter deletes the entry shown at that row.
                            adapter.deleteStatus(
                                holder.adapterPosition,
                                SavedStatusAdapter.statuses!![position].full_path
                            )
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                }
                // The refresh runs whether or not a deletion happened or an index exception was
                // caught.
                adapter.refreshState()
            }
            3 -> {
                val adapter = target as FbStoryAdapter
                val fbStoryModel = payload as FbStoryModel

                // Only the story id is passed on, not the rest of the model.
                adapter.clickListener.StoryClick(fbStoryModel.storyId)
            }
            // Kinds 4 to 6, and every other value, pass the click and its view to a handler of the
            // target.
            4 -> VideoPlaysActivity.downloadClicked(target as VideoPlaysActivity, payload as String, view)
            5 -> (target as WAStatusActivity).handleRetryClick(payload as Dialog, view)
            6 -> FacebookFragment.retryConnection(target as FacebookFragment, payload as Dialog, view)
            else -> FragmentInstaDownload.onAlertLoginClick(target as FragmentInstaDownload, payload as Dialog, view)
        }
    }
}
