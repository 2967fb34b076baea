/*
 * Stand-in for one of the camera library's OpenGL filters (see OpenGlView): no renderer is
 * rebuilt here, so it only names the effect that OpenGlView is set to.
 */
package com.pedro.encoder.input.gl.render.filters;

public class NegativeFilterRender extends BaseFilterRender {
}
