package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Calendar;

import com.twitter.sdk.android.core.Session;

/**
 * Listens for lifecycle events and updates session information
 */
public final class DailySessionTracker implements Application.ActivityLifecycleCallbacks {
    public final SessionComponent.BaseComponent component;

    public DailySessionTracker(SessionModule component) {
        this.component = component;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Not implemented
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The constructor only accepts a SessionModule, so this cast holds for any tracker built
        // through it.
        SessionController controller = ((SessionModule) component).controller;
        // With no active session the whole check is skipped and no refresh is queued.
        Session current = controller.sessionManager.getActiveSession();
        long now = System.currentTimeMillis();
        boolean refresh = false;
        if (current != null) {
            SessionController.SessionState state = controller.state;
            // Calendar is reused for both timestamps and refreshScheduled is checked then set, so
            // both happen under this lock.
            synchronized (state) {
                long last = state.lastActiveMillis;
                // more than six hours since the last activity
                boolean expired = now - last > 21600000L;
                // Days are compared in the state's UTC calendar. For example, 23:00 and 01:00 UTC
                // the next day count as another day even though only two hours passed.
                state.calendar.setTimeInMillis(now);
                int nowDay = state.calendar.get(Calendar.DAY_OF_YEAR);
                int nowYear = state.calendar.get(Calendar.YEAR);
                state.calendar.setTimeInMillis(last);
                int lastDay = state.calendar.get(Calendar.DAY_OF_YEAR);
                int lastYear = state.calendar.get(Calendar.YEAR);
                // Year is compared too, so day 5 of one year differs from day 5 of the next.
                boolean otherDay = !(nowDay == lastDay && nowYear == lastYear);
                // schedule at most one refresh at a time
                if (!state.refreshScheduled && (expired || otherDay)) {
                    state.refreshScheduled = true;
                    refresh = true;
                }
            }
        }
        // The task is submitted after the lock is released, so the executor is never called while
        // state is held.
        if (refresh) {
            controller.executor.submit(controller::verifyAll);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Not implemented
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Not implemented
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Not implemented
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Not implemented
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Not implemented
    }
}
