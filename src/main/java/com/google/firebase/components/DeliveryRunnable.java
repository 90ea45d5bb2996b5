package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class DeliveryRunnable implements Runnable {
    public final int b;
    public final Object d;
    public final Object c;

    public DeliveryRunnable(int i, Object obj, Object obj2) {
        this.b = i;
        this.d = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // b selects the call. Values 0 and 1 need c to be a Provider; any other value needs d to
        // be a Map.Entry and c an Event. A mismatch throws ClassCastException when run.
        switch (this.b) {
            case 0:
                ((OptionalProvider) this.d).set((Provider) this.c);
                return;
            case 1:
                ((LazySet) this.d).add((Provider) this.c);
                return;
            default:
                ((EventHandler) ((Map.Entry) this.d).getKey()).handle((Event) this.c);
                return;
        }
    }
}
