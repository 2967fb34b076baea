package com.talrilix.video;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Writes the app's JSON files the way the app finds them, in its files dir. */
final class TestData {

    private TestData() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static File file(String name) {
        return new File(context().getFilesDir(), name);
    }

    static void write(String name, String json) throws IOException {
        try (FileWriter writer = new FileWriter(file(name))) {
            writer.write(json);
        }
    }
}
