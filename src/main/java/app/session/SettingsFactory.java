/*
 * Configurable for TwitterSession carrying an empty config object, passed to SessionController as
 * its source.
 */
package app.session;

import com.twitter.sdk.android.core.TwitterSession;

public final class SettingsFactory implements Configurable<TwitterSession> {
    public final SettingsFactory.SettingsFactoryConfig config = new SettingsFactory.SettingsFactoryConfig();

    public static final class SettingsFactoryConfig {
    }
}
