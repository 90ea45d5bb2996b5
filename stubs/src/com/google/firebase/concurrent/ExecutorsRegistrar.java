// Stand-in for Firebase's com.google.firebase.concurrent.ExecutorsRegistrar (not in this build): a registrar
// with no components. h(...) and f(...) are the optimiser's names for two of its executor factories; here both
// give a direct executor that runs each task on the calling thread.
package com.google.firebase.concurrent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class ExecutorsRegistrar implements ComponentRegistrar {

    public static Executor h(ComponentContainer container) {
        return Runnable::run;
    }

    public static Executor f(ComponentContainer container) {
        return Runnable::run;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
