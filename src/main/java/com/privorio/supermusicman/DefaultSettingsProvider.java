/*
 * Empty final SettingsProvider, which GoogleApi.Settings falls back to for its default settings.
 */
package com.privorio.supermusicman;

public final class DefaultSettingsProvider implements SettingsProvider {
}
