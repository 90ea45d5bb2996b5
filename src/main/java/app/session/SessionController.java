package app.session;

import prefs.AllStatusPrefs;

import settings.Settings;
import settings.SettingsHolder;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class SessionController <T extends Settings> {
    public static final class SessionState {
        /**
         * Calendar is not thread-safe, so hold the SessionState lock while using this shared
         * instance.
         */
        public final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        /**
         * True while a refresh is queued. Blocks a second submission until it is cleared.
         */
        public boolean refreshScheduled;
        public long lastActiveMillis;
    }

    public final SettingsHolder<T> settingsStore;
    public final ExecutorService executor;
    public final AllStatusPrefs counter;
    public final SessionController.SessionState state;
    public final Configurable source;

    public SessionController(SettingsHolder settingsStore, ThreadPoolExecutor executor, SettingsFactory source) {
        this.counter = new AllStatusPrefs(0);
        this.state = new SessionController.SessionState();
        this.settingsStore = settingsStore;
        this.executor = executor;
        this.source = source;
    }

}
