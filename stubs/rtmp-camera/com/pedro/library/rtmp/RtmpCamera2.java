/*
 * Stand-in for the camera library's RtmpCamera2 (camera, encoders and RTMP client), which no
 * served package has. A device and encoder are not rebuilt here: it encodes and sends no media.
 * What the app needs a result from is real: startStream opens a TCP connection to the URL's host
 * and port (1935 when none) and reports it through ConnectChecker, the microphone side reads
 * android.media.AudioRecord while audio is prepared and hands each PCM buffer on, and startRecord
 * creates the file it is given.
 */
package com.pedro.library.rtmp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pedro.common.ConnectChecker;
import com.pedro.library.view.OpenGlView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Arrays;

public class RtmpCamera2 {

    /** Receives the microphone's 16-bit PCM, on the microphone's thread. */
    public interface PcmListener {
        void onPcm(byte[] pcm, int length);
    }

    private final ConnectChecker connectChecker;
    private volatile PcmListener pcmListener;
    private volatile int videoBitrate;
    private volatile int audioBitrate;
    private boolean streaming;
    private Socket socket;
    private volatile Thread microphone;
    private volatile boolean audioMuted;
    private boolean frontCamera;
    private boolean lanternEnabled;
    private FileOutputStream record;

    public RtmpCamera2(OpenGlView openGlView, ConnectChecker connectChecker) {
        this.connectChecker = connectChecker;
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation) {
        videoBitrate = bitrate;
        return true;
    }

    public boolean prepareAudio(int bitrate, int sampleRate, boolean isStereo, boolean echoCanceler,
                                boolean noiseSuppressor) {
        audioBitrate = bitrate;
        startMicrophone(sampleRate, isStereo ? 2 : 1);
        return true;
    }

    public void setPcmListener(PcmListener pcmListener) {
        this.pcmListener = pcmListener;
    }

    /** Connects off the calling thread; the result comes through ConnectChecker. */
    public synchronized void startStream(String url) {
        streaming = true;
        new Thread(() -> stream(url), "rtmp-stand-in").start();
    }

    public void stopStream() {
        synchronized (this) {
            streaming = false;
            close(socket);
            socket = null;
        }
        stopMicrophone();
        connectChecker.onDisconnect();
    }

    private void stream(String url) {
        Socket s = new Socket();
        try {
            URI uri = URI.create(url);
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? 1935 : uri.getPort()), 5000);
            s.setSoTimeout(1000);
        } catch (Exception e) {
            close(s);
            synchronized (this) {
                streaming = false;
            }
            connectChecker.onConnectionFailed(String.valueOf(e.getMessage()));
            return;
        }
        synchronized (this) {
            if (!streaming) {
                close(s);
                return;
            }
            socket = s;
        }
        connectChecker.onConnectionSuccess();
        try {
            InputStream in = s.getInputStream();
            while (true) {
                try {
                    if (in.read() == -1) break;
                } catch (SocketTimeoutException quietSecond) {
                    connectChecker.onNewBitrate(videoBitrate + audioBitrate);
                }
            }
        } catch (IOException closed) {
            // closed by stopStream, or reset by the peer
        }
        synchronized (this) {
            if (socket != s) return;
            socket = null;
            streaming = false;
        }
        close(s);
        connectChecker.onConnectionFailed("Connection lost");
    }

    private static void close(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    private void startMicrophone(int sampleRate, int channels) {
        stopMicrophone();
        int size = sampleRate / 50 * channels * 2; // 20 ms of 16-bit PCM
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return;
        }
        Thread thread = new Thread(() -> {
            audioRecord.startRecording();
            byte[] pcm = new byte[size];
            while (microphone == Thread.currentThread()) {
                int length = audioRecord.read(pcm, 0, size);
                PcmListener listener = pcmListener;
                if (length > 0 && listener != null) {
                    if (audioMuted) Arrays.fill(pcm, 0, length, (byte) 0);
                    listener.onPcm(pcm, length);
                }
                try {
                    Thread.sleep(Math.max(length, 0) * 1000L / (sampleRate * channels * 2));
                } catch (InterruptedException e) {
                    break;
                }
            }
            audioRecord.stop();
            audioRecord.release();
        }, "microphone-stand-in");
        microphone = thread;
        thread.start();
    }

    private void stopMicrophone() {
        Thread thread = microphone;
        microphone = null;
        if (thread != null) thread.interrupt();
    }

    /** There is no camera device to show here. */
    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        lanternEnabled = false;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void enableLantern() throws Exception {
        if (frontCamera) throw new Exception("The front camera has no lantern");
        lanternEnabled = true;
    }

    public void disableLantern() {
        lanternEnabled = false;
    }

    public boolean isLanternEnabled() {
        return lanternEnabled;
    }

    public void disableAudio() {
        audioMuted = true;
    }

    public void enableAudio() {
        audioMuted = false;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    /** Creates the file at path, as a recording would; stopRecord closes it. */
    public void startRecord(String path) throws IOException {
        record = new FileOutputStream(path);
    }

    public void stopRecord() {
        try {
            if (record != null) record.close();
        } catch (IOException ignored) {
        }
        record = null;
    }
}
