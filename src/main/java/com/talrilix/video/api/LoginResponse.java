/*
 * Read-only holder for a login reply with no setters, so unset Strings read as null and an unset
 * bitrate_max reads as 0.
 */
package com.talrilix.video.api;

public class LoginResponse {

    private String status;

    private String rtmp_url;

    private int bitrate_max;

    private String mensagem;

    public String getStatus() {
        return status;
    }

    public String getRtmpUrl() {
        return rtmp_url;
    }

    public int getBitrateMax() {
        return bitrate_max;
    }

    public String getMensagem() {
        return mensagem;
    }

}
