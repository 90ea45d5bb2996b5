// Stand-in for SpinKit's com.github.ybq.android.spinkit.SpinKitView (com.github.ybq:Android-SpinKit is not served here):
// the platform's indeterminate progress spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
