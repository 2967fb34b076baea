/*
 * Records the camera to temporary MP4 files in the app cache and cuts a new segment every
 * splitMinutes, using a timer on the main looper. A single static background executor, shared by
 * all instances, copies each finished segment into the shared video collection and deletes the
 * temp file only when the copy succeeded. start() takes the RtmpCamera2 and arms the splitter, and
 * the splitter rotates segments until running turns false. stop() cancels the timer and queues the
 * last segment.
 */
package com.talrilix.video;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pedro.library.rtmp.RtmpCamera2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Grava com Camera2 em arquivos temporários
 * e, a cada segmento, move para a galeria (MediaStore), em: Movies/<NomeDoApp>.
 */
public class RecordingManager {

    private final Context context;

    private RtmpCamera2 rtmpCamera2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Segments are copied to the gallery one at a time, off the main thread.
    private static final ExecutorService MOVER = Executors.newSingleThreadExecutor();
    /**
     * Segment length in minutes, always positive, because the constructor maps zero or negative
     * input to 15.
     */
    private final int splitMinutes;

    private boolean running = false;
    /**
     * The file currently being written; null before start, after stop, or after a failed rotation.
     */
    private File currentTempFile = null;
    /**
     * Used as the gallery subfolder, as the display-name prefix and in the final toast.
     */
    private final String folderName;

