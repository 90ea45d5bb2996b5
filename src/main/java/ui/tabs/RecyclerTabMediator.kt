package ui.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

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
    @JvmField
    var selection: TabSelection = TabSelection.None

    fun setSelection(position: Int?) {
      selection = if (position == null) TabSelection.None else TabSelection.Selected(position)
    }
  }

  val items: List<Int> = items
  var currentPosition = 1
  @JvmField
  var attached = false
  @JvmField
  var onScrollListener = ScrollListener(this)
  @JvmField
  var onTabSelectedListener = TabSelectedListener(this)
  var adapterObserver = AdapterObserver(this)
  val layoutManager: LinearLayoutManager
  @JvmField
  var config: TabConfig

  // True while a scroll moves the tab selection, so that selection does not scroll the list back
  private var selectingFromScroll = false

  init {
    // Tab positions depend on LinearLayoutManager, so any other layout manager, or none, fails
    // construction here instead of failing later.
    layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        ?: throw IllegalArgumentException("Only LinearLayoutManager is supported.")

    // configure runs once on a fresh TabConfig, and selection stays None unless it calls
    // setSelection with a non-null position.
    config = TabConfig().also(configure)
  }

  /**
   * Index of the tab whose item range (items[i] up to items[i + 1]) holds the adapter position.
   */
  fun tabForPosition(position: Int): Int {
    var tab = 0
    for (i in 0 until items.size - 1) {
      if (position >= items[i]) tab = i
    }
    return tab
  }

  /**
   * Selects the tab of the first visible item, without scrolling the list.
   */
  fun syncTabWithList() {
    val first = layoutManager.findFirstVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION || tabLayout.tabCount == 0) return
    val tab = tabForPosition(first)
    currentPosition = tab
    if (tabLayout.selectedTabPosition != tab) {
      selectingFromScroll = true
      tabLayout.getTabAt(tab)?.select()
      selectingFromScroll = false
    }
  }

  /**
   * Scrolls the list to the first item of the tab's category.
   */
  fun scrollToTab(tab: Int) {
    if (selectingFromScroll || tab < 0 || tab >= items.size) return
    currentPosition = tab
    layoutManager.scrollToPositionWithOffset(items[tab], 0)
  }

  class ScrollListener(val mediator: RecyclerTabMediator) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      mediator.syncTabWithList()
    }
  }

  class TabSelectedListener(val mediator: RecyclerTabMediator) : OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
      mediator.scrollToTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
      mediator.scrollToTab(tab.position)
    }
  }

  class AdapterObserver(val mediator: RecyclerTabMediator) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
      mediator.syncTabWithList()
    }
  }

}
