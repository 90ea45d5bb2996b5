/*
 * Hands OkHttp one shared event listener: create returns the instance given to the constructor for
 * every call, so any state that listener keeps spans all calls.
 */
package app.executor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ClientProvider implements EventListener.Factory {

    public final EventListener client;

    public ClientProvider(EventListener builder) {
        this.client = builder;
    }

    @Override
    public final EventListener create(Call it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.client;
    }
}
