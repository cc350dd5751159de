/*
 * Exposes one shared static SettingsEntry, built from 0 and SettingsSource.DEFAULT.
 */
package unnamed;

public final class DefaultSettings
{
	public static final SettingsEntry defaults = new SettingsEntry(0, SettingsSource.DEFAULT);
}
