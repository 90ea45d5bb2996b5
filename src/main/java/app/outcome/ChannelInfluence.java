package app.outcome;

import androidx.annotation.NonNull;

public final class ChannelInfluence {

    @NonNull
    public final String name;
    public final int channelType;

    public ChannelInfluence(@NonNull String name, int channelType) {
        // The channel is an enum held as its ordinal plus one, so 0 is a null channel.
        if (channelType == 0) {
            throw new NullPointerException("channel");
        }
        this.name = name;
        this.channelType = channelType;
    }
}
