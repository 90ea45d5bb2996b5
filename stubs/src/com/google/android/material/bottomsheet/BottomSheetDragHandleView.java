// Stand-in for Material's com.google.android.material.bottomsheet.BottomSheetDragHandleView, which the
// Material 1.6.0 in this build does not have yet. c(...) is the optimiser's name for its accessibility
// action that app/ui/ActionDispatcher runs; no bottom sheet uses it here, so the action is not handled.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetDragHandleView {

    public static boolean c(BottomSheetDragHandleView handleView, View view, AccessibilityViewCommand.CommandArguments arguments) {
        return false;
    }
}
