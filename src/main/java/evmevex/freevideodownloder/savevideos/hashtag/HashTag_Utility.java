/*
 * Helpers for the hashtag screens: one copies text to the system clipboard and confirms with a
 * toast, and the other counts how often a character occurs in a string.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

public class HashTag_Utility {
    public void copyToClipBoard(Activity activity, String str) {
        // TextUtils.isEmpty is true for both null and "", so in either case only the "No tag
        // copied" toast appears and the clipboard is left alone.
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(activity, "No tag copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        ((ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setText(str);
    }

    /**
     * Scans each char once and counts matches: for ('#', "#a #b") the count is 2. str must not be
     * null, and ch is only unboxed once str is non-empty.
     */
    public int getCharacterCountFromString(Character ch, String str) {
        int length = str.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            if (str.charAt(index) == ch.charValue()) {
                count++;
            }
        }
        return count;
    }
}
