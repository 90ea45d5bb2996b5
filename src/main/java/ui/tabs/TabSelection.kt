package ui.tabs

/**
 * The tab a RecyclerTabMediator.TabConfig asks for: none, or the tab at a position.
 */
sealed class TabSelection {
  object None : TabSelection()

  data class Selected(val position: Int) : TabSelection()
}
