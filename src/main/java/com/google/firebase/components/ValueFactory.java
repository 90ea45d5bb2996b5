package com.google.firebase.components;

public final class ValueFactory implements ComponentFactory {
    public final int a;
    public final Object b;

    public ValueFactory(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Only a equal to 0 takes the first branch; any other value falls to the default branch.
        // Both are the factories of Component.of and Component.intoSet, which give back b itself.
        switch (this.a) {
            case 0:
                return this.b;
            default:
                return this.b;
        }
    }
}
