// Stand-in for datatransport's com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
// (Firebase's transport runtime is not in this build). i(...) is the optimiser's name for the Uploader
// lambda that keyboard/commit's critical section runs; nothing is uploaded here, so it has no result.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {

    public static Object i(Uploader uploader) {
        return null;
    }
}
