package org.fenratia.huijian.hd.basemodule.render;

/**
 * The renderer slot of a MixtureGLFrameSurface (the mixed-picture decoding window).
 */
public class MixtrueGLFrameRenderer {
}
