package app.session;

import settings.DefaultSettings;

/**
 * Configurable bound to DefaultSettings. Its config class declares no members.
 */
public final class SettingsFactory implements Configurable<DefaultSettings> {
    public final SettingsFactory.SettingsFactoryConfig config = new SettingsFactory.SettingsFactoryConfig();

    public static final class SettingsFactoryConfig {
    }
}
