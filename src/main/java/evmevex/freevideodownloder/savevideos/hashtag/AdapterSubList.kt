/*
 * A list adapter that shows one tappable name per Model_SubCategory entry, placing rows on
 * alternating sides. Each call to getView inflates a new row, sizes its clickable box relative to
 * the screen, and aligns odd positions right and even positions left. A tap goes through the
 * static onItemSelected, which increments MyApplication.adCounter and reports the position and the
 * tapped row to the listener passed to the constructor.
 */
package evmevex.freevideodownloder.savevideos.hashtag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R

class AdapterSubList(
    private val context: Context,
    var arrayList: ArrayList<Model_SubCategory>,
    val subListAdapterListener: SubListAdapterListener
) : BaseAdapter() {

    private var layoutInflater: LayoutInflater? = null
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        // Returns the position itself rather than the model, and every item id is 0, so callers
        // must read arrayList by position.
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        if (layoutInflater == null) {
            layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        // A new row is inflated on every call, with no parent and without using convertView.
        val view = layoutInflater?.inflate(R.layout.layout_game_list1, null)
        val click = view?.findViewById<RelativeLayout>(R.id.click)
        val name = view?.findViewById<TextView>(R.id.txtName)
        name?.text = arrayList[position].name
        if (position % 2 == 1) {
            // The box scales from a 1080 by 1920 reference screen, so on exactly that screen it is
            // 577 by 132 pixels and on a 720 by 1280 screen it is 384 by 88. The margins are 8 raw
            // pixels, not dp.
            val lp = RelativeLayout.LayoutParams(
                context.resources.displayMetrics.widthPixels * 577 / 1080,
                context.resources.displayMetrics.heightPixels * 132 / 1920
            )
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.setMargins(8, 8, 8, 8)
            click?.layoutParams = lp
            click?.setBackgroundResource(R.drawable.hashtag_back_1)
        } else {
            val lp = RelativeLayout.LayoutParams(
                context.resources.displayMetrics.widthPixels * 577 / 1080,
                context.resources.displayMetrics.heightPixels * 132 / 1920
            )
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.setMargins(8, 8, 8, 8)
            click?.layoutParams = lp
            click?.setBackgroundResource(R.drawable.hashtag_back_1)
        }
        // The listener captures this row's position at bind time and receives the whole row view,
        // not the inner box.
        view?.setOnClickListener { onItemSelected(this, position, it) }
        return view!!
    }

    companion object {
        @JvmStatic
        fun onItemSelected(adapter: AdapterSubList, position: Int, view: View?) {
            MyApplication.adCounter++
            adapter.subListAdapterListener.onSublistSelected(position, view)
        }
    }

    interface SubListAdapterListener {
        fun onSublistSelected(pos: Int, v: View?)
    }
}
