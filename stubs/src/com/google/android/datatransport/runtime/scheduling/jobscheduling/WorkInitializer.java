// Stand-in for datatransport's com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
// (Firebase's transport runtime is not in this build). a(...) is the optimiser's name for the critical
// section that app/ui/ActionDispatcher runs; no work is scheduled here, so it has no result.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {

    public static Object a(WorkInitializer workInitializer) {
        return null;
    }
}
