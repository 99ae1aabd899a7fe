package com.privorio.supermusicman;

/**
 * Supplies the settings of {@link GoogleApi} handles.
 */
public interface SettingsProvider {
}
