package net.jalvinex.wansviewplus.support.core.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface that the secondary and tertiary lens tiles draw a camera's minor stream on: an
 * OpenGL view whose renderer (the player's minor render) runs on its own GL thread.
 */
public class GLTextureView extends GLSurfaceView {

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
