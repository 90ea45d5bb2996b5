package ui.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Helper class for synchronising a TabLayout against their adjacent RecyclerView.
 */
class RecyclerTabMediator(
  val tabLayout: TabLayout,
  val recyclerView: RecyclerView,
  items: ArrayList<Int>,
  configure: TabConfig.() -> Unit
) {

  /**
   * Configuration applied when the mediator is created.
   */
  class TabConfig {
    var selection: TabSelection = TabSelection.None

    fun setSelection(position: Int?) {
      selection = if (position == null) TabSelection.None else TabSelection.Selected(position)
    }
  }

  val items: List<Int> = items
  var currentPosition = 1
  var attached = false
  var scrollListener = ScrollListener(this)
  var adapterObserver = AdapterObserver(this)
  val layoutManager: LinearLayoutManager
  var config: TabConfig

  init {
    // Tab positions depend on LinearLayoutManager, so any other layout manager, or none, fails
    // construction here instead of failing later.
    layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        ?: throw IllegalArgumentException("Only LinearLayoutManager is supported.")

    // configure runs once on a fresh TabConfig, and selection stays None unless it calls
    // setSelection with a non-null position.
    config = TabConfig().also(configure)
  }

}
