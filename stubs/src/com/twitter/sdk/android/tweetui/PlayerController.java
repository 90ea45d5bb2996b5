// Stand-in for the Twitter Kit's com.twitter.sdk.android.tweetui.PlayerController (tweet-ui is not
// served here): only the call-to-action view that its click listener reads.
package com.twitter.sdk.android.tweetui;

import android.widget.TextView;

public class PlayerController {

    public TextView callToActionView;
}
