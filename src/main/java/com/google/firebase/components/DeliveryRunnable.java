package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class DeliveryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeliveryRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the call. Values 0 and 1 need argument to be a Provider; any other value needs
        // target to be a Map.Entry and argument an Event. A mismatch throws ClassCastException when run.
        switch (this.kind) {
            case 0:
                ((OptionalProvider) this.target).set((Provider) this.argument);
                return;
            case 1:
                ((LazySet) this.target).add((Provider) this.argument);
                return;
            default:
                ((EventHandler) ((Map.Entry) this.target).getKey()).handle((Event) this.argument);
                return;
        }
    }
}
