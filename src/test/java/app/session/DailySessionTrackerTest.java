package app.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** An activity start with an active session queues one check, which ends by marking the time. */
public class DailySessionTrackerTest {

    @Test
    public void startQueuesOneVerification() throws Exception {
        TwitterSession session = new TwitterSession(42L);
        SessionManager<TwitterSession> sessions = new SessionManager<TwitterSession>() {
            @Override public TwitterSession getActiveSession() { return session; }
            @Override public Map<Long, TwitterSession> getSessionMap() { return Collections.singletonMap(42L, session); }
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory(new java.util.concurrent.atomic.AtomicLong()));
        SessionController<TwitterSession> controller = new SessionController<>(sessions, executor, new SettingsFactory());
        DailySessionTracker tracker = new DailySessionTracker(new SessionModule(controller));

        tracker.onActivityStarted(null);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertFalse(controller.state.refreshScheduled);
        assertTrue(System.currentTimeMillis() - controller.state.lastActiveMillis < 5000);
    }
}
