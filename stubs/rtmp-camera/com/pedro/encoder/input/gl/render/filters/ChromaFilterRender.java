/*
 * Stand-in for one of the camera library's OpenGL filters (see OpenGlView): no renderer is
 * rebuilt here, so it only names the effect that OpenGlView is set to.
 */
package com.pedro.encoder.input.gl.render.filters;

import android.graphics.Bitmap;

/** Replaces the key colour with an image; sensitive (0 to 1) is how near a colour must be. */
public class ChromaFilterRender extends BaseFilterRender {

    private Bitmap image;
    private float sensitive;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setSensitive(float sensitive) {
        this.sensitive = sensitive;
    }

    public float getSensitive() {
        return sensitive;
    }
}
