/*
 * Stand-in for the camera library's connection callbacks (see RtmpCamera2 in this folder). They
 * may arrive on any thread.
 */
package com.pedro.common;

public interface ConnectChecker {

    void onConnectionSuccess();

    /** A connection that could not be made, or one that was lost. */
    void onConnectionFailed(String reason);

    /** Bits per second being sent, about once a second while connected. */
    void onNewBitrate(long bitrate);

    /** After stopStream. */
    void onDisconnect();
}