    public RecordingManager(Context context, int splitMinutes) {
        this.context = context.getApplicationContext();
        // For example, 0 or -5 becomes 15, which later gives a delay of 15 * 60000 = 900000 ms.
        this.splitMinutes = (splitMinutes > 0 ? splitMinutes : 15);
        this.folderName = sanitizeFolderName(context.getString(R.string.app_name));
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Does nothing while already running. If the temp file cannot be created or startRecord
     * throws, running goes back to false, a toast explains why, and no timer is posted.
     */
    public void start(RtmpCamera2 rtmpCamera2) {
        if (running) return;
        this.rtmpCamera2 = rtmpCamera2;
        running = true;

        currentTempFile = createTempFile();

        if (currentTempFile != null) {
            try {
                this.rtmpCamera2.startRecord(currentTempFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.gravador_erro1), Toast.LENGTH_SHORT).show();
                running = false;
                return;
            }
            // The 60_000L literal makes the product a long, so large minute values cannot overflow
            // int arithmetic.
            handler.postDelayed(splitter, splitMinutes * 60_000L);
            Toast.makeText(context, context.getString(R.string.gravador_ok1) + " " + splitMinutes + " " + context.getString(R.string.gravador_ok2), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.gravador_erro2), Toast.LENGTH_SHORT).show();
            running = false;
        }
    }

    public void stop() {
        if (!running) return;
        // Cleared before the callback is removed, so a splitter run that is already dispatched
        // stops at its running guard.
        running = false;
        handler.removeCallbacks(splitter);
        try {
            rtmpCamera2.stopRecord();
        } catch (Exception ignored) {}

        // The background task gets its own reference, so a later start() can set a new
        // currentTempFile without affecting this copy.
        File finished = currentTempFile;
        currentTempFile = null;
        // The toast follows the copy; a temp file that did not reach the gallery is kept.
        MOVER.execute(() -> {
            if (finished != null && finished.exists()) {
                if (!moveToMediaStore(finished)) return;
                try {
                    //noinspection ResultOfMethodCallIgnored
                    finished.delete();
                } catch (Exception ignored) {}
            }
            handler.post(() -> Toast.makeText(context, context.getString(R.string.gravador_ok3) + " " + folderName, Toast.LENGTH_SHORT).show());
        });
    }

    /**
     * Reposts itself after each rotation. If rotateSegment failed and cleared running, the next
     * run returns at the guard and the chain ends.
     */
    private final Runnable splitter = new Runnable() {
        @Override public void run() {
            if (!running || rtmpCamera2 == null) return;
            rotateSegment();
            handler.postDelayed(this, splitMinutes * 60_000L);
        }
    };

    /**
     * The next file is created before recording stops, so a failed createTempFile leaves the
     * current segment recording without a break. Only then is the old file stopped, queued for
     * copying and replaced by a new recording.
     */
    private void rotateSegment() {
        File old = currentTempFile;
        File next = createTempFile();
        if (next == null) return;

        try {
            rtmpCamera2.stopRecord();
        } catch (Exception ignored) {}

        if (old != null && old.exists()) {
            MOVER.execute(() -> {
                if (!moveToMediaStore(old)) return;
                try { //noinspection ResultOfMethodCallIgnored
                    old.delete();
                } catch (Exception ignored) {}
            });
        }

        try {
            rtmpCamera2.startRecord(next.getAbsolutePath());
            currentTempFile = next;
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(context, "Falha ao iniciar novo segmento de gravação");
            currentTempFile = null;
            running = false;
        }
    }

    /**
     * Files go under cache/recording. Any error returns null, which both callers treat as failure.
     */
    private File createTempFile() {
        try {
            File baseDir = new File(context.getCacheDir(), "recording");
            if (!baseDir.exists()) //noinspection ResultOfMethodCallIgnored
                baseDir.mkdirs();
            // A unique name, so a new segment never takes the path of one still being copied.
            return File.createTempFile("temp_" + timeStamp() + "_", ".mp4", baseDir);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when the video did not reach the gallery: the half-made item is removed and
     * the user is told, so the caller keeps the temp file.
     */
    private boolean moveToMediaStore(File source) {
        // Declared outside the try so that the catch can delete a half-written entry.
        Uri item = null;
        try (FileInputStream fis = new FileInputStream(source)) {
            // Prepara metadados
            ContentValues values = new ContentValues();
            // The name follows the pattern <folderName>_yyyyMMdd_HHmmss.mp4, with a resolution of
            // one second.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, folderName + "_" + timeStamp() + ".mp4");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

            // RELATIVE_PATH and IS_PENDING exist only from API 29. A pending item stays hidden
            // from other apps until the flag is cleared below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Salva em Movies/<folderName> no armazenamento compartilhado
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/" + folderName);
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
            }
            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            item = context.getContentResolver().insert(collection, values);
            // When the insert fails, nothing is copied.
            if (item == null) throw new IOException("MediaStore insert failed");

            try (OutputStream os = context.getContentResolver().openOutputStream(item)) {
                if (os == null) throw new IOException("No output stream for " + item);
                // A 1 MiB buffer (1 << 20 = 1048576 bytes).
                byte[] buffer = new byte[1 << 20];
                int len;
                while ((len = fis.read(buffer)) != -1) os.write(buffer, 0, len);
                os.flush();
            }

            // Setting IS_PENDING back to 0 publishes the finished video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                context.getContentResolver().update(item, values, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (item != null) context.getContentResolver().delete(item, null, null);
            // This runs on the executor thread, so the toast is posted to the main looper.
            handler.post(() -> Utils.showToast(context, context.getString(R.string.gravador_erro3)));
            return false;
        }
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe, and this
     * method runs on both the main thread and the executor. Locale.US keeps the digits ASCII.
     */
    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    // Nome de pasta 'seguro' (remove acentos do app_name, troca '&' por 'e' e remove tudo que não for letra, dígito ou espaço)
    private String sanitizeFolderName(String s) {
        // remove acentos/diacríticos
        String normalized = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern DIACRITICS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String noDiacritics = DIACRITICS.matcher(normalized).replaceAll("");

        // For example, "Vídeo & Co!" loses its accent to become "Video & Co!", then "&" turns into
        // "e" to give "Video e Co!". Removing "!" and collapsing spaces leaves "Video e Co".
        return noDiacritics
                .replace("&", "e")
                .replaceAll("[^a-zA-Z0-9\\s]", "")
                .trim()
                .replaceAll("\\s+", " ");
    }
}
