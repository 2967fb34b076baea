package com.talrilix.video;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pedro.common.ConnectChecker;
import com.pedro.library.rtmp.RtmpCamera2;
import com.talrilix.video.databinding.ActivityStreamBinding;
import com.talrilix.video.databinding.DialogStatsBinding;

import org.json.JSONObject;

import java.util.Locale;

public class StreamActivity extends BaseActivity implements ConnectChecker {

    private static final int FPS = 30;

    private ActivityStreamBinding binding;
    RtmpCamera2 rtmpCamera2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean landscape;
    // O usuário pediu a transmissão: vale até ele parar, mesmo enquanto reconecta.
    private boolean streaming;
    private int reconnectSeconds;
    private long connectStartedAt;
    private long liveSince = -1;
    private long liveMillis;

    private final Runnable reconnect = () -> connect();
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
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

        landscape = "landscape".equals(Utils.getConfig(this).optString("orientation", "portrait"));
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                break;
            }
        }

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
                rtmpCamera2.switchCamera();
            } catch (Exception e) {
                Utils.showToast(this, getString(R.string.error_switch_camera));
            }
        });
        binding.btnRotate.setOnClickListener(v -> {
            if (blockedWhileStreaming()) return;
            landscape = !landscape;
            JSONObject config = Utils.getConfig(this);
            try {
                config.put("orientation", landscape ? "landscape" : "portrait");
            } catch (Exception ignored) {
            }
            Utils.saveConfig(this, config);
            setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
        binding.btnSettings.setOnClickListener(v -> {
            if (blockedWhileStreaming()) return;
            Intent intent = new Intent(this, landscape ? SettingsActivityLandscape.class : SettingsActivityPortrait.class);
            intent.putExtra("force_orientation", landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            startActivity(intent);
        });
    }

    // Girar ou abrir as configurações recriaria a tela e encerraria a transmissão.
    private boolean blockedWhileStreaming() {
        if (streaming) Utils.showToast(this, getString(R.string.blocked_while_streaming));
        return streaming;
    }

    private void startStreaming() {
        JSONObject config = Utils.getConfig(this);
        String[] size = config.optString("resolution", "1280x720").split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        reconnectSeconds = config.optInt("reconnectTime", 3);
        boolean prepared = rtmpCamera2.prepareVideo(width, height, FPS,
                config.optInt("videoBitrate", 2500) * 1000, landscape ? 0 : 90)
                && rtmpCamera2.prepareAudio(config.optInt("audioBitrate", 128) * 1000,
                config.optInt("audioSampleRate", 44100), config.optBoolean("stereo", true),
                config.optBoolean("echoCanceler", true), config.optBoolean("noiseSuppressor", true));
        if (!prepared) {
            Utils.showToast(this, getString(R.string.unknown_error));
            return;
        }
        binding.txtResolution.setText(width + "x" + height);
        binding.txtFps.setText(FPS + " fps");
        streaming = true;
        liveMillis = 0;
        binding.btnStartStop.setImageResource(R.drawable.ic_desconectar);
        binding.btnStartStop.setContentDescription(getString(R.string.stop_stream));
        connect();
    }

    private void connect() {
        binding.progressBar.setVisibility(View.VISIBLE);
        connectStartedAt = SystemClock.elapsedRealtime();
        rtmpCamera2.startStream(Utils.loadLoginData(this).optString("rtmp_url"));
    }

    private void stopStreaming() {
        streaming = false;
        handler.removeCallbacks(reconnect);
        endLive();
        rtmpCamera2.stopStream();
        binding.progressBar.setVisibility(View.GONE);
        binding.btnStartStop.setImageResource(R.drawable.ic_conectar);
        binding.btnStartStop.setContentDescription(getString(R.string.start_stream));

        DialogStatsBinding stats = DialogStatsBinding.inflate(getLayoutInflater());
        stats.txtStatsTime.setText(getString(R.string.stats_end_total_time, formatTime(liveMillis)));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(stats.getRoot());
        stats.btnCloseStats.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Adds the time since the connection went live to the total and stops the timer. */
    private void endLive() {
        if (liveSince >= 0) liveMillis += SystemClock.elapsedRealtime() - liveSince;
        liveSince = -1;
        handler.removeCallbacks(timerTick);
        binding.redDot.setVisibility(View.GONE);
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onConnectionSuccess() {
        runOnUiThread(() -> {
            if (!streaming) return;
            binding.txtPing.setText("Ping: " + (SystemClock.elapsedRealtime() - connectStartedAt) + " ms");
            binding.progressBar.setVisibility(View.GONE);
            binding.redDot.setVisibility(View.VISIBLE);
            liveSince = SystemClock.elapsedRealtime();
            handler.post(timerTick);
            Utils.showToast(this, getString(R.string.stream_started));
        });
    }

    @Override
    public void onConnectionFailed(String reason) {
        runOnUiThread(() -> {
            if (!streaming) return;
            endLive();
            binding.progressBar.setVisibility(View.VISIBLE);
            Utils.showToast(this, getString(R.string.reconnecting_in, reconnectSeconds));
            handler.postDelayed(reconnect, reconnectSeconds * 1000L);
        });
    }

    @Override
    public void onNewBitrate(long bitrate) {
        runOnUiThread(() -> binding.txtBitrate.setText(getString(R.string.bitrate) + ": " + bitrate / 1000 + " kbps"));
    }

    @Override
    public void onDisconnect() {
        runOnUiThread(() -> Utils.showToast(this, getString(R.string.stream_stopped)));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (streaming) rtmpCamera2.stopStream();
        streaming = false;
        super.onDestroy();
    }
}
