/*
 * Owns the session manager, the executor and the SessionState that DailySessionTracker and
 * verifyAll share. The tracker reads and sets the state under its lock and queues verifyAll, which
 * clears the flag and stamps the time under the same lock.
 */
package app.session;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.internal.SystemCurrentTimeProvider;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class SessionController <T extends Session> {
    public static final class SessionState {
        /**
         * Reused for both timestamps in a day comparison; it is mutated in place, so it must only
         * be touched while holding the state's lock. UTC makes the day boundary independent of the
         * device zone.
         */
        public final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        /**
         * True from the moment a refresh is queued until verifyAll runs, which stops duplicate
         * submissions.
         */
        public boolean refreshScheduled;
        /**
         * Starts at 0, so the first started activity with an active session sees more than six
         * hours elapsed and queues a refresh.
         */
        public long lastActiveMillis;
    }

    public final SessionManager<T> sessionManager;
    public final ExecutorService executor;
    public final SystemCurrentTimeProvider timeProvider;
    public final SessionController.SessionState state;
    public final Configurable source;

    public SessionController(SessionManager sessionManager, ThreadPoolExecutor executor, SettingsFactory source) {
        this.timeProvider = new SystemCurrentTimeProvider();
        this.state = new SessionController.SessionState();
        this.sessionManager = sessionManager;
        this.executor = executor;
        this.source = source;
    }

    /**
     * The refresh DailySessionTracker queues (Twitter's SessionMonitor.verifyAll). The verifier here
     * declares no check, so the refresh only ends now: the next one is due six hours or a UTC day later.
     */
    public final void verifyAll() {
        long now = timeProvider.getCurrentTimeMillis();
        synchronized (state) {
            state.refreshScheduled = false;
            state.lastActiveMillis = now;
        }
    }

}
