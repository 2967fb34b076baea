/*
 * Stand-in for the camera library's OpenGL preview view. No served package has it, and a
 * renderer is not rebuilt here: this is a plain SurfaceView so that layouts inflate it.
 */
package com.pedro.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class OpenGlView extends SurfaceView {

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
