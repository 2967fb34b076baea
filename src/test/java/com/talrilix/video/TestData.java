package com.talrilix.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The app's JSON files in its files dir, and waiting for what other threads hand the main thread. */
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

    /** Runs the main looper until condition holds, for up to five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
