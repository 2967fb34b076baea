/*
 * Stand-in for the camera library's RtmpCamera2 (camera, encoders and RTMP client), which no
 * served package has. A device and encoder are not rebuilt here: it encodes and sends no media.
 */
package com.pedro.library.rtmp;

import java.io.FileOutputStream;
import java.io.IOException;

public class RtmpCamera2 {

    private FileOutputStream record;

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
