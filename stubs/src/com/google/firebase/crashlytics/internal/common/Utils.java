// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.common.Utils (not in this build).
// c(...) is the optimiser's name for its latch continuation that app/ui/ActionDispatcher runs: it
// releases the waiting thread.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public class Utils {

    public static Object c(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
