package app.outcome;

import androidx.annotation.NonNull;

public final class ChannelInfluence {

    @NonNull
    public final String name;
    public final int channelType;

    public ChannelInfluence(@NonNull String name, int channelType) {
        android.support.v4.media.c_2.r(channelType, "channel");
        this.name = name;
        this.channelType = channelType;
    }
}
