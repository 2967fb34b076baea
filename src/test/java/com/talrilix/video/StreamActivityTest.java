/*
 * Drives StreamActivity under Robolectric against a loopback socket playing the RTMP peer. Before
 * each test, camera and microphone permission are granted and login_data.json points rtmp_url at a
 * reserved free port. A test writes any config.json before open, and calls listen only when a
 * connection should succeed. Work from other threads reaches the UI through the main looper, which
 * click, advance and TestData.waitFor run, and teardown destroys the activity before closing the
 * listener.
 */
package com.talrilix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pedro.encoder.input.gl.render.filters.ChromaFilterRender;
import com.pedro.encoder.input.gl.render.filters.NoFilterRender;
import com.pedro.encoder.input.gl.render.filters.SepiaFilterRender;
import com.pedro.library.view.OpenGlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    /** The RTMP peer: a local port that login_data.json's rtmp_url names. */
    private ServerSocket peer;
    /**
     * Reserved once per test in login and bound again by listen, so the URL in login_data.json and
     * the listening socket name the same port.
     */
    private int port;
    private ActivityController<StreamActivity> controller;
    private StreamActivity activity;

    @Before
    public void login() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Port 0 lets the system pick a free loopback port. The socket is closed at once so listen
        // can bind it later, and until then a connection to it is refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        TestData.write("login_data.json", "{\"rtmp_url\":\"rtmp://127.0.0.1:" + port + "/live/key\"}");
    }

    @After
    public void close() throws Exception {
        // controller is null when a test failed before open, so the lifecycle teardown is skipped
        // then. The listener is closed after the activity is destroyed.
        if (controller != null) controller.pause().stop().destroy();
        if (peer != null) peer.close();
    }

    private void listen() throws Exception {
        // The five-second timeout makes accept throw SocketTimeoutException rather than hang the
        // test when the app never connects.
        peer = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        peer.setSoTimeout(5000);
    }

    private void open() {
        controller = Robolectric.buildActivity(StreamActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves Robolectric's clock forward and runs the delayed messages falling due in that
     * span, with no real waiting. The tests move timers and retry waits this way.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void streamsWithTheSavedQualityAndStopShowsTheTimeLive() throws Exception {
        TestData.write("config.json", "{\"resolution\":\"640x360\",\"videoBitrate\":1000,\"audioBitrate\":64}");
        listen();
        open();

        // Clicked without idling, so the progress bar is seen as the click itself left it, before
        // any posted work runs.
        activity.findViewById(R.id.btnStartStop).performClick();
        assertTrue(visible(R.id.progressBar));
        Socket stream = peer.accept();
        TestData.waitFor(() -> visible(R.id.red_dot));
        assertFalse(visible(R.id.progressBar));
        // 1064 is the saved videoBitrate 1000 plus audioBitrate 64.
        TestData.waitFor(() -> text(R.id.txtBitrate).endsWith(" 1064 kbps"));
        assertEquals("640x360", text(R.id.txtResolution));
        assertTrue(text(R.id.txtPing).matches("Ping: \\d+ ms"));
        // 65 seconds of looper time reads 00:01:05 as hours, minutes and seconds.
        advance(65);
        assertEquals("00:01:05", text(R.id.timerText));

        click(R.id.btnStartStop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.stats_end_total_time, "00:01:05"),
                ((TextView) dialog.findViewById(R.id.txtStatsTime)).getText().toString());
        assertFalse(visible(R.id.red_dot));
        stream.setSoTimeout(5000);
        // -1 means the app closed its end of the connection. The timeout keeps a connection left
        // open from hanging the test.
        assertEquals(-1, stream.getInputStream().read());
        dialog.findViewById(R.id.btnCloseStats).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void retriesAfterTheReconnectTimeUntilStopped() throws Exception {
        TestData.write("config.json", "{\"reconnectTime\":4}");
        // Nothing listens yet, so the first attempt is refused and the app toasts a retry in 4
        // seconds, the saved reconnectTime.
        open();
        String retrying = activity.getString(R.string.reconnecting_in, 4);

        click(R.id.btnStartStop);
        TestData.waitFor(() -> retrying.equals(ShadowToast.getTextOfLatestToast()));
        listen();
        peer.setSoTimeout(300);
        // Three seconds is one short of the reconnect time, so no connection may arrive within the
        // 300 ms the accept waits.
        advance(3);
        assertThrows(SocketTimeoutException.class, peer::accept);
        advance(1);
        peer.setSoTimeout(5000);
        Socket stream = peer.accept();
        TestData.waitFor(() -> visible(R.id.red_dot));

        ShadowToast.reset();
        // Closing from the peer's side is a lost connection, which must hide the live dot and
        // start the same retry.
        stream.close();
        TestData.waitFor(() -> retrying.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(visible(R.id.red_dot));
        assertTrue(visible(R.id.progressBar));

        click(R.id.btnStartStop);
        // Stop during the retry wait must cancel it: ten seconds pass, well over the four, and
        // still nothing connects.
        advance(10);
        peer.setSoTimeout(300);
        assertThrows(SocketTimeoutException.class, peer::accept);
    }

    @Test
    public void rotateSavesTheOrientationThatSettingsOpensIn() throws Exception {
        open();
        click(R.id.btnRotate);

        // Rotating writes orientation to config.json and applies it to the activity at once.
        assertEquals("landscape", Utils.getConfig(activity).getString("orientation"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        click(R.id.btnSettings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivityLandscape.class.getName(), settings.getComponent().getClassName());
        // The settings intent names the landscape activity and carries the orientation as
        // force_orientation, which that activity applies when built from the intent.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getIntExtra("force_orientation", -1));
        SettingsActivity opened = Robolectric.buildActivity(SettingsActivityLandscape.class, settings).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, opened.getRequestedOrientation());
    }

    @Test
    public void rotateAndSettingsAreRefusedWhileStreaming() throws Exception {
        listen();
        open();
        click(R.id.btnStartStop);
        peer.accept();
        TestData.waitFor(() -> visible(R.id.red_dot));

        click(R.id.btnRotate);
        assertEquals(activity.getString(R.string.blocked_while_streaming), ShadowToast.getTextOfLatestToast());
        // An absent orientation key shows the refused rotate saved nothing.
        assertFalse(Utils.getConfig(activity).has("orientation"));
        click(R.id.btnSettings);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recordingLandsInTheGalleryInSegments() throws Exception {
        open();
        click(R.id.btnPopup);
        assertTrue(visible(R.id.popupOverlay));
        File temp = new File(activity.getCacheDir(), "recording");

        click(R.id.btnRecord);
        assertEquals(1, temp.list().length);
        // After fifteen minutes of looper time, one segment has been inserted into MediaStore and
        // the folder holds a single file again.
        advance(15 * 60);
        TestData.waitFor(() -> temp.list().length == 1);
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        click(R.id.btnRecord);
        String saved = activity.getString(R.string.gravador_ok3) + " Talrilix Video";
        TestData.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(2, inserts.size());
        for (ShadowContentResolver.InsertStatement insert : inserts) {
            // Each segment goes to the primary external video collection, under Movies in the
            // app's folder.
            assertEquals(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), insert.getUri());
            assertEquals("Movies/Talrilix Video",
                    insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        }
        // One update per inserted segment, and an empty cache folder once both are saved.
        assertEquals(2, shadowOf(activity.getContentResolver()).getUpdateStatements().size());
        assertEquals(0, temp.list().length);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.popup_rec_off)));
    }

    @Test
    public void aSegmentTheGalleryCannotTakeIsKept() throws Exception {
        open();
        click(R.id.btnPopup);
        File temp = new File(activity.getCacheDir(), "recording");
        click(R.id.btnRecord);
        // Puts bytes into the open segment so the copy has something to write and reaches the
        // failing stream.
        Files.write(temp.listFiles()[0].toPath(), new byte[] {0, 0, 0, 24});
        // Robolectric's media provider gives the first video id 1; the disk fills up while copying.
        Uri item = Uri.parse(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1");
        Thread[] copier = new Thread[1];
        // Every write to the new gallery item throws, as a full disk would.
        shadowOf(activity.getContentResolver()).registerOutputStream(item, new OutputStream() {
            @Override public void write(int b) throws IOException {
                copier[0] = Thread.currentThread();
                throw new IOException("ENOSPC");
            }
        });
        click(R.id.btnRecord);
        String failed = activity.getString(R.string.gravador_erro3);
        TestData.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The copy must run off the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), copier[0]);
        // The failed gallery item is deleted while the segment stays in the cache folder.
        assertEquals(item, shadowOf(activity.getContentResolver()).getDeleteStatements().get(0).getUri());
        assertEquals(1, temp.list().length);
    }

    @Test
    public void cameraControls() {
        open();
        click(R.id.btnPopup);

        // One switch reaches the front camera, where the flash is refused. Switching back allows
        // it, and a further switch shows the flash as off again.
        click(R.id.btnSwitchCamera);
        click(R.id.btnFlash);
        assertEquals(activity.getString(R.string.flash_not_supported), ShadowToast.getTextOfLatestToast());
        click(R.id.btnSwitchCamera);
        click(R.id.btnFlash);
        assertEquals(activity.getString(R.string.popup_flash_on), ShadowToast.getTextOfLatestToast());
        click(R.id.btnSwitchCamera);
        assertEquals(activity.getString(R.string.popup_flash_off),
                activity.findViewById(R.id.btnFlash).getContentDescription());

        click(R.id.btnMic);
        assertTrue(activity.rtmpCamera2.isAudioMuted());
        assertEquals(activity.getString(R.string.popup_mic_off), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Feeds Robolectric's AudioRecord a square wave of 16-bit samples alternating amplitude and
     * minus amplitude, low byte first. For 20000, hex 4E20, a sample is written as bytes 0x20 then
     * 0x4E. Each read fills the whole request and returns size, and amplitude 0 gives silence.
     */
    private static void microphone(short amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short sample = (short) ((i / 2) % 2 == 0 ? amplitude : -amplitude);
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
    }

    @Test
    public void vuMeterFollowsTheMicrophone() throws Exception {
        microphone((short) 20000);
        listen();
        open();
        click(R.id.btnStartStop);
        peer.accept();

        click(R.id.btnVu);
        assertTrue(visible(R.id.vuOverlay));
        ProgressBar meter = activity.findViewById(R.id.vuMeter);
        // The meter must pass 80 on the loud wave, fall to exactly 0 on silence and rise again, so
        // it follows live input.
        TestData.waitFor(() -> meter.getProgress() > 80);
        microphone((short) 0);
        TestData.waitFor(() -> meter.getProgress() == 0);
        microphone((short) 20000);
        TestData.waitFor(() -> meter.getProgress() > 80);
        click(R.id.btnStartStop);
        // Stopping the stream resets the meter at once, without waiting for the input to fall.
        assertEquals(0, meter.getProgress());
    }

    private OpenGlView openGlView() {
        return activity.findViewById(R.id.openglView);
    }

    @Test
    public void filterFromTheGridReachesTheView() {
        open();
        click(R.id.btnFiltros);
        assertTrue(visible(R.id.filtersOverlay));

        ((ViewGroup) activity.findViewById(R.id.filtersGrid)).getChildAt(1).performClick();
        assertTrue(openGlView().getFilter() instanceof SepiaFilterRender);
        click(R.id.btnNoFilter);
        assertTrue(openGlView().getFilter() instanceof NoFilterRender);
        assertEquals(activity.getString(R.string.filter_disabled), ShadowToast.getTextOfLatestToast());
        click(R.id.filtersBackdrop);
        assertFalse(visible(R.id.filtersOverlay));
    }

    @Test
    public void chromaKeyAppliesABackgroundWithTheSensitivity() {
        open();
        click(R.id.btnFiltroCKey);
        ViewGroup grid = activity.findViewById(R.id.chromaGrid);
        SeekBar sensitivity = activity.findViewById(R.id.seekChroma);

        // Sensitivity is the seek bar's progress over 100: 30 gives 0.3 when a background is
        // chosen. Moving it to 70 updates the same applied filter to 0.7 without another tap.
        sensitivity.setProgress(30);
        grid.getChildAt(5).performClick();
        ChromaFilterRender chroma = (ChromaFilterRender) openGlView().getFilter();
        assertEquals(0.3f, chroma.getSensitive(), 0.001f);
        assertEquals(activity.getString(R.string.filters_ckey_fundo_aplicado), ShadowToast.getTextOfLatestToast());
        sensitivity.setProgress(70);
        assertEquals(0.7f, chroma.getSensitive(), 0.001f);

        click(R.id.btnChromaOff);
        assertTrue(openGlView().getFilter() instanceof NoFilterRender);
        assertEquals(activity.getString(R.string.filters_ckey_fundo_desativado), ShadowToast.getTextOfLatestToast());
        click(R.id.btnChromaClose);
        assertFalse(visible(R.id.chromaOverlay));
    }
}
