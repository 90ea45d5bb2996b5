package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class RegistrarProvider implements Provider {
    public final int kind;
    public final Object source;

    public RegistrarProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Values 0 and 1 need source to be a ComponentRegistrar; any other value needs a String. A
        // mismatch throws ClassCastException from get.
        switch (this.kind) {
            case 0:
                return (ComponentRegistrar) this.source;
            case 1:
                return (ComponentRegistrar) this.source;
            default:
                // The registrar that source names is instantiated by the provider ComponentDiscovery itself hands out.
                return new ComponentDiscovery<>((String) this.source, Collections::singletonList).discoverLazy().get(0).get();
        }
    }
}
