/*
 * Resolves any Context to its Application and keeps it in a ListenerRegistry. BaseComponent is the
 * empty base type that SessionModule extends and DailySessionTracker stores.
 */
package app.session;

import android.app.Application;
import android.content.Context;

import java.util.HashSet;

public final class SessionComponent {
    public static final class ListenerRegistry {
        public final Application application;
        /**
         * Raw set created empty; this class neither adds to it nor reads it.
         */
        public final HashSet listeners = new HashSet<>();

        public ListenerRegistry(Application application) {
            this.application = application;
        }

    }
    public abstract static class BaseComponent {
        public BaseComponent() {
        }
    }

    public final ListenerRegistry registry;

    public SessionComponent(Context context) {
        final Application application = (Application) context.getApplicationContext();
        this.registry = new ListenerRegistry(application);
    }

}
