package app.executor;

import client.Client;
import client.StoryHandler;

import intrinsics.KotlinIntrinsics;

/**
 * Hands out one fixed client; create ignores the handler and returns the same instance on every
 * call.
 */
public final class ClientProvider implements Client.ClientFactory {

    public final Client client;

    public ClientProvider(Client.Builder builder) {
        this.client = builder;
    }

    @Override
    public final Client create(StoryHandler it) {
        // The handler is unused, but a null one still throws here.
        KotlinIntrinsics.checkNotNullParameter(it, "it");
        return this.client;
    }
}
