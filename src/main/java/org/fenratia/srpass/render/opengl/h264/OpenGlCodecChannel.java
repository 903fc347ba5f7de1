package org.fenratia.srpass.render.opengl.h264;

/**
 * The OpenGL H.264 decoding channel; its name tags the decoder's log.
 */
public class OpenGlCodecChannel {
}
