package app.outcome;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onesignal.l3_2;

import java.util.ArrayList;
import java.util.Set;

public interface InfluenceRepository {

    void saveInfluence(@NonNull String name, int channelType, Influence influence, @Nullable l3_2 callback);

    ArrayList getAllInfluences();

    void removeInfluence(Influence influence);

    void saveIds(Set<String> ids);

    Set<String> getSavedIds();

    void cacheInfluence(Influence influence);

    void cleanUp();

    void saveLastInfluence(Influence influence);

    ArrayList getInfluenceIds(String name, ArrayList influences);
}
