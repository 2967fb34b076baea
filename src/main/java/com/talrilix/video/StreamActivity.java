/*
 * Runs the live camera broadcast: an RtmpCamera2 previews into the OpenGL view while its surface
 * exists and streams to the saved login's rtmp_url with the saved config. startStreaming prepares
 * the encoders and calls connect. The success callback starts the on-screen timer, while the
 * failure callback ends the live segment and schedules connect again, looping until stopStreaming
 * clears the streaming flag. That flag, the live-time fields and the two Runnables on the
 * main-thread handler are shared across these paths. Popups add recording, flash, mute, overlays,
 * colour filters and chroma-key backgrounds.
 */
package com.talrilix.video;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pedro.common.ConnectChecker;
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;
import com.pedro.encoder.input.gl.render.filters.ChromaFilterRender;
import com.pedro.encoder.input.gl.render.filters.GreyScaleFilterRender;
import com.pedro.encoder.input.gl.render.filters.NegativeFilterRender;
import com.pedro.encoder.input.gl.render.filters.NoFilterRender;
import com.pedro.encoder.input.gl.render.filters.SepiaFilterRender;
import com.pedro.library.rtmp.RtmpCamera2;
import com.talrilix.video.databinding.ActivityStreamBinding;
import com.talrilix.video.databinding.DialogStatsBinding;
import com.talrilix.video.databinding.ViewChromaPopupBinding;
import com.talrilix.video.databinding.ViewFiltersPopupBinding;
import com.talrilix.video.databinding.ViewStreamPopupBinding;

import org.json.JSONObject;

import java.util.Locale;

public class StreamActivity extends BaseActivity implements ConnectChecker {

    /**
     * Used both to prepare the video encoder and for the fps label.
     */
    private static final int FPS = 30;
    /**
     * Drawables offered as chroma-key backgrounds, one tile each, in this order.
     */
    private static final int[] CHROMA_BACKGROUNDS = {R.drawable.bg_abstrato, R.drawable.bg_home1,
            R.drawable.bg_office1, R.drawable.bg_office2, R.drawable.bg_office3, R.drawable.bg_praia,
            R.drawable.bg_studio1, R.drawable.bg_studio2, R.drawable.bg_studio3};

    private ActivityStreamBinding binding;
    private ViewStreamPopupBinding streamPopup;
    RtmpCamera2 rtmpCamera2;
    private RecordingManager recordingManager;
    private ChromaFilterRender chromaFilter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean landscape;
    // O usuário pediu a transmissão: vale até ele parar, mesmo enquanto reconecta.
    private boolean streaming;
    /**
     * Read from config at each start; the failure callback waits this many seconds before
     * reconnecting.
     */
    private int reconnectSeconds;
    /**
     * Set by connect and read on success to show the ping.
     */
    private long connectStartedAt;
    /**
     * Elapsed-realtime start of the current live segment, or -1 while not connected; endLive uses
     * the sign so a segment is never counted twice.
     */
    private long liveSince = -1;
    /**
     * Live time of the finished segments in this session, so the gaps spent reconnecting are left
     * out of the total.
     */
    private long liveMillis;

