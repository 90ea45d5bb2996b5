package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class RegistrarProvider implements Provider {
    public final int a;
    public final Object b;

    public RegistrarProvider(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Values 0 and 1 need b to be a ComponentRegistrar; any other value needs a String. A
        // mismatch throws ClassCastException from get.
        switch (this.a) {
            case 0:
                return (ComponentRegistrar) this.b;
            case 1:
                return (ComponentRegistrar) this.b;
            default:
                // The registrar named b is instantiated by the provider ComponentDiscovery itself hands out.
                return new ComponentDiscovery<>((String) this.b, Collections::singletonList).discoverLazy().get(0).get();
        }
    }
}
