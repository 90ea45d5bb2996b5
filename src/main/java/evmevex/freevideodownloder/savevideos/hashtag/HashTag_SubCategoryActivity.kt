/*
 * Shows the hashtags of one category, named by the "category" intent extra, in a grid, and opens a
 * detail screen for a tapped entry. Entries are copied out of the shared
 * HashTag_HomeActivity.hashtag_models list into arrayList, which both the adapter and the tap
 * handler index into. onCreate must call initialSetup before IBAction and updateListFromJSON,
 * because both dereference swipeRefreshLayout with !!. A swipe refresh rebuilds the list and a new
 * adapter through the static handleRefresh.
 */
package evmevex.freevideodownloder.savevideos.hashtag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import evmevex.freevideodownloder.savevideos.MyApplication
import evmevex.freevideodownloder.savevideos.R

class HashTag_SubCategoryActivity : Activity(), AdapterSubList.SubListAdapterListener {
    /**
     * Cleared and refilled in place by getSubCategories, so a tapped position here matches the
     * adapter's position.
     */
    var arrayList = ArrayList<Model_SubCategory>()
    var listAdapter: AdapterSubList? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private fun IBAction() {
        swipeRefreshLayout!!.setOnRefreshListener { handleRefresh(this) }
    }

    private fun initialSetup() {
        swipeRefreshLayout = findViewById(R.id.swipe_reload)
    }

    fun getSubCategories() {
        arrayList.clear()
        val size = HashTag_HomeActivity.Companion.hashtag_models.size
        for (i in 0..<size) {
            val size1 = HashTag_HomeActivity.Companion.hashtag_models.get(i).hashtag.size
            for (i1 in 0..<size1) {
                // The name check runs for each tag, so all tags of every model with that name are
                // added in order. For example, models [A with 3 tags, B with 2] and category "B"
                // give 2 entries. A missing extra or unknown name gives an empty list.
                if (HashTag_HomeActivity.Companion.hashtag_models.get(i).name == getIntent()
                        .getStringExtra("category")
                ) {
                    val model_SubCategory = Model_SubCategory()
                    model_SubCategory.name =
                        HashTag_HomeActivity.Companion.hashtag_models.get(i).hashtag.get(i1).tag_name
                    model_SubCategory.hashtags =
                        HashTag_HomeActivity.Companion.hashtag_models.get(i).hashtag.get(i1).tag_name_detail
                    arrayList.add(model_SubCategory)
                }
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_sub_category)
        findViewById<View>(R.id.back).setOnClickListener {
            MyApplication.adCounter++
            finish()
        }
        (findViewById<View?>(R.id.text) as TextView).setText(getIntent().getStringExtra("category"))
        initialSetup()
        IBAction()
        updateListFromJSON()
    }

    override fun onSublistSelected(i: Int, view: View?) {
        // The launch runs 100 ms later on the main thread, and i indexes whatever arrayList holds
        // at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            MyApplication.adCounter++
            val intent: Intent = Intent(this, HashTag_ActivityTagDetails::class.java)
            intent.putExtra("tag_name", arrayList.get(i).name)
            intent.putExtra("tag_name_detail", arrayList.get(i).hashtags)
            startActivity(intent)
        }, 100)
    }

    fun updateListFromJSON() {
        // The rebuild runs synchronously on the main thread, so the spinner is set and cleared
        // within this one call.
        swipeRefreshLayout!!.setRefreshing(true)
        getSubCategories()
        listAdapter = AdapterSubList(this, this.arrayList, this)
        (findViewById<View?>(R.id.list_view) as GridView).setAdapter(this.listAdapter)
        swipeRefreshLayout!!.setRefreshing(false)
    }

    companion object {
        @JvmStatic
        fun handleRefresh(activity: HashTag_SubCategoryActivity) {
            activity.updateListFromJSON()
        }
    }
}
