/*
 * Click handler shared by two adapters. Mode 0 opens Activity_DPCreater for an ImageGridAdapter
 * item and passes its preview link and pro flag; any other mode passes the click to
 * AdapterSubList.onItemSelected.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import evmevex.freevideodownloder.savevideos.dpcreater.Activity_DPCreater;
import evmevex.freevideodownloder.savevideos.hashtag.AdapterSubList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // 0: open the DP creator for an ImageGridAdapter item; otherwise delegate to AdapterSubList
    public final int mode;
    public final Object target;
    /**
     * This index is fixed when the listener is created and does not follow later changes to the
     * list.
     */
    public final int position;

    public ItemClickListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        switch (mode) {
            case 0:
                // Here target must be an ImageGridAdapter, or the cast throws ClassCastException.
                ImageGridAdapter imageGridAdapter = (ImageGridAdapter) this.target;
                Intrinsics.checkNotNullParameter(imageGridAdapter, "this$0");
                Intent intent = new Intent(imageGridAdapter.context, Activity_DPCreater.class);
                // Appending to an empty builder turns a null previewUrl into the text null rather
                // than a missing extra.
                StringBuilder linkBuilder = new StringBuilder("");
                linkBuilder.append(imageGridAdapter.items.get(position).previewUrl);
                intent.putExtra("link", linkBuilder.toString());
                // Every item from this grid sends the same category value, 2.
                intent.putExtra("Position_Category", 2);
                Boolean bool = imageGridAdapter.items.get(position).isPro;
                Intrinsics.checkNotNullExpressionValue(bool, "list[i].isPro");
                intent.putExtra("isPro", bool.booleanValue());
                imageGridAdapter.context.startActivity(intent);
                return;
            default:
                // Every mode other than 0 lands here and needs target to be an AdapterSubList.
                AdapterSubList.onItemSelected((AdapterSubList) this.target, position, view);
                return;
        }
    }
}
