package com.talrilix.video;

/**
 * Adds nothing; the force_orientation extra its caller gives sets the orientation.
 */
public class SettingsActivityLandscape extends SettingsActivity {
}
