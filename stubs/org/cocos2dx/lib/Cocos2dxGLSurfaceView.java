package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x game engine's GL view: a plain GLSurfaceView with no renderer that
 * logs the EGL configuration it is asked for.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        super.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
        // Unlike the engine's view, this override also logs the six sizes.
        Log.i("Cocos2dxGLSurfaceView", "EGL " + red + "," + green + "," + blue + "," + alpha + "," + depth + "," + stencil);
    }
}
