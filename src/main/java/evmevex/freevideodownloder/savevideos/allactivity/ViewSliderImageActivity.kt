/*
 * Shows a swipeable pager over a list of file paths from the launching intent, opening at a given
 * index. initView reads the "arraylist" and "pos" extras and hands the list to the nested
 * ViewPagerAdapter, which inflates one page per path. A page listener keeps the title, the "n /
 * total" counter and pos in step with the page on screen. pos is the state the pages and buttons
 * share: the share button builds a FileProvider URI from the path at pos. Tapping a page opens an
 * mp4 path in VideoPlaysActivity or an mp3 path in an outside audio app, and back, share and page
 * taps each increment MyApplication.adCounter.
 */
package evmevex.freevideodownloder.savevideos.allactivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R
import app.databinding.AbstractSwipeFabBinding
import app.databinding.ImgPlayBaseBinding
import java.io.File
import java.util.ArrayList

class ViewSliderImageActivity : AppCompatActivity() {

    /**
     * Paths shown by the pager, replaced in initView by the intent's list and indexed by pos.
     */
    private var arrayList: ArrayList<String> = ArrayList()
    /**
     * Index of the page on screen; it starts from the "pos" extra, onPageSelected updates it and
     * onShareClick reads it.
     */
    private var pos = 0
    private lateinit var binding: AbstractSwipeFabBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractSwipeFabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The "arraylist" extra must be present, since !! throws otherwise; a missing "pos" gives
        // 0, and the value must be a valid index because the title line indexes the list with it.
        arrayList = intent.getStringArrayListExtra("arraylist")!!
        pos = intent.getIntExtra("pos", 0)
        binding.backButton.setOnClickListener { onBackClick(this, it) }
        binding.shareButton.setOnClickListener { onShareClick(this, it) }


        // The title is the file's last path segment, so "/a/b/clip.mp4" shows "clip.mp4".
        binding.titleText.text = File(arrayList[pos]).name
        binding.swipePager.adapter = ViewPagerAdapter(arrayList, this)
        // Set after the adapter so the pager opens on the passed page rather than page 0.
        binding.swipePager.currentItem = pos
        // The counter is 1-based, as the page listener below shows it.
        binding.totalText.text = "${pos + 1} / ${arrayList.size}"

        // Keeps the title, counter and current position in sync with the pager
        binding.swipePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Called once the pager settles on a page (mid-swipe scroll positions name the
                // neighbouring page), so the title, counter and pos follow the page on screen.
                // The counter is 1-based: position 2 of 5 shows "3 / 5".
                binding.titleText.text = File(arrayList[position]).name
                binding.totalText.text = "${position + 1} / ${arrayList.size}"
                // The share button reads pos, so it shares the page selected here.
                pos = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    class ViewPagerAdapter(
        private val allImages: ArrayList<String>?,
        val context: Context
    ) : PagerAdapter() {
        private lateinit var binding: ImgPlayBaseBinding
        /**
         * One page per path; !! throws if the list is null.
         */
        override fun getCount(): Int {
            return allImages?.size!!
        }

        /**
         * Each page object is its own inflated root view, so the pager matches views to pages by
         * identity.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(containerCollection: ViewGroup, position: Int): Any {
            val inflater =
                containerCollection.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The binding field is reassigned for each page, so within this call it refers only to
            // the page being built.
            binding = ImgPlayBaseBinding.inflate(inflater)
            containerCollection.addView(binding.root)
            // The play icon is shown for video and audio files only
            if (allImages!![position].contains("mp4")) {
                binding.imgPlay.visibility = View.VISIBLE
            } else if (allImages!![position].contains("mp3")) {
                binding.imgPlay.visibility = View.VISIBLE
            } else {
                binding.imgPlay.visibility = View.GONE
            }
            // Paths containing ".mp3" show the headphone drawable, and every other path is given
            // to Glide to load directly.
            if (allImages!![position].contains(".mp3")) {
                Glide.with(context).load(
                    ContextCompat.getDrawable(context, R.drawable.headphone)
                ).apply(RequestOptions().fitCenter())
                    .into(binding.img)
            } else {
                Glide.with(context).load(allImages!![position])
                    .apply(RequestOptions().fitCenter())
                    .into(binding.img)
            }
            // Each page's listener captures its own position, so a tap acts on the file that page
            // shows.
            binding.rootLayout.setOnClickListener {
                onItemClick(this,position,it)
            }



            return binding.root
        }

        /**
         * Returning POSITION_NONE makes the pager destroy the page and rebuild it on the next
         * notifyDataSetChanged.
         */
        override fun getItemPosition(`object`: Any): Int {
            val index = allImages!!.indexOf(`object`)
            return if (index == -1) PagerAdapter.POSITION_NONE else index
        }

        override fun destroyItem(containerCollection: ViewGroup, position: Int, view: Any) {
            // Removes the root view that instantiateItem added for this page.
            containerCollection.removeView(view as View)
        }
        companion object{
            fun onItemClick(adapter: ViewPagerAdapter,position: Int,view: View){
                MyApplication.adCounter++
                if (adapter.allImages!![position].contains("mp4")) {
                    var intent: Intent?
                    if (adapter.allImages.size != 0) {
                        intent = Intent(adapter.context, VideoPlaysActivity::class.java)
                        intent.putExtra("path", adapter.allImages!![position])
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    } else {
                        return
                    }
                    adapter.context.startActivity(intent)
                } else if (adapter.allImages!![position].contains("mp3")) {
                    val intent: Intent?
                    if (adapter.allImages.size != 0) {
                        intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider the app declares, and the read grant lets the receiving app
                        // open the content URI.
                        val data = FileProvider.getUriForFile(
                            adapter.context, "${adapter.context.packageName}.provider",
                            File(adapter.allImages[position])
                        )
                        intent.setDataAndType(data, "audio/*")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        return
                    }
                    adapter.context.startActivity(intent)
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun onShareClick(activity: ViewSliderImageActivity, view: View) {
            MyApplication.adCounter++
            val share = Intent(Intent.ACTION_SEND)
            share.type = androidx.activity.SharedValues.getMimeType(activity.arrayList!![activity.pos])

            val uri: Uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.provider",
                File(activity.arrayList!![activity.pos])
            )
            share.putExtra(
                Intent.EXTRA_TEXT,
                "Get more status with this app Download Now https://play.google.com/store/apps/details?id=${activity.packageName}"
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(Intent.createChooser(share, "Share via"))
        }

        /**
         * Increments the counter, then behaves like the system back press.
         */
        fun onBackClick(activity: ViewSliderImageActivity, view: View) {
            MyApplication.adCounter++
            activity.onBackPressed()

        }

    }

}