    /**
     * Kept as one instance so stopStreaming and onDestroy can cancel a pending reconnect by
     * reference.
     */
    private final Runnable reconnect = () -> connect();
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            // Example: 65000 ms from earlier segments plus 2300 ms in this one gives 67300, shown
            // as 00:01:07, and the next tick is posted 700 ms later.
            long millis = liveMillis + SystemClock.elapsedRealtime() - liveSince;
            binding.timerText.setText(formatTime(millis));
            // The next tick lands on the next whole second, so the shown time does not drift.
            handler.postDelayed(this, 1000 - millis % 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStreamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Orientation comes from the saved config, so a screen recreated after the rotate button
        // comes back in the chosen orientation.
        landscape = "landscape".equals(Utils.getConfig(this).optString("orientation", "portrait"));
        setRequestedOrientation(orientation());

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            // If any one permission is missing, both are requested together, once.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                break;
            }
        }

        // The camera exists before the surface callback is added. Preview starts only once the
        // surface is created and stops when it is destroyed.
        rtmpCamera2 = new RtmpCamera2(binding.openglView, this);
        binding.openglView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                rtmpCamera2.startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                rtmpCamera2.stopPreview();
            }
        });

        binding.btnStartStop.setOnClickListener(v -> {
            if (streaming) stopStreaming();
            else startStreaming();
        });
        binding.btnSwitchCamera.setOnClickListener(v -> {
            try {
                // Switching can throw; the failure only shows a toast and leaves the flash button
                // as it was.
                rtmpCamera2.switchCamera();
                // streamPopup is assigned later in onCreate by setUpStreamPopup; this is reached
                // only on a click, after that assignment.
                streamPopup.btnFlash.setImageResource(R.drawable.ic_flash_off);
                streamPopup.btnFlash.setContentDescription(getString(R.string.popup_flash_off));
            } catch (Exception e) {
                Utils.showToast(this, getString(R.string.error_switch_camera));
            }
        });
        binding.btnRotate.setOnClickListener(v -> {
            if (blockedWhileStreaming()) return;
            landscape = !landscape;
            // Saving before setRequestedOrientation matters: if the activity is recreated for the
            // new orientation, onCreate reads it back from config.
            JSONObject config = Utils.getConfig(this);
            try {
                config.put("orientation", landscape ? "landscape" : "portrait");
            } catch (Exception ignored) {
            }
            Utils.saveConfig(this, config);
            setRequestedOrientation(orientation());
        });
        binding.btnSettings.setOnClickListener(v -> {
            if (blockedWhileStreaming()) return;
            Intent intent = new Intent(this, landscape ? SettingsActivityLandscape.class : SettingsActivityPortrait.class);
            // The settings screen receives the orientation to lock itself to, as an ActivityInfo
            // constant.
            intent.putExtra("force_orientation", orientation());
            startActivity(intent);
        });

        recordingManager = new RecordingManager(this, 15);
        setUpStreamPopup();
        setUpFiltersPopup();
        setUpChromaPopup();
    }

    private void setUpStreamPopup() {
        // Inflated into streamFrame and attached at once; the root's visibility is what shows or
        // hides the popup.
        streamPopup = ViewStreamPopupBinding.inflate(getLayoutInflater(), binding.streamFrame, true);
        binding.btnPopup.setOnClickListener(v -> streamPopup.getRoot().setVisibility(View.VISIBLE));
        streamPopup.popupBackdrop.setOnClickListener(v -> streamPopup.getRoot().setVisibility(View.GONE));
        streamPopup.btnRecord.setOnClickListener(v -> {
            if (recordingManager.isRunning()) recordingManager.stop();
            else recordingManager.start(rtmpCamera2);
            // Icon and text follow isRunning as read after the call, so a start that does not take
            // leaves the button showing off.
            toggled(streamPopup.btnRecord, recordingManager.isRunning(), R.drawable.ic_gravar_on,
                    R.drawable.ic_gravar_off, R.string.popup_rec_on, R.string.popup_rec_off);
        });
        streamPopup.btnFlash.setOnClickListener(v -> {
            // With the front camera, flash is refused with a toast before any lantern call.
            if (rtmpCamera2.isFrontCamera()) {
                Utils.showToast(this, getString(R.string.flash_not_supported));
                return;
            }
            try {
                if (rtmpCamera2.isLanternEnabled()) rtmpCamera2.disableLantern();
                else rtmpCamera2.enableLantern();
            } catch (Exception e) {
                Utils.showToast(this, getString(R.string.error_flash));
                return;
            }
            // Reached only when the lantern call did not throw, so the icon matches the lantern's
            // actual state.
            toggled(streamPopup.btnFlash, rtmpCamera2.isLanternEnabled(), R.drawable.ic_flash_on,
                    R.drawable.ic_flash_off, R.string.popup_flash_on, R.string.popup_flash_off);
        });
        streamPopup.btnMic.setOnClickListener(v -> {
            if (rtmpCamera2.isAudioMuted()) rtmpCamera2.enableAudio();
            else rtmpCamera2.disableAudio();
            // "On" means not muted, so the icon shows the microphone's state after the change.
            toggled(streamPopup.btnMic, !rtmpCamera2.isAudioMuted(), R.drawable.ic_mic_on,
                    R.drawable.ic_mic_off, R.string.popup_mic_on, R.string.popup_mic_off);
        });
        streamPopup.btnStats.setOnClickListener(v -> toggled(streamPopup.btnStats,
                toggle(binding.statsOverlay), R.drawable.ic_stats_on, R.drawable.ic_stats_off,
                R.string.popup_stats_on, R.string.popup_stats_off));
        streamPopup.btnVu.setOnClickListener(v -> {
            boolean on = toggle(binding.vuOverlay);
            // The meter hears the microphone only while it shows.
            rtmpCamera2.setPcmListener(on ? (pcm, length) -> {
                int level = level(pcm, length);
                // While not streaming, the meter stays at 0 even though audio keeps arriving.
                runOnUiThread(() -> binding.vuMeter.setProgress(streaming ? level : 0));
            } : null);
            toggled(streamPopup.btnVu, on, R.drawable.ic_vu_on, R.drawable.ic_vu_off,
                    R.string.popup_vu_on, R.string.popup_vu_off);
        });
        // Só o login vem do servidor: não há de onde ler o número de espectadores.
        streamPopup.btnSpectators.setOnClickListener(v -> toggled(streamPopup.btnSpectators,
                toggle(binding.viewerContainer), R.drawable.ic_espectadores_on,
                R.drawable.ic_espectadores_off, R.string.popup_espectadores_on, R.string.popup_espectadores_off));
    }

    /** Shows a hidden view or hides a shown one; true when it is now shown. */
    private static boolean toggle(View view) {
        // Anything not VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
        boolean on = view.getVisibility() != View.VISIBLE;
        view.setVisibility(on ? View.VISIBLE : View.GONE);
        return on;
    }

    /**
     * Sets the icon and the accessibility text to match the state, then announces the same text in
     * a toast.
     */
    private void toggled(ImageButton button, boolean on, int onIcon, int offIcon, int onText, int offText) {
        button.setImageResource(on ? onIcon : offIcon);
        button.setContentDescription(getString(on ? onText : offText));
        Utils.showToast(this, getString(on ? onText : offText));
    }

    /** The level of 16-bit little-endian PCM, 0 for -60 dBFS or less up to 100 for full scale. */
    private static int level(byte[] pcm, int length) {
        double sum = 0;
        // Reads byte pairs; an odd trailing byte is skipped.
        for (int i = 0; i + 1 < length; i += 2) {
            // The low byte is masked to 0..255 and the high byte is shifted with its sign; the
            // short cast keeps the sample in -32768..32767.
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (double) sample * sample;
        }
        // max(1, …) keeps the divisor non-zero for buffers shorter than two bytes, whose sum is 0.
        double rms = Math.sqrt(sum / Math.max(1, length / 2));
        // Silence returns 0 before log10 could be given zero.
        if (rms < 1) return 0;
        double db = 20 * Math.log10(rms / 32768);
        // Maps -60..0 dBFS linearly onto 0..100. An RMS near 1036 is about -30 dBFS and gives 50;
        // an RMS of 32.768 is -60 dBFS and gives 0.
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }

    private void setUpFiltersPopup() {
        ViewFiltersPopupBinding popup = ViewFiltersPopupBinding.inflate(getLayoutInflater(), binding.streamFrame, true);
        binding.btnFiltros.setOnClickListener(v -> popup.getRoot().setVisibility(View.VISIBLE));
        popup.filtersBackdrop.setOnClickListener(v -> popup.getRoot().setVisibility(View.GONE));
        // names and filters are parallel arrays matched by index.
        int[] names = {R.string.filter_grey_scale, R.string.filter_sepia, R.string.filter_negative};
        // Each filter object is created once and reused on every click of its button.
        BaseFilterRender[] filters = {new GreyScaleFilterRender(), new SepiaFilterRender(), new NegativeFilterRender()};
        for (int i = 0; i < filters.length; i++) {
            BaseFilterRender filter = filters[i];
            Button button = new Button(this);
            button.setText(names[i]);
            button.setOnClickListener(v -> {
                // Clearing chromaFilter stops the chroma seek bar from acting on a filter that is
                // no longer applied.
                chromaFilter = null;
                binding.openglView.setFilter(filter);
            });
            popup.filtersGrid.addView(button);
        }
        popup.btnNoFilter.setOnClickListener(v -> {
            removeFilter();
            Utils.showToast(this, getString(R.string.filter_disabled));
        });
    }

    private void removeFilter() {
        chromaFilter = null;
        // A NoFilterRender replaces whatever filter the view had.
        binding.openglView.setFilter(new NoFilterRender());
    }

    private void setUpChromaPopup() {
        ViewChromaPopupBinding chromaPopup = ViewChromaPopupBinding.inflate(getLayoutInflater(), binding.streamFrame, true);
        binding.btnFiltroCKey.setOnClickListener(v -> chromaPopup.getRoot().setVisibility(View.VISIBLE));
        chromaPopup.chromaBackdrop.setOnClickListener(v -> chromaPopup.getRoot().setVisibility(View.GONE));
        chromaPopup.btnChromaClose.setOnClickListener(v -> chromaPopup.getRoot().setVisibility(View.GONE));
        // 72 dp in pixels. Tiles are 16:9, so at a density of 2 they are 144 by 81 px.
        int size = (int) (getResources().getDisplayMetrics().density * 72);
        for (int background : CHROMA_BACKGROUNDS) {
            ImageButton tile = new ImageButton(this);
            tile.setImageResource(background);
            tile.setScaleType(ImageButton.ScaleType.CENTER_CROP);
            tile.setLayoutParams(new ViewGroup.LayoutParams(size, size * 9 / 16));
            tile.setOnClickListener(v -> {
                // Each click builds a new chroma filter with the tile's drawable decoded as
                // background. The seek bar's current position sets the sensitivity, e.g. progress
                // 40 gives 0.4.
                chromaFilter = new ChromaFilterRender();
                chromaFilter.setImage(BitmapFactory.decodeResource(getResources(), background));
                chromaFilter.setSensitive(chromaPopup.seekChroma.getProgress() / 100f);
                binding.openglView.setFilter(chromaFilter);
                Utils.showToast(this, getString(R.string.filters_ckey_fundo_aplicado));
            });
            chromaPopup.chromaGrid.addView(tile);
        }
        chromaPopup.seekChroma.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the chroma filter currently applied is adjusted; with none, moving the bar
                // has no effect.
                if (chromaFilter != null) chromaFilter.setSensitive(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        chromaPopup.btnChromaOff.setOnClickListener(v -> {
            removeFilter();
            Utils.showToast(this, getString(R.string.filters_ckey_fundo_desativado));
        });
    }

    private int orientation() {
        return landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    // Girar ou abrir as configurações recriaria a tela e encerraria a transmissão.
    private boolean blockedWhileStreaming() {
        if (streaming) Utils.showToast(this, getString(R.string.blocked_while_streaming));
        return streaming;
    }

    private void startStreaming() {
        JSONObject config = Utils.getConfig(this);
        // resolution is stored as width "x" height, e.g. "1280x720" gives 1280 and 720.
        String[] size = config.optString("resolution", "1280x720").split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        reconnectSeconds = config.optInt("reconnectTime", 3);
        // Bitrates are saved in kbps and passed in bits per second, e.g. 2500 becomes 2500000.
        // Rotation is 0 for landscape and 90 for portrait. prepareAudio runs only if prepareVideo
        // succeeded.
        boolean prepared = rtmpCamera2.prepareVideo(width, height, FPS,
                config.optInt("videoBitrate", 2500) * 1000, landscape ? 0 : 90)
                && rtmpCamera2.prepareAudio(config.optInt("audioBitrate", 128) * 1000,
                config.optInt("audioSampleRate", 44100), config.optBoolean("stereo", true),
                config.optBoolean("echoCanceler", true), config.optBoolean("noiseSuppressor", true));
        // On failure, streaming stays false and no connection is attempted.
        if (!prepared) {
            Utils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        binding.txtResolution.setText(width + "x" + height);
        binding.txtFps.setText(FPS + " fps");
        // Set before connect so the connection callbacks accept the result.
        streaming = true;
        // The total restarts at zero for each session.
        liveMillis = 0;
        binding.btnStartStop.setImageResource(R.drawable.ic_desconectar);
        binding.btnStartStop.setContentDescription(getString(R.string.stop_stream));
        connect();
    }

    /**
     * Called for the first attempt and by each scheduled reconnect; the URL is read from the saved
     * login every time.
     */
    private void connect() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Start time for the ping shown when the connection succeeds.
        connectStartedAt = SystemClock.elapsedRealtime();
        rtmpCamera2.startStream(Utils.loadLoginData(this).optString("rtmp_url"));
    }

    private void stopStreaming() {
        // Cleared first so success or failure callbacks still queued on the main thread do
        // nothing.
        streaming = false;
        handler.removeCallbacks(reconnect);
        // Folds the last live segment into liveMillis before the dialog shows it.
        endLive();
        rtmpCamera2.stopStream();
        binding.vuMeter.setProgress(0);
        binding.progressBar.setVisibility(View.GONE);
        binding.btnStartStop.setImageResource(R.drawable.ic_conectar);
        binding.btnStartStop.setContentDescription(getString(R.string.start_stream));

        DialogStatsBinding stats = DialogStatsBinding.inflate(getLayoutInflater());
        // The summary counts only time spent live, not time spent reconnecting.
        stats.txtStatsTime.setText(getString(R.string.stats_end_total_time, formatTime(liveMillis)));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(stats.getRoot());
        stats.btnCloseStats.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Adds the time since the connection went live to the total and stops the timer. */
    private void endLive() {
        // The guard makes a second call harmless: stopStreaming after a failure has already ended
        // the segment adds nothing.
        if (liveSince >= 0) liveMillis += SystemClock.elapsedRealtime() - liveSince;
        liveSince = -1;
        handler.removeCallbacks(timerTick);
        binding.redDot.setVisibility(View.GONE);
    }

    /**
     * Hours are not wrapped, e.g. 3725000 ms gives 01:02:05; Locale.US keeps the digits ASCII.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onConnectionSuccess() {
        // Run on the main thread because it touches views and posts to the handler.
        runOnUiThread(() -> {
            // A success arriving after the user stopped is ignored.
            if (!streaming) return;
            // Ping is the time from connect() to this callback, e.g. a connect at 10000 ms and a
            // success at 10180 ms show 180 ms.
            binding.txtPing.setText("Ping: " + (SystemClock.elapsedRealtime() - connectStartedAt) + " ms");
            binding.progressBar.setVisibility(View.GONE);
            binding.redDot.setVisibility(View.VISIBLE);
            // Starts a new live segment; timerTick runs at once and then on each whole second.
            liveSince = SystemClock.elapsedRealtime();
            handler.post(timerTick);
            Utils.showToast(this, getString(R.string.stream_started));
        });
    }

    @Override
    public void onConnectionFailed(String reason) {
        runOnUiThread(() -> {
            if (!streaming) return;
            // Ends the segment so downtime is not counted, then shows progress while waiting.
            endLive();
            binding.progressBar.setVisibility(View.VISIBLE);
            Utils.showToast(this, getString(R.string.reconnecting_in, reconnectSeconds));
            // E.g. a reconnectSeconds of 3 waits 3000 ms; connect then makes another attempt,
            // repeating until a success or a stop.
            handler.postDelayed(reconnect, reconnectSeconds * 1000L);
        });
    }

    @Override
    public void onNewBitrate(long bitrate) {
        // The bitrate arrives in bits per second and is shown in whole kbps, e.g. 2480000 shows
        // 2480 kbps.
        runOnUiThread(() -> binding.txtBitrate.setText(getString(R.string.bitrate) + ": " + bitrate / 1000 + " kbps"));
    }

    @Override
    public void onDisconnect() {
        // Only a toast; the streaming state is not changed here.
        runOnUiThread(() -> Utils.showToast(this, getString(R.string.stream_stopped)));
    }

    @Override
    protected void onDestroy() {
        // Null removes every pending timer tick and reconnect, so none runs after the views are
        // gone.
        handler.removeCallbacksAndMessages(null);
        // The stream is stopped only while a session is on; recording is stopped either way.
        if (streaming) rtmpCamera2.stopStream();
        streaming = false;
        recordingManager.stop();
        super.onDestroy();
    }
}
