package listeners;

import android.content.Context;

/**
 * Told the new value of the status counter after a status is saved, shared or deleted
 * (StatusAdapter, SavedStatusAdapter; implemented by WAStatusActivity).
 */
public interface StatusObserver {
    void update(String value, Context context);
}
