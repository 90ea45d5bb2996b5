// Stand-in for datatransport's com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
// (Firebase's transport runtime is not in this build): the member keyboard/commit calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {

    Object loadClientMetrics();
}
