/*
 * Declares storage for influence records: saving one with a name and integer channel code,
 * listing, removing, caching and keeping the last one, plus storing a set of IDs and a cleanUp
 * step.
 */
package app.outcome;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onesignal.l3_2;
import com.onesignal.influence.domain.OSInfluence;

import java.util.ArrayList;
import java.util.Set;

public interface InfluenceRepository {

    /**
     * The callback is nullable.
     */
    void saveInfluence(@NonNull String name, int channelType, OSInfluence influence, @Nullable l3_2 callback);

    ArrayList getAllInfluences();

    void removeInfluence(OSInfluence influence);

    void saveIds(Set<String> ids);

    Set<String> getSavedIds();

    void cacheInfluence(OSInfluence influence);

    void cleanUp();

    void saveLastInfluence(OSInfluence influence);

    ArrayList getInfluenceIds(String name, ArrayList influences);
}
