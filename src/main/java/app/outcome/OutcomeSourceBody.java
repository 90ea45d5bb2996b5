/*
 * Holds two JSON arrays of IDs, one for notifications and one for in-app messages, both starting
 * empty; toString prints them together.
 */
package app.outcome;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

public final class OutcomeSourceBody {

    /**
     * Public and nullable, so callers may replace or clear either array after construction.
     */
    @Nullable
    public JSONArray notificationIds = new JSONArray();

    @Nullable
    public JSONArray inAppMessagesIds = new JSONArray();

    // The argument is not used; both lists start empty.
    public OutcomeSourceBody(int i) {
    }

    @NonNull
    public final String toString() {
        return "OSOutcomeSourceBody{notificationIds=" +
                this.notificationIds + ", inAppMessagesIds=" + this.inAppMessagesIds + '}';
    }
}
