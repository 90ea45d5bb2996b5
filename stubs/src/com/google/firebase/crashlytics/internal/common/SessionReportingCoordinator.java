// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
// (not in this build). a(...) is the optimiser's name for its report-sent continuation that
// app/ui/ActionDispatcher runs; no report is sent here, so it reports false.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {

    public static boolean a(SessionReportingCoordinator coordinator, Task task) {
        return false;
    }
}
