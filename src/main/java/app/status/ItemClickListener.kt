/*
 * Sends a click on a list row to one of several actions, chosen by the integer kind fixed at
 * construction, with target being the adapter that owns the row. Kind 0 opens the status viewer
 * and may show an interstitial ad. Kind 1 shares a file. Kind 2 reports the selection to a
 * callback. Kinds 3 to 5 and every other value hand off to static click helpers on other adapters.
 * The position is captured when the listener is built, so it refers to the row as it was bound at
 * that time.
 */
package app.status

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.gms.ads.interstitial.InterstitialAd
import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.allactivity.PhotoCreationActivity
import evmevex.freevideodownloder.savevideos.allactivity.SplashActivity
import evmevex.freevideodownloder.savevideos.allactivity.ViewSliderImageActivity
import evmevex.freevideodownloder.savevideos.allactivity.WhatsappImageViewActivity
import evmevex.freevideodownloder.savevideos.fragments.TwitterMainFragment
import evmevex.freevideodownloder.savevideos.hashtag.HashTag_ListAdapter
import java.io.File

/** Click listener shared by several lists; [kind] selects what is done with [target]. */
class ItemClickListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * StatusAdapter rows use this constructor, which fixes kind to 0, so target is the
     * StatusAdapter itself.
     */
    constructor(position: Int, owner: StatusAdapter) : this(position, 0, owner)

    override fun onClick(view: View) {
        // target is cast to the adapter type that matches kind, and each cast sits outside any
        // try, so a kind paired with the wrong adapter throws ClassCastException uncaught.
        when (kind) {
            0 -> {
                val owner = target as StatusAdapter
                MyApplication.adCounter++
                val status = StatusAdapter.modelStatuses!![position]
                val intent =
                    Intent(owner.context, WhatsappImageViewActivity::class.java)
                intent.putExtra("video", status.full_path)
                intent.putExtra("type", status.type)
                intent.putExtra("atype", "1")
                intent.putExtra("pos", position)
                intent.putExtra("del", "abc")
                intent.putExtra("SAVED", false)
                intent.addFlags(131072)
                intent.addFlags(65536)
                owner.context.startActivity(intent)
                try {
                    // The counter is reset only when an ad is actually shown; if none is loaded it
                    // keeps growing, so every later click retries. Example with a threshold of 3:
                    // clicks 1 and 2 only open the viewer, and click 3 reaches 3, shows the ad and
                    // resets the counter to 0.
                    if (MyApplication.adCounter >= MyApplication.getAdsIntCount()) {
                        val interstitialAd: InterstitialAd? = SplashActivity.interstitialAd
                        if (interstitialAd != null) {
                            // This needs an Activity context; any other Context throws here, the
                            // catch below swallows it, and the counter is not reset.
                            interstitialAd.show(owner.context as Activity)
                            MyApplication.adCounter = 0
                            MyApplication.adManager.interstitialShown = true
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
            1 -> {
                val adapter = target as InstaDownloadAdapter
                MyApplication.adCounter++
                try {
                    // Skips the share when the list has shrunk below the captured position.
                    if (adapter.arrayList.size > position) {
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = androidx.activity.SharedValues.getMimeType(adapter.arrayList[position])
                        val context = adapter.context
                        // FileProvider resolves this authority, so the app must declare a provider
                        // with the same authority; a file outside that provider's configured paths
                        // makes getUriForFile throw, and the catch below handles it.
                        val authority = adapter.context.packageName + ".provider"
                        intent.putExtra(
                            "android.intent.extra.STREAM",
                            FileProvider.getUriForFile(context, authority, File(adapter.arrayList[position]))
                        )
                        adapter.context.startActivity(Intent.createChooser(intent, "Share via!"))
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
            2 -> {
                val adapter = target as StoryUserAdapter
                // There is no bounds check here, so position must still be valid in adapter.trays.
                MyApplication.adCounter++
                adapter.callback.onItemSelected(position, adapter.trays[position])
            }
            3 -> PhotoCreationActivity.AllPhotosAdapter.openSlider(
                target as PhotoCreationActivity.AllPhotosAdapter, position, view
            )
            4 -> ViewSliderImageActivity.ViewPagerAdapter.onItemClick(
                target as ViewSliderImageActivity.ViewPagerAdapter, position, view
            )
            5 -> TwitterMainFragment.TwitterLinkAdapter.handleClick(
                target as TwitterMainFragment.TwitterLinkAdapter, position, view
            )
            else -> HashTag_ListAdapter.handleClick(target as HashTag_ListAdapter, position, view)
        }
    }
}
