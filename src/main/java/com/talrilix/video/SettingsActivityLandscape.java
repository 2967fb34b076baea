package com.talrilix.video;

/**
 * Adds nothing, and onCreate still picks orientation from the saved config.
 */
public class SettingsActivityLandscape extends SettingsActivity {
}
