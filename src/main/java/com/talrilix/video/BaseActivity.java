package com.talrilix.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Aplica o tema salvo antes de criar a tela, para que ele valha também depois de reabrir o app.
        AppCompatDelegate.setDefaultNightMode(nightMode(Utils.getConfig(this).optString("themeMode", "light")));
        super.onCreate(savedInstanceState);
    }

    /** AppCompat's night mode for a saved themeMode: dark, system, or light for any other value. */
    static int nightMode(String themeMode) {
        if ("dark".equalsIgnoreCase(themeMode)) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        } else if ("system".equalsIgnoreCase(themeMode)) {
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        return AppCompatDelegate.MODE_NIGHT_NO;
    }
}
