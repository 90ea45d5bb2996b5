/*
 * Holds the SessionController that DailySessionTracker casts back to reach.
 */
package app.session;

public final class SessionModule extends SessionComponent.BaseComponent {
    public final SessionController controller;

    public SessionModule(SessionController controller) {
        this.controller = controller;
    }
}
