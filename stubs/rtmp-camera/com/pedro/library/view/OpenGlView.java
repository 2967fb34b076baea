/*
 * Stand-in for the camera library's OpenGL preview view. No served package has it, and a
 * renderer is not rebuilt here: this is a plain SurfaceView so that layouts inflate it, and it
 * keeps the filter it is set to.
 */
package com.pedro.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;

public class OpenGlView extends SurfaceView {

    private BaseFilterRender filter;

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(BaseFilterRender filter) {
        this.filter = filter;
    }

    public BaseFilterRender getFilter() {
        return filter;
    }
}
