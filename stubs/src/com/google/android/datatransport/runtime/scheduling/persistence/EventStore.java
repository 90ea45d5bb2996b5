// Stand-in for datatransport's com.google.android.datatransport.runtime.scheduling.persistence.EventStore
// (Firebase's transport runtime is not in this build): the member keyboard/commit calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {

    /** Deletes stored events past their age; returns how many went. */
    int cleanUp();
}
