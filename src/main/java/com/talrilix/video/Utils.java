/*
 * Static helpers for the activities: a short toast, and reading or writing the JSON files in the
 * app's private files directory. getConfig and loadLoginData turn a missing file or any read or
 * parse failure into an empty JSONObject, so callers can use opt lookups without null checks.
 * saveConfig replaces config.json and only logs failures.
 */
package com.talrilix.video;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import org.json.JSONObject;

public class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * SettingsActivity merges its values into this object, so a corrupt file comes back empty and
     * the next save writes only the keys that screen sets.
     */
    public static JSONObject getConfig(Context context) {
        try {
            File file = new File(context.getFilesDir(), "config.json");
            if (!file.exists()) return new JSONObject();

            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
            String json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static JSONObject loadLoginData(Context context) {
        try {
            File file = new File(context.getFilesDir(), "login_data.json");
            if (!file.exists()) return new JSONObject();
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int bytesRead = fis.read(buffer);
            fis.close();
            // An empty file reads 0 bytes and returns an empty object before any parsing.
            if (bytesRead <= 0) return new JSONObject();
            String json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Replaces the whole file with the object's text; errors are only logged, so callers cannot
     * tell whether it was written.
     */
    public static void saveConfig(Context context, JSONObject config) {
        try {
            File file = new File(context.getFilesDir(), "config.json");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(config.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
