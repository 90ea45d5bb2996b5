/*
 * Pairs a direct and an indirect OutcomeSourceBody, either of which may be null; toString prints
 * both, showing "null" for a missing one.
 */
package app.outcome;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OutcomeSource {

    @Nullable
    public OutcomeSourceBody directBody;

    @Nullable
    public OutcomeSourceBody indirectBody;

    /**
     * The second argument is stored as indirectBody.
     */
    public OutcomeSource(@Nullable OutcomeSourceBody outcomeSourceBody, @Nullable OutcomeSourceBody inAppMessagesSourceBody) {
        this.directBody = outcomeSourceBody;
        this.indirectBody = inAppMessagesSourceBody;
    }

    @NonNull
    public final String toString() {
        return "OSOutcomeSource{directBody=" + this.directBody + ", indirectBody=" + this.indirectBody + '}';
    }
}
