/*
 * Scroll listener that resets the tab mediator's selection to the first tab whenever the list's
 * scroll state changes.
 */
package ui.dpcreater;

import androidx.recyclerview.widget.RecyclerView;

import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;
import ui.tabs.RecyclerTabMediator;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final Activity_DPCreater activity;

    public ScrollStateListener(Activity_DPCreater creater) {
        this.activity = creater;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerTabMediator tabController = this.activity.tabController;
        RecyclerTabMediator.TabConfig tabConfig = tabController.config;
        tabController.getClass();
        // Runs on every state change, whether idle, dragging or settling, so any scroll sets the
        // selection back to index 0.
        tabConfig.setSelection(0);
    }
}
