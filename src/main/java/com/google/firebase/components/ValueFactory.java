package com.google.firebase.components;

public final class ValueFactory implements ComponentFactory {
    public final int kind;
    public final Object value;

    public ValueFactory(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Only kind 0 takes the first branch; any other value falls to the default branch.
        // Both are the factories of Component.of and Component.intoSet, which give back value itself.
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
