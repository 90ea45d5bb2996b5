// Stand-in for datatransport's com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (Firebase's transport runtime is not in this build): only the critical-section type keyboard/commit implements.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
