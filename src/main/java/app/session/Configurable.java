package app.session;

import settings.Settings;

/**
 * Declares no methods. Implementations share only the settings type parameter.
 */
public interface Configurable <T extends Settings> {
}
